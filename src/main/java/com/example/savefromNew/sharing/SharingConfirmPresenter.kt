/*
 * Backs a confirmation screen for sharing one file, whose path comes from the bundle entry
 * "argument_path". At construction the path is turned into a uri, and the content resolver
 * supplies the file's display name and size. On first view attach the presenter pushes the name, a
 * readable size and a thumbnail. The thumbnail's kind is chosen from the top-level part of the
 * MIME type.
 */
package com.example.savefromNew.sharing

import android.content.Context
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import app.android.MediaUtils
import app.common.ui.getMimeType
import app.files.FileType
import files.ui.FileListMapper
import java.io.File
import moxy.MvpPresenter
import app.sharingconfirm.SharingView

class SharingConfirmPresenter(
    private val context: Context,
    bundle: Bundle,
    @JvmField val repository: FileListMapper
) : MvpPresenter<SharingView>() {

    @JvmField
    val path = bundle.getString("argument_path") ?: error("Path not found")
    @JvmField
    val uri = MediaUtils.getUriForFile(File(path), context)

    @JvmField
    val nameAndSize: Pair<String, Long>

    init {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        // A null cursor gives an empty name and size 0. A null name or size column falls back the
        // same way.
        nameAndSize = cursor?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            val name  = if (!cursor.isNull(nameIndex)) cursor.getString(nameIndex) else null
            val size  = if (!cursor.isNull(sizeIndex)) cursor.getLong(sizeIndex) else null
            name.orEmpty() to (size ?: 0L)
        } ?: "" to 0L
    }

    @JvmField
    var type = FileType.VIDEO

    override fun onFirstViewAttach() {
        val mimeType = uri.getMimeType(context) ?: "*/*"
        viewState.setName(nameAndSize.first)
        // Turns the byte count into a short localized size string, so a size of 0 from a failed
        // query shows as zero bytes.
        val text = Formatter.formatFileSize(context, nameAndSize.second)
        viewState.showText(text)
        type = when {
            mimeType.startsWith("video") -> FileType.VIDEO
            mimeType.startsWith("audio") -> FileType.AUDIO
            mimeType.startsWith("image") -> FileType.IMAGE
            else -> FileType.DOCUMENT
        }
        viewState.showThumbnail(uri, type)
    }
}
