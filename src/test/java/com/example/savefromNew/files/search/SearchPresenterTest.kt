package com.example.savefromNew.files.search

import androidx.core.os.bundleOf
import com.example.savefromNew.R
import files.search.SearchView
import files.ui.FileItem
import files.ui.FileListMapper
import files.ui.RecordingView
import files.ui.eventually
import files.ui.filesKoin
import files.ui.sortBy
import files.ui.storage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import results.MediaItem
import results.ResultItem
import sorting.SortType

@RunWith(RobolectricTestRunner::class)
class SearchPresenterTest {
    private val root = storage("Clips/clip1.mp4", "Music/CLIP.mp3", "clip.pdf", "photo_clip.jpg", "other.txt")
    private val recorder = RecordingView(SearchView::class.java)
    private val presenter = filesKoin<SearchPresenter>(bundleOf("argument_request_key" to "request_key_all_files_start_search"))

    private fun names(command: String = "showResults") =
        (recorder.last(command)[0] as List<*>).map { (it as? ResultItem)?.name ?: (it as MediaItem).name }

    private fun tap(position: Int, vararg actions: String) =
        presenter.onItemClick(Unit, bundleOf("item_position" to position, *actions.map { it to true }.toTypedArray()))

    @Test
    fun listsMatchesOfThreeCharactersOrMoreAndOpensThemByType() {
        sortBy(SortType.NAME_ASC)
        presenter.attachView(recorder.view)
        assertEquals(listOf("request_key_all_files_start_search"), recorder.last("clearResult"))
        presenter.searchFiles("CLI")
        eventually { assertEquals(listOf("Clips", "CLIP.mp3", "clip.pdf", "clip1.mp4", "photo_clip.jpg"), names()) }
        assertEquals(listOf(false), recorder.last("setNoticeVisible"))

        tap(0)
        assertEquals(listOf("$root/Clips"), recorder.last("showFileInFolder"))
        tap(1)
        assertEquals("audio", recorder.last("openFile")[1])
        tap(2)
        assertEquals(listOf("$root/clip.pdf", "clip.pdf"), recorder.last("openPdf"))
        tap(3)
        assertEquals(listOf(0, "clip1.mp4"), recorder.last("playVideo"))
        assertEquals(listOf("clip1.mp4"), GlobalContext.get().get<FileListMapper>().items.map { it.name })
        tap(4)
        assertEquals(listOf("$root/photo_clip.jpg"), recorder.last("openImages"))
        tap(4, "action_show_menu")
        assertEquals("$root/photo_clip.jpg", (recorder.last("showItemMenu")[0] as FileItem).path)

        presenter.onMenuItemClick(R.id.action_display_type)
        eventually { assertEquals(5, names("showGridResults").size) }
        presenter.onMenuItemClick(R.id.action_sort)
        assertEquals(true, recorder.has("showSortDialog"))
        presenter.onFragmentResult("request_key_search_show_file", bundleOf("result_key_search_show_file" to "$root/other.txt"))
        assertEquals(listOf("$root/other.txt"), recorder.last("showFileInFolder"))

        presenter.searchFiles("cl")
        assertEquals(emptyList<String>(), names("showGridResults"))
        assertEquals(listOf(true), recorder.last("setNoticeVisible"))
    }
}
