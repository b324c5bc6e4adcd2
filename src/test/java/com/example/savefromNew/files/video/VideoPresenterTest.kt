/*
 * Tests VideoPresenter against TestMediaStore, which setUp installs before each test; every view
 * call is recorded in calls as a name with its arguments. add() writes a file of the given size
 * under Movies and registers it in the media store with the given date. attach() gets the
 * presenter from Koin and idles until the shown names match. The test checks the saved name sort
 * and grid display type, the empty state, and that new media store entries reach the list.
 */
package com.example.savefromNew.files.video

import android.os.Environment
import android.provider.MediaStore
import app.events.SortPreferences
import files.ui.FilesDataStore
import files.video.adapter.VideoFileItem
import files.video.adapter.VideoFolderItem
import files.video.view.VideoView
import kotlinx.coroutines.runBlocking
import media.TestMediaStore
import media.idleUntil
import media.last
import media.recordingView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sorting.SortType
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private lateinit var presenter: VideoPresenter

    @Before
    fun setUp() {
        TestMediaStore.install()
    }

    private fun add(name: String, date: Long, size: Int) = TestMediaStore.add(
        context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        File(Environment.getExternalStorageDirectory(), "Movies/$name").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }, date
    )

    private fun shown(): List<String> = (calls.last("setItems")[0] as List<*>).map {
        if (it is VideoFileItem) it.name else (it as VideoFolderItem).name
    }

    private fun attach(expected: List<String>) {
        presenter = GlobalContext.get().get()
        presenter.attachView(recordingView<VideoView>(calls))
        // Waits for both a setItems call and the expected names, since setItems can arrive before
        // the media query has finished.
        idleUntil { calls.any { it.first == "setItems" } && shown() == expected }
    }

    @Test
    fun followsTheSavedSortDisplayTypeAndMediaStore() {
        GlobalContext.get().get<SortPreferences>().setSortType(SortType.NAME_ASC)
        runBlocking { GlobalContext.get().get<FilesDataStore>().saveDisplayType(1) }
        // No videos exist yet, so the list is empty and the empty view is shown.
        attach(emptyList())
        assertEquals(listOf(true), calls.last("setEmptyVisible"))

        // b.mp4 gets the earlier date, yet the list comes out as a.mp4 then b.mp4, following the
        // saved name sort.
        add("b.mp4", 1, 1)
        add("a.mp4", 2, 1)
        idleUntil { shown() == listOf("a.mp4", "b.mp4") }
        // The latest layout call is the grid, matching the saved display type 1.
        assertEquals("showGridLayout", calls.last { it.first.startsWith("show") && it.first.endsWith("Layout") }.first)
    }
}
