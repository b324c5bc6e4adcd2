/*
 * Supplies Moxy with a new TutorialViewState each time a view state is requested for
 * TutorialPresenter.
 */
package com.example.savefromNew.browser.tutorial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import view.TutorialViewState

class `TutorialPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TutorialViewState()
}
