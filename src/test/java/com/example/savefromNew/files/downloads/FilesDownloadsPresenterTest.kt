package com.example.savefromNew.files.downloads

import androidx.core.os.bundleOf
import downloadsview.FilesDownloadsView
import files.ui.FileListMapper
import files.ui.RecordingView
import files.ui.eventually
import files.ui.filesKoin
import files.ui.sortBy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import sorting.SortType
import viewobject.FolderViewObject
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FilesDownloadsPresenterTest {
    private val recorder = RecordingView(FilesDownloadsView::class.java)

    private fun items() = (recorder.last("showItems")[0] as List<*>).map { it as FolderViewObject }

    private fun tap(position: Int, vararg actions: String) = presenter.onItemClick(
        Unit, bundleOf("item_position" to position, *actions.map { it to true }.toTypedArray())
    )

    private val presenter = filesKoin<FilesDownloadsPresenter>()

    @Test
    fun listsTheDownloadFolderSelectsAndOpensByType() {
        val downloads = File(FilesDownloadsPresenter.downloadsPath)
        listOf("Sub/", "a.mp4", "b.jpg", "c.jpg").forEach { File(downloads, it).apply { parentFile?.mkdirs() }.run { if (it.endsWith("/")) mkdir() else writeText(it) } }
        sortBy(SortType.NAME_ASC)
        presenter.attachView(recorder.view)
        eventually { assertEquals(listOf("a.mp4", "b.jpg", "c.jpg"), items().map { it.fileName }) }
        assertEquals(listOf(false), recorder.last("showEmptyState"))

        tap(2)
        eventually { assertEquals(listOf(1), recorder.last("openMedia")) }
        assertEquals(listOf("b.jpg", "c.jpg"), GlobalContext.get().get<FileListMapper>().items.map { it.name })
        tap(0)
        eventually { assertEquals(listOf(0, "a.mp4"), recorder.last("openFile")) }

        tap(0, "action_long_click")
        assertEquals(listOf(true, false, false), items().map { it.isChecked })
        tap(1)
        assertEquals(listOf("2 selected", true, false), recorder.last("setTitle"))
        assertTrue(presenter.onBackPressed())
        assertEquals(listOf("Files", false, false), recorder.last("setTitle"))
        assertFalse(items().any { it.isSelectionMode })
        assertFalse(presenter.onBackPressed())
    }
}
