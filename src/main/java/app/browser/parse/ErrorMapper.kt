package app.browser.parse

import com.example.savefromNew.browser.browser.BrowserPresenter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Any failure of the YouTube path becomes a Failure, so the presenter falls back to the server.
 */
class ErrorMapper : suspend (FlowCollector<BrowserPresenter.Result>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BrowserPresenter.Result>, error: Throwable) {
        error.printStackTrace()
        collector.emit(BrowserPresenter.Result.Failure())
    }
}
