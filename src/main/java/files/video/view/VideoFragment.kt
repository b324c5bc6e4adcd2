/*
 * Hosts the video list screen: it builds the adapter and layout, and it implements VideoView so
 * the VideoPresenter can push rows, toolbar state, dialogs and conversion progress into it. Input
 * flows the other way through small callbacks. ItemClickHandler turns row taps into presenter
 * calls, FragmentResultHandler handles fragment results, and indexed click listeners serve the
 * buttons and menu items. State shared with the rest of the app lives on App as tracksToConvert,
 * isPlayerPrepared and conversionEvent. Row updates reach the list only after onViewCreated has
 * set the adapter.
 */
package files.video.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ui.fragmentListener
import app.deletefile.DeleteDialog
import app.files.menu.FilesMenuBottomSheet
import app.sharing.SharingDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.common.service.ConverterService
import com.example.savefromNew.databinding.FragmentVideoBinding
import com.example.savefromNew.files.video.VideoPresenter
import com.example.savefromNew.player.VideoPlayerActivity
import files.ui.BaseFragment
import files.ui.FileItem
import files.video.adapter.VideoAdapter
import files.video.adapter.VideoFileItem
import files.video.adapter.VideoFolderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import observer.ObserverAdapter
import org.koin.android.ext.android.get

class VideoFragment : BaseFragment(R.layout.fragment_video), VideoView {

    private val binding by viewBinding(FragmentVideoBinding::bind)

    /**
     * Moxy keeps the presenter across configuration changes, and Koin supplies the instance when
     * Moxy first creates it.
     */
    val presenter: VideoPresenter by moxyPresenter { get<VideoPresenter>() }

    /**
     * Stays null until onViewCreated, and updateItem and setItems do nothing while it is null.
     */
    private var adapter: VideoAdapter? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = VideoAdapter(ItemClickHandler(presenter))
        binding.rvVideo.adapter = adapter
        // Tells RecyclerView that adapter changes do not alter its own size, so it can avoid
        // relaying out its bounds on each change.
        binding.rvVideo.setHasFixedSize(true)
        this.adapter = adapter

        // The seven keys named here are exactly the seven that FragmentResultHandler switches on.
        fragmentListener {
            disable(FRAGMENT_RESULT_VIDEO_SORT)
            disable(FRAGMENT_REQUEST_VIDEO_TAB_CHANGED)
            disable(FRAGMENT_RESULT_DISABLE_SELECT_MODE)
            enable(FRAGMENT_RESULT_VIDEO_FILE_RENAMED)
            enable(FRAGMENT_RESULT_VIDEO_FILE_SHARED)
            enable(FRAGMENT_RESULT_ENABLE_SELECT_MODE)
            enable(FRAGMENT_RESULT_ENABLE_CONVERT_MODE)
            setListener(FragmentResultHandler(presenter))
        }

        // Same arguments as the sort result, so the first load and a re-sort take one path.
        presenter.loadVideos(false, 0)

        App.conversionEvent.observe(
            viewLifecycleOwner,
            ObserverAdapter(this)
        )

        // ViewClickListener learns which control it serves by index: 0 here, 1 for convert and 2
        // for the toolbar navigation icon.
        binding.btnDownload.setOnClickListener(ViewClickListener(this, 0))
        binding.btnConvert.setOnClickListener(ViewClickListener(this, 1))
    }


    override fun updateItem(item: Any, position: Int, showPosition: Boolean) {
        adapter?.apply {
            // Negative positions are ignored; otherwise only that row is replaced and redrawn.
            if (position >= 0) {
                replaceItem(position, item)
                notifyItemChanged(position)

                // ItemClickHandler passes true when toggling selection, so tapping a row never
                // moves the list.
                if (!showPosition) {
                    binding.rvVideo.scrollToPosition(position)
                }
            }
        }
    }

    override fun setItems(items: List<Any>, position: Int, showPosition: Boolean) {
        adapter?.apply {
            // The whole list is swapped and every row is redrawn, unlike the single-row path
            // above.
            setItems(items)
            notifyDataSetChanged()

            if (!showPosition) {
                binding.rvVideo.scrollToPosition(position)
            }
        }
    }

    override fun updateToolbar(
        isVisible: Boolean,
        isAllSelected: Boolean,
        inSelectionMode: Boolean,
        selectionCount: Int,
        inConversionMode: Boolean
    ) {
        // The toolbar lives in the parent fragment's view, so with no parent, no view or no
        // toolbar the call does nothing.
        parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.apply {
            if (inSelectionMode) {
                // The resource string is used as a format pattern filled with selectionCount.
                title = context.getString(R.string.files_selected).format(selectionCount)
                setNavigationIcon(R.drawable.ic_navigate_up)
            } else {
                title = getString(R.string.navigation_files)
                setNavigationIcon(null)
            }
            // Navigation clicks go to ViewClickListener with index 2 in both modes.
            setNavigationOnClickListener(ViewClickListener(this@VideoFragment, 2))

            // Example: isVisible true in selection mode shows share and delete, but the same call
            // with inConversionMode true hides both, while sort and display type show only outside
            // selection.
            menu.findItem(R.id.action_share).isVisible = isVisible && !inConversionMode
            menu.findItem(R.id.action_delete).isVisible = isVisible && !inConversionMode
            menu.findItem(R.id.action_select_all).isVisible = !isAllSelected && inSelectionMode
            // Unselect all depends on isAllSelected alone, so it can show even when
            // inSelectionMode is false.
            menu.findItem(R.id.action_unselect_all).isVisible = isAllSelected
            menu.findItem(R.id.action_sort).isVisible = !inSelectionMode
            menu.findItem(R.id.action_display_type).isVisible = !inSelectionMode

            // Listeners are reattached on every call; MenuItemClickListener's index picks the action.
            menu.findItem(R.id.action_share).setOnMenuItemClickListener(MenuItemClickListener(this@VideoFragment, 0))
            menu.findItem(R.id.action_delete).setOnMenuItemClickListener(MenuItemClickListener(this@VideoFragment, 1))
            menu.findItem(R.id.action_select_all).setOnMenuItemClickListener(MenuItemClickListener(this@VideoFragment, 2))
            menu.findItem(R.id.action_unselect_all).setOnMenuItemClickListener(MenuItemClickListener(this@VideoFragment, 3))
        }
    }

    override fun showListLayout() {
        // Swapping the layout manager lays out the existing items again, and the grid below uses
        // two columns.
        binding.rvVideo.layoutManager = LinearLayoutManager(context)
    }

    override fun showGridLayout() {
        binding.rvVideo.layoutManager = GridLayoutManager(context, 2)
    }

    override fun showConfirmDialog(countMessage: String, selectedPaths: List<String>) {
        DeleteDialog.newInstance(countMessage, selectedPaths, "")
            .show(childFragmentManager, null)
    }

    override fun showShareDialog(selectedPaths: List<String>) {
        // The dialog gets the shared-file key, which FragmentResultHandler answers by clearing
        // selection.
        SharingDialogFragment.newInstance(selectedPaths, FRAGMENT_RESULT_VIDEO_FILE_SHARED)
            .show(childFragmentManager, null)
    }

    override fun showRenameDialog(fileName: String, filePath: String, fileExtension: String, fileIndex: Int) {
        FilesMenuBottomSheet.create(fileName, filePath, fileExtension, fileIndex, 1)
            .apply { if (isVisible) dismiss() }
            .show(childFragmentManager, null)
    }

    override fun setEmptyVisible(visible: Boolean) {
        binding.clEmptyData.isVisible = visible
    }

    override fun showConvertProgress(visible: Boolean) {
        // Hiding the panel leaves the title and size texts as they were.
        binding.llConverterProgress.isVisible = visible

        // first() throws on an empty App.tracksToConvert, so only pass true once that list has an
        // entry.
        if (visible) {
            binding.tvTitle1.text = getString(
                R.string.categories_converting_to_mp3,
                App.tracksToConvert.first().name
            )
            // size is divided by 1024 × 1024 for the mb_size string, so 3145728 gives 3.0.
            binding.tvSize.text = getString(
                R.string.mb_size,
                App.tracksToConvert.first().size / 1048576f
            )
        }
    }

    override fun updateConvertButton(isAllSelected: Boolean, showConvertButton: Boolean) {
        binding.btnConvert.apply {
            // Visibility follows isAllSelected and enablement follows showConvertButton, and
            // ItemClickHandler passes allSelected and whether any video is selected.
            isVisible = isAllSelected
            isEnabled = showConvertButton
        }
    }

    override fun startConverterService() {
        // Nothing starts when the fragment is detached and activity is null.
        activity?.startService(Intent(activity, ConverterService::class.java))
    }

    override fun publishBannerVisibility(visible: Boolean) {
        // The parent learns banner visibility through this fragment result rather than a direct
        // call.
        setFragmentResult(
            "request_key_files_banner_visibility",
            bundleOf("result_key_banner_is_visible" to visible)
        )
    }

    override fun onBackPressed(): Boolean {
        val videoManager = presenter
        var goBack = false
        // Back clears selection mode, but it reports the press as handled only when the fragment
        // is also visible, so with selection on and the fragment hidden, selection is cleared and
        // false is returned.
        if (videoManager.selectionMode) {
            videoManager.clearSelection()
            goBack = true
        }
        return goBack && isVisible
    }

    override fun openVideoPlayer(videoPosition: Int, name: String) {
        val intent = Intent(activity, VideoPlayerActivity::class.java).apply {
            putExtra("videoPosition", videoPosition)
            // The prepared flag is reset so the player builds this playlist.
            App.isPlayerPrepared = false
        }
        // The transition override has to follow startActivity to apply to this launch, and it is
        // skipped when there is no activity.
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_to_top)
    }

    /**
     * Request keys shared with FragmentResultHandler and with the share dialog.
     */
    companion object {
        const val FRAGMENT_RESULT_ENABLE_CONVERT_MODE = "request_key_video_enable_convert_mode"
        const val FRAGMENT_RESULT_DISABLE_SELECT_MODE = "request_key_video_disable_select_mode"
        const val FRAGMENT_RESULT_ENABLE_SELECT_MODE = "request_key_video_enable_select_mode"
        const val FRAGMENT_RESULT_VIDEO_FILE_RENAMED = "request_key_video_file_renamed"
        const val FRAGMENT_RESULT_VIDEO_FILE_SHARED = "request_key_video_file_shared"
        const val FRAGMENT_RESULT_VIDEO_SORT = "result_key_video_sort"
        const val FRAGMENT_REQUEST_VIDEO_TAB_CHANGED = "request_key_video_tab_changed"
    }

    /**
     * Routes adapter clicks. A plain tap opens the menu or the player. A long press starts or
     * restarts selection. A tap during selection toggles the item, with displayMode deciding the item
     * type.
     */
    class ItemClickHandler(private val videoManager: VideoPresenter) : Function2<Any, Bundle, Unit> {

        override fun invoke(viewObject: Any, args: Bundle) {
            // Both row types become a FileItem, and selectedVideos is searched with this new
            // object, so membership depends on FileItem's equals; any other type throws
            // IllegalStateException.
            val item = when (viewObject) {
                is VideoFileItem -> FileItem(viewObject.name, viewObject.path, viewObject.extension, viewObject.size, viewObject.dateModified, viewObject.duration)
                is VideoFolderItem -> FileItem(viewObject.name, viewObject.path, viewObject.extension, viewObject.size, viewObject.dateModified, viewObject.duration)
                else -> error("Unknown viewObject")
            }
            // Missing arguments default to position 0 with both flags false, which is a plain tap
            // on the first row.
            val position = args.getInt("item_position", 0)
            val showMenu = args.getBoolean("action_show_menu", false)
            val actionLongClick = args.getBoolean("action_long_click", false)
            val selectionMode = videoManager.selectionMode
            if (!selectionMode && !actionLongClick) {
                if (showMenu) {
                    // The adapter position also serves as the file index for the rename sheet.
                    videoManager.viewState.showRenameDialog(item.name, item.path, item.extension, position)
                } else {
                    // The playlist is stored (on Dispatchers.IO) before the player is opened, so
                    // videoPosition indexes the list just handed over.
                    flow {
                        videoManager.repository.replaceFiles(videoManager.videos)
                        emit(Unit)
                    }
                        .flowOn(Dispatchers.IO)
                        .onEach { videoManager.viewState.openVideoPlayer(position, item.name) }
                        .launchIn(videoManager.presenterScope)

                    // Tracking runs right away, without waiting for the flow that opens the
                    // player.
                    videoManager.analyticsManager.track(
                        "files_file_open",
                        Bundle().apply { putString("file_format", item.extension) }
                    )
                }
            } else if (actionLongClick && selectionMode) {
                // Restarting selection empties the set and refreshes selection state before the
                // reload, then selects only the pressed position once loading calls back.
                videoManager.selectedVideos.clear()
                videoManager.updateSelectionState()
                videoManager.loadVideos(false, position) { videoManager.selectItem(position) }
            } else if (actionLongClick && !selectionMode) {
                // A long press outside selection always begins plain selection, never conversion
                // mode.
                videoManager.startSelection(inConversionMode = false, selectedItemPosition = position)
                videoManager.analyticsManager.track("files_select")
            } else if (selectionMode && videoManager.displayMode == 0) {
                viewObject as VideoFileItem
                // The set and the row's isSelected flag flip together, so the redrawn row matches
                // the selection.
                if (videoManager.selectedVideos.contains(item)) {
                    videoManager.selectedVideos.remove(item)
                    viewObject.isSelected = false
                    videoManager.viewState.updateItem(viewObject, position, true)
                } else {
                    videoManager.selectedVideos.add(item)
                    viewObject.isSelected = true
                    videoManager.viewState.updateItem(viewObject, position, true)
                }
                // Selection state and the convert button refresh after every toggle, so the count
                // and all-selected state stay current.
                videoManager.updateSelectionState()
                videoManager.viewState.updateConvertButton(videoManager.allSelected, videoManager.selectedVideos.isNotEmpty())
            } else if (selectionMode && videoManager.displayMode == 1) {
                // In displayMode 1 the row must be a VideoFolderItem.
                viewObject as VideoFolderItem
                // Same toggle as above; with a displayMode other than 0 or 1 no branch matches, so
                // taps during selection do nothing.
                if (videoManager.selectedVideos.contains(item)) {
                    videoManager.selectedVideos.remove(item)
                    viewObject.isSelected = false
                    videoManager.viewState.updateItem(viewObject, position, true)
                } else {
                    videoManager.selectedVideos.add(item)
                    viewObject.isSelected = true
                    videoManager.viewState.updateItem(viewObject, position, true)
                }
                videoManager.updateSelectionState()
                videoManager.viewState.updateConvertButton(videoManager.allSelected, videoManager.selectedVideos.isNotEmpty())
            }
        }
    }
}
