/*
 * Validates a folder name typed in a dialog and creates that folder under the argument path. Empty
 * names, or names matched by forbiddenPatterns, show an error; otherwise the new path goes back
 * with the request key and the dialog closes.
 */
package com.example.savefromNew.files.allfiles.createfolder

import android.os.Bundle
import analytics.AnalyticsManager
import app.files.createfolder.CreateFolderView
import com.example.savefromNew.R
import java.io.File
import moxy.MvpPresenter

class CreateNewFolderPresenter(
    args: Bundle,
    private val analyticsManager: AnalyticsManager
) : MvpPresenter<CreateFolderView>() {

    private val filePath = args.getString("argument_file_path", "")
    private val requestKey = args.getString("argument_request_key", "")

    /**
     * True once any pattern matches anywhere in the text; "My Folder" fails on its space.
     */
    fun hasForbiddenChars(text: String): Boolean {
        for (pattern in forbiddenPatterns) {
            if (pattern.containsMatchIn(text)) {
                return true
            }
        }
        return false
    }

    /** Creates the folder under the dialog's path, unless the name is empty or bad. */
    fun onCreateClicked(name: String) {
        if (name.isEmpty() || hasForbiddenChars(name)) {
            viewState.showNameError(R.string.files_folder_name_incorrect)
            return
        }
        val folder = File(filePath, name)
        // The result of mkdirs is not checked, so the path is returned even if the folder already
        // existed.
        folder.mkdirs()
        viewState.returnNewPath(folder.path, requestKey)
        viewState.dismissDialog()
    }

    companion object {
        /**
         * Matches any character that is not a letter or a digit.
         */
        val forbiddenPatterns: List<Regex> = listOf(Regex("[\\W_]+"))
    }
}
