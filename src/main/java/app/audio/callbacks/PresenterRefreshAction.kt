/*
 * A no-argument callback whose each invocation calls updateSelectionState on the given presenter.
 */
package app.audio.callbacks

import com.example.savefromNew.files.audio.AudioPresenter

class PresenterRefreshAction(
    private val presenter: AudioPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.updateSelectionState()
    }
}
