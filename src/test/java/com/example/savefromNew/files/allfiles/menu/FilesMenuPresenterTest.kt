/*
 * Builds FilesMenuPresenter for the file "clip" at position 3 on the given tab, clicks every row,
 * and returns the recording view so each check reads which dialog or result a row produced. The
 * request and result keys follow the tab: tab 0 uses all-files keys and tab 1 uses video keys.
 * Convert is shown, and clicked here, only on tab 1.
 */
package com.example.savefromNew.files.allfiles.menu

import androidx.core.os.bundleOf
import app.files.menu.FilesMenuView
import files.ui.RecordingView
import files.ui.filesKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilesMenuPresenterTest {

    private fun menu(extension: String, tabIndex: Int) = RecordingView(FilesMenuView::class.java).also {
        val arguments = bundleOf(
            "argument_name" to "clip", "argument_path" to "/s/clip.$extension", "argument_extension" to extension,
            "argument_position" to 3, "argument_tab_index" to tabIndex
        )
        filesKoin<FilesMenuPresenter>(arguments).apply {
            attachView(it.view)
            onShareClicked()
            onDeleteClicked()
            onRenameClicked()
            onSelectClicked()
            // Convert is clicked only on tab 1, where the menu shows it.
            if (tabIndex == 1) onConvertClicked()
        }
    }

    @Test
    fun eachRowReachesItsDialogOrResultWithTheTabsKeys() {
        val files = menu("mp4", 0)
        assertEquals(listOf(false), files.last("setConvertVisible"))
        assertEquals(listOf(listOf("/s/clip.mp4"), "request_key_all_files_shared"), files.last("showShareDialog"))
        assertEquals(listOf("clip", listOf("/s/clip.mp4"), "request_key_all_files_deleted"), files.last("showDeleteDialog"))
        assertEquals(listOf("clip", "/s/clip.mp4", 3, "request_key_all_files_renamed"), files.last("showRenameDialog"))
        assertEquals(listOf(3, "request_key_all_select_file"), files.last("sendFilePositionResult"))
        // Four closes for the four rows clicked on tab 0: share, delete, rename and select.
        assertEquals(4, files.calls.count { it.first == "close" })

        val videos = menu("mp4", 1)
        assertEquals(listOf(true), videos.last("setConvertVisible"))
        assertEquals("request_key_video_file_renamed", videos.last("showRenameDialog")[3])
        // On the video tab, select and convert both send the position through
        // sendVideoPositionResult, one with the enable-select key and one with the enable-convert
        // key.
        assertEquals(listOf(listOf(3, "request_key_video_enable_select_mode"), listOf(3, "request_key_video_enable_convert_mode")),
            videos.calls.filter { it.first == "sendVideoPositionResult" }.map { it.second })

        assertFalse(files.has("hideShareOption"))
        // Only the folder extension hides the share row; the mp4 menu never calls hideShareOption.
        assertTrue(menu("folder", 0).has("hideShareOption"))
    }
}
