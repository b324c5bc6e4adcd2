/*
 * Implements BrowserView by turning each call into a named command of CommandViewState. The
 * command's lambda makes the same call, with the same arguments, on a real BrowserView. No
 * override here passes a strategy, so each one relies on the default that command applies.
 * showDownloadOptions passes the grouped link lists on unchanged.
 */
package browserui

import app.browser.BrowserView
import com.example.savefromNew.common.service.downloads.DownloadsManager
import files.ui.CommandViewState

class BrowserViewState : CommandViewState<BrowserView>(), BrowserView {
    override fun showLoading() = command("showLoading") { it.showLoading() }

    override fun showOnboarding() = command("showOnboarding") { it.showOnboarding() }

    override fun showUrl(url: String) = command("showUrl") { it.showUrl(url) }

    override fun setProgressVisible(isVisible: Boolean) = command("setProgressVisible") { it.setProgressVisible(isVisible) }

    override fun evaluateScript(key: String, code: String) = command("evaluateScript") { it.evaluateScript(key, code) }

    override fun closeBrowser() = command("closeBrowser") { it.closeBrowser() }

    override fun showDownloadOptions(flowsList: List<List<DownloadsManager.DownloadDto>>) =
        command("showDownloadOptions") { it.showDownloadOptions(flowsList) }

    override fun onDownloadReady() = command("onDownloadReady") { it.onDownloadReady() }

    override fun showError(error: String) = command("showError") { it.showError(error) }
}
