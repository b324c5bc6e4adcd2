/*
 * Tells Moxy to use a SharingViewState for SharingConfirmPresenter, which records and replays
 * commands sent to the view.
 */
package com.example.savefromNew.sharing

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.sharingconfirm.SharingViewState

open class `SharingConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SharingViewState()
    }
}
