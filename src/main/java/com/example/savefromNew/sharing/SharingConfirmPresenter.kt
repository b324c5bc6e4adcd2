package com.example.savefromNew.sharing

import android.content.Context
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.Formatter
import extensions.getUriForFile2
import java.io.File
import mediatype.FileType
import moxy.MvpPresenter
import repository.CompositeRepository
import app.sharing2.SharingView
import utils.getMimeType

class SharingConfirmPresenter(
    private val context: Context,
    bundle: Bundle,
    private val repository: CompositeRepository
) : MvpPresenter<SharingView>() {

    /**
     * "argument_path" is required; without it, construction throws IllegalStateException.
     */
    private val path = bundle.getString("argument_path") ?: error("Path not found")
    private val uri = File(path)
        .getUriForFile2(
            context = context,
        )

    private val nameAndSize: Pair<String, Long>

    init {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        // A null cursor or null column values fall back to an empty name and zero size, so the
        // view always gets a value.
        nameAndSize = cursor?.use { cursor ->
            val index1 = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val index2 = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            val name  = if (!cursor.isNull(index1)) cursor.getString(index1) else null
            val size  = if (!cursor.isNull(index2)) cursor.getLong(index2) else null
            name.orEmpty() to (size ?: 0L)
        } ?: "" to 0L
    }

    /**
     * Stays VIDEO until the first view attaches.
     */
    private var type = FileType.VIDEO

    override fun onFirstViewAttach() {
        val mimeType = uri.getMimeType(context) ?: "*/*"
        viewState.setName(nameAndSize.first)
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
