/*
 * Supplies Moxy with a new CreateFolderViewState each time the presenter's view state is
 * requested.
 */
package com.example.savefromNew.files.allfiles.createfolder

import newfolder.CreateFolderViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CreateNewFolderPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CreateFolderViewState()
}
