/*
 * Gives Moxy a fresh HomeViewState whenever it asks this provider for HomePresenter's view state.
 */
package com.example.savefromNew.browser.home

import app.home.HomeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = HomeViewState()
}
