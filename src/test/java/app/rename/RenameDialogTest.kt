/*
 * Exercises RenameDialog on files in the activity's cache folder. The dialog takes the name, path,
 * list position and request key as arguments and prefills the field. On the positive button it
 * renames the file and reports the bare new name, plus the same position, through a fragment
 * result. Invalid input must leave the file untouched, send nothing and keep the dialog showing.
 */
package app.rename

import android.os.Bundle
import android.os.Looper.getMainLooper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.example.savefromNew.R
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RenameDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val folder = File(activity.cacheDir, "videos").apply { mkdirs() }
    private var result: Bundle? = null

    @Before
    fun setUp() {
        // Registered before each test, so result is null unless a rename succeeded.
        activity.supportFragmentManager.setFragmentResultListener("request_key_renamed", activity) { _, bundle ->
            result = bundle
        }
    }

    private fun open(file: File): AlertDialog {
        RenameDialog().apply {
            arguments = bundleOf(
                "argument_file_name" to file.name,
                "argument_file_path" to file.path,
                "argument_position" to 3,
                "argument_request_key" to "request_key_renamed",
            )
        }.show(activity.supportFragmentManager, null)
        shadowOf(getMainLooper()).idle()
        // The dialog is looked up again in the fragment manager, because show returns nothing.
        return activity.supportFragmentManager.fragments.filterIsInstance<RenameDialog>().single().dialog as AlertDialog
    }

    private fun AlertDialog.submit(name: String) {
        findViewById<EditText>(R.id.et_rename)!!.setText(name)
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun renamesTheFileKeepingItsExtensionAndSendsTheResult() {
        val file = File(folder, "clip.mp4").apply { writeText("v") }
        val dialog = open(file)
        // The field starts with the full name, extension included.
        assertEquals("clip.mp4", dialog.findViewById<EditText>(R.id.et_rename)!!.text.toString())

        dialog.submit("holiday")

        assertFalse(file.exists())
        // The contents move with the file, so this is a true rename and not a new empty file. The
        // typed holiday takes the old .mp4 extension.
        assertEquals("v", File(folder, "holiday.mp4").readText())
        assertEquals("holiday", result!!.getString("result_key_rename"))
        assertEquals(3, result!!.getInt("argument_position"))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aTypedExtensionIsNotDoubled() {
        val file = File(folder, "song.mp3").apply { writeText("a") }
        // Typing the same extension gives tune.mp3, not tune.mp3.mp3, and the result still carries
        // just tune.
        open(file).submit("tune.mp3")
        assertTrue(File(folder, "tune.mp3").exists())
        assertEquals("tune", result!!.getString("result_key_rename"))
    }

    @Test
    fun anEmptyOrIllegalNameIsRejectedAndTheDialogStays() {
        val file = File(folder, "photo.jpg").apply { writeText("i") }
        val dialog = open(file)
        // The same dialog is reused for both inputs. An empty name and a name containing a slash
        // each show the rename error and send no result.
        for (name in listOf("", "a/b")) {
            dialog.submit(name)
            assertTrue(file.exists())
            assertNull(result)
            assertTrue(dialog.isShowing)
            assertEquals(activity.getString(R.string.files_rename_error), dialog.findViewById<EditText>(R.id.et_rename)!!.error)
        }
    }
}
