package app.main.callbacks

import com.example.savefromNew.common.service.downloads.DownloadsManager
import q3.DownloadRecord
import zd.Flow2
import zd.FlowCollector2

/**
 * Emits the number of downloads in an "active" state (running, paused, pending, or preparing)
 * each time the upstream list of [DownloadRecord]s changes.
 */
internal class ActiveDownloadCountFlow(
    private val upstream: Flow2<List<DownloadRecord>>
) : Flow2<Int> {

    override suspend fun collect(collector: FlowCollector2<Int>) {
        upstream.collect(ActiveDownloadCountCollector(collector))
    }

    private class ActiveDownloadCountCollector(
        private val collector: FlowCollector2<Int>
    ) : FlowCollector2<List<DownloadRecord>> {

        /**
         * Recounts the whole list on each upstream emission, so an empty list emits 0 and an
         * unchanged list emits the same count again.
         */
        override suspend fun emit(value: List<DownloadRecord>) {
            val count = value.count {
                val status = it.status
                // Only these four statuses count as active; any other status is left out.
                status == DownloadsManager.Status.RUNNING ||
                        status == DownloadsManager.Status.PAUSED ||
                        status == DownloadsManager.Status.PENDING ||
                        status == DownloadsManager.Status.PREPARING
            }
            collector.emit(count)
        }
    }
}
