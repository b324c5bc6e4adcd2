/*
 * Turns each list of download records from the upstream flow into a count of those whose status is
 * running, paused, pending or preparing, and passes that count downstream. Collecting this flow
 * collects the upstream once through a private collector, so every upstream list yields exactly
 * one count, zero for an empty list.
 */
package app.main.callbacks

import com.example.savefromNew.common.service.downloads.DownloadsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import dao.DownloadRecord

/**
 * Emits the number of downloads in an "active" state (running, paused, pending, or preparing)
 * each time the upstream list of [DownloadRecord]s changes.
 */
internal class ActiveDownloadCountFlow(
    private val upstream: Flow<List<DownloadRecord>>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ActiveDownloadCountCollector(collector))
    }

    private class ActiveDownloadCountCollector(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<List<DownloadRecord>> {

        override suspend fun emit(value: List<DownloadRecord>) {
            val count = value.count {
                val status = it.status
                // Any other status, such as SUCCESS, is left out of the count.
                status == DownloadsManager.Status.RUNNING ||
                        status == DownloadsManager.Status.PAUSED ||
                        status == DownloadsManager.Status.PENDING ||
                        status == DownloadsManager.Status.PREPARING
            }
            collector.emit(count)
        }
    }
}
