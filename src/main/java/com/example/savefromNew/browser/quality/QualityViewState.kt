/*
 * Hand-written view state for QualityView. The list command names AddToEndSingleStrategy, so only
 * the newest list is replayed; the other commands use the default strategy of command.
 */
package com.example.savefromNew.browser.quality

import files.ui.CommandViewState
import com.example.savefromNew.common.service.downloads.DownloadsManager.DownloadDto
import moxy.viewstate.strategy.AddToEndSingleStrategy

class QualityViewState : CommandViewState<QualityView>(), QualityView {
    override fun showQualities(groups: List<List<DownloadDto>>) =
        command("showQualities", AddToEndSingleStrategy::class.java) { it.showQualities(groups) }

    override fun startDownload(link: DownloadDto) = command("startDownload") { it.startDownload(link) }

    override fun close() = command("close") { it.close() }
}
