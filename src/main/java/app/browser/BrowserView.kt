/*
 * Commands a browser presenter sends to its screen; @OneExecution on the interface covers every
 * method, so Moxy runs each command once and does not replay it to a reattached view.
 */
package app.browser

import com.example.savefromNew.common.service.downloads.DownloadsManager
import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface BrowserView : MvpView {

    fun showLoading()

    fun showOnboarding()

    fun showUrl(url: String)

    fun setProgressVisible(isVisible: Boolean)

    fun evaluateScript(key: String, code: String)

    fun closeBrowser()

    fun showDownloadOptions(flowsList: List<List<DownloadsManager.DownloadDto>>)

    fun onDownloadReady()

    fun showError(error: String)

}
