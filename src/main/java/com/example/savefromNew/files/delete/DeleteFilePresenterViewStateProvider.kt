/*
 * Gives Moxy the view state for DeleteFilePresenter and builds a new DeleteFileViewState on every
 * getViewState call.
 */
package com.example.savefromNew.files.delete

import app.deletefile.DeleteFileViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DeleteFilePresenter$$ViewStateProvider` :  ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DeleteFileViewState()
    }
}
