/*
 * Shows a PDF in a full-screen viewer. The document comes either from another app's VIEW or SEND
 * intent or from extras set by this app's own callers. The viewer is given a File, so for a
 * content uri the bytes are first copied into the cache and the title is read from the provider's
 * display name. File uris are used in place. The back arrow closes the screen.
 */
package com.example.savefromNew.pdf

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ActivityPdfViewerBinding
import androidx.core.net.toFile
import java.io.File
import app.common.ui.toList

class PdfViewerActivity : AppCompatActivity() {

    /**
     * The binding attaches to the layout inflated by setContentView, so it must not be read before
     * that call.
     */
    private val binding by viewBinding<ComponentActivity, ActivityPdfViewerBinding>(ActivityPdfViewerBinding::bind)

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_pdf_viewer)
        // Intents from other apps carry a MIME type, also on recreation; otherwise the title and
        // file come from the "fileName" and "fileKey" extras instead.
        if (this.intent.type != null) {
            // Only VIEW and SEND are handled. Any other action yields null, which leaves the title
            // and the viewer empty.
            val uri: Uri? = when (this.intent.action) {
                Intent.ACTION_VIEW -> this.intent.data
                // SEND carries the document as a stream extra rather than in the data field.
                Intent.ACTION_SEND -> this.intent.getParcelableExtra(Intent.EXTRA_STREAM) as Uri?
                else -> null
            }
            if (uri != null) {
                this.binding.tvTitle.text =
                    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                        // Queries the provider for the uri's row, and the display name from the
                        // first row of the result becomes the title. The cursor is closed by use.
                        this.contentResolver.query(uri, null, null, null, null).use(
                            block = { cursor ->
                                cursor?.toList(
                                    transform = {
                                        cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                                    }
                                )?.firstOrNull()
                            }
                        )
                    } else uri.toFile().name
                  ?: String()
                // Content uris have no usable file path, so their bytes go to the cache first. For
                // other schemes the uri's own path is used, which may be null.
                val path = if (uri.scheme == ContentResolver.SCHEME_CONTENT) copyToCache(uri) else uri.path
                // A null path, from a failed copy or an uri without a path, leaves the viewer
                // unloaded.
                if (path != null) {
                    // Point the viewer at the file and display it
                    val pdfView = this.binding.pdfView
                    pdfView.file = File(path)
                    pdfView.load()
                }
            }
        } else {
            // Without a fileKey extra the viewer is never loaded and only the title is set.
            this.binding.tvTitle.text = this.intent.getStringExtra("fileName")
            this.intent.getStringExtra("fileKey")?.let { filePath ->
                val pdfView = this.binding.pdfView
                pdfView.file = File(filePath)
                pdfView.load()
            }
        }
        this.binding.ivArrowBack.setOnClickListener {
            this.finish()
        }
        this.binding.ivEdit.setOnClickListener {
        }
    }

    /** A content uri has no file path: its bytes are copied into the cache and shown from there. */
    private fun copyToCache(uri: Uri): String? {
        // Every shared document reuses the same cache file name, so each copy overwrites the
        // previous one.
        val copy = File(cacheDir, "shared.pdf")
        // If the provider gives no stream, null is returned and nothing is shown. Both streams are
        // closed by use even when copying throws.
        contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } } ?: return null
        return copy.path
    }
}
