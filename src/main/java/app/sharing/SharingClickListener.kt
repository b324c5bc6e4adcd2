/*
 * Forwards a share-dialog click to its presenter, choosing the action by the index fixed at
 * construction.
 */
package app.sharing

import android.view.View
import com.example.savefromNew.files.share.SharingPresenter

/** The share dialog's controls by index: 0 share, 1 open, 2 close. */
class SharingClickListener(private val dialog: SharingDialogFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val presenter: SharingPresenter = dialog.presenter
        // Any index other than 0 or 1 closes the dialog, for example 2 or 7.
        when (index) {
            0 -> presenter.onShareClicked()
            1 -> presenter.onOpenClicked()
            else -> presenter.onCloseClicked()
        }
    }
}
