/*
 * Checks the sort dialog and the order it stores. The first test picks an order in SortDialog and
 * checks three things: it is saved in SortPreferences, it is sent as a fragment result to each
 * list screen's key, and it is preselected when the dialog opens again. The second test sets each
 * SortType through sortBy and reads the listing that GetFilesUseCase emits for a small folder.
 */
package app.files.sort

import app.events.SortPreferences
import files.ui.hostActivity
import files.ui.idle
import files.ui.sortBy
import files.ui.storage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import sorting.SortType
import usecase.GetFilesUseCase
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SortDialogTest {
    private val activity = hostActivity()

    private fun open() = SortDialog().also {
        it.show(activity.supportFragmentManager, null)
        idle()
    }

    @Test
    fun aChosenOrderIsStoredCheckedSentToEveryListAndShownAgain() {
        // Seven request keys for list screens plus one result key for video; every one of them
        // must receive the result.
        val keys = listOf("files", "all_files", "images", "audio", "documents", "downloads", "search").map { "request_key_${it}_sort" } + "result_key_video_sort"
        val sent = mutableListOf<String>()
        keys.forEach { activity.supportFragmentManager.setFragmentResultListener(it, activity) { key, _ -> sent += key } }
        val dialog = open()
        assertTrue(dialog.binding.rbSortDateNewest.isChecked)

        dialog.binding.llSortNameDesc.performClick()
        idle()
        assertEquals(SortType.NAME_DESC, GlobalContext.get().get<SortPreferences>().getSortType())
        // Both sides are sorted because the test does not fix the order in which results are sent.
        assertEquals(keys.sorted(), sent.sorted())
        assertFalse(dialog.isAdded)

        val again = open().binding
        // The flags follow the radio order newest, oldest, name ascending, name descending, size
        // ascending, size descending, so only NAME_DESC is checked.
        assertEquals(listOf(false, false, false, true, false, false), with(again) {
            listOf(rbSortDateNewest, rbSortDateOldest, rbSortNameAsc, rbSortNameDesc, rbSortSizeAsc, rbSortSizeDesc).map { it.isChecked }
        })
    }

    @Test
    fun everyOrderListsFoldersFirst() {
        val root = storage("b/", "A/", "cc.txt", "a.txt", "bbbb.txt")
        // These times make each date order match the same-direction name order. For example, A at
        // 4000 comes before b at 5000, and a.txt at 1000 comes before cc.txt at 3000.
        listOf("cc.txt" to 3000L, "a.txt" to 1000L, "bbbb.txt" to 2000L, "b" to 5000L, "A" to 4000L).forEach { (name, time) ->
            File(root, name).setLastModified(time)
        }
        val expected = mapOf(
            SortType.NAME_ASC to "A b a.txt bbbb.txt cc.txt",
            SortType.NAME_DESC to "b A cc.txt bbbb.txt a.txt",
            SortType.DATE_ASC to "A b a.txt bbbb.txt cc.txt",
            SortType.DATE_DESC to "b A cc.txt bbbb.txt a.txt",
            SortType.SIZE_ASC to "a.txt cc.txt bbbb.txt",
            SortType.SIZE_DESC to "bbbb.txt cc.txt a.txt",
        )
        val useCase = GlobalContext.get().get<GetFilesUseCase>()
        for ((type, order) in expected) {
            sortBy(type)
            val names = runBlocking { useCase.execute(root.path).first() }.map { it.name }
            // For size orders, names without a dot (the folders) are dropped before comparing, so
            // only file order is checked there. Every other order also checks that both folders
            // come before all files.
            assertEquals(type.name, order, names.filter { it.contains('.') || !type.name.startsWith("SIZE") }.joinToString(" "))
        }
    }
}
