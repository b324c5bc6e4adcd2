package app.files.createfolder

import android.view.View
import app.common.ui.getTextOrEmpty

/** The dialog's buttons: index 0 creates the folder named in the field, any other index closes. */
class CreateFolderClickListener(private val dialog: CreateFolderDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val name = dialog.binding?.tilName?.getTextOrEmpty().orEmpty()
        if (index == 0) dialog.presenter.onCreateClicked(name) else dialog.dismiss()
    }
}
