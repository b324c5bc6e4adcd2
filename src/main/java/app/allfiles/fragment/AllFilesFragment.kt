/*
 * Shows one folder's contents as the Moxy view of AllFilesPresenter: the presenter decides what to
 * show and calls the view methods here, while taps on file rows, breadcrumbs and toolbar items go
 * back to it. Files and breadcrumbs each sit in a RecyclerView whose adapter is built in
 * onViewCreated, so adapter updates are skipped before that. Create-folder, share and delete
 * dialogs are shown on the child fragment manager with request keys that onViewCreated enables, so
 * their results reach presenter.onFragmentResult. Opening a file either starts a viewer activity
 * or sends a system view intent.
 */
package app.allfiles.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.App
import com.example.savefromNew.R
import app.breadcrumbs.BreadCrumbsDelegate
import app.common.ui.fragmentListener
import app.deletefile.DeleteDialog
import app.files.createfolder.CreateFolderDialog
import app.files.menu.FilesMenuBottomSheet
import app.sharing.SharingDialogFragment
import com.example.savefromNew.databinding.FragmentAllFilesNewBinding
import com.example.savefromNew.files.adapter.FilesAdapter
import com.example.savefromNew.files.allfiles.AllFilesPresenter
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import files.move.view.MoveToDialogFragment
import files.ui.BaseFragment
import onboarding.OnboardingDialogFragment
import com.example.savefromNew.pdf.PdfViewerActivity
import com.example.savefromNew.player.VideoPlayerActivity
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class AllFilesFragment : BaseFragment(R.layout.fragment_all_files_new), FilesView {
    private val binding by viewBinding(FragmentAllFilesNewBinding::bind)
    private var filesAdapter: FilesAdapter? = null
    private var breadCrumbsAdapter: BreadCrumbsDelegate? = null

    /**
     * Created through Koin inside moxyPresenter, so Moxy, not this view instance, owns the
     * presenter's lifetime.
     */
    val presenter by moxyPresenter { get<AllFilesPresenter>() }

    override fun openImageViewer(res: Int) {
        val context = context ?: return
        // The image activity gets only a position here, paired with an empty list.
        startActivity(ImagesActivity.createIntent(context, emptyList(), res))
    }

    override fun showListLayout() {
        binding.rvAllFiles.layoutManager = LinearLayoutManager(context)
    }

    override fun showGridLayout() {
        // Grid mode puts two columns per row; both layout methods swap only the manager, keeping
        // the adapter and its items.
        binding.rvAllFiles.layoutManager = GridLayoutManager(context, 2)
    }

    override fun openPdf(path: String, name: String) {
        val intent = Intent(activity, PdfViewerActivity::class.java)
        // The path and display name travel as plain string extras under these keys.
        intent.putExtra("fileKey", path)
        intent.putExtra("fileName", name)
        startActivity(intent)
    }

    override fun setBreadCrumbsVisible(isVisible: Boolean) {
        binding.rvBreadCrumbs.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    override fun showOnboarding() {
        val onboard = OnboardingDialogFragment.newInstance(2)
        onboard.show(parentFragmentManager, null)
    }

    override fun openVideoPlayer(position: Int, name: String) {
        val intent = Intent(activity, VideoPlayerActivity::class.java)
        intent.putExtra("videoPosition", position)
        // The player receives only the index extra, and the shared App flag is reset before the
        // start.
        App.isPlayerPrepared = false
        startActivity(intent)
        // Replaces the default transition with a slide in from the bottom; with no activity
        // attached this is skipped.
        activity?.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_to_top)
    }

    override fun showCreateFolderDialog(path: String) {
        // This key is enabled in onViewCreated, so the created folder is reported to
        // presenter.onFragmentResult.
        val dialog = CreateFolderDialog.newInstance(path, "request_key_all_files_folder_created")
        dialog.show(childFragmentManager, null)
    }

    override fun showBreadCrumbs(items: List<String>) {
        breadCrumbsAdapter?.setItems(items)
        breadCrumbsAdapter?.notifyDataSetChanged()
        // Scrolls to the last crumb, the deepest folder; with three crumbs it lands on index 2.
        binding.rvBreadCrumbs.scrollToPosition(items.size - 1)
    }

    override fun showShareFiles(paths: List<String>) {
        val dialog = SharingDialogFragment.newInstance(paths, "request_key_all_files_shared")
        dialog.show(childFragmentManager, null)
    }

    override fun showMoveToDialog(paths: List<String>) {
        val dialog = MoveToDialogFragment()
        // The paths are copied into an ArrayList because a Bundle can store that list type but not
        // an arbitrary List.
        dialog.arguments = bundleOf("arguments_paths" to ArrayList(paths))
        dialog.show(childFragmentManager, null)
    }

    override fun showDeleteDialog(countMessage: String, paths: List<String>) {
        val dialog = DeleteDialog.newInstance(countMessage, paths, "request_key_all_files_deleted")
        dialog.show(childFragmentManager, null)
    }

    /**
     * The toolbar lives in the parent fragment's view; if either is missing, the whole block is
     * skipped. Normal mode shows sort, new folder and display type. Selection mode shows share,
     * delete and move, plus exactly one of select all or unselect all, chosen by isAllSelected.
     * The click listeners are set again on every call.
     */
    override fun showFileMenu(
        title: String, isSelectionMode: Boolean, isAllSelected: Boolean, isFolderEmpty: Boolean
    ) {
        (parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar))?.apply {
            this.title = title
            // With isFolderEmpty true an up arrow is shown; otherwise the icon is removed.
            if (isFolderEmpty) setNavigationIcon(R.drawable.ic_navigate_up) else navigationIcon = null
            menu.findItem(R.id.action_sort).isVisible = !isSelectionMode
            menu.findItem(R.id.action_new_folder).isVisible = !isSelectionMode
            menu.findItem(R.id.action_display_type).isVisible = !isSelectionMode
            menu.findItem(R.id.action_share).isVisible = isSelectionMode
            menu.findItem(R.id.action_delete).isVisible = isSelectionMode
            menu.findItem(R.id.action_move_to).isVisible = isSelectionMode
            menu.findItem(R.id.action_select_all).isVisible = isSelectionMode && !isAllSelected
            menu.findItem(R.id.action_unselect_all).isVisible = isSelectionMode && isAllSelected
            menu.findItem(R.id.action_share).setOnMenuItemClickListener { presenter.onShareClick(); true }
            menu.findItem(R.id.action_delete).setOnMenuItemClickListener { presenter.onDeleteClick(); true }
            menu.findItem(R.id.action_move_to).setOnMenuItemClickListener { presenter.onMoveToClick(); true }
            menu.findItem(R.id.action_select_all).setOnMenuItemClickListener { presenter.onSelectAllClick(); true }
            menu.findItem(R.id.action_unselect_all).setOnMenuItemClickListener { presenter.onUnselectAllClick(); true }
            // Sends the arrow tap to the activity's back dispatcher, the same path the system back
            // button takes.
            setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
    }

    override fun showFileDetails(name: String, path: String, extension: String, position: Int) {
        // A fresh sheet is built on each call from the item's name, path, extension and adapter
        // position.
        val bottomSheetFragment = FilesMenuBottomSheet.create(name, path, extension, position, 0)
        if (bottomSheetFragment.isVisible) {
            bottomSheetFragment.dismiss()
        }
        bottomSheetFragment.show(childFragmentManager, null)
    }

    override fun updateItem(item: Any, position: Int, skipScroll: Boolean) {
        filesAdapter?.run {
            // Negative positions are ignored; otherwise only that one row is rebound, e.g.
            // position 4 redraws row 4 alone.
            if (position >= 0) {
                setItem(position, item)
                notifyItemRangeChanged(position, 1)
                if (!skipScroll) binding.rvAllFiles.scrollToPosition(position)
            }
        }
    }

    override fun showItems(items: List<Any>, position: Int, skipScroll: Boolean) {
        filesAdapter?.run {
            setItems(items)
            // Unlike updateItem, this replaces the whole list and rebinds every row; scrolling
            // needs both skipScroll false and a position of zero or more.
            notifyDataSetChanged()
            if (!skipScroll && position >= 0) {
                binding.rvAllFiles.scrollToPosition(position)
            }
        }
    }

    override fun openFile(uri: Uri, type: String) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setDataAndType(uri, "$type/*")
        startActivity(intent)
    }

    override fun setLoadingVisible(enabled: Boolean) {
        // Shows the progress bar, or sets it to GONE so it takes no space.
        binding.pbLoading.isVisible = enabled
    }

    override fun onBackPressed(): Boolean {
        // Only a visible page handles back: it leaves selection or pops one folder.
        return isVisible && presenter.onBackPressed(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val breadCrumbsRecycler = binding.rvBreadCrumbs
        // Breadcrumb taps go straight to the presenter, which picks the folder to show; the crumbs
        // scroll horizontally.
        breadCrumbsAdapter = BreadCrumbsDelegate(presenter::onBreadCrumbsClick)
        breadCrumbsRecycler.adapter = breadCrumbsAdapter
        breadCrumbsRecycler.layoutManager =
            LinearLayoutManager(breadCrumbsRecycler.context, LinearLayoutManager.HORIZONTAL, false)

        // Row clicks go to presenter.onItemClick. Until this assignment, the display methods' safe
        // calls skip the files adapter.
        filesAdapter = FilesAdapter(presenter::onItemClick)
        val filesRecycler = binding.rvAllFiles
        filesRecycler.adapter = filesAdapter
        // Tells RecyclerView that item changes never resize the list view itself, so it can skip
        // re-measuring it.
        filesRecycler.setHasFixedSize(true)

        // Results of the child dialogs and other screens are handed to the presenter
        fragmentListener {
            // Disabled keys come from the Files screen, enabled ones from this fragment's dialogs;
            // each goes to onFragmentResult.
            disable("request_key_all_files_create_folder")
            disable("request_key_all_files_tab_changed")
            disable("request_key_all_files_sort")
            disable("request_key_all_files_start_search")
            disable("request_key_all_files_show_file")
            enable("request_key_all_select_file")
            enable("request_key_all_files_folder_created")
            enable("request_key_all_files_deleted")
            enable("request_key_all_files_renamed")
            enable("request_key_all_files_shared")
            enable("request_key_all_files_moved_to")
            setListener(presenter::onFragmentResult)
        }
    }

}
