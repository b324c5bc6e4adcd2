/*
 * Quality dialog contract: Moxy keeps only the latest list for reattached views, while download
 * and close each run just once.
 */
package com.example.savefromNew.browser.quality

import com.example.savefromNew.common.service.downloads.DownloadsManager.DownloadDto
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface QualityView : MvpView {
    @AddToEndSingle
    fun showQualities(groups: List<List<DownloadDto>>)

    @OneExecution
    fun startDownload(link: DownloadDto)

    @OneExecution
    fun close()
}
