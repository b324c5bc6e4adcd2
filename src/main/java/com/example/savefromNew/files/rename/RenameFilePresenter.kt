package com.example.savefromNew.files.rename

import android.content.Context
import android.os.Bundle
import moxy.MvpPresenter
import renameview.RenameFileView

class RenameFilePresenter(
    private val context: Context,
    args: Bundle
) :
    MvpPresenter<RenameFileView>() {

    companion object {
        private val ILLEGAL_CHARS_PATTERN = Regex("[^\\w<\\-_=()&#~]+")
    }

    /**
     * A missing name, path or request key fails construction with IllegalStateException. A missing
     * position falls back to 0.
     */
    private val fileName: String = args.getString("argument_file_name") ?: error("Not found argument")
    private val filePath: String = args.getString("argument_file_path") ?: error("Not found argument")
    private val requestKey: String = args.getString("argument_request_key") ?: error("Not found argument")
    private val position: Int = args.getInt("argument_position")

    override fun onFirstViewAttach() {
        // Fills in the current name once, on the first attach only.
        viewState.setName(fileName)
    }
}
