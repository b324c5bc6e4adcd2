/*
 * Drives CreateFolderDialog inside a Robolectric host activity and checks two things: the folder
 * it makes on disk and the fragment result it sends under the request key given to newInstance.
 * Each test opens the dialog, types into its name field, presses an AlertDialog button and idles
 * the main looper before asserting.
 */
package app.files.createfolder

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.savefromNew.R
import files.ui.hostActivity
import files.ui.idle
import files.ui.storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CreateFolderDialogTest {
    private val root = storage("Old/")
    private val activity: AppCompatActivity = hostActivity()
    private var result: Bundle? = null
    private val dialog = CreateFolderDialog.newInstance(root.path, "request_key_test_folder_created")

    private fun open() {
        // The listener is registered before the dialog is shown, so a result sent on a positive
        // click is caught. result stays null if nothing is sent.
        activity.supportFragmentManager.setFragmentResultListener("request_key_test_folder_created", activity) { _, bundle -> result = bundle }
        dialog.show(activity.supportFragmentManager, null)
        idle()
    }

    private fun type(name: String) = dialog.binding!!.tilName.editText!!.setText(name)

    private fun click(button: Int) {
        (dialog.dialog as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    fun createsTheNamedFolderUnderThePathAndReportsIt() {
        open()
        type("Photos2")
        assertNull(dialog.binding!!.tilName.error)
        click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(File(root, "Photos2").isDirectory)
        // The reported path is the parent path joined to the typed name by a slash.
        assertEquals("$root/Photos2", result?.getString("result_key_path"))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun badOrEmptyNamesCreateNothingAndCancelCloses() {
        open()
        val error = activity.getString(R.string.files_folder_name_incorrect)
        // A space, an underscore and an empty name each set the shared error text and keep the
        // dialog added. The name is used as the assertion message, so a failure shows which input
        // broke.
        for (name in listOf("my folder", "a_b", "")) {
            type(name)
            click(DialogInterface.BUTTON_POSITIVE)
            assertEquals(name, error, dialog.binding!!.tilName.error)
            assertTrue(dialog.isAdded)
        }
        // Typing a valid name clears the earlier error before any button is pressed.
        type("Ok1")
        assertNull(dialog.binding!!.tilName.error)
        click(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(dialog.isAdded)
        // Only the pre-existing Old entry remains, so no rejected name created a folder.
        assertEquals(listOf("Old"), root.list()!!.toList())
        assertNull(result)
    }
}
