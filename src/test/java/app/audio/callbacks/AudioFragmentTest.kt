/*
 * Robolectric tests that seed a test media store with two audio files in Music, add AudioFragment
 * to a plain activity and wait until the list shows them. The tests then tap, long-press and use
 * the row menu. They check the started player intent, the row checks, the shared FileListMapper
 * items and the renamed file on disk.
 */
package app.audio.callbacks

import android.os.Environment
import android.os.Looper.getMainLooper
import android.provider.MediaStore
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.rename.RenameDialog
import com.example.savefromNew.R
import com.example.savefromNew.player.VideoPlayerActivity
import files.ui.FileListMapper
import files.ui.checks
import files.ui.names
import media.TestMediaStore
import media.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AudioFragmentTest {
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val music = File(Environment.getExternalStorageDirectory(), "Music")
    private lateinit var fragment: AudioFragment
    private val list get() = fragment.requireView().findViewById<RecyclerView>(R.id.rv_items)

    @Before
    fun setUp() {
        TestMediaStore.install()
        // dateModified 200 is newer than 100, and the list is expected to show new.ogg first, so
        // the newest file leads.
        TestMediaStore.add(screen, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, File(music, "old.mp3"), dateModified = 100)
        TestMediaStore.add(screen, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, File(music, "new.ogg"), dateModified = 200)
        fragment = AudioFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Loading is asynchronous, so setup polls until both rows appear in that order.
        idleUntil { list.names() == listOf("new.ogg", "old.mp3") }
    }

    private fun press(position: Int, long: Boolean = false) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        if (long) row.performLongClick() else row.performClick()
        // Idling the main looper lets the click's posted work finish before assertions run.
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun playsTheListFromTheTappedSong() {
        // Tapping row 1 opens the player at position 1 and leaves the whole list, not just that
        // song, in the FileListMapper.
        press(1)
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(1, player.getIntExtra("videoPosition", -1))
        assertEquals(listOf("new.ogg", "old.mp3"), GlobalContext.get().get<FileListMapper>().items.map { it.name })
    }

    @Test
    fun selectsWithALongPressAndTogglesWithTaps() {
        press(0, long = true)
        idleUntil { list.checks() == listOf(true, false) }
        // After the long press, plain taps toggle: row 1 becomes checked, then row 0 is unchecked.
        press(1)
        press(0)
        assertEquals(listOf(false, true), list.checks())
    }

    @Test
    fun aRenameIsAppliedToTheRowInPlace() {
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.iv_menu).performClick()
        shadowOf(getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<RenameDialog>().single().dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.et_rename)!!.setText("tune")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
        press(1)
        // The new name keeps the old extension: "tune" becomes tune.mp3 at the same position, and
        // pressing the row passes that path to the mapper.
        assertEquals("tune" to File(music, "tune.mp3").path, list.names()[1] to GlobalContext.get().get<FileListMapper>().items[1].path)
        assertEquals(true, File(music, "tune.mp3").exists())
    }
}
