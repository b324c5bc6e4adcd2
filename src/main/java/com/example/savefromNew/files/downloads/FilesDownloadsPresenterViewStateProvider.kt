/*
 * Gives Moxy a new FilesDownloadsViewState each time FilesDownloadsPresenter needs a view state.
 */
package com.example.savefromNew.files.downloads

import downloadsview.FilesDownloadsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FilesDownloadsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FilesDownloadsViewState()
}
