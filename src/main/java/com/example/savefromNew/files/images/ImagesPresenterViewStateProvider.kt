/*
 * Gives Moxy a new ImagesViewState each time getViewState is called.
 */
package com.example.savefromNew.files.images

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.ImagesViewState

class `ImagesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ImagesViewState()
    }
}
