/*
 * Supplies Moxy with a new FileMoveToViewState each time the presenter's view state is requested.
 */
package com.example.savefromNew.files.allfiles.moveto

import files.move.view.FileMoveToViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FileMoveToPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FileMoveToViewState()
}
