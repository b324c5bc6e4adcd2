/*
 * Zero-argument callback that calls updateSelectionState on the wrapped presenter each time it is
 * invoked.
 */
package files.video.view

import com.example.savefromNew.files.video.VideoPresenter

class PresenterRefreshAction(private val presenter: VideoPresenter) : Function0<Unit> {

    override fun invoke() {
        presenter.updateSelectionState()
    }
}
