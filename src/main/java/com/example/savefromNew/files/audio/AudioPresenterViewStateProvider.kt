/*
 * Gives Moxy a new AudioViewState whenever a view state is requested for AudioPresenter.
 */
package com.example.savefromNew.files.audio

import app.audio.callbacks.AudioViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AudioPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AudioViewState()
    }
}
