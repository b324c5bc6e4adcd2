/*
 * Catch handler for a Flow of strings: it prints the stack trace and shows the error's message on
 * the presenter's view, and shows nothing when the message is null.
 */
package app.browser

import com.example.savefromNew.browser.browser.BrowserPresenter
import kotlinx.coroutines.flow.FlowCollector

class DownloadErrorCoroutine(
    private val presenter: BrowserPresenter
) : suspend (FlowCollector<String>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>, error: Throwable) {
        error.printStackTrace()
        error.message?.let { message: String -> presenter.viewState.showError(message) }
    }

}
