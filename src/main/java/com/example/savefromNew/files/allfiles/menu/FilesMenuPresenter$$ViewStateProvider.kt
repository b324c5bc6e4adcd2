/*
 * Supplies Moxy with a new FilesMenuViewState each time the presenter's view state is requested.
 */
package com.example.savefromNew.files.allfiles.menu

import filesmenu.FilesMenuViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FilesMenuPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FilesMenuViewState()
}
