package files.move.view

import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter

/**
 * The moved result is sent before dismissing, so the caller is told before the dialog goes.
 */
private fun closeDialog(presenter: FileMoveToPresenter) {
    presenter.viewState.notifyFilesMoved()
    presenter.viewState.close()
}
