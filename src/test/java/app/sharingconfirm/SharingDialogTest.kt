/*
 * Covers SharingDialog, the single-file counterpart of the multi-file sharing fragment, which
 * reads one path from argument_path. Each test writes a five-byte file into the Download folder of
 * external storage, shows the dialog and clicks a view inside it. The helper idles the looper and
 * returns the next activity started, so a click that starts nothing yields null.
 */
package app.sharingconfirm

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.android.MediaUtils
import com.example.savefromNew.R
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.pdf.PdfViewerActivity
import com.example.savefromNew.player.VideoPlayerActivity
import files.ui.FileListMapper
import media.TestMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SharingDialogTest {
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Before
    fun setUp() {
        TestMediaStore.clearFileProviderRoots()
    }

    private fun open(name: String): Pair<SharingDialog, File> {
        // Five characters give the 5 B size line asserted below.
        val file = File(Environment.getExternalStorageDirectory(), "Download/$name").apply { parentFile!!.mkdirs(); writeText("12345") }
        val dialog = SharingDialog().apply { arguments = bundleOf("argument_path" to file.path) }
        dialog.show(screen.supportFragmentManager, null)
        shadowOf(getMainLooper()).idle()
        return dialog to file
    }

    private fun SharingDialog.click(id: Int): Intent? {
        dialog!!.findViewById<View>(id).performClick()
        shadowOf(getMainLooper()).idle()
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun showsTheDownloadedFileAndSharesIt() {
        val (dialog, file) = open("clip.mp4")
        assertEquals("clip.mp4", dialog.binding.tvName.text.toString())
        assertEquals("5 B", dialog.dialog!!.findViewById<TextView>(R.id.tv_description).text.toString())

        // The share click starts a chooser whose inner intent is a plain ACTION_SEND with one
        // content URI. Sharing also closes the dialog.
        val send = dialog.click(R.id.ll_share)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(MediaUtils.getUriForFile(file, screen), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun opensTheFileByItsTypeOrCloses() {
        val (audio, song) = open("song.mp3")
        assertEquals(VideoPlayerActivity::class.java.name, audio.click(R.id.ll_open)!!.component!!.className)
        // Audio opens in VideoPlayerActivity, with the played file as the only entry of the shared
        // FileListMapper.
        assertEquals(listOf(song.path), GlobalContext.get().get<FileListMapper>().items.map { it.path })

        val (video, clip) = open("clip.mp4")
        // Video opens through an intent whose data is the file's content URI.
        assertEquals(MediaUtils.getUriForFile(clip, screen), video.click(R.id.ll_open)!!.data)

        val (image, _) = open("photo.png")
        assertEquals(ImagesActivity::class.java.name, image.click(R.id.ll_open)!!.component!!.className)
        // Unlike the multi-file dialog, opening an image leaves this dialog added.
        assertTrue(image.isAdded)

        val (pdf, guide) = open("guide.pdf")
        val viewer = pdf.click(R.id.ll_open)!!
        assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)
        // The PDF viewer here receives the full path under fileKey, not just the name.
        assertEquals(guide.path, viewer.getStringExtra("fileKey"))

        pdf.click(R.id.iv_close)
        // The close icon removes the dialog from the fragment manager.
        assertFalse(pdf.isAdded)
    }
}
