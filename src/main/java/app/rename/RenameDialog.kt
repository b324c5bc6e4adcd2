/*
 * Moxy dialog that edits a file name. RenameFilePresenter fills the field through setName, rejects
 * a name with showError, and finishes with sendResult then close.
 */
package app.rename

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.common.ui.requireArgs
import com.example.savefromNew.R
import com.example.savefromNew.files.rename.RenameFilePresenter
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import renameview.RenameFileView

/** Asks for a new name of `argument_file_path`; the result goes to `argument_request_key`. */
class RenameDialog : MvpAppCompatDialogFragment(), RenameFileView {

    /**
     * Koin builds the presenter from the parameters that requireArgs() returns.
     * RenameFilePresenterDefinition reads its second constructor argument from them.
     */
    private val presenter by moxyPresenter { get<RenameFilePresenter> { requireArgs() } }

    /**
     * Assigned in onCreateDialog. Any view method that runs before that would fail on the
     * uninitialised field.
     */
    private lateinit var nameInput: EditText

    /**
     * Both buttons get a null listener. The negative button still dismisses by AlertDialog's
     * default, and the positive one is rewired in onStart.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        nameInput = EditText(requireContext()).apply {
            id = R.id.et_rename
            isSingleLine = true
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.files_rename_title)
            .setView(nameInput)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onStart() {
        // super.onStart() shows the dialog, and only then does getButton return the positive
        // button. The lookup must therefore come after this call.
        super.onStart()
        // Set here so that a rejected name keeps the dialog open.
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener { presenter.rename(nameInput.text.toString()) }
    }

    override fun setName(name: String) {
        nameInput.setText(name)
    }

    /**
     * The error sits on the field and the dialog stays open, so the user can edit the name and
     * confirm again.
     */
    override fun showError() {
        nameInput.error = getString(R.string.files_rename_error)
    }

    override fun sendResult(requestKey: String, newName: String, position: Int) {
        // The receiver under requestKey reads the new name and the list position under these two
        // keys.
        setFragmentResult(requestKey, bundleOf("result_key_rename" to newName, "argument_position" to position))
    }

    override fun close() {
        dismiss()
    }
}
