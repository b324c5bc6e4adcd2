/*
 * Robolectric tests of ImagesFragment, run as a child of a plain Fragment that inflates
 * fragment_files so the toolbar the tab titles exists. show() registers images with rising
 * dateModified, adds both fragments and waits until the adapter holds every image and the loading
 * bar is gone. press() idles the main looper before and after each click. The tests cover
 * selection and its toolbar title, opening the viewer with the list handed over through
 * FileListMapper, a burst of media inserts, grid mode and the empty state.
 */
package files.images

import android.os.Environment
import android.os.Looper.getMainLooper
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.R
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import files.ui.FileListMapper
import files.ui.FilesDataStore
import files.ui.names
import kotlinx.coroutines.runBlocking
import media.TestMediaStore
import media.idleUntil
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
class ImagesFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val pictures = File(Environment.getExternalStorageDirectory(), "Pictures")
    private lateinit var fragment: ImagesFragment
    /**
     * Getters look the views up again on each use, so they follow the fragment after show()
     * replaces it.
     */
    private val list get() = fragment.requireView().findViewById<RecyclerView>(R.id.rv_items)
    private val title get() = fragment.requireParentFragment().requireView().findViewById<Toolbar>(R.id.toolbar).title.toString()
    /**
     * takeIf turns a hidden box into null, so a row outside selection reads null. checks() in
     * FilesTesting folds that case into false.
     */
    private val checks get() = list.names().indices.map { list.getChildAt(it).findViewById<CheckBox>(R.id.cb_select).run { isChecked.takeIf { isShown } } }

    @Before
    fun setUp() {
        TestMediaStore.install()
    }

    private fun show(vararg names: String) {
        names.forEachIndexed { index, name ->
            TestMediaStore.add(screen, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, File(pictures, name), dateModified = index.toLong())
        }
        fragment = ImagesFragment()
        // Under a parent that holds the Files screen's toolbar, which the tab titles.
        val files = Fragment(R.layout.fragment_files)
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, files).commitNow()
        files.childFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitNow()
        // Waiting on pb_loading as well as the count ensures the load has ended, not just that
        // rows have appeared.
        idleUntil { list.adapter!!.itemCount == names.size && fragment.requireView().findViewById<View>(R.id.pb_loading).visibility == View.GONE }
    }

    private fun press(position: Int, long: Boolean = false) {
        // Idling first lets pending binding run, so the holder at that position exists.
        shadowOf(getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        if (long) row.performLongClick() else row.performClick()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun listsSelectsAndOpensTheTappedImage() {
        show("a.jpg", "b.png", "c.gif")
        assertEquals(listOf("c.gif", "b.png", "a.jpg"), list.names())

        // A long press on c.gif starts selection. A tap on a.jpg adds it ("2 selected"). A tap on
        // c.gif again removes it, leaving only row 2.
        press(0, long = true)
        assertEquals(listOf(true, false, false), checks)
        press(2)
        assertEquals("2 selected", title)
        press(0)
        assertEquals(listOf(false, false, true), checks)
        assertEquals("1 selected", title)
        // onBackPressed returns true when it uses the press to end selection. The boxes are then
        // hidden, so every row reads null.
        assertTrue(fragment.onBackPressed())
        assertEquals(listOf(null, null, null), checks)

        // Outside selection a tap opens the viewer. Position 1 is b.png, and the mapper holds
        // every image's path in displayed order.
        press(1)
        val viewer = shadowOf(screen).nextStartedActivity
        assertEquals(ImagesActivity::class.java.name, viewer.component!!.className)
        assertEquals(1, viewer.getIntExtra("argument_position", -1))
        assertEquals(listOf("c.gif", "b.png", "a.jpg").map { File(pictures, it).path }, GlobalContext.get().get<FileListMapper>().items.map { it.url })
    }

    @Test
    fun aBurstOfMediaChangesListsEachImageOnce() {
        show("a.jpg")
        // Each change starts a reload; only the newest one fills the list.
        listOf("b.jpg", "c.jpg", "d.jpg").forEach { TestMediaStore.add(screen, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, File(pictures, it)) }
        // The wait also needs the loading bar gone, so the last reload has reached the list.
        idleUntil { list.names().size == 4 && fragment.requireView().findViewById<View>(R.id.pb_loading).visibility == View.GONE }
        // Sleeping and then idling lets any reload still running in the background post its result
        // before the count is read.
        Thread.sleep(300)
        shadowOf(getMainLooper()).idle()
        // The tap fills FileListMapper with the list as the fragment holds it.
        press(0)
        // Four items means no image was added twice by the overlapping reloads.
        assertEquals(4, GlobalContext.get().get<FileListMapper>().items.size)
    }

    @Test
    fun showsTilesInGridModeAndTheEmptyState() {
        // Display type 1 is saved before show(), so the first load already uses it; the wait then
        // looks for a GridLayoutManager.
        runBlocking { GlobalContext.get().get<FilesDataStore>().saveDisplayType(1) }
        show("a.jpg")
        idleUntil { list.names().size == 1 && list.layoutManager is GridLayoutManager }

        // The first tab is removed and the media store reinstalled empty. show() with no names
        // then adds a new tab whose wait passes at zero items once loading ends.
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
        TestMediaStore.install()
        show()
        idleUntil { fragment.requireView().findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }
    }
}
