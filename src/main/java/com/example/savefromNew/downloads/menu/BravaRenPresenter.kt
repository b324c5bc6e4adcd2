package com.example.savefromNew.downloads.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.common.ui.isAudioFile
import app.common.ui.isImageFile
import app.common.ui.isVideoFile
import com.example.savefromNew.common.service.downloads.DownloadsManager
import com.example.savefromNew.common.service.downloads.DownloadsManager.Status
import com.example.savefromNew.common.service.downloads.DownloadsService
import bravaren.BravaRenView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import moxy.MvpPresenter
import java.io.File

class BravaRenPresenter(
    bundle: Bundle,
    private val downloadsManager: DownloadsManager,
    private val context: Context
) : MvpPresenter<BravaRenView>() {

    /**
     * Missing arguments fall back to id 0, an empty path and extension, and status 0.
     */
    private val downloadId = bundle.getLong("argument_id", 0L)
    private val path = bundle.getString("argument_path") ?: ""
    private val status = bundle.getInt("argument_status", 0)
    private val extension = bundle.getString("argument_extension") ?: ""

    override fun onFirstViewAttach() {
        // Status codes run from -1 to 5 (Status.code): only running, paused, failed and finished
        // downloads have actions. A missing status counts as pending.
        when (status) {
            Status.ERROR.code -> viewState.showRetryState()
            Status.RUNNING.code -> viewState.showPauseState()
            Status.PAUSED.code -> viewState.showResumeState()
            Status.SUCCESS.code -> viewState.showOpenState()
            else -> viewState.hideActions()
        }
    }

    /** The pause row: DownloadsService pauses a running download, resumes a paused one, retries a failed one. */
    fun onPauseClick() {
        context.startService(Intent(context, DownloadsService::class.java)
            .putExtra("extra_command", if (status == Status.RUNNING.code) "command_pause" else "command_resume")
            .putExtra("extra_id", downloadId))
        viewState.close()
    }

    fun onOpenClick() {
        viewState.navigateToFiles(filesTabIndex(extension), path)
        viewState.close()
    }

    fun onDeleteClick() {
        downloadsManager.remove(downloadId).launchIn(MainScope())
        viewState.close()
    }

    fun onShareClick() {
        if (File(path).isFile) viewState.showFileInfo(path) else viewState.showShareError()
        viewState.close()
    }

    companion object {
        /** The Files tab that lists files of this extension: 1 video, 2 audio, 4 images, else 0 (all). */
        fun filesTabIndex(extension: String) = when {
            extension.isVideoFile() -> 1
            extension.isAudioFile() -> 2
            extension.isImageFile() -> 4
            else -> 0
        }
    }
}
