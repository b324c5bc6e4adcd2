package com.example.savefromNew.files.allfiles.createfolder

import android.os.Bundle
import analytics.AnalyticsManager
import app.files.createfolder.CreateFolderView
import moxy.MvpPresenter

class CreateNewFolderPresenter(
    args: Bundle,
    private val analyticsManager: AnalyticsManager
) : MvpPresenter<CreateFolderView>() {

    private val filePath = args.getString("argument_file_path", "")
    private val requestKey = args.getString("argument_request_key", "")

    /**
     * Returns true if any pattern matches, and empty text gives false. For example, "my folder"
     * and "a_b" are rejected, while "Photos2" passes.
     */
    fun hasForbiddenChars(text: String): Boolean {
        for (pattern in forbiddenPatterns) {
            if (pattern.containsMatchIn(text)) {
                return true
            }
        }
        return false
    }

    /**
     * Java's \W is ASCII-only by default, so accented letters also count as forbidden.
     */
    companion object {
        /**
         * Matches any character that is not a letter or a digit.
         */
        val forbiddenPatterns: List<Regex> = listOf(Regex("[\\W_]+"))
    }
}
