/*
 * Supplies Moxy with the rename view state; each getViewState call builds a new
 * RenameFileViewState.
 */
package com.example.savefromNew.files.rename

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import renameview.RenameFileViewState

class `RenameFilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RenameFileViewState()
    }
}
