/*
 * Supplies this presenter's MVP view state by returning a new FilesViewState whenever one is
 * requested.
 */
package com.example.savefromNew.files.allfiles

import filesview.FilesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AllFilesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return FilesViewState()
    }
}
