/*
 * Supplies Moxy with a new DownloadsViewState, from the downloadsview package, whenever
 * DownloadsPresenter's view state is requested.
 */
package com.example.savefromNew.downloads

import downloadsview.DownloadsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DownloadsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DownloadsViewState()
}
