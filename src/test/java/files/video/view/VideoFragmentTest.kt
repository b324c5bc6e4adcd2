/*
 * Robolectric tests of VideoFragment on the fake media store. open() registers videos with rising
 * dateModified and adds the fragment. It counts the adapter's onChanged calls and waits for six of
 * them, the full item count and, when there are videos, a bound first row. The tests cover tapping
 * to play with the list passed through FileListMapper, convert mode filling App.tracksToConvert
 * and starting ConverterService, selection, renaming from a fragment result, and the empty state.
 * tearDown empties App.tracksToConvert after each test.
 */
package files.video.view

import android.os.Environment
import android.os.Looper.getMainLooper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.common.service.ConverterService
import com.example.savefromNew.player.VideoPlayerActivity
import files.ui.FileListMapper
import media.TestMediaStore
import media.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoFragmentTest {
    /**
     * Built for each test instance, so each test gets a fresh activity.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val movies = File(Environment.getExternalStorageDirectory(), "Movies")
    private lateinit var fragment: VideoFragment
    private val view get() = fragment.requireView()
    private val list get() = view.findViewById<RecyclerView>(R.id.rv_video)
    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)

    @Before
    fun setUp() {
        TestMediaStore.install()
        // Cleared so that FileProvider builds its roots from this test's storage directory.
        TestMediaStore.clearFileProviderRoots()
    }

    @After
    fun tearDown() = App.tracksToConvert.clear()

    private fun open(vararg names: String) {
        names.forEachIndexed { index, name ->
            TestMediaStore.add(screen, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, File(movies, name), dateModified = index.toLong())
        }
        fragment = VideoFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The tab loads three times as it starts (view, display type, media observer), and each
        // load tells the adapter twice (its setItems, then the fragment); wait for all.
        var loads = 0
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { loads++ }
        })
        // row(0) must be non-null so clicks find a bound holder; with no names that check is
        // skipped.
        idleUntil { loads >= 6 && list.adapter!!.itemCount == names.size && (names.isEmpty() || row(0) != null) }
    }

    @Test
    fun playsTheListFromTheTappedVideo() {
        open("a.mp4", "b.mp4")
        // Row 1 is a.mp4. The player gets position 1 in the list b.mp4, a.mp4.
        row(1)!!.itemView.performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name to 1, player.component!!.className to player.getIntExtra("videoPosition", -1))
        assertEquals(listOf("b.mp4", "a.mp4"), GlobalContext.get().get<FileListMapper>().items.map { it.name })
    }

    @Test
    fun convertsTheSelectedVideosToMp3() {
        open("a.mp4", "b.mp4")
        // Entering convert mode with position 1 marks a.mp4. The button is awaited until it is
        // both shown and enabled.
        fragment.childFragmentManager.setFragmentResult(VideoFragment.FRAGMENT_RESULT_ENABLE_CONVERT_MODE, bundleOf("result_key_video_file_position" to 1))
        val convert = view.findViewById<View>(R.id.btn_convert)
        idleUntil { convert.visibility == View.VISIBLE && convert.isEnabled }
        convert.performClick()
        shadowOf(getMainLooper()).idle()
        // Only a.mp4's path is queued, the service is started and the progress bar is shown.
        assertEquals(listOf(File(movies, "a.mp4").path), App.tracksToConvert.map { it.filePath })
        assertEquals(ConverterService::class.java.name, shadowOf(screen).nextStartedService.component!!.className)
        assertTrue(view.findViewById<View>(R.id.ll_converter_progress).visibility == View.VISIBLE)
    }

    @Test
    fun selectsRenamesInPlaceAndShowsTheEmptyState() {
        open("a.mp4", "b.mp4")
        // Row 0 is b.mp4, so it is the one selected video.
        row(0)!!.itemView.performLongClick()
        idleUntil { (row(0)?.itemView?.findViewById<View>(R.id.cb_select))?.visibility == View.VISIBLE }
        assertEquals(listOf("b.mp4"), fragment.presenter.selectedVideos.map { it.name })
        // onBackPressed returns true when it uses the press to leave selection; the boxes then go
        // back to GONE.
        assertTrue(fragment.onBackPressed())
        idleUntil { (row(0)?.itemView?.findViewById<View>(R.id.cb_select))?.visibility == View.GONE }

        // Renaming position 1 (a.mp4) to "c" keeps the extension, giving c.mp4 in the presenter's
        // list.
        fragment.childFragmentManager.setFragmentResult(VideoFragment.FRAGMENT_RESULT_VIDEO_FILE_RENAMED, bundleOf("result_key_rename" to "c", "argument_position" to 1))
        shadowOf(getMainLooper()).idle()
        assertEquals(File(movies, "c.mp4").path, fragment.presenter.videos[1].path)

        // The fragment is removed and the store reinstalled empty, so open() with no names shows
        // the empty state.
        screen.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        TestMediaStore.install()
        open()
        idleUntil { view.findViewById<View>(R.id.cl_empty_data).visibility == View.VISIBLE }
    }
}
