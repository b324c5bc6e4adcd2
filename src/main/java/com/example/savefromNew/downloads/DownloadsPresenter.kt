/*
 * Drives the downloads screen. It watches the database's download records, orders them by status
 * rank and then by newest id, turns each record into a display row, and passes the list to the
 * view, which shows the empty view when there are none. A row click either opens the item menu,
 * sends a pause or resume command to DownloadsService by id, or opens a finished file on a files
 * tab chosen from its extension. The two inner flows are chained so that records are sorted before
 * they are converted. The subscription starts once, on the first view attach, and lives in
 * presenterScope.
 */
package com.example.savefromNew.downloads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import android.text.format.Formatter

import app.downloads.list.DownloadViewHolder
import app.downloads.list.DownloadViewObject

import com.example.savefromNew.R
import com.example.savefromNew.common.db.Database
import com.example.savefromNew.common.service.downloads.DownloadsManager.Status as DownloadStatus
import com.example.savefromNew.common.service.downloads.DownloadsService
import com.example.savefromNew.downloads.menu.BravaRenPresenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import moxy.MvpPresenter
import moxy.presenterScope

import analytics.AnalyticsManager

import dao.DownloadRecord

import downloadsview.DownloadsView

class DownloadsPresenter(
    private val context: Context,
    private val database: Database,
    private val analyticsManager: AnalyticsManager,
) : MvpPresenter<DownloadsView>() {

    override fun onFirstViewAttach() {
        // flowOn moves only the database query onto the IO dispatcher. conflate keeps just the
        // latest list when sorting or rendering falls behind, so intermediate snapshots may be
        // skipped. Sorting and conversion then run in presenterScope's context.
        DownloadRowFlow(DownloadRecordFlow(database.getDao().observeDownloads()
                .flowOn(Dispatchers.IO)
                .conflate()))
                .onEach { downloads ->
                    viewState.setEmptyViewVisible(downloads.isEmpty())
                    viewState.setDownloadsListVisible(!downloads.isEmpty())
                    viewState.showDownloads(downloads)
                }
                .launchIn(presenterScope)
    }

    /**
     * A row's clicks: the thumbnail pauses, resumes, retries or opens by state, the menu button
     * opens the item menu, the row itself opens a finished file.
     */
    fun onItemClick(item: Any, bundle: Bundle) {
        // The cast throws ClassCastException for any other item type; after it, item is smart-cast
        // for the rest of the method.
        item as DownloadViewObject
        when (bundle.getString(DownloadViewHolder.ARGUMENT_CLICK)) {
            // The extension is the text after the last dot, or empty when there is no dot; for
            // example "/x/song.mp3" gives "mp3".
            DownloadViewHolder.CLICK_MENU -> viewState.showDownloadMenu(bundleOf(
                "argument_id" to item.id,
                "argument_path" to item.filePath,
                "argument_status" to item.status.code,
                "argument_extension" to item.filePath.substringAfterLast('.', ""),
            ))
            // Any status not listed here, such as PENDING or CONVERTING, makes a thumbnail tap do
            // nothing.
            DownloadViewHolder.CLICK_THUMBNAIL -> when (item.status) {
                DownloadStatus.RUNNING -> sendCommand("command_pause", item.id)
                DownloadStatus.PAUSED, DownloadStatus.ERROR -> sendCommand("command_resume", item.id)
                DownloadStatus.SUCCESS -> openFile(item)
                else -> Unit
            }
            else -> if (item.status == DownloadStatus.SUCCESS) openFile(item)
        }
    }

    private fun sendCommand(command: String, id: Long) {
        // Both pause and resume go through startService, with the command name and the download id
        // as extras for the service to act on.
        context.startService(Intent(context, DownloadsService::class.java)
            .putExtra("extra_command", command)
            .putExtra("extra_id", id))
    }

    private fun openFile(item: DownloadViewObject) {
        val extension = item.filePath.substringAfterLast('.', "")
        // This uses the same extension-to-tab mapping as the menu, so a path without a dot passes
        // an empty extension.
        viewState.navigateToFiles(BravaRenPresenter.filesTabIndex(extension), item.filePath)
    }

    /**
     * Вспомогательный flow для сортировки downloads
     * 1. Отображать Downloads в следующем приоритете статусов:
     * CONVERTING DOWNLOADING WAITING SUCCESS ERROR
     * 2. id: desc
     */
    inner class DownloadRecordFlow(
        private val upstream: Flow<List<DownloadRecord>>,
    ) : Flow<List<DownloadRecord>> {
        /**
         * sortedWith returns a new list for each upstream emission and leaves the emitted list
         * untouched.
         */
        override suspend fun collect(collector: FlowCollector<List<DownloadRecord>>) {
            upstream.collect { unsorted ->
                val sorted = unsorted.sortedWith(IdTieBreakComparator(StatusComparator()))
                collector.emit(sorted)
            }
        }
    }

    /**
     * Вспомогательный flow для конвертации в [DownloadViewObject]
     */
    inner class DownloadRowFlow(private val upstream: Flow<List<DownloadRecord>>)
        : Flow<List<DownloadViewObject>> {
        /**
         * The percent is downloaded*100/total in integer math, so 512 of 2048 bytes gives 25; a
         * total of zero or less gives 0 instead of dividing by zero.
         */
        override suspend fun collect(collector: FlowCollector<List<DownloadViewObject>>) =
                upstream.collect { sorted ->
                    val downloadViewObjects =
                            sorted.map { download ->
                                //Логика конвертации*-->
                                val progressBar = if (download.total <= 0) 0
                                else (download.downloaded * 100 / download.total).toInt()
                                val totalSize = Formatter.formatFileSize(context, download.total)
                                val downloadedSize =
                                        Formatter.formatFileSize(context, download.downloaded)
                                // Nothing is shown before any bytes arrive; with a known total the
                                // text reads "downloaded / total", and otherwise it shows only the
                                // downloaded size.
                                val bytesInfo = when {
                                    download.downloaded <= 0 -> ""
                                    download.total > 0 -> "$downloadedSize / $totalSize"
                                    download.total > 0 -> ""
                                    else -> downloadedSize
                                }
                                // Records marked for conversion, and any extension containing
                                // "mp3", show the audio label instead of the raw extension.
                                val extension = when {
                                    download.needConvert -> context.getString(R.string.downloads_format_audio)
                                    download.extension.contains("mp3") -> context.getString(R.string.downloads_format_audio)
                                    else -> download.extension
                                }
                                val timeRemaining =
                                        getFormattedTimeRemaining(download.remainingTime,
                                                download.status)
                                DownloadViewObject(id = download.id,
                                        url = download.url,
                                        title = download.title,
                                        extension = extension,
                                        status = download.status,
                                        progressPercent = progressBar,
                                        progress = bytesInfo,
                                        remainingTime = timeRemaining,
                                        filePath = download.filePath)
                                //<--Логика конвертации
                            }
                    // The converted rows are emitted together, one full list for each sorted list
                    // received.
                    collector.emit(downloadViewObjects)
                }

    }

    /**
     * Оставшееся время в формате "м:сс"; пустая строка для завершённых или без оценки (-1)
     */
    private fun getFormattedTimeRemaining(remainingTime: Long, status: DownloadStatus): String {
        // -1 means no estimate; e.g. 125000 ms gives "2:05" and 62 minutes "62:00".
        if (status == DownloadStatus.SUCCESS || remainingTime == -1L) return ""
        val minutes = remainingTime / 60000
        val seconds = remainingTime / 1000 % 60
        return String.format("%d:%02d", minutes, seconds)
    }

    /**
     * Компаратор для сравнения [DownloadStatus]
     */
    class StatusComparator : Comparator<DownloadRecord> {
        override fun compare(a: DownloadRecord, b: DownloadRecord): Int {
            // A lower rank sorts first, so CONVERTING rows lead and ERROR rows come after finished
            // ones.
            return compareValues(sortRank(a.status), sortRank(b.status))
        }
    }

    /**
     * Вспомогательный компаратор, создающий tie-breaker для компаратора [cmp]
     */
    class IdTieBreakComparator(private val cmp: Comparator<DownloadRecord>) :
            Comparator<DownloadRecord> {
        /**
         * Ids are compared as b to a, so equal ranks put the higher id first; for example, two
         * RUNNING records with ids 5 and 9 are ordered 9, then 5.
         */
        override fun compare(a: DownloadRecord, b: DownloadRecord): Int =
                cmp.compare(a, b).takeIf { it != 0 } ?: compareValues(b.id, a.id)
    }

    companion object {
        /**
         * Any status outside the five listed, PAUSED among them, gets rank 5 and sinks below
         * ERROR.
         */
        fun sortRank(status: DownloadStatus): Int {
            return when (status) {
                DownloadStatus.CONVERTING -> 0
                DownloadStatus.RUNNING -> 1
                DownloadStatus.PENDING -> 2
                DownloadStatus.SUCCESS -> 3
                DownloadStatus.ERROR -> 4
                else -> 5
            }
        }
    }
}
