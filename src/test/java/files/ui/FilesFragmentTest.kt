/*
 * Robolectric test of FilesFragment. Opened with argument_tab_index 2, it shows page 2 of six tabs
 * with the new-folder action hidden; that action appears once tab 0 is selected. On tab 0 it opens
 * the Music folder, opens search, types two queries and checks the results. Back then closes the
 * search. Last, with search open but the fragment hidden, the back press finishes the activity.
 */
package files.ui

import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import files.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilesFragmentTest {
    @Test
    fun opensTheAskedTabAndSearchesFromTheToolbar() {
        // Besides song.mp3, the root holds two text files, one of them named so.txt.
        storage("Music/song.mp3", "notes.txt", "so.txt")
        val activity = hostActivity()
        val fragment = FilesFragment().apply { arguments = bundleOf("argument_tab_index" to 2) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val view = fragment.requireView()
        val tabs = view.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(6, tabs.tabCount)
        assertEquals(2, view.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        val menu = view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        assertFalse(menu.findItem(R.id.action_new_folder).isVisible)
        tabs.getTabAt(0)!!.select()
        idle()
        assertTrue(menu.findItem(R.id.action_new_folder).isVisible)
        // Music sorts first in the list, and clicking it browses into that folder.
        view.findViewById<RecyclerView>(R.id.rv_all_files).apply { eventually { assertEquals("Music", names().first()) } }.clickRow(0)

        view.findViewById<android.view.View>(R.id.cl_search).performClick()
        idle()
        val search = fragment.childFragmentManager.findFragmentByTag("search_tag") as SearchFragment
        search.requireView().findViewById<EditText>(R.id.et_search).setText("so")
        val results = search.requireView().findViewById<RecyclerView>(R.id.rv_search)
        // With "so" typed, the results are expected to be empty. With "son", only song.mp3 from
        // the Music folder is listed.
        eventually { assertEquals(emptyList<String>(), results.names()) }
        search.requireView().findViewById<EditText>(R.id.et_search).setText("son")
        eventually { assertEquals(listOf("song.mp3"), results.names()) }

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The back press removes the fragment tagged "search_tag".
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag("search_tag"))
        // Behind another bottom tab, neither a search nor the folder takes the back press.
        view.findViewById<android.view.View>(R.id.cl_search).performClick()
        idle()
        // Once the fragment is hidden, isFinishing shows that the press fell through to the
        // activity.
        activity.supportFragmentManager.beginTransaction().hide(fragment).commitNow()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
