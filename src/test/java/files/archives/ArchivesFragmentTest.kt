/*
 * Robolectric test of ArchivesFragment against real files in the downloads folder. It writes the
 * files, hosts the fragment with name-ascending sort and reads row names straight off the
 * RecyclerView. Each tap is checked in two places: the activity it starts, and the filtered list
 * left in the shared FileListMapper together with the tapped file's index in that list. It then
 * checks long-press selection and back, a media-store insert, and two overlapping sort reloads.
 * Every step shares one activity and one list, so each step starts from the state the one before
 * it left.
 */
package files.archives

import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.R
import com.example.savefromNew.files.downloads.FilesDownloadsPresenter
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.pdf.PdfViewerActivity
import com.example.savefromNew.player.VideoPlayerActivity
import files.ui.FileListMapper
import files.ui.checks
import files.ui.clickRow
import files.ui.eventually
import files.ui.hostActivity
import files.ui.idle
import files.ui.names
import files.ui.sortBy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sorting.SortType
import java.io.File
import android.os.Bundle
import android.provider.MediaStore
import media.TestMediaStore

@RunWith(RobolectricTestRunner::class)
class ArchivesFragmentTest {

    @Test
    fun listsTheDownloadFolderOpensByTypeAndSelects() {
        // Files written under FilesDownloadsPresenter.downloadsPath are the ones the fragment
        // reads. "Sub" is a folder, yet the expected names hold only the five files.
        val downloads = File(FilesDownloadsPresenter.downloadsPath)
        File(downloads, "Sub").mkdirs()
        listOf("a.mp4", "b.jpg", "c.jpg", "doc.pdf", "song.mp3").forEach { File(downloads, it).writeText(it) }
        val activity = hostActivity()
        // Set before the fragment is added, so its first load is already in name order.
        sortBy(SortType.NAME_ASC)
        val fragment = ArchivesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_files)
        eventually { assertEquals(listOf("a.mp4", "b.jpg", "c.jpg", "doc.pdf", "song.mp3"), list.names()) }

        // Row 2 is c.jpg. The viewer gets position 1 because the mapper holds only the two images,
        // b.jpg then c.jpg.
        list.clickRow(2)
        eventually { assertEquals(ImagesActivity::class.java.name, shadowOf(activity).peekNextStartedActivity()?.component?.className) }
        // Reading nextStartedActivity takes the intent off the queue, so the next peek sees only
        // the following launch.
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra("argument_position", -1))
        assertEquals(listOf("b.jpg", "c.jpg"), GlobalContext.get().get<FileListMapper>().items.map { it.name })
        // Row 0 is a.mp4. The video and the mp3 are passed together, so the player list is a.mp4,
        // song.mp3 and the position is 0.
        list.clickRow(0)
        eventually { assertEquals(VideoPlayerActivity::class.java.name, shadowOf(activity).peekNextStartedActivity()?.component?.className) }
        assertEquals(0, shadowOf(activity).nextStartedActivity.getIntExtra("videoPosition", -1))
        assertEquals(listOf("a.mp4", "song.mp3"), GlobalContext.get().get<FileListMapper>().items.map { it.name })
        // Row 3 is doc.pdf. The PDF viewer is given its full path.
        list.clickRow(3)
        eventually { assertEquals(PdfViewerActivity::class.java.name, shadowOf(activity).peekNextStartedActivity()?.component?.className) }
        assertEquals(File(downloads, "doc.pdf").path, shadowOf(activity).nextStartedActivity.getStringExtra("fileKey"))

        // A long press on row 1 (b.jpg) checks only that row; the back press then leaves selection
        // and unchecks every row.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        idle()
        assertEquals(listOf(false, true, false, false, false), list.checks())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(listOf(false, false, false, false, false), list.checks())

        // A document saved there is listed once the media store reports it.
        TestMediaStore.install()
        // Under name order e.txt lands between doc.pdf and song.mp3.
        TestMediaStore.add(activity, MediaStore.Files.getContentUri("external"), File(downloads, "e.txt"))
        eventually { assertEquals(listOf("a.mp4", "b.jpg", "c.jpg", "doc.pdf", "e.txt", "song.mp3"), list.names()) }

        // Two reloads at once (sort picked twice) still hold each file once: selection lists six rows.
        repeat(2) { fragment.parentFragmentManager.setFragmentResult("request_key_downloads_sort", Bundle()) }
        // The sleep gives both background reloads time to finish before idle() runs what they
        // posted back to the main looper.
        Thread.sleep(300)
        idle()
        // The long press rebinds the rows before they are counted.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle()
        assertEquals(6, list.names().size)
    }
}
