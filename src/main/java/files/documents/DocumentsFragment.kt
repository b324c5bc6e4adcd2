/*
 * Shows the user's documents in a RecyclerView that a Moxy presenter fills through the
 * DocumentView callbacks. Those callbacks set the adapter's items, show or hide the loading and
 * empty views, swap the layout manager between list and grid, and set the parent's toolbar title.
 * Loading starts once the view is created and runs again each time the fragment result listener
 * fires. A tap is routed by the file's extension: a ".pdf" opens PdfViewerActivity, and anything
 * else goes to a system chooser with an ACTION_VIEW intent that grants read access to the URI.
 */
package files.documents

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.android.MediaUtils
import app.common.ui.fragmentListener
import app.common.ui.getMimeType
import com.example.savefromNew.R
import com.example.savefromNew.files.document.DocumentPresenter
import com.example.savefromNew.pdf.PdfViewerActivity
import documentitems.DocumentGridItem
import documentitems.DocumentListItem
import documents.DocumentView
import files.media.MediaRowsAdapter
import files.ui.BaseFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import java.io.File

/** The documents tab (Files pager slot 3): a tap shows a PDF in the app's viewer, other documents in another app. */
class DocumentsFragment : BaseFragment(R.layout.fragment_media_list), DocumentView {

    /**
     * The presenter is built by Koin's get inside Moxy's delegate, which owns its lifetime.
     */
    private val presenter by moxyPresenter { get<DocumentPresenter>() }
    /**
     * The adapter is created once with the fragment, and its clicks come back to onItemClick
     * through the function reference.
     */
    private val adapter = MediaRowsAdapter(::onItemClick)
    /**
     * This is a getter, not a stored field, so every access looks the view up again. It works only
     * while the fragment has a view, because requireView throws otherwise.
     */
    private val list get() = requireView().findViewById<RecyclerView>(R.id.rv_items)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        list.adapter = adapter
        fragmentListener {
            disable("request_key_documents_sort")
            // Every result that reaches this listener reloads with the same arguments as the first
            // load below.
            setListener { _, _ -> presenter.loadDocuments(false, 0) }
        }
        presenter.loadDocuments(false, 0)
    }

    private fun onItemClick(item: Any, args: Bundle) {
        // The item has to be a DocumentListItem or a DocumentGridItem. Anything else fails the
        // second cast.
        val (name, path) = (item as? DocumentListItem)?.let { it.name to it.path } ?: (item as DocumentGridItem).let { it.name to it.path }
        // The check ignores case, so "Report.PDF" also opens in the app's viewer.
        if (path.endsWith(".pdf", ignoreCase = true)) {
            // The viewer reads the file from the "fileKey" extra and its title from the "fileName"
            // extra.
            startActivity(Intent(activity, PdfViewerActivity::class.java).putExtra("fileKey", path).putExtra("fileName", name))
        } else {
            val uri = MediaUtils.getUriForFile(File(path), requireContext())
            // The MIME type comes from the URI. The read flag lets the chosen app open a URI it
            // could not read otherwise.
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, uri.getMimeType(requireContext())).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The file's name is used as the chooser's title.
            startActivity(Intent.createChooser(intent, name))
        }
    }

    /**
     * isSelectionMode is ignored here; only the item at that position is replaced and redrawn.
     */
    override fun updateItem(item: Any, position: Int, isSelectionMode: Boolean) {
        adapter.setItem(position, item)
    }

    override fun setLoading(isLoading: Boolean) {
        requireView().findViewById<View>(R.id.pb_loading).isVisible = isLoading
    }

    override fun setEmpty(isEmpty: Boolean) {
        requireView().findViewById<View>(R.id.tv_empty).isVisible = isEmpty
    }

    override fun setSelectionState(isVisible: Boolean, isAllSelected: Boolean, inSelectionMode: Boolean, count: Int) {
        // In selection mode the title is the "selected" string formatted with the count, so a
        // count of 3 fills its placeholder with 3. Otherwise the title goes back to the files
        // title.
        parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.title =
            if (inSelectionMode) getString(R.string.files_selected).format(count) else getString(R.string.navigation_files)
    }

    override fun showListLayout() {
        list.layoutManager = LinearLayoutManager(context)
    }

    override fun showGridLayout() {
        // The grid has two columns. Each call installs a new layout manager.
        list.layoutManager = GridLayoutManager(context, 2)
    }

    override fun showItems(items: List<Any>, scrollToPosition: Int) {
        adapter.setItems(items)
        // Scrolling comes after setItems so that the target position already exists in the
        // adapter.
        list.scrollToPosition(scrollToPosition)
    }
}
