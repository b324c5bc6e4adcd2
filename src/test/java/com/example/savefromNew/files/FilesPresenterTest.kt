/*
 * Exercises FilesPresenter through a RecordingView of FilesView, reading recorded calls by name
 * with last, has and calls. It opens with tab 2 and a file to show, then drives search, the
 * dialogs, fragment results and the layout toggle saved in FilesDataStore. The data-store checks
 * are wrapped in eventually, because the stored display mode and the icon updates arrive
 * asynchronously.
 */
package com.example.savefromNew.files

import android.os.Bundle
import androidx.core.os.bundleOf
import files.ui.FilesDataStore
import files.ui.FilesResultListener
import files.ui.FilesView
import files.ui.RecordingView
import files.ui.changeLayoutType
import files.ui.eventually
import files.ui.filesKoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilesPresenterTest {
    private val recorder = RecordingView(FilesView::class.java)

    @Test
    fun opensTheAskedTabAndFileThenDrivesSearchMenuAndResults() {
        val presenter = filesKoin<FilesPresenter>(bundleOf("argument_tab_index" to 2, "argument_show_file_path" to "/s/a.mp4"))
        presenter.attachView(recorder.view)
        assertEquals(listOf(2), recorder.last("selectTab"))
        assertEquals(listOf("/s/a.mp4"), recorder.last("onFileSelected"))
        // Only checks that some sort icon was passed, not which one.
        assertTrue(recorder.last("setSortIcon")[0] != null)

        presenter.onSearchClick()
        // The search request key follows the selected tab: tab 2 gives the audio key, and after
        // switching, tab 0 gives the all-files key.
        assertEquals(listOf("request_key_audio_disable_select_mode"), recorder.last("openSearch"))
        presenter.onTabSelected(0)
        // The count covers every tab_changed result sent so far, not only the one from this
        // switch.
        assertEquals(3, recorder.calls.count { it.first == "sendResult" && it.second[0].toString().endsWith("_tab_changed") })
        presenter.onSearchClick()
        assertEquals(listOf("request_key_all_files_start_search"), recorder.last("openSearch"))

        // Both calls return true as well as asking the view for the dialog.
        assertTrue(presenter.showDialog() && recorder.has("showDialog"))
        assertTrue(presenter.onCreateFolder() && recorder.has("requestCreateFolder"))
        // Calling the listener as a function passes a fragment result to the presenter; "open all
        // files" selects tab 0.
        FilesResultListener(presenter)("request_key_files_open_all_files", Bundle())
        assertEquals(listOf(0), recorder.last("selectTab"))
        FilesResultListener(presenter)("request_key_files_banner_visibility", bundleOf("result_key_banner_is_visible" to true))
        assertEquals(listOf(true), recorder.last("setBannerVisible"))

        val dataStore = GlobalContext.get().get<FilesDataStore>()
        eventually { assertTrue(recorder.has("setDisplayTypeIcon")) }
        assertTrue(presenter.changeLayoutType())
        // The first toggle stores display mode 1, and the second returns it to 0.
        eventually { assertEquals(1, runBlocking { dataStore.displayModeFlow.first() }) }
        // One icon update came before the toggle, as the earlier check shows, and the toggle adds
        // a second.
        eventually { assertEquals(2, recorder.calls.count { it.first == "setDisplayTypeIcon" }) }
        presenter.changeLayoutType()
        eventually { assertEquals(0, runBlocking { dataStore.displayModeFlow.first() }) }
    }
}
