/*
 * Supplies Moxy with a fresh BrowserViewState whenever the presenter's view state is requested.
 */
package com.example.savefromNew.browser.browser

import browserui.BrowserViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BrowserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BrowserViewState()
}
