/*
 * Drives SharingDialogFragment, which takes a list of paths and a request key, over files in the
 * Download folder of external storage. The share action wraps an ACTION_SEND_MULTIPLE intent in a
 * chooser and sends a fragment result. The open action picks a target activity from the file's
 * type and, for images, closes the dialog. The click helper idles the looper and returns the next
 * activity the host started, or null.
 */
package app.sharing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.android.MediaUtils
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.pdf.PdfViewerActivity
import com.example.savefromNew.player.VideoPlayerActivity
import files.ui.FileListMapper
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
import media.TestMediaStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SharingDialogFragmentTest {
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val root = Environment.getExternalStorageDirectory()
    private var result: Bundle? = null

    @Before
    fun setUp() {
        TestMediaStore.clearFileProviderRoots()
        screen.supportFragmentManager.setFragmentResultListener("request_key_shared", screen) { _, bundle -> result = bundle }
    }

    /**
     * Every file holds ten characters, which is why the size line reads 10 B.
     */
    private fun file(name: String) = File(root, "Download/$name").apply { parentFile!!.mkdirs(); writeText("0123456789") }

    private fun open(vararg files: File): SharingDialogFragment {
        val dialog = SharingDialogFragment.newInstance(files.map { it.path }, "request_key_shared")
        dialog.show(screen.supportFragmentManager, null)
        shadowOf(getMainLooper()).idle()
        return dialog
    }

    private fun SharingDialogFragment.click(id: Int): Intent? {
        dialog!!.findViewById<android.view.View>(id).performClick()
        shadowOf(getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so each click sees only the activity
        // it started itself.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun showsTheFirstFileAndSharesAllOfThem() {
        val song = file("song.mp3")
        val clip = file("clip.mp4")
        val dialog = open(song, clip)
        // Only the first file's name and size are shown, even when several files are shared.
        assertEquals("song.mp3", dialog.dialog!!.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("10 B", dialog.dialog!!.findViewById<TextView>(R.id.tv_description).text.toString())

        val chooser = dialog.click(R.id.ll_share)!!
        // The started intent is the chooser. The real share intent is its EXTRA_INTENT, carrying
        // one content URI per file in the order the paths were passed.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(
            listOf(song, clip).map { MediaUtils.getUriForFile(it, screen) },
            send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
        )
        assertTrue(result != null)
    }

    @Test
    fun opensTheFileInTheViewerOfItsType() {
        val song = file("song.mp3")
        // Set to true first so the test can see the audio path reset it.
        App.isPlayerPrepared = true
        // Audio opens in VideoPlayerActivity, and the played file becomes the single item of the
        // shared FileListMapper.
        assertEquals(VideoPlayerActivity::class.java.name, open(song).click(R.id.ll_open)!!.component!!.className)
        assertFalse(App.isPlayerPrepared)
        assertEquals(song.path, GlobalContext.get().get<FileListMapper>().items.single().path)

        val clip = file("clip.mp4")
        val video = open(clip).click(R.id.ll_open)!!
        // Video is handed out with ACTION_VIEW on a content URI rather than opened in the in-app
        // player.
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals(MediaUtils.getUriForFile(clip, screen), video.data)

        val photo = file("photo.jpg")
        val dialog = open(photo)
        val viewer = dialog.click(R.id.ll_open)!!
        assertEquals(ImagesActivity::class.java.name, viewer.component!!.className)
        // Images open ImagesActivity with the sharing flag set, and this dialog is dismissed.
        assertTrue(viewer.getBooleanExtra("argument_sharing", false))
        assertFalse(dialog.isAdded)

        val pdf = open(file("guide.pdf")).click(R.id.ll_open)!!
        assertEquals(PdfViewerActivity::class.java.name, pdf.component!!.className)
        // The PDF viewer receives the file name under fileName.
        assertEquals("guide.pdf", pdf.getStringExtra("fileName"))

        val closing = open(photo)
        // The close icon dismisses the dialog.
        closing.click(R.id.iv_close)
        assertFalse(closing.isAdded)
    }
}
