/*
 * Renders a PDF file into a vertical stack of ImageViews. load clears the old pages, opens the
 * file read-only with PdfRenderer and adds one screen-wide bitmap per page, in order. Set file
 * before calling load; a null file leaves the view empty.
 */
package com.example.savefromNew.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import java.io.File

/** Shows every page of [file] as an image, one under another; where PdfRenderer fails (a bad file,
 * no native renderer) it shows nothing. */
class PdfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var file: File? = null

    init {
        orientation = VERTICAL
    }

    fun load() {
        removeAllViews()
        val file = file ?: return
        try {
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                for (index in 0 until renderer.pageCount) {
                    // Each page is closed by use before the next one opens, since PdfRenderer
                    // allows one open page at a time.
                    renderer.openPage(index).use { page ->
                        val width = resources.displayMetrics.widthPixels
                        // Height keeps the page's aspect: a 612×792 page on a 1080-pixel-wide
                        // screen gives 1080*792/612 = 1397 with integer division.
                        val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                        // Filled white first, because render draws onto the bitmap and would
                        // otherwise leave transparent areas.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        addView(ImageView(context).apply {
                            adjustViewBounds = true
                            setImageBitmap(bitmap)
                        })
                    }
                }
            }
        } catch (e: Throwable) {
            // Pages added before the failure stay visible.
            e.printStackTrace()
        }
    }
}
