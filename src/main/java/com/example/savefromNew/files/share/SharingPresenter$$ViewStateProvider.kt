/*
 * Supplies Moxy with the sharing view state; each getViewState call builds a new SharingViewState.
 */
package com.example.savefromNew.files.share

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.sharing.SharingViewState

class `SharingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SharingViewState()
    }
}
