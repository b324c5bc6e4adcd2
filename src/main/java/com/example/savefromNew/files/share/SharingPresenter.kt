/*
 * Backs the share screen for a list of file paths. On construction, each non-directory path
 * becomes a content URI, and its display name and size are queried. The first URI then drives the
 * preview, the name and size text, and the file type chosen from its MIME type. Share sends all
 * URIs, while open acts only on the first file according to that type.
 */
package com.example.savefromNew.files.share

import analytics.AnalyticsManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import app.android.MediaUtils
import app.common.ui.getMimeType
import app.files.FileType
import files.ui.FileListMapper
import files.ui.FileItem
import java.io.File
import moxy.MvpPresenter
import app.sharing.SharingView

class SharingPresenter(
    private val context: Context,
    args: Bundle,
    private val repository: FileListMapper,
    private val analyticsManager: AnalyticsManager
) : MvpPresenter<SharingView>() {

    private val paths: List<String> = args.getStringArrayList("argument_paths") ?: listOf()
    private val requestKey: String = args.getString("argument_request_key", "")

    /**
     * Directories are dropped, so uris can be shorter than paths, and their indexes need not line
     * up.
     */
    private val uris: List<Uri> = paths.mapNotNull { path ->
        File(path).takeIf { !it.isDirectory }?.let { MediaUtils.getUriForFile(it, context) }
    }

    /**
     * There is one entry per URI; a failed query gives ("", 0), and null name or size columns fall
     * back to the same values.
     */
    private val infoList: List<Pair<String, Long>> = uris.map { uri ->
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)

            cursor.moveToFirst()

            val name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
            val size = if (cursor.isNull(sizeIndex)) null else cursor.getLong(sizeIndex)

            name.orEmpty() to (size ?: 0L)
        } ?: ("" to 0L)
    }

    /**
     * Stays VIDEO unless the view attaches with at least one URI.
     */
    private var fileType: FileType = FileType.VIDEO
    private val selectedPaths: MutableList<String> = mutableListOf()

    override fun onFirstViewAttach() {
        if (uris.isNotEmpty()) {
            val mimeType = uris.first().getMimeType(context) ?: "*/*"

            if (infoList.isNotEmpty()) {
                viewState.setName(infoList.first().first)
                viewState.showText(Formatter.formatFileSize(context, infoList.first().second))
            }

            fileType = when {
                mimeType.contains("video") -> FileType.VIDEO
                mimeType.contains("audio") -> FileType.AUDIO
                mimeType.contains("image") -> FileType.IMAGE
                else -> FileType.DOCUMENT
            }

            viewState.loadPreview(uris.first(), fileType)
        }
    }

    fun onShareClicked() {
        if (uris.isNotEmpty()) viewState.shareFiles(uris, requestKey)
    }

    /** Opens the first file in the viewer of its type; an audio file plays as a one-item playlist. */
    fun onOpenClicked() {
        val uri = uris.firstOrNull() ?: return
        // The first non-directory path, which is the source of the first URI when MediaUtils
        // produced a URI for it.
        val path = paths.first { !File(it).isDirectory }
        val (name, size) = infoList.first()
        when (fileType) {
            FileType.VIDEO -> viewState.openVideo(uri)
            FileType.AUDIO -> {
                // The audio is handed to the player as a single FileItem built from the queried
                // name and size and the path's extension.
                repository.replaceFiles(listOf(FileItem(name, path, File(path).extension, size, 0L, 0L)))
                viewState.openVideoPlayer()
            }
            FileType.IMAGE -> viewState.showImage(uri)
            else -> viewState.openPdf(path, name)
        }
    }

    fun onCloseClicked() {
        viewState.close()
    }
}
