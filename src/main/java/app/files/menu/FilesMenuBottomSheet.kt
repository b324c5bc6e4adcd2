/*
 * Bottom-sheet menu of file actions: clicks go to a Moxy FilesMenuPresenter, and the presenter's
 * commands come back through FilesMenuView. Arguments set in create are handed to the presenter
 * when it is built. Positions travel to other screens as fragment results under the request key
 * the presenter passes. Delete, rename and share open their own dialogs on the parent fragment
 * manager.
 */
package app.files.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.deletefile.DeleteDialog
import app.common.ui.requireArgs
import app.rename.RenameDialog
import app.sharing.SharingDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentDialogBottomAllFilesBinding
import com.example.savefromNew.files.allfiles.menu.FilesMenuPresenter
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class FilesMenuBottomSheet : MvpBottomSheetDialogFragment(), FilesMenuView {

    /**
     * Binds to the view already inflated in onCreateView, so it may only be read once that view
     * exists; requireView throws before then.
     */
    private val binding by viewBinding(BindingInflater())
    private val presenter by moxyPresenter {
        // Koin builds the presenter with requireArgs() as its parameters, and moxyPresenter keeps
        // that presenter across configuration changes.
        get<FilesMenuPresenter> { requireArgs() }
    }

    /**
     * Listeners registered for requestKey read the position under this bundle key;
     * sendFilePositionResult uses a different key, so the two kinds of result stay apart.
     */
    override fun sendVideoPositionResult(position: Int, requestKey: String) {
        setFragmentResult(
            requestKey = requestKey,
            result = bundleOf("result_key_video_file_position" to position)
        )
    }

    override fun sendFilePositionResult(position: Int, requestKey: String) {
        setFragmentResult(
            requestKey = requestKey,
            result = bundleOf("result_key_file_position" to position)
        )
    }

    override fun showDeleteDialog(fileName: String, filePaths: List<String>, requestKey: String) {
        DeleteDialog.newInstance(fileName, filePaths, requestKey)
            .show(parentFragmentManager, null)
    }

    override fun showRenameDialog(
        fileName: String,
        filePath: String,
        position: Int,
        requestKey: String
    ) {
        // RenameDialog receives its inputs through arguments, so these keys must match the ones it
        // reads.
        RenameDialog().apply {
            arguments = bundleOf(
                "argument_file_name" to fileName,
                "argument_file_path" to filePath,
                "argument_position" to position,
                "argument_request_key" to requestKey,
            )
        }.show(parentFragmentManager, null)
    }

    override fun showShareDialog(filePaths: List<String>, requestKey: String) {
        SharingDialogFragment.newInstance(filePaths, requestKey).show(parentFragmentManager, null)
    }

    override fun setConvertVisible(boolean: Boolean) {
        // GONE removes the row's space from the sheet, unlike INVISIBLE.
        binding.llConvert.visibility = if (boolean) View.VISIBLE else View.GONE
    }

    override fun getTheme(): Int =
        R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        layoutInflater.inflate(R.layout.fragment_dialog_bottom_all_files, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each row only forwards the click; the presenter decides which dialog, result or close
        // follows.
        binding.llShare.setOnClickListener { presenter.onShareClicked() }
        binding.llDelete.setOnClickListener { presenter.onDeleteClicked() }
        binding.llRename.setOnClickListener { presenter.onRenameClicked() }
        binding.llSelect.setOnClickListener { presenter.onSelectClicked() }
        binding.llConvert.setOnClickListener { presenter.onConvertClicked() }
    }

    override fun hideShareOption() {
        binding.llShare.visibility = View.GONE
    }

    override fun close() {
        dismiss()
    }

    private class BindingInflater : (Fragment) -> FragmentDialogBottomAllFilesBinding {
        override fun invoke(fragment: Fragment): FragmentDialogBottomAllFilesBinding =
            FragmentDialogBottomAllFilesBinding.bind(fragment.requireView())
    }

    companion object {
        /**
         * Builds the sheet with the file's details stored as arguments, which survive recreation
         * and are what the presenter receives.
         */
        fun create(
            name: String,
            path: String,
            extension: String,
            position: Int,
            tabIndex: Int,
        ) = FilesMenuBottomSheet().apply {
            arguments = bundleOf(
                "argument_name" to name,
                "argument_path" to path,
                "argument_extension" to extension,
                "argument_position" to position,
                "argument_tab_index" to tabIndex,
            )
        }
    }

}
