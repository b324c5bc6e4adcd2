/*
 * Robolectric tests that show DeleteDialog from a plain activity over a test media store and press
 * its buttons. A listener on the activity's fragment manager stores the result bundle. The tests
 * then check files on disk, media rows, that bundle, the toast and the last analytics event.
 */
package app.deletefile

import android.os.Bundle
import android.os.Environment
import android.os.Looper.getMainLooper
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.savefromNew.R
import com.google.firebase.analytics.FirebaseAnalytics
import media.TestMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeleteDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val root = Environment.getExternalStorageDirectory()
    private val videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    /**
     * Stays null unless the dialog sends a result under request_key_deleted.
     */
    private var result: Bundle? = null

    @Before
    fun setUp() {
        TestMediaStore.install()
        // The activity is the lifecycle owner, so results reach the listener once it is started,
        // which setup() has already done.
        activity.supportFragmentManager.setFragmentResultListener("request_key_deleted", activity) { _, bundle -> result = bundle }
    }

    private fun open(name: String, paths: List<String>): AlertDialog {
        DeleteDialog.newInstance(name, paths, "request_key_deleted").show(activity.supportFragmentManager, null)
        shadowOf(getMainLooper()).idle()
        // single() fails if the show left no dialog or more than one.
        return activity.supportFragmentManager.fragments.filterIsInstance<DeleteDialog>().single().dialog as AlertDialog
    }

    private fun AlertDialog.press(button: Int) {
        getButton(button).performClick()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun deletesTheFilesWithTheirMediaRowsAndSendsTheResult() {
        val video = File(root, "Movies/clip.mp4")
        TestMediaStore.add(activity, videos, video)
        val note = File(root, "Download/note.txt").apply { parentFile!!.mkdirs(); writeText("n") }
        val dialog = open("2 files", listOf(video.path, note.path))
        // The message is built from the name passed in, here "2 files".
        assertEquals("Delete 2 files?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        dialog.press(AlertDialog.BUTTON_POSITIVE)

        assertFalse(video.exists() || note.exists())
        assertEquals(emptyList<String>(), TestMediaStore.paths(activity, videos))
        // The result lists the deleted paths in the order given.
        assertEquals(listOf(video.path, note.path), result!!.getStringArrayList("argument_file_path"))
        val event = FirebaseAnalytics.getInstance(activity).events.last()
        assertEquals("files_delete", event.first)
        // file_format holds the extensions of the deleted paths in order, here mp4 and txt.
        assertEquals("[mp4, txt]", event.second!!.getString("file_format"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelDeletesNothing() {
        val video = File(root, "Movies/keep.mp4")
        TestMediaStore.add(activity, videos, video)
        // Cancel leaves the file, its media row and the result untouched.
        open("keep.mp4", listOf(video.path)).press(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(video.exists())
        assertEquals(listOf(video.path), TestMediaStore.paths(activity, videos))
        assertNull(result)
    }

    @Test
    fun aFolderGoesWithItsMediaAndNoPathsOnlyTellsSo() {
        val photo = File(root, "Pictures/trip/a.jpg")
        TestMediaStore.add(activity, images, photo)
        TestMediaStore.add(activity, images, File(root, "Pictures/other.png"))
        // Deleting the folder trip removes a.jpg's media row, while other.png, outside it, keeps
        // its own.
        open("trip", listOf(photo.parent!!)).press(AlertDialog.BUTTON_POSITIVE)
        assertFalse(photo.parentFile!!.exists())
        assertEquals(listOf(File(root, "Pictures/other.png").path), TestMediaStore.paths(activity, images))

        // With no paths, confirming only shows the nothing-to-delete toast.
        open("", emptyList()).press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.files_delete_nothing), ShadowToast.getTextOfLatestToast())
    }
}
