/*
 * Deletes files and folders whose paths arrive in a Bundle, and shows the passed file name on the
 * attached view. deleteRecursively handles children first and passes media files to the media
 * helpers. It then deletes, with up to two fallbacks if that fails.
 */
package com.example.savefromNew.files.delete

import analytics.AnalyticsManager
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import app.deletefile.SelectionView
import app.common.ui.isMediaFile
import java.io.File
import java.io.IOException
import app.android.MediaUtils
import moxy.MvpPresenter

class DeleteFilePresenter(
    private val context: Context,
    bundle: Bundle,
    @JvmField val analyticsManager: AnalyticsManager,
) : MvpPresenter<SelectionView>() {
    private val fileName = bundle.getString("argument_file_name", "")
    @JvmField
    val filePaths = bundle.getStringArrayList("argument_file_path")
        ?: ArrayList()
    @JvmField
    val requestKey = bundle.getString("argument_request_key", "")

    fun deleteRecursively(filePath: String) {
        val file = File(filePath)
        if (file.isDirectory) {
            // listFiles returns null when the path can't be listed, which skips the children. Each
            // child goes through this method, so nested media files also reach the media helpers.
            file.listFiles()?.forEach {
                deleteRecursively(it.path)
            }
        }
        if (file.extension.isMediaFile()) {
            MediaUtils.deleteMediaFile(file, context)
            MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
        }
        // Fall back to the canonical file, then, for a file in the app-private folder, to deleteFile
        if (!file.deleteRecursively()) {
            try {
                file.canonicalFile.delete()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Runs only when both deletes left a file that lies in the app-private files folder.
            if (file.exists() && file.parentFile == context.filesDir) {
                context.applicationContext.deleteFile(file.name)
            }
        }
    }

    override fun onFirstViewAttach() {
        if (fileName.length > 0) {
            viewState.setName(fileName)
        }
    }

}
