/*
 * Drives the rename dialog. It reads the file's name, path, request key and list position from the
 * arguments, and shows the current name once the view first attaches. On rename it validates the
 * name and renames the file on disk. It then asks the media scanner to rescan both the old and new
 * paths, returns the new name and position under the request key, and closes.
 */
package com.example.savefromNew.files.rename

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import moxy.MvpPresenter
import java.io.File
import renameview.RenameFileView

class RenameFilePresenter(
    private val context: Context,
    args: Bundle
) :
    MvpPresenter<RenameFileView>() {

    companion object {
        /**
         * Matches any run of characters other than word characters and < - _ = ( ) & # ~, so a
         * name containing a dot or space, such as "my clip", fails.
         */
        private val ILLEGAL_CHARS_PATTERN = Regex("[^\\w<\\-_=()&#~]+")
    }

    private val fileName: String = args.getString("argument_file_name") ?: error("Not found argument")
    private val filePath: String = args.getString("argument_file_path") ?: error("Not found argument")
    private val requestKey: String = args.getString("argument_request_key") ?: error("Not found argument")
    private val position: Int = args.getInt("argument_position")

    override fun onFirstViewAttach() {
        viewState.setName(fileName)
    }

    /**
     * Renames the file in its folder, keeping its extension (typed or not); a blank name, a name
     * with a character outside the pattern, or a failed rename only shows the error.
     */
    fun rename(newName: String) {
        val file = File(filePath)
        val extension = if (file.isDirectory) "" else file.extension
        val name = if (extension.isEmpty()) newName else newName.removeSuffix(".$extension")
        val target = File(file.parentFile, if (extension.isEmpty()) name else "$name.$extension")
        // The checks short-circuit, so renameTo runs only after the name passes and the target
        // file does not already exist.
        if (name.isBlank() || ILLEGAL_CHARS_PATTERN.containsMatchIn(name) || target.exists() || !file.renameTo(target)) {
            viewState.showError()
            return
        }
        MediaScannerConnection.scanFile(context, arrayOf(file.path, target.path), null, null)
        viewState.sendResult(requestKey, name, position)
        viewState.close()
    }
}
