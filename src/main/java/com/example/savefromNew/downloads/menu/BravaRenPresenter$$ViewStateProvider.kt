/*
 * Supplies Moxy with a new BravaRenViewState each time the presenter's view state is requested.
 */
package com.example.savefromNew.downloads.menu

import bravaren.BravaRenViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BravaRenPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BravaRenViewState()
}
