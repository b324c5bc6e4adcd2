/*
 * Tests AllFilesPresenter over a storage tree built by storage(), with sorting set to name
 * ascending so list positions are predictable. tap() sends an item click carrying the position and
 * any action flags set to true. Helpers read names, check marks and breadcrumbs from the latest
 * recorded showItems and showBreadCrumbs calls. The tests cover browsing and opening files by
 * type, the folder back stack with breadcrumbs, and multi-selection with share, move and delete.
 * dropFileProviderRoots runs after each test.
 */
package com.example.savefromNew.files.allfiles

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.allfiles.fragment.FilesView
import com.example.savefromNew.R
import files.ui.FileListMapper
import files.ui.FilesDataStore
import files.ui.RecordingView
import files.ui.eventually
import files.ui.filesKoin
import files.ui.sortBy
import files.ui.storage
import kotlinx.coroutines.runBlocking
import files.ui.dropFileProviderRoots
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import sorting.SortType
import viewobject.FileViewObject
import viewobject.FolderViewObject
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AllFilesPresenterTest {
    @After
    fun tearDown() = dropFileProviderRoots()

    private val recorder = RecordingView(FilesView::class.java)
    private lateinit var presenter: AllFilesPresenter
    private lateinit var root: File

    /**
     * The tree is built and the sort order set before attachView, so the first listing already
     * sees both.
     */
    private fun start(vararg paths: String) {
        root = storage(*paths)
        presenter = filesKoin()
        sortBy(SortType.NAME_ASC)
        presenter.attachView(recorder.view)
    }

    private fun items() = recorder.last("showItems")[0] as List<*>

    private fun names() = items().map { (it as? FolderViewObject)?.fileName ?: (it as FileViewObject).fileName }

    /**
     * Casts every item to FolderViewObject, so it only works while each shown row is of that type.
     */
    private fun checks() = items().map { (it as FolderViewObject).isChecked }

    /**
     * For example, tap(4, "action_show_menu") sends item_position = 4 and action_show_menu = true.
     */
    private fun tap(position: Int, vararg actions: String) =
        presenter.onItemClick(Unit, bundleOf("item_position" to position, *actions.map { it to true }.toTypedArray()))

    private fun crumbs() = recorder.last("showBreadCrumbs")[0]

    @Test
    fun browsesFoldersAndOpensFilesByType() {
        start("Music/", "b.txt", "Alpha/clip.mp4", "Alpha/photo.jpg", "Alpha/doc.pdf", "Alpha/song.mp3", "Alpha/Inner/")
        // Folders come before files, each group by name: "Alpha", "Music", then "b.txt".
        eventually { assertEquals(listOf("Alpha", "Music", "b.txt"), names()) }

        tap(0)
        eventually { assertEquals(listOf("Inner", "clip.mp4", "doc.pdf", "photo.jpg", "song.mp3"), names()) }
        // The breadcrumbs start with an empty entry for the root, then one absolute path per
        // opened folder.
        assertEquals(listOf("", "$root/Alpha"), crumbs())
        // Inside a folder with nothing selected, the menu title is the folder's name.
        assertEquals(listOf("Alpha", false, false, true), recorder.last("showFileMenu"))

        tap(3)
        // The viewer opens at index 0 because the mapper's list then holds only this folder's
        // images, here photo.jpg alone.
        eventually { assertEquals(listOf(0), recorder.last("openImageViewer")) }
        assertEquals(listOf("photo.jpg"), GlobalContext.get().get<FileListMapper>().items.map { it.name })
        tap(1)
        // Video works the same way: index 0 in a list holding only clip.mp4.
        eventually { assertEquals(listOf(0, "clip.mp4"), recorder.last("openVideoPlayer")) }
        tap(2)
        assertEquals(listOf("$root/Alpha/doc.pdf", "doc.pdf"), recorder.last("openPdf"))
        tap(4)
        // Audio goes out as a content URI with the type "audio".
        val (uri, type) = recorder.last("openFile")
        assertEquals("audio", type)
        assertEquals("content", (uri as Uri).scheme)
        tap(4, "action_show_menu")
        // The details carry the name, full path, extension and the tapped position, 4.
        assertEquals(listOf("song.mp3", "$root/Alpha/song.mp3", "mp3", 4), recorder.last("showFileDetails"))

        runBlocking { GlobalContext.get().get<FilesDataStore>().saveDisplayType(1) }
        // Display type 1 switches to the grid, where every item is a FileViewObject.
        eventually { assertTrue(items().all { it is FileViewObject }) }
        assertTrue(recorder.has("showGridLayout"))
    }

    @Test
    fun backStackOfFolders() {
        start("A/B/C/", "top.txt")
        eventually { assertEquals(listOf("A", "top.txt"), names()) }
        tap(0)
        eventually { assertEquals(listOf("B"), names()) }
        tap(0)
        eventually { assertEquals(listOf("C"), names()) }
        assertEquals(listOf("", "$root/A", "$root/A/B"), crumbs())

        // Clicking a breadcrumb cuts the trail back to that folder.
        presenter.onBreadCrumbsClick("$root/A", Bundle())
        eventually { assertEquals(listOf("B"), names()) }
        assertEquals(listOf("", "$root/A"), crumbs())
        // Back returns true while there is a parent folder; at the root it returns false and the
        // breadcrumbs are hidden.
        assertTrue(presenter.onBackPressed(true))
        eventually { assertEquals(listOf("A", "top.txt"), names()) }
        assertEquals(listOf(false), recorder.last("setBreadCrumbsVisible"))
        assertFalse(presenter.onBackPressed(true))

        presenter.navigateTo("$root/A/B/C")
        eventually { assertEquals(listOf("C"), names()) }
        assertEquals(listOf("", "$root/A", "$root/A/B"), crumbs())
        // Navigating to a file opens its parent and marks the file, at index 1, with the green
        // background.
        presenter.navigateTo("$root/top.txt")
        eventually { assertEquals(listOf("A", "top.txt"), names()) }
        assertEquals(listOf(""), crumbs())
        assertEquals(R.color.downloads_item_green, (items()[1] as FolderViewObject).bgColor)
    }

    @Test
    fun selectsFilesThenSharesDeletesAndMovesThem() {
        start("a.txt", "b.txt", "c.txt")
        eventually { assertEquals(listOf("a.txt", "b.txt", "c.txt"), names()) }

        // A long click starts selection with item 0 checked; later plain taps toggle items.
        tap(0, "action_long_click")
        assertEquals(listOf(true, false, false), checks())
        tap(2)
        // The title counts the checked items: 2 after tapping item 2.
        assertEquals(listOf("2 selected", true, false, true), recorder.last("showFileMenu"))
        assertEquals(true, (recorder.last("updateItem")[0] as FolderViewObject).isChecked)
        presenter.onShareClick()
        assertEquals(listOf("$root/a.txt", "$root/c.txt"), recorder.last("showShareFiles")[0])
        presenter.onMoveToClick()
        assertEquals(listOf("$root/a.txt", "$root/c.txt"), recorder.last("showMoveToDialog")[0])

        presenter.onSelectAllClick()
        assertEquals(listOf(true, true, true), checks())
        assertEquals(listOf("3 selected", true, true, true), recorder.last("showFileMenu"))
        presenter.onUnselectAllClick()
        assertEquals(listOf(false, false, false), checks())
        tap(1)
        presenter.onDeleteClick()
        // The delete dialog gets a count label and the paths of the checked files, here only
        // b.txt.
        assertEquals(listOf("1 files", listOf("$root/b.txt")), recorder.last("showDeleteDialog"))

        // The dialog is not run, so the file is removed here. The "deleted" result then reloads
        // the list and clears the selection, and the title goes back to "Files".
        File(root, "b.txt").delete()
        presenter.onFragmentResult("request_key_all_files_deleted", Bundle())
        eventually { assertEquals(listOf("a.txt", "c.txt"), names()) }
        assertEquals(listOf("Files", false, false, false), recorder.last("showFileMenu"))
    }
}
