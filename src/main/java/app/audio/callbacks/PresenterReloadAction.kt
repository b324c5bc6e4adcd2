/*
 * A no-argument callback whose only effect is calling updateSelectionState on the presenter.
 */
package app.audio.callbacks

import com.example.savefromNew.files.audio.AudioPresenter

class PresenterReloadAction(
    private val presenter: AudioPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.updateSelectionState()
    }
}
