/*
 * Robolectric tests of MoveToDialogFragment over a storage tree holding folders Target/Inner and
 * Other plus two files, listed in name order. open() counts results sent under
 * "request_key_all_files_moved_to", passes full paths as arguments_paths, shows the dialog and
 * waits for the root listing. moveHere() presses the move button and waits until the dialog is no
 * longer added. The tests cover browsing, where the create-folder action points, a successful
 * move, going up, closing at the root and a move whose source is missing.
 */
package files.move.view

import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.files.createfolder.CreateFolderDialog
import com.example.savefromNew.R
import files.ui.clickRow
import files.ui.eventually
import files.ui.hostActivity
import files.ui.idle
import files.ui.names
import files.ui.sortBy
import files.ui.storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import sorting.SortType
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MoveToDialogFragmentTest {
    /**
     * Initializers run in declaration order, so the tree exists before the activity is built and
     * the sort is set.
     */
    private val root = storage("Target/Inner/", "Other/", "clip.mp4", "note.txt")
    private val activity = hostActivity().also { sortBy(SortType.NAME_ASC) }
    private var moved = 0
    private val dialog = MoveToDialogFragment()
    private val list get() = dialog.requireView().findViewById<RecyclerView>(R.id.rv_move_to)
    private val toolbar get() = dialog.requireView().findViewById<Toolbar>(R.id.toolbar)

    private fun open(vararg paths: String) {
        // The listener is tied to the activity's lifecycle; moved counts each result that arrives.
        activity.supportFragmentManager.setFragmentResultListener("request_key_all_files_moved_to", activity) { _, _ -> moved++ }
        // Each path is joined onto the storage root's path as a string.
        dialog.arguments = bundleOf("arguments_paths" to paths.map { "$root/$it" })
        dialog.show(activity.supportFragmentManager, null)
        eventually { assertEquals(listOf("Other", "Target", "clip.mp4", "note.txt"), list.names()) }
    }

    private fun moveHere() {
        dialog.requireView().findViewById<Button>(R.id.btn_move_here).performClick()
        eventually { assertFalse(dialog.isAdded) }
    }

    @Test
    fun browsesIntoAFolderMakesAFolderThereAndMovesTheSelectedFiles() {
        open("clip.mp4", "note.txt")
        // At the root the title is "Files", and the subtitle counts the two paths passed.
        assertEquals("Files", toolbar.title)
        assertEquals("2 selected", toolbar.subtitle)
        // Row 1 is Target. Opening it lists only Inner and titles the toolbar with the folder
        // name.
        list.clickRow(1)
        eventually { assertEquals(listOf("Inner"), list.names()) }
        assertEquals("Target", toolbar.title)

        toolbar.menu.performIdentifierAction(R.id.action_create_folder, 0)
        idle()
        // The create-folder dialog is the dialog's only child fragment. It is given the folder
        // being browsed, not the root.
        val createFolder = dialog.childFragmentManager.fragments.single() as CreateFolderDialog
        assertEquals("$root/Target", createFolder.requireArguments().getString("argument_file_path"))

        moveHere()
        // Both files now sit in Target beside Inner, they are gone from the root, and one result
        // was sent.
        assertEquals(listOf("Inner", "clip.mp4", "note.txt"), File(root, "Target").list()!!.sorted())
        assertFalse(File(root, "clip.mp4").exists())
        assertEquals(1, moved)
    }

    @Test
    fun upGoesBackAFolderThenClosesAndMissingFilesReportAnError() {
        // gone.txt does not exist. Row 0 is the empty folder Other.
        open("gone.txt", "note.txt")
        list.clickRow(0)
        eventually { assertEquals(emptyList<String>(), list.names()) }
        // From Other the navigation button goes back to the root's four entries and its title.
        toolbar.navigationView().performClick()
        eventually { assertEquals(4, list.names().size) }
        assertEquals("Files", toolbar.title)

        moveHere()
        // With one source missing, the error toast is shown and note.txt stays at the root; a
        // result is still counted.
        assertEquals(activity.getString(R.string.files_move_error), ShadowToast.getTextOfLatestToast())
        assertTrue(File(root, "note.txt").exists())
        assertEquals(1, moved)

        // A dialog shown with no arguments starts at the root, where the navigation button
        // dismisses it.
        val again = MoveToDialogFragment()
        again.show(activity.supportFragmentManager, null)
        idle()
        again.requireView().findViewById<Toolbar>(R.id.toolbar).navigationView().performClick()
        idle()
        assertFalse(again.isAdded)
    }

    /**
     * The toolbar's navigation button is taken to be its first ImageButton child.
     */
    private fun Toolbar.navigationView() = (0 until childCount).map { getChildAt(it) }.first { it is ImageButton }
}
