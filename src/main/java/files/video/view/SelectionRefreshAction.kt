/*
 * Module-internal zero-argument callback that runs updateSelectionState on the given presenter at
 * every invocation.
 */
package files.video.view

import com.example.savefromNew.files.video.VideoPresenter

internal class SelectionRefreshAction(private val videoManager: VideoPresenter) :
    Function0<Unit> {

    override fun invoke() {
        videoManager.updateSelectionState()
    }
}
