/*
 * Gives Moxy the view state for DocumentPresenter and builds a new DocumentViewState on every
 * getViewState call.
 */
package com.example.savefromNew.files.document

import documents.DocumentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DocumentPresenter$$ViewStateProvider` :  ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DocumentViewState()
    }
}
