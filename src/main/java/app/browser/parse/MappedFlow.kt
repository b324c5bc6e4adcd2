package app.browser.parse

import com.example.savefromNew.common.service.downloads.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flattening keeps order and drops empty inner lists, so [[a,b],[],[c]] becomes [a,b,c].
 */
class MappedFlow(
    private val upstream: Flow<List<List<DownloadState.DownloadLink>>>
) : Flow<List<DownloadState.DownloadLink>> {
    override suspend fun collect(collector: FlowCollector<List<DownloadState.DownloadLink>>) {
        upstream.collect { list ->
            collector.emit(list.flatten())
        }
    }
}
