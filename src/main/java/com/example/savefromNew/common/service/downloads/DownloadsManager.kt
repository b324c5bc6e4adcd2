/*
 * Tracks downloads by pairing a DownloadGateway that runs transfers with a Database DAO that
 * stores them, and keeps statusById as a cache of status codes keyed by download id. The
 * constructor starts two collectors on MainScope. One copies the status of each stored record into
 * the cache. The other passes on gateway updates only when their status differs from the cached
 * one. remove and resume return cold flows, so nothing runs until a caller collects them, and each
 * reads the stored record before touching the cache or the gateway.
 */
package com.example.savefromNew.common.service.downloads

import analytics.AnalyticsManager
import android.os.Parcel
import android.os.Parcelable
import com.example.savefromNew.common.db.Database
import gateway.DownloadGateway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class DownloadsManager(
    private val database: Database,
    private val gateway: DownloadGateway,
    private val analyticsManager: AnalyticsManager,
) {
    sealed class DownloadEvent {
        object Empty : DownloadEvent()
        class Text(val text: String?) : DownloadEvent()
        class Named(val name: String?) : DownloadEvent()

        class WithCount(val name: String, val count: Int) : DownloadEvent()
    }

    data class DownloadDto(
            val url: String,
            val domain: String,
            val name: String,
            val extension: String,
            val quality: String,
            val hasAudio: Boolean,
            val needConvert: Boolean
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Fields are written in a fixed order that createFromParcel reads back in the same order,
         * so reordering either side corrupts the other. Booleans travel as ints, 1 or 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
            out.writeString(domain)
            out.writeString(name)
            out.writeString(extension)
            out.writeString(quality)
            out.writeInt(if (hasAudio) 1 else 0)
            out.writeInt(if (needConvert) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DownloadDto> = object : Parcelable.Creator<DownloadDto> {
                // Each string must come back non-null, because a null read makes the !! throw
                // NullPointerException.
                override fun createFromParcel(parcel: Parcel) = DownloadDto(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().let { it != 0 },
                    parcel.readInt().let { it != 0 }
                )

                override fun newArray(size: Int): Array<DownloadDto?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * statusById stores these integer codes rather than the enum, so the comparisons in init go
     * through code, for example RUNNING as 2.
     */
    enum class Status(val code: Int) {
        ERROR(-1),
        PENDING(0),
        PREPARING(1),
        RUNNING(2),
        PAUSED(3),
        CONVERTING(4),
        SUCCESS(5)
    }

    data class DownloadStatus(
            var id: Long = -1L,
            var status: Status = Status.RUNNING,
            var downloadedSize: Long = -1L,
            var totalSize: Long = -1L,
            var remainingTime: Long = -1L
    )

    /**
     * Holds download id to Status.code. Database emissions add or overwrite entries, gateway
     * status changes overwrite them, and SUCCESS or remove deletes them.
     */
    val statusById = HashMap<Long, Int>()

    /** The engine: DownloadsService listens to its notices and pauses through it. */
    val downloader: DownloadGateway get() = gateway

    fun addDownloads(list: List<DownloadDto>): Flow<Unit> = gateway.add(list)

    init {
        // Keeps the known status of every stored download in sync with the database
        database.getDao().observeDownloads()
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .map { records -> records.associate { it.id to it.status.code } }
            .flatMapLatest { statuses -> flowOf(statuses) }
            .distinctUntilChanged()
            .flatMapLatest { statuses ->
                flow {
                    // putAll only adds or overwrites, so an id missing from a newer database list
                    // keeps its old entry until SUCCESS or remove clears it.
                    statusById.putAll(statuses)
                    emit(Unit)
                }
            }
            .launchIn(MainScope())

        // Follows the status updates reported by the gateway
        gateway.status
            .flatMapLatest { progress ->
                flow {
                    // Suppresses updates that repeat the cached status. With id 7 cached as
                    // RUNNING (2), another RUNNING update is dropped, while a PAUSED update passes
                    // and is cached as 3 below.
                    if (statusById[progress.id] != progress.status.code) {
                        emit(progress)
                    }
                }
            }
            .flatMapLatest { progress ->
                flow {
                    statusById[progress.id] = progress.status.code
                    emit(progress)
                }
            }
            .distinctUntilChanged { old, new -> old.id == new.id && old.status == new.status }
            .flatMapLatest { progress ->
                flow {
                    // Dropping the entry after SUCCESS means a later update for the same id is not
                    // compared against a finished status.
                    if (progress.status == Status.SUCCESS) {
                        statusById.remove(progress.id)
                    }
                    emit(Unit)
                }
            }
            .launchIn(MainScope())
    }

    /**
     * Runs in order: read the record, clear its cache entry, cancel it in the gateway, then delete
     * the row. A missing record yields an empty flow, so neither cancel nor delete happens. Delete
     * runs once per value cancel emits.
     */
    fun remove(id: Long): Flow<Unit> {
        val getEntityFlow = flow {
            emit(database.getDao().getById(id))
        }
        val removeEntityFlow = flow {
            database.getDao().delete(id)
            emit(Unit)
        }
        return getEntityFlow.flatMapLatest {
            when (it) {
                null -> emptyFlow<Unit>()
                else -> flow {
                    statusById.remove(it.id)
                    emit(Unit)
                }
            }
        }.flatMapLatest { gateway.cancel(id) }.flatMapLatest {
            removeEntityFlow
        }
    }

    /**
     * Unlike remove, a missing record still completes with one Unit, so collectors waiting for a
     * value are not left empty.
     */
    fun resume(id: Long): Flow<Unit> {
        val getEntityFlow = flow {
            emit(database.getDao().getById(id))
        }
        return getEntityFlow.flatMapLatest {
            when (it) {
                // Nothing stored under this id: finish with a single Unit
                null -> flowOf(Unit)
                else -> flow {
                    // The cached status turns PENDING and the engine queues the download again.
                    statusById[it.id] = Status.PENDING.code
                    // The caller receives whatever the gateway's resume flow emits.
                    emitAll(gateway.resume(id))
                }
            }
        }
    }
}
