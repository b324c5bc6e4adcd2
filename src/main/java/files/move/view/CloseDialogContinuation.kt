package files.move.view

import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter

/** The step FileMoveToClickListener runs after the files are moved. */
class CloseDialogContinuation(
    private val presenter: FileMoveToPresenter,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) = closeDialog(presenter)
}

/**
 * The moved result is sent before dismissing, so the caller is told before the dialog goes.
 */
private fun closeDialog(presenter: FileMoveToPresenter) {
    presenter.viewState.notifyFilesMoved()
    presenter.viewState.close()
}
