/*
 * Handles fetched HTML by showing loading, storing the HTML in the presenter's downloadState and
 * setting a listener that later tells the view the download is ready.
 */
package app.browser

import com.example.savefromNew.browser.browser.BrowserPresenter

class HtmlResultCoroutine(
    private val presenter: BrowserPresenter
) : suspend (String) -> Unit {

    override suspend fun invoke(html: String) {
        presenter.viewState.showLoading()
        presenter.downloadState.html = html
        presenter.downloadState.resultListener = {
            presenter.viewState.onDownloadReady()
        }
    }

}
