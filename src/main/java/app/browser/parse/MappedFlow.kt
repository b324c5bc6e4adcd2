/*
 * Two hand-written flow operators, each forwarding every upstream value after one transformation.
 * FlatMappedFlow joins nested download lists into a single list. MappedFlow wraps each value as a
 * Success result marked as coming from the server.
 */
package app.browser.parse

import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.common.service.downloads.DownloadsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlatMappedFlow(
    private val upstream: Flow<List<List<DownloadsManager.DownloadDto>>>
) : Flow<List<DownloadsManager.DownloadDto>> {
    override suspend fun collect(collector: FlowCollector<List<DownloadsManager.DownloadDto>>) {
        // [[a, b], [c]] is emitted as [a, b, c], and an empty outer list emits an empty list.
        upstream.collect { list ->
            collector.emit(list.flatten())
        }
    }
}

class MappedFlow(
    private val upstream: Flow<Any?>,
) : Flow<BrowserPresenter.Result.Success> {

    override suspend fun collect(
        collector: FlowCollector<BrowserPresenter.Result.Success>,
    ) {
        upstream.collect(
            MappedCollector(collector),
        )
    }

    private class MappedCollector(
        private val collector: FlowCollector<BrowserPresenter.Result.Success>,
    ) : FlowCollector<Any?> {

        /**
         * The cast only checks that the value is a List. Inner element types are not verified
         * until the lists are read.
         */
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: Any?) {
            collector.emit(
                BrowserPresenter.Result.Success(
                    downloads = value as List<List<DownloadsManager.DownloadDto>>,
                    isUsedServer = true,
                ),
            )
        }
    }
}
