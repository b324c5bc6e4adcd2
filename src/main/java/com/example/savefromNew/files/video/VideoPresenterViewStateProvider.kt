/*
 * Gives Moxy a new VideoViewState instance each time a view state is requested for VideoPresenter.
 */
package com.example.savefromNew.files.video

import files.video.view.VideoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `VideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = VideoViewState()
}
