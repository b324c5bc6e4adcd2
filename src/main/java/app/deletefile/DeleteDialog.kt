/*
 * A confirmation dialog for deleting files, backed by a DeleteFilePresenter that Koin builds with
 * a ContextProvider for this dialog and Moxy keeps under a fixed tag. The presenter fills in the
 * message through setName, reports deleted paths through sendResultFileDeleted, shows a toast on
 * failure, and closes the dialog. The file name, paths and request key arrive as the arguments set
 * by newInstance.
 */
package app.deletefile

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.example.savefromNew.R
import com.example.savefromNew.files.delete.DeleteFilePresenter
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import kotlin.reflect.KProperty

/** Asks before deleting the given paths; the buttons are DeleteDialogClickListener kinds 0 and 1. */
class DeleteDialog : MvpAppCompatDialogFragment(), SelectionView {

    /**
     * A public field, so DeleteDialogClickListener can reach it through
     * ConfirmDialogFactory.delegates; its tag is the presenter's class name plus ".presenter".
     */
    @JvmField
    val presenterDelegate = MoxyKtxDelegate(mvpDelegate, DeleteFilePresenter::class.java.name + ".presenter") {
        get<DeleteFilePresenter>(parameters = ContextProvider(this))
    }

    private val presenter: DeleteFilePresenter by presenterDelegate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.files_delete_title)
            // An empty message keeps the message view, which setName fills once the presenter attaches.
            .setMessage("")
            .setPositiveButton(R.string.files_delete, DeleteDialogClickListener(this, 0))
            .setNegativeButton(android.R.string.cancel, DeleteDialogClickListener(this, 1))
            .create()

    /**
     * The cast is null-safe, so a call made before the dialog exists changes nothing.
     */
    override fun setName(name: String) {
        (dialog as? AlertDialog)?.setMessage(getString(R.string.files_delete_message, name))
    }

    override fun sendResultFileDeleted(files: List<String>, requestKey: String) {
        // The deleted paths go back under the same key that newInstance uses for the input paths.
        setFragmentResult(requestKey, bundleOf("argument_file_path" to ArrayList(files)))
    }

    override fun showError() {
        Toast.makeText(requireContext(), R.string.files_delete_nothing, Toast.LENGTH_SHORT).show()
    }

    override fun close() {
        dismiss()
    }

    companion object ConfirmDialogFactory {
        /** The delegated properties as DeleteDialogClickListener indexes them (1 = the presenter). */
        @JvmField
        val delegates: Array<KProperty<*>> = arrayOf(DeleteDialog::presenterDelegate, DeleteDialog::presenter)

        /**
         * The paths are stored as an ArrayList, because a Bundle holds string lists only in that
         * form.
         */
        fun newInstance(fileName: String, filePaths: List<String>, requestKey: String) = DeleteDialog().apply {
            arguments = Bundle().apply {
                putString("argument_file_name", fileName)
                putStringArrayList("argument_file_path", ArrayList(filePaths))
                putString("argument_request_key", requestKey)
            }
        }
    }
}
