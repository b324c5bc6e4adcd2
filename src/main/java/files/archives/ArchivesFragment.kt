/*
 * Shows the Files downloads tab with a Koin-built FilesDownloadsPresenter, which answers through
 * the FilesDownloadsView methods here. The adapter is made once the view exists and sends clicks
 * to the presenter. The list and empty label are found by id on each call, and the title goes to
 * the parent fragment's toolbar. Files open by their extension, with the path taken from
 * FileListMapper at the clicked position.
 */
package files.archives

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
import app.common.ui.isAudioFile
import app.common.ui.isVideoFile
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.files.adapter.FilesAdapter
import com.example.savefromNew.files.downloads.FilesDownloadsPresenter
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.pdf.PdfViewerActivity
import com.example.savefromNew.player.VideoPlayerActivity
import downloadsview.FilesDownloadsView
import files.ui.BaseFragment
import files.ui.FileListMapper
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import java.io.File

/** The downloads tab of Files (pager slot 5): the files of the public Download folder. */
class ArchivesFragment : BaseFragment(R.layout.fragment_archives), FilesDownloadsView {

    private val presenter by moxyPresenter { get<FilesDownloadsPresenter>() }
    /**
     * The adapter is null until onViewCreated, and the adapter?. calls do nothing before then.
     */
    private var adapter: FilesAdapter? = null
    /**
     * The list is looked up on every access and throws when the fragment has no view.
     */
    private val list get() = requireView().findViewById<RecyclerView>(R.id.rv_files)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FilesAdapter(presenter::onItemClick)
        list.adapter = adapter
        // disable gets the downloads sort request key, and the listener ignores both its arguments
        // and just reloads the files through the presenter.
        fragmentListener {
            disable("request_key_downloads_sort")
            setListener { _, _ -> presenter.getFiles() }
        }
    }

    override fun showItems(items: List<Any>, position: Int, isSelectionMode: Boolean) {
        adapter?.setItems(items)
        // A negative position, such as the default -1, leaves the scroll where it is.
        if (position >= 0) list.scrollToPosition(position)
    }

    override fun updateItem(item: Any, position: Int, isSelectionMode: Boolean) {
        adapter?.run {
            setItem(position, item)
            // Only the changed row is rebound.
            notifyItemChanged(position)
        }
    }

    override fun setTitle(title: String, isSelectionMode: Boolean, animate: Boolean) {
        // Nothing happens when there is no parent fragment, parent view or toolbar.
        parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.title = title
    }

    override fun showEmptyState(isEmpty: Boolean) {
        requireView().findViewById<View>(R.id.tv_empty).isVisible = isEmpty
    }

    override fun showListView() {
        list.layoutManager = LinearLayoutManager(context)
    }

    override fun showGridView() {
        // Shows two columns; each call installs a new layout manager.
        list.layoutManager = GridLayoutManager(context, 2)
    }

    /** The images of the folder are in FileListMapper; the viewer opens at this one. */
    override fun openMedia(position: Int) {
        startActivity(ImagesActivity.createIntent(requireContext(), emptyList(), position))
    }

    /**
     * By type, as the All files tab opens files: audio and video in the player over the audio and
     * video files of the folder (FileListMapper), a PDF in the app's viewer, anything else through
     * ACTION_VIEW.
     */
    override fun openFile(position: Int, name: String) {
        // A name without a dot gives an empty extension and falls through to ACTION_VIEW.
        val extension = name.substringAfterLast('.', "")
        // position must index FileListMapper's items as well as this list, or the path is wrong or
        // an IndexOutOfBoundsException follows.
        val path = get<FileListMapper>().items[position].path
        when {
            extension.isAudioFile() || extension.isVideoFile() -> {
                // The flag is cleared before the player starts, and the player gets only the
                // position.
                App.isPlayerPrepared = false
                startActivity(Intent(activity, VideoPlayerActivity::class.java).putExtra("videoPosition", position))
                activity?.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_to_top)
            }
            // pdf matches in any letter case.
            extension.equals("pdf", ignoreCase = true) ->
                startActivity(Intent(activity, PdfViewerActivity::class.java).putExtra("fileKey", path).putExtra("fileName", name))
            else -> {
                val uri = MediaUtils.getUriForFile(File(path), requireContext())
                // The read grant lets the receiving app open the content URI that MediaUtils
                // builds.
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, uri.getMimeType(requireContext())).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }
        }
    }

    /**
     * The presenter is asked only while this fragment is visible; when it is hidden, false is
     * returned without calling it.
     */
    override fun onBackPressed() = isVisible && presenter.onBackPressed()
}
