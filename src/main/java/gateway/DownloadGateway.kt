package gateway

import com.example.savefromNew.common.service.downloads.DownloadsManager
import kotlinx.coroutines.flow.Flow

/**
 * The download engine as DownloadsManager sees it: its progress reports, and cancelling one download.
 */
interface DownloadGateway {
    val status: Flow<DownloadsManager.DownloadStatus>

    fun cancel(id: Long): Flow<Unit>

    /** Receives the engine's notices on the main thread (set by DownloadsService). */
    var listener: (DownloadsManager.DownloadEvent) -> Unit

    fun add(list: List<DownloadsManager.DownloadDto>): Flow<Unit>

    fun pauseDownload(id: Long): Flow<Unit>

    fun resume(id: Long): Flow<Unit>
}
