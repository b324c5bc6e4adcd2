/*
 * Shows the audio files in a list or a two-column grid and passes taps, selection and dialog
 * results to the presenter. Rows come from MediaRowsAdapter, whose clicks reach onItemClick with
 * the row position in a Bundle. Rename, share and select results all go to one AudioResultListener
 * for this presenter, and a conversion event refreshes the list. While selecting, the parent Files
 * toolbar shows the count and offers share and delete for the selected paths.
 */
package app.audio.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.fragmentListener
import app.deletefile.DeleteDialog
import app.rename.RenameDialog
import app.sharing.SharingDialogFragment
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.app.audio.models.AudioRow
import com.example.savefromNew.files.audio.AudioPresenter
import com.example.savefromNew.player.VideoPlayerActivity
import files.media.MediaRowsAdapter
import files.ui.BaseFragment
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import org.koin.android.ext.android.get

/** The audio tab (Files pager slot 2). */
class AudioFragment : BaseFragment(R.layout.fragment_media_list), AudioView {

    /**
     * Moxy keeps this presenter when the fragment is recreated; Koin builds it the first time it
     * is needed.
     */
    private val presenter by moxyPresenter { get<AudioPresenter>() }
    private val adapter = MediaRowsAdapter(::onItemClick)
    /**
     * Looked up through requireView on each use, so it may be read only while the view exists.
     */
    private val list get() = requireView().findViewById<RecyclerView>(R.id.rv_items)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        list.adapter = adapter
        // Three request keys are disabled and three enabled here, and the results from all of them
        // go to a single AudioResultListener.
        fragmentListener {
            disable("request_key_audio_disable_select_mode")
            disable("request_key_audio_sort")
            disable("request_key_audio_tab_changed")
            enable("request_key_audio_file_renamed")
            enable("request_key_audio_file_shared")
            enable("request_key_audio_select_file")
            setListener(AudioResultListener(presenter))
        }
        // The observer is tied to viewLifecycleOwner, but the refresh runs in the presenter's
        // scope, so it is not cancelled when the view is destroyed.
        App.conversionEvent.observe(viewLifecycleOwner) {
            presenter.presenterScope.launch { updateListAfterConverting(presenter) }
        }
    }

    /** A tap plays the list from the row, or toggles it while selecting; a long press selects; ⋮ renames. */
    private fun onItemClick(item: Any, args: Bundle) {
        // The position indexes presenter.audios, so the adapter's rows must keep the same order as
        // that list.
        val position = args.getInt("item_position")
        val file = presenter.audios[position]
        when {
            // The ⋮ action takes priority over every other case, even in selection mode; the
            // rename result comes back under request_key_audio_file_renamed.
            args.getBoolean("action_show_menu") -> RenameDialog().apply {
                arguments = bundleOf(
                    "argument_file_name" to file.name,
                    "argument_file_path" to file.path,
                    "argument_position" to position,
                    "argument_request_key" to "request_key_audio_file_renamed",
                )
            }.show(childFragmentManager, null)
            // A plain tap in selection mode toggles the row. remove returns true only if the file
            // was selected, so selected becomes the opposite, and the file is added back only when
            // it is now selected. Example: for an unselected file, remove gives false, selected
            // becomes true, and the file is added.
            presenter.selectionMode && !args.getBoolean("action_long_click") -> {
                (item as AudioRow).selected = !presenter.selectedAudios.remove(file)
                if (item.selected) presenter.selectedAudios.add(file)
                updateItem(item, position, true)
                PresenterRefreshAction(presenter)()
            }
            // A long press, in or out of selection mode, is handled as if a select-file result had
            // arrived for this position.
            args.getBoolean("action_long_click") ->
                AudioResultListener(presenter)("request_key_audio_select_file", bundleOf("result_key_file_position" to position))
            else -> flow<Unit> { openAudio(presenter, position, file, this) }.launchIn(presenter.presenterScope)
        }
    }

    override fun showListLayout() {
        list.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Swapping the layout manager leaves the adapter and its items in place.
     */
    override fun showGridLayout() {
        list.layoutManager = GridLayoutManager(context, 2)
    }

    /**
     * The select flag is not used; a negative position leaves the scroll where it is.
     */
    override fun showItems(items: List<Any>, position: Int, select: Boolean) {
        adapter.setItems(items)
        if (position >= 0) list.scrollToPosition(position)
    }

    /**
     * This tab does not use file info, file lists or file names, so these three commands do
     * nothing.
     */
    override fun showFileInfo(name: String, date: String, size: String, position: Int) = Unit

    override fun showFileList(files: List<String>) = Unit

    override fun showFileNames(message: String, names: List<String>) = Unit

    override fun setEmptyVisible(isVisible: Boolean) {
        requireView().findViewById<View>(R.id.tv_empty).isVisible = isVisible
    }

    /**
     * select is not used here.
     */
    override fun updateItem(item: Any, position: Int, select: Boolean) {
        adapter.setItem(position, item)
    }

    /**
     * name is not used; only the position reaches VideoPlayerActivity, as videoPosition.
     */
    override fun openPlayer(position: Int, name: String) {
        App.isPlayerPrepared = false
        startActivity(Intent(activity, VideoPlayerActivity::class.java).putExtra("videoPosition", position))
        activity?.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_to_top)
    }

    /** The Files toolbar while selecting: the count, then share and delete of the selected files. */
    override fun updateSelectionState(show: Boolean, multiselect: Boolean, queue: Boolean, count: Int) {
        // The paths are read once here, so the share and delete listeners act on the selection as
        // it was when this state was sent, not as it is when tapped.
        val paths = presenter.selectedAudios.map { it.path }
        parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.apply {
            // The title shows the count only when queue is true; otherwise it goes back to the
            // navigation title, whatever show is.
            title = if (queue) getString(R.string.files_selected).format(count) else getString(R.string.navigation_files)
            // Both actions are shown or hidden by show, and each call gives them new listeners.
            menu.findItem(R.id.action_share)?.apply { isVisible = show }?.setOnMenuItemClickListener {
                SharingDialogFragment.newInstance(paths, "request_key_audio_file_shared").show(childFragmentManager, null)
                true
            }
            menu.findItem(R.id.action_delete)?.apply { isVisible = show }?.setOnMenuItemClickListener {
                // The message is the count, a space, then the files_folder_count text.
                DeleteDialog.newInstance("$count " + getString(R.string.files_folder_count), paths, "").show(childFragmentManager, null)
                true
            }
        }
    }

    /**
     * Back first leaves selection mode. The press counts as handled only when the fragment is
     * visible, so a hidden tab still clears its selection but lets back continue.
     */
    override fun onBackPressed(): Boolean {
        if (!presenter.selectionMode) return false
        presenter.clearSelection()
        return isVisible
    }
}
