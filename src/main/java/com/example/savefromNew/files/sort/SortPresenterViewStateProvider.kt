/*
 * Gives Moxy a new SortViewState instance each time a view state is requested for SortPresenter.
 */
package com.example.savefromNew.files.sort

import app.files.sort.SortViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SortPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SortViewState()
}
