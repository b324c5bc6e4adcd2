/*
 * Robolectric tests that host AllFilesFragment in an activity over a storage holding a.txt and
 * b.txt, with name-ascending sort set before the fragment is added. Each test first waits for the
 * listed names. It then drives the screen through fragment results, row taps, the row menu and
 * dialogs, and checks both the RecyclerView rows and the files on disk.
 */
package app.allfiles.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.deletefile.DeleteDialog
import app.files.createfolder.CreateFolderDialog
import app.files.menu.FilesMenuBottomSheet
import com.example.savefromNew.R
import files.ui.checks
import files.ui.clickRow
import files.ui.eventually
import files.ui.hostActivity
import files.ui.idle
import files.ui.names
import files.ui.sortBy
import files.ui.storage
import onboarding.OnboardingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sorting.SortType
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AllFilesFragmentTest {
    private val root = storage("a.txt", "b.txt")
    private val activity = hostActivity().also {
        // The expected lists below rely on this order being stored before the fragment loads.
        sortBy(SortType.NAME_ASC)
    }
    /**
     * commitNow attaches the fragment synchronously, so requireView works as soon as a test
     * starts.
     */
    private val fragment = AllFilesFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    private val list get() = fragment.requireView().findViewById<RecyclerView>(R.id.rv_all_files)

    /**
     * single() fails the test if the child manager holds none, or more than one, fragment of type
     * T.
     */
    private inline fun <reified T> shown() = fragment.childFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Presses the dialog's positive button and lets the main looper run the work it posts.
     */
    private fun confirm(dialog: androidx.fragment.app.DialogFragment) {
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun aFolderAskedForByTheFilesScreenIsCreatedHereAndListed() {
        eventually { assertEquals(listOf("a.txt", "b.txt"), list.names()) }
        assertTrue(activity.supportFragmentManager.fragments.any { it is OnboardingDialogFragment })
        // The request arrives on the activity's manager, yet the dialog opens in the fragment's
        // child manager, as shown<CreateFolderDialog> checks.
        activity.supportFragmentManager.setFragmentResult("request_key_all_files_create_folder", Bundle())
        idle()
        val dialog = shown<CreateFolderDialog>()
        dialog.binding!!.tilName.editText!!.setText("New1")
        confirm(dialog)
        eventually { assertEquals(listOf("New1", "a.txt", "b.txt"), list.names()) }
        assertTrue(File(root, "New1").isDirectory)
    }

    @Test
    fun openedFoldersShowTheirCrumbsSideBySide() {
        // The first list comes from the media observer's first (debounced) reload; once it is
        // shown, no reload of its own can empty the rows that the taps below read.
        eventually { assertEquals(listOf("a.txt", "b.txt"), list.names()) }
        // Adds a folder Docs holding sub; the renamed result then makes the screen reload and list
        // it.
        storage("Docs/sub/")
        fragment.childFragmentManager.setFragmentResult("request_key_all_files_renamed", Bundle())
        eventually { assertEquals(listOf("Docs", "a.txt", "b.txt"), list.names()) }
        list.clickRow(0)
        eventually { assertEquals(listOf("sub"), list.names()) }
        list.clickRow(0)
        val crumbs = fragment.requireView().findViewById<RecyclerView>(R.id.rv_bread_crumbs)
        eventually {
            // Three crumbs are expected after entering Docs and then sub. Each must end no further
            // right than the next begins, and the last must end within the strip.
            val shown = (0 until crumbs.childCount).map { crumbs.getChildAt(it) }
            assertEquals(3, shown.size)
            assertTrue(shown.zipWithNext().all { (left, right) -> left.right <= right.left } && shown.last().right <= crumbs.width)
        }
    }

    @Test
    fun theRowMenuStartsSelectionAndDeletes() {
        eventually { assertEquals(listOf("a.txt", "b.txt"), list.names()) }
        fun menu(position: Int, row: Int) {
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_menu).performClick()
            idle()
            shown<FilesMenuBottomSheet>().requireView().findViewById<View>(row).performClick()
            idle()
        }
        // Choosing select in the menu of row 1 checks only that row; back then leaves selection
        // with no row checked.
        menu(1, R.id.ll_select)
        assertEquals(listOf(false, true), list.checks())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(listOf(false, false), list.checks())

        // Deleting row 0 removes a.txt from the list and from disk.
        menu(0, R.id.ll_delete)
        confirm(shown<DeleteDialog>())
        eventually { assertEquals(listOf("b.txt"), list.names()) }
        assertFalse(File(root, "a.txt").exists())
    }
}
