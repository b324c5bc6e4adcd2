/*
 * Dialog that lets the user browse folders and pick where the selected files go, acting as the
 * Moxy view for FileMoveToPresenter. The presenter pushes folder lists or file grids, toolbar
 * titles and one-off events into it. Taps on a folder push its path onto the presenter's
 * pathHistory and reload. A folder created in the child CreateFolderDialog triggers a reload of
 * the current path. After a move, a fragment result is published under
 * REQUEST_KEY_ALL_FILES_MOVED_TO and the dialog dismisses itself.
 */
package files.move.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.setFragmentResult
import app.common.ui.fragmentListener
import by.kirich1409.viewbindingdelegate.viewBinding
import app.common.ui.isFolder
import app.common.ui.requireArgs
import app.files.createfolder.CreateFolderDialog
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentDialogFileMoveToBinding
import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter
import files.ui.FileItem
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoin

class MoveToDialogFragment : MvpAppCompatDialogFragment(), MoveToView {

    private val binding by viewBinding(FragmentDialogFileMoveToBinding::bind)

    /**
     * The presenter is resolved from Koin with this fragment's arguments as its parameters, so
     * those arguments must be set before the presenter is first accessed.
     */
    val presenter by moxyPresenter {
        getKoin().get<FileMoveToPresenter> { requireArgs() }
    }

    /**
     * This stays null until onViewCreated, and the show methods do nothing with the data while it
     * is null.
     */
    private var adapter: MoveToAdapter? = null

    /**
     * The layout manager is replaced on every call. A non-negative position rebinds only that row
     * and scrolls one row above it: position 5 rebinds row 5 and scrolls to 4. A negative position
     * refreshes the whole list.
     */
    override fun showItemsList(list: List<MoveToFolder>, position: Int) {
        binding.rvMoveTo.layoutManager = LinearLayoutManager(context)
        adapter?.run {
            submitItems(list)
            if (position >= 0) {
                notifyItemRangeChanged(position, 1, null)
                binding.rvMoveTo.scrollToPosition(position - 1)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    override fun showItemsGrid(list: List<MoveToFile>, position: Int) {
        // This uses the same refresh rule as the list view, but in a two-column grid.
        binding.rvMoveTo.layoutManager = GridLayoutManager(context, 2)
        adapter?.run {
            submitItems(list)
            if (position >= 0) {
                notifyItemRangeChanged(position, 1, null)
                binding.rvMoveTo.scrollToPosition(position - 1)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    override fun notifyFilesMoved() {
        // The empty bundle is only a signal; listeners registered for this key learn that the move
        // finished.
        setFragmentResult(REQUEST_KEY_ALL_FILES_MOVED_TO, Bundle())
    }

    override fun close() {
        dismiss()
    }

    override fun showMoveError() {
        Toast.makeText(context, R.string.files_move_error, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies before the dialog window is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dialog_file_move_to, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each click turns either row type into a FileItem and acts only on folders with a
        // non-empty path. The path is pushed onto pathHistory, then the title is updated, then the
        // folder's contents are loaded.
        adapter = MoveToAdapter { viewObject, arguments ->
            val position = arguments.getInt(ARGUMENT_ITEM_POSITION)
            // Any row type other than MoveToFolder or MoveToFile throws IllegalStateException.
            val file = when (viewObject) {
                is MoveToFolder -> FileItem(
                    name = viewObject.name,
                    path = viewObject.path,
                    extension = viewObject.type,
                    dateModified = viewObject.date,
                    size = viewObject.size,
                    duration = 0
                )
                is MoveToFile -> FileItem(
                    name = viewObject.name,
                    path = viewObject.path,
                    extension = viewObject.type,
                    dateModified = viewObject.date,
                    size = viewObject.size,
                    duration = 0
                )
                else -> error("Unknown viewObject")
            }
            // Only folders can be opened as a move target
            if (file.type.isFolder()) {
                val path = file.path
                if (path.isNotEmpty()) {
                    presenter.pathHistory.addLast(path)
                    presenter.updateTitle()
                    presenter.loadFiles(path)
                }
            }
        }
        binding.rvMoveTo.apply {
            adapter = this@MoveToDialogFragment.adapter
            setHasFixedSize(true)
        }

        // Results sent under this key by CreateFolderDialog reload the current folder so the new
        // folder shows up.
        fragmentListener {
            enable(REQUEST_KEY_MOVE_TO_FOLDER_CREATED)
            setListener { requestKey, _ ->
                when (requestKey) {
                    REQUEST_KEY_MOVE_TO_FOLDER_CREATED -> {
                        presenter.loadFiles(presenter.currentPath)
                    }
                }
            }
        }
        // The move button and the toolbar navigation both use FileMoveToClickListener, differing
        // only in the second argument.
        binding.btnMoveHere.setOnClickListener(FileMoveToClickListener(this, 0))
    }

    override fun showCreateFolderDialog(currentPath: String) {
        // The dialog is shown on the child fragment manager and given the request key enabled in
        // onViewCreated.
        CreateFolderDialog.newInstance(currentPath, REQUEST_KEY_MOVE_TO_FOLDER_CREATED)
            .show(childFragmentManager, null)
    }

    override fun setToolbarTitle(title: String, subtitle: String) {
        binding.toolbar.apply {
            this.title = title
            this.subtitle = subtitle
            // Both listeners are attached again on every title update.
            setOnMenuItemClickListener(menuItemListener)
            setNavigationOnClickListener(FileMoveToClickListener(this@MoveToDialogFragment, 1))
        }
    }

    /**
     * Only the create-folder item is consumed (returns true); any other item returns false.
     */
    private val menuItemListener = Toolbar.OnMenuItemClickListener { menu ->
        when (menu.itemId) {
            R.id.action_create_folder -> {
                presenter.showCreateFolderDialog()
                true
            }
            else -> false
        }
    }

    companion object {
        /**
         * This key is read with getInt, so a missing value yields 0.
         */
        private const val ARGUMENT_ITEM_POSITION = "item_position"
        private const val REQUEST_KEY_MOVE_TO_FOLDER_CREATED = "request_key_move_to_folder_created"
        const val REQUEST_KEY_ALL_FILES_MOVED_TO = "request_key_all_files_moved_to"
    }
}
