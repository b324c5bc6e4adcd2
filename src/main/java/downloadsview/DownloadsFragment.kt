/*
 * Shows the Downloads tab through a Koin-built DownloadsPresenter, with item clicks going to
 * presenter.onItemClick. A new list is diffed against what the adapter shows before it is applied.
 * The item menu is a BravaRenFragment shown in childFragmentManager with the presenter's
 * arguments. Navigation hands MainActivityHelper the Files item, with the tab index and file path
 * in a bundle.
 */
package downloadsview

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.downloads.list.DownloadAdapter
import app.downloads.list.DownloadDiffCallback
import app.downloads.list.DownloadListUpdateCallback
import app.downloads.list.DownloadViewObject
import app.main.callbacks.MainActivityHelper
import bravaren.BravaRenFragment
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentDownloadsBinding
import com.example.savefromNew.downloads.DownloadsPresenter
import com.example.savefromNew.main.MainActivity
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/** The Downloads tab of the bottom bar: the downloads list, or the empty view when there are none. */
class DownloadsFragment : MvpAppCompatFragment(R.layout.fragment_downloads), DownloadsView {

    private val presenter by moxyPresenter { get<DownloadsPresenter>() }

    /**
     * Binds afresh on every access and needs the view, so it throws outside the time between
     * onViewCreated and onDestroyView.
     */
    private val binding get() = FragmentDownloadsBinding.bind(requireView())

    /**
     * Made on first use, so it is made only once the presenter is available.
     */
    private val adapter by lazy { DownloadAdapter(presenter::onItemClick) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvDownloads.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDownloads.adapter = adapter
    }

    override fun setEmptyViewVisible(visible: Boolean) {
        binding.tvDownloadsEmpty.isVisible = visible
    }

    override fun setDownloadsListVisible(visible: Boolean) {
        binding.rvDownloads.isVisible = visible
    }

    override fun showDownloads(downloads: List<DownloadViewObject>) {
        // The diff must be taken against the adapter's current items before replaceItems changes
        // them.
        val diff = DiffUtil.calculateDiff(DownloadDiffCallback(adapter.shownItems, downloads))
        adapter.replaceItems(downloads)
        diff.dispatchUpdatesTo(DownloadListUpdateCallback(adapter, binding.rvDownloads))
    }

    override fun showDownloadMenu(args: Bundle) {
        // Creates a new menu fragment on each call and shows it with no tag.
        BravaRenFragment().apply { arguments = args }.show(childFragmentManager, null)
    }

    /** Switches to the Files tab at the file. */
    override fun navigateToFiles(tabIndex: Int, filePath: String) {
        // The host must be MainActivity; any other activity makes this cast throw.
        val activity = requireActivity() as MainActivity
        val args = bundleOf("argument_tab_index" to tabIndex, "argument_show_file_path" to filePath)
        MainActivityHelper.onBottomNavItemSelected(activity, R.id.navigation_files, args, activity.binding.bottomNavigationBar)
    }
}
