/*
 * Builds a new UpdateViewState on every call, as the view state Moxy uses for UpdatePresenter.
 */
package com.example.savefromNew.update

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `UpdatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = UpdateViewState()
}
