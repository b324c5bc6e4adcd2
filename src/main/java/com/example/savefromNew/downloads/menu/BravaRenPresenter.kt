package com.example.savefromNew.downloads.menu

import android.os.Bundle
import com.example.savefromNew.common.service.downloads.DownloadState
import bravaren.BravaRenView
import moxy.MvpPresenter

class BravaRenPresenter(
    bundle: Bundle,
    private val downloadsManager: DownloadState
) : MvpPresenter<BravaRenView>() {

    /**
     * Missing arguments fall back to id 0, an empty path and extension, and status 0.
     */
    private val downloadId = bundle.getLong("argument_id", 0L)
    private val path = bundle.getString("argument_path") ?: ""
    private val status = bundle.getInt("argument_status", 0)
    private val extension = bundle.getString("argument_extension") ?: ""

    override fun onFirstViewAttach() {
        // Status codes run from -1 to 5, and any other value shows no status. A missing status
        // shows as downloading.
        when (status) {
            -1 -> viewState.showStatusPending()
            0 -> viewState.showStatusDownloading()
            1 -> viewState.showStatusPaused()
            2 -> viewState.showStatusCompleted()
            3 -> viewState.showStatusFailed()
            4 -> viewState.showStatusCanceled()
            5 -> viewState.showStatusUnknown()
        }
    }
}
