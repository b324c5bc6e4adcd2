/*
 * Two Robolectric tests of the documents tab. The first registers four files in the fake media
 * store and hosts DocumentsFragment with name-ascending sort. It expects three rows. A tapped PDF
 * opens in PdfViewerActivity; another type starts an intent that carries an ACTION_VIEW intent in
 * EXTRA_INTENT. The second test skips the fragment and drives DocumentPresenter through a
 * RecordingView. It checks the argument lists of setSelectionState and that leaving selection
 * clears the item's selectionMode flag.
 */
package files.documents

import android.content.Intent
import android.os.Environment
import android.os.Looper.getMainLooper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.events.SortPreferences
import com.example.savefromNew.R
import com.example.savefromNew.pdf.PdfViewerActivity
import files.media.MediaRowsAdapter
import files.ui.names
import media.TestMediaStore
import media.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import com.example.savefromNew.files.document.DocumentPresenter
import documentitems.DocumentListItem
import documents.DocumentView
import files.ui.RecordingView
import files.ui.waitUntil
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sorting.SortType
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentsFragmentTest {

    @Test
    fun listsTheDocumentsByNameAndOpensThem() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TestMediaStore.install()
        // Cleared so that FileProvider builds its roots from this test's storage directory.
        TestMediaStore.clearFileProviderRoots()
        // Set before the fragment is added, so the first load comes out as budget, notes, report.
        GlobalContext.get().get<SortPreferences>().setSortType(SortType.NAME_ASC)
        val folder = File(Environment.getExternalStorageDirectory(), "Download")
        for (name in listOf("report.pdf", "notes.txt", "song.mp3", "budget.xlsx")) {
            TestMediaStore.add(screen, MediaStore.Files.getContentUri("external"), File(folder, name))
        }
        val fragment = DocumentsFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_items)
        val adapter = list.adapter as MediaRowsAdapter
        // song.mp3 is registered under the same Files URI, yet only three rows are awaited, so the
        // audio file is not listed.
        idleUntil { adapter.itemCount == 3 }
        assertEquals(listOf("budget.xlsx", "notes.txt", "report.pdf"), list.names())

        // In name order position 2 is report.pdf.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val viewer = shadowOf(screen).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, viewer.component!!.className)
        // Comparing pairs checks the path and the display name in one assertion.
        assertEquals(File(folder, "report.pdf").path to "report.pdf", viewer.getStringExtra("fileKey") to viewer.getStringExtra("fileName"))

        // Position 1 is notes.txt. The intent it starts is reached only after the looper runs.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(getMainLooper()).idle()
        // The started intent is a wrapper; the ACTION_VIEW intent sits in its EXTRA_INTENT, and
        // its data ends with the file name.
        val view = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW to "notes.txt", view.action to view.data!!.lastPathSegment)
    }

    @Test
    fun aSelectedDocumentIsDroppedWhenSelectionEnds() {
        TestMediaStore.install()
        // One document only, so the presenter's list has a single item, at index 0.
        TestMediaStore.add(RuntimeEnvironment.getApplication(), MediaStore.Files.getContentUri("external"), File(Environment.getExternalStorageDirectory(), "Download/notes.txt"))
        val view = RecordingView(DocumentView::class.java)
        val presenter = GlobalContext.get().get<DocumentPresenter>()
        presenter.attachView(view.view)
        presenter.loadDocuments(false, 0)
        // Waits for a showItems call whose first argument lists exactly one item, so the load has
        // finished before selecting.
        waitUntil { view.has("showItems") && (view.last("showItems")[0] as List<*>).size == 1 }
        presenter.selectItem(0)
        // Selecting index 0 is recorded as three true flags and a count of 1.
        assertEquals(listOf(true, true, true, 1), view.last("setSelectionState"))
        presenter.exitSelectionMode()
        assertEquals(listOf(false, false, false, 0), view.last("setSelectionState"))
        // The latest showItems after exit has a single DocumentListItem, and it is no longer in
        // selection mode.
        assertEquals(false, (view.last("showItems")[0] as List<*>).filterIsInstance<DocumentListItem>().single().selectionMode)
    }
}
