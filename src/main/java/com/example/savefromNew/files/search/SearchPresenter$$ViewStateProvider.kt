/*
 * Supplies Moxy with the search view state; each getViewState call builds a new SearchViewState.
 */
package com.example.savefromNew.files.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import files.search.SearchViewState

class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchViewState()
    }
}
