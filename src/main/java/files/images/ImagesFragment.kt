/*
 * Shows images in a RecyclerView that an ImagesPresenter fills through the ImagesView callbacks.
 * The fragment keeps its own copy of the selection-mode flag, taken from each showItems and
 * updateItem call, so that a click knows whether to select, unselect or open. Layout switching,
 * the toolbar title and the loading and empty views follow the presenter's calls. A back press
 * first asks the presenter to leave selection mode.
 */
package files.images

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.fragmentListener
import com.example.savefromNew.R
import com.example.savefromNew.files.images.ImagesPresenter
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import files.media.MediaRowsAdapter
import files.ui.BaseFragment
import listitems.DownloadsListItem
import listitems.FilesGridItem
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import views.ImagesView

/** The images tab (Files pager slot 4). */
class ImagesFragment : BaseFragment(R.layout.fragment_media_list), ImagesView {

    private val presenter by moxyPresenter { get<ImagesPresenter>() }
    private val adapter = MediaRowsAdapter(::onItemClick)
    private val list get() = requireView().findViewById<RecyclerView>(R.id.rv_items)
    /**
     * This copy starts false and changes only when the presenter calls showItems or updateItem, so
     * it can lag behind the presenter until one of them arrives.
     */
    private var isSelectionMode = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        list.adapter = adapter
        fragmentListener {
            disable("request_key_images_sort")
            // Every result that reaches this listener reloads the images through the presenter.
            setListener { _, _ -> presenter.getImages() }
        }
    }

    /** A long press or a tap on an unchecked image while selecting selects it; a tap otherwise opens it. */
    private fun onItemClick(item: Any, args: Bundle) {
        // The adapter passes the row's position in the "item_position" argument.
        val index = args.getInt("item_position")
        // The close marker stands for the item's checked state. Any item that is not a
        // DownloadsListItem must be a FilesGridItem, or the cast fails.
        val isChecked = (item as? DownloadsListItem)?.isCloseVisible ?: (item as FilesGridItem).isCloseVisible
        // The order of the branches matters. A long press, or a tap on an unchecked item while
        // selecting, selects it. A tap on a checked item while selecting unselects it. Any other
        // tap opens the image. For example, with selection on, tapping a checked image reaches the
        // second branch.
        when {
            args.getBoolean("action_long_click") || isSelectionMode && !isChecked -> presenter.selectItem(index)
            isSelectionMode -> {
                presenter.toggleSelection(true, index)
                // The flag is cleared on the item itself and the row is rebound, so it shows as
                // unchecked without waiting for the presenter.
                if (item is DownloadsListItem) item.isCloseVisible = false else (item as FilesGridItem).isCloseVisible = false
                adapter.setItem(index, item)
            }
            else -> presenter.openImage(index)
        }
    }

    override fun showItems(items: List<Any>, index: Int, isSelectionMode: Boolean) {
        this.isSelectionMode = isSelectionMode
        adapter.setItems(items)
        // A negative index skips the scroll and leaves the list where it is.
        if (index >= 0) list.scrollToPosition(index)
    }

    override fun updateItem(item: Any, index: Int, isSelectionMode: Boolean) {
        this.isSelectionMode = isSelectionMode
        adapter.setItem(index, item)
    }

    override fun setTitle(title: String, isSelectionMode: Boolean, animate: Boolean) {
        parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.title = title
    }

    override fun setLoading(isLoading: Boolean) {
        requireView().findViewById<View>(R.id.pb_loading).isVisible = isLoading
    }

    override fun setEmpty(isEmpty: Boolean) {
        requireView().findViewById<View>(R.id.tv_empty).isVisible = isEmpty
    }

    override fun showList() {
        list.layoutManager = LinearLayoutManager(context)
    }

    override fun showGrid() {
        list.layoutManager = GridLayoutManager(context, 2)
    }

    override fun openImages(position: Int) {
        startActivity(ImagesActivity.createIntent(requireContext(), emptyList(), position))
    }

    /**
     * exitSelectionMode is called first and runs on every back press. The press counts as handled
     * only if it returns true and this fragment is visible.
     */
    override fun onBackPressed() = presenter.exitSelectionMode() && isVisible
}
