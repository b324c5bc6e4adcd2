/*
 * Supplies Moxy with a new FilesViewState each time the presenter's view state is requested.
 */
package com.example.savefromNew.files

import files.ui.FilesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FilesPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FilesViewState()
}
