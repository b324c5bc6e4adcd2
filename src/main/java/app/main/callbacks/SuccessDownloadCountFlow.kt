package app.main.callbacks

import com.example.savefromNew.common.service.downloads.DownloadsManager
import q3.DownloadRecord
import zd.Flow2
import zd.FlowCollector2

/**
 * Emits the number of downloads with SUCCESS status each time the upstream list of
 * [DownloadRecord]s changes.
 */
internal class SuccessDownloadCountFlow(
    private val upstream: Flow2<List<DownloadRecord>>
) : Flow2<Int> {

    override suspend fun collect(collector: FlowCollector2<Int>) {
        upstream.collect(SuccessDownloadCountCollector(collector))
    }

    private class SuccessDownloadCountCollector(
        private val collector: FlowCollector2<Int>
    ) : FlowCollector2<List<DownloadRecord>> {

        /**
         * Emits one count per upstream list, 0 for an empty list, and repeats equal counts instead
         * of filtering them.
         */
        override suspend fun emit(value: List<DownloadRecord>) {
            val count = value.count { it.status == DownloadsManager.Status.SUCCESS }
            collector.emit(count)
        }
    }
}
