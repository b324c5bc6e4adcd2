/*
 * Supplies Moxy with the search menu view state; each getViewState call builds a new
 * SearchMenuViewState.
 */
package com.example.savefromNew.files.search.menu

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import searchmenu.SearchMenuViewState

class `SearchMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchMenuViewState()
    }
}
