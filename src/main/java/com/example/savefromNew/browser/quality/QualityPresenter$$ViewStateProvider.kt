/*
 * Gives Moxy a fresh QualityViewState whenever it needs QualityPresenter's view state.
 */
package com.example.savefromNew.browser.quality

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `QualityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = QualityViewState()
}
