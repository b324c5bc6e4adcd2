/*
 * Flow builder body that emits one string, the result of the presenter's api download for url and
 * fileName, with fixed type, multiSelect, language and channel values.
 */
package app.browser

import com.example.savefromNew.browser.browser.BrowserPresenter
import kotlinx.coroutines.flow.FlowCollector

class DownloadHtmlCoroutine(
    private val presenter: BrowserPresenter,
    private val url: String,
    private val fileName: String
) : suspend (FlowCollector<String>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>) {
        collector.emit(
            presenter.api.download(
                url = url,
                name = fileName,
                type = "",
                multiSelect = 1,
                language = "en",
                channel = "savefrom-android",
            )
        )
    }

}
