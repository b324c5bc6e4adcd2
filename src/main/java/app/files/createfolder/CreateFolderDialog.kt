/*
 * Shows a dialog that asks for a new folder name and hands validation and creation to
 * CreateNewFolderPresenter. Each edit passes through NameTextWatcher to the presenter's
 * forbidden-character check, which drives showNameError. The OK and Cancel buttons forward to
 * CreateFolderClickListener. The presenter answers through CreateFolderView: it shows errors,
 * sends the new path as a fragment result under the caller's request key, and dismisses. Create it
 * through newInstance, because the presenter is built from the fragment arguments.
 */
package app.files.createfolder

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.example.savefromNew.R
import com.example.savefromNew.files.allfiles.createfolder.CreateNewFolderPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import databinding.CreateFolderBinding
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings.findChildViewById
import app.common.ui.hideKeyboard
import app.common.ui.requireArgs
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoin

class CreateFolderDialog : MvpAppCompatDialogFragment(), CreateFolderView {

    /**
     * Koin builds the presenter with requireArgs(). moxyPresenter keeps the same instance
     * across configuration changes.
     */
    val presenter: CreateNewFolderPresenter by moxyPresenter {
        getKoin().get { requireArgs() }
    }

    /**
     * Set in onCreateDialog and cleared in onDestroy, so every use goes through safe calls and a
     * view command arriving after destruction does nothing.
     */
    var binding: CreateFolderBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the dialog hosts the view through setView, not a
        // container.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.fragment_dialog_create_new_folder, null, false)

        // Does the work of a generated binding by hand: a missing til_name fails at once and names
        // the resource.
        val tilName = findChildViewById<TextInputLayout>(root, R.id.til_name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.til_name)
            )
        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        binding = CreateFolderBinding(root as FrameLayout, tilName)
        binding?.tilName?.editText?.addTextChangedListener(NameTextWatcher(this))

        val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialog)
            .setTitle(R.string.files_create_new_folder)
            .setView(binding?.root)
            .setPositiveButton(R.string.app_ok, null)
            .setNegativeButton(R.string.app_cancel, null)
        return alertDialogBuilder.create().apply {
            // The buttons exist once the dialog is shown.
            setOnShowListener {
                // Replacing the click listener after show removes AlertDialog's automatic dismiss,
                // so the dialog closes only through dismissDialog. 0 marks the positive button and
                // 1 the negative one for CreateFolderClickListener.
                getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener(CreateFolderClickListener(this@CreateFolderDialog, 0))
                AlertDialog.BUTTON_NEGATIVE.let { action ->
                    getButton(action)?.setOnClickListener(CreateFolderClickListener(this@CreateFolderDialog, 1))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun showNameError(message: Int?) {
        // A null id clears the error; otherwise the string resource is resolved and shown under
        // the field.
        binding?.tilName?.error = message?.let { getString(it) }
    }

    /**
     * The path goes under "result_key_path", so the listener registered for requestKey must read
     * that key.
     */
    override fun returnNewPath(newPath: String, requestKey: String) =
        setFragmentResult(requestKey, bundleOf("result_key_path" to newPath))

    override fun dismissDialog() {
        // The keyboard is hidden while the field is still attached, before dismiss tears the view
        // down.
        binding?.tilName?.editText?.hideKeyboard()
        dismiss()
    }

    companion object {

        private const val ARGUMENT_FILE_PATH: String = "argument_file_path"
        private const val ARGUMENT_REQUEST_KEY: String = "argument_request_key"

        fun newInstance(parentPath: String, requestKey: String) =
            CreateFolderDialog().apply {
                arguments = bundleOf(
                    ARGUMENT_FILE_PATH to parentPath,
                    ARGUMENT_REQUEST_KEY to requestKey
                )
            }
    }
}
