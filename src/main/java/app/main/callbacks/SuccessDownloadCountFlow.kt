/*
 * Maps each list of download records from the upstream flow to the number whose status is SUCCESS
 * and emits it downstream, one count per list, zero for an empty list.
 */
package app.main.callbacks

import com.example.savefromNew.common.service.downloads.DownloadsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import dao.DownloadRecord

/**
 * Emits the number of downloads with SUCCESS status each time the upstream list of
 * [DownloadRecord]s changes.
 */
internal class SuccessDownloadCountFlow(
    private val upstream: Flow<List<DownloadRecord>>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SuccessDownloadCountCollector(collector))
    }

    private class SuccessDownloadCountCollector(
        private val collector: FlowCollector<Int>
    ) : FlowCollector<List<DownloadRecord>> {

        override suspend fun emit(value: List<DownloadRecord>) {
            // Every other status is ignored, including the active ones.
            val count = value.count { it.status == DownloadsManager.Status.SUCCESS }
            collector.emit(count)
        }
    }
}
