/*
 * Robolectric tests of PdfViewerActivity's two entry paths: a file path and name passed as extras,
 * and an ACTION_VIEW uri built by MediaUtils for a file in external storage. Both check the title
 * and the file PdfView ends up holding. The second path is also recreated to check the same
 * document comes back, and its back arrow must finish the activity.
 */
package com.example.savefromNew.pdf

import android.content.Intent
import android.os.Environment
import android.view.View
import app.android.MediaUtils
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.example.savefromNew.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import media.TestMediaStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfViewerActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Written when the test instance is built, so each test finds the file in the cache directory.
     */
    private val pdf = File(context.cacheDir, "guide.pdf").apply { writeText(PDF) }

    @Test
    fun showsTheNamedFileGivenByItsPath() {
        val intent = Intent(context, PdfViewerActivity::class.java)
            .putExtra("fileKey", pdf.path)
            .putExtra("fileName", "guide.pdf")
        val activity = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
        val pdfView = activity.findViewById<PdfView>(R.id.pdf_view)
        assertEquals("guide.pdf", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // The view must hold the very file named by the fileKey extra.
        assertEquals(pdf, pdfView.file)
    }

    @Test
    fun showsADocumentOpenedFromAnotherApp() {
        TestMediaStore.clearFileProviderRoots()
        val shared = File(Environment.getExternalStorageDirectory(), "Download/shared.pdf")
        shared.parentFile!!.mkdirs()
        shared.writeText(PDF)
        // The activity gets only a uri here, so the test compares file contents instead of the
        // File object.
        val uri = MediaUtils.getUriForFile(shared, context)
        val intent = Intent(Intent.ACTION_VIEW).setClass(context, PdfViewerActivity::class.java)
            .setDataAndType(uri, "application/pdf")
        val screen = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup()
        assertEquals("shared.pdf", screen.get().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(PDF, screen.get().findViewById<PdfView>(R.id.pdf_view).file!!.readText())
        // A rotation shows the same document again.
        val activity = screen.recreate().get()
        assertEquals("shared.pdf", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(PDF, activity.findViewById<PdfView>(R.id.pdf_view).file!!.readText())

        activity.findViewById<View>(R.id.iv_arrow_back).performClick()
        assertTrue(activity.isFinishing)
    }

    companion object {
        /**
         * A minimal one-page PDF kept as text, so tests can compare what PdfView holds with
         * readText.
         */
        const val PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n" +
            "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n" +
            "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
    }
}
