/*
 * Runs downloads one at a time. add inserts Room rows and queues their ids, and a single worker
 * coroutine takes the ids in order and runs each download as its own job. Pause, resume and cancel
 * stop or requeue work by id. A download streams the HTTP body into its file, appending after a
 * 206 reply, and saves the record on each status change and at most every half second while bytes
 * arrive. Every save is also emitted on status, and listener notices run on the main thread in
 * posting order.
 */
package downloads.flow

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.arthenica.mobileffmpeg.FFmpeg
import com.example.savefromNew.common.db.Database
import com.example.savefromNew.common.service.downloads.DownloadsManager
import com.example.savefromNew.common.service.downloads.DownloadsManager.DownloadEvent
import com.example.savefromNew.common.service.downloads.DownloadsManager.Status
import gateway.DownloadGateway
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import dao.DownloadRecord
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap

/**
 * The download engine: one download at a time from a queue, an HTTP GET into the downloads folder
 * that continues a partial file with a Range request, the record kept up to date in Room, progress
 * on [status] and notices for the service.
 */
class DownloadFlow(private val database: Database, private val context: Context) : DownloadGateway {

    private val client = OkHttpClient()
    /**
     * SupervisorJob keeps one failed download from cancelling the scope, so the worker and later
     * jobs go on.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the ids waiting to start; this deque and worker are read or changed only while holding
     * the deque's lock.
     */
    private val queue = ArrayDeque<Long>()
    private var worker: Job? = null
    /**
     * jobs holds the running download's job and calls holds its OkHttp call, both keyed by record
     * id, so stop can reach them.
     */
    private val jobs = ConcurrentHashMap<Long, Job>()
    private val calls = ConcurrentHashMap<Long, Call>()

    /**
     * There is no replay, so collectors see only statuses emitted after they start. With
     * DROP_OLDEST, tryEmit never suspends or fails; a slow collector loses the oldest statuses
     * beyond 64 buffered ones.
     */
    override val status = MutableSharedFlow<DownloadsManager.DownloadStatus>(
        extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override var listener: (DownloadEvent) -> Unit = {}

    /**
     * The flow is cold: rows are inserted and queued only when it is collected, and each
     * collection inserts the whole list again.
     */
    override fun add(list: List<DownloadsManager.DownloadDto>) = flow {
        list.forEach {
            enqueue(database.getDao().insert(DownloadRecord(url = it.url, domain = it.domain, title = it.name, extension = it.extension, quality = it.quality, hasAudio = it.hasAudio, needConvert = it.needConvert)))
        }
        emit(Unit)
    }

    override fun pauseDownload(id: Long) = flow {
        // Stopping first waits for the download job to end, so it cannot save RUNNING over the
        // PAUSED written next.
        stop(id)
        // Only a pending, preparing or running record becomes PAUSED; any other status, CONVERTING
        // included, is left as it is.
        database.getDao().getById(id)
            ?.takeIf { it.status == Status.PENDING || it.status == Status.PREPARING || it.status == Status.RUNNING }
            ?.let { save(it.copy(status = Status.PAUSED, remainingTime = -1)) }
        emit(Unit)
    }

    /** Queues a paused or failed download again; it continues from the bytes already on disk. */
    override fun resume(id: Long) = flow {
        // The record is saved as PENDING before it is queued, because the worker skips any id
        // whose record is not PENDING.
        database.getDao().getById(id)
            ?.takeIf { it.status == Status.PAUSED || it.status == Status.ERROR }
            ?.let {
                save(it.copy(status = Status.PENDING))
                enqueue(id)
            }
        emit(Unit)
    }

    override fun cancel(id: Long) = flow {
        // Only stops the work: the record keeps its status and its file stays on disk.
        stop(id)
        emit(Unit)
    }

    private fun enqueue(id: Long) = synchronized(queue) {
        queue.addLast(id)
        // The worker clears itself under this same lock when it finds the queue empty, so a queued
        // id never waits without a worker.
        if (worker == null) worker = scope.launch { work() }
    }

    private suspend fun stop(id: Long) {
        synchronized(queue) { queue.remove(id) }
        val job = jobs[id]
        // The job is cancelled before the call. When the cancelled call makes a blocking read
        // throw, the catch in download already sees the cancellation and does not save ERROR.
        job?.cancel()
        calls[id]?.cancel()
        job?.cancelAndJoin()
    }

    private suspend fun work() {
        while (true) {
            // The empty notice is posted under the lock, so it always precedes a later start notice.
            val id = synchronized(queue) {
                queue.removeFirstOrNull().also { if (it == null) { worker = null; notice(DownloadEvent.Empty) } }
            } ?: return
            val record = database.getDao().getById(id)?.takeIf { it.status == Status.PENDING } ?: continue
            // Each download is its own job, so stop can cancel it alone, and join keeps the
            // downloads strictly one at a time.
            val job = scope.launch { download(record) }
            jobs[id] = job
            job.join()
            jobs.remove(id)
        }
    }

    private suspend fun download(start: DownloadRecord) {
        var record = start
        try {
            val file = if (record.filePath.isEmpty()) newFile(record) else File(record.filePath)
            // The path is saved before any bytes arrive, so a resume after a failure or pause
            // finds and continues the same file.
            record = save(record.copy(status = Status.PREPARING, filePath = file.path))
            notice(DownloadEvent.Text(record.title))
            // length is 0 for a new file, so no Range header is sent. With 4,000 bytes already on
            // disk, the request asks for bytes=4000-.
            val offset = file.length()
            val request = Request.Builder().url(record.url)
                .apply { if (offset > 0) header("Range", "bytes=$offset-") }
                .build()
            // The call is registered before execute, so stop can cancel it while it is blocked.
            // The ensureActive below catches a stop that came before registration, when stop found
            // no call to cancel.
            val call = client.newCall(request).also { calls[record.id] = it }
            currentCoroutineContext().ensureActive()
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val body = response.body!!
                // A server that ignores the Range header sends the whole file again.
                val from = if (response.code == HttpURLConnection.HTTP_PARTIAL) offset else 0L
                // A content length of -1 means unknown. A 206 reply of 6,000 bytes after an offset
                // of 4,000 gives a total of 10,000.
                val total = body.contentLength().let { if (it < 0) -1L else from + it }
                var downloaded = from
                val began = System.nanoTime()
                var reported = 0L
                // Appends only after a 206 reply; a full reply truncates the file and rewrites it
                // from its first byte.
                FileOutputStream(file, from > 0).use { output ->
                    val input = body.byteStream()
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        downloaded += read
                        val now = System.nanoTime()
                        if (reported == 0L || now - reported >= 500_000_000L) {
                            reported = now
                            // Scales the elapsed milliseconds by bytes left over bytes read in
                            // this attempt. For example, 2,000,000 of 10,000,000 bytes after 1,000
                            // ms gives 8,000,000 × 1,000 / 2,000,000 = 4,000 ms. The divisor is at
                            // least 1, since a read into a non-empty buffer returns at least one
                            // byte before end of stream.
                            val remaining = if (total > 0) (total - downloaded) * ((now - began) / 1_000_000L) / (downloaded - from) else -1L
                            record = save(record.copy(status = Status.RUNNING, downloaded = downloaded, total = total, remainingTime = remaining))
                            // Reports the percent of a known total, so 2,500,000 of 10,000,000
                            // bytes is 25; an unknown total reports 0.
                            notice(DownloadEvent.WithCount(record.title, if (total > 0) (downloaded * 100 / total).toInt() else 0))
                        }
                    }
                }
                if (record.needConvert) {
                    // The mp3 choice: the downloaded stream's audio becomes the file; the stream goes.
                    record = save(record.copy(status = Status.CONVERTING, remainingTime = -1))
                    // FFmpeg reads the renamed copy and writes to the original path, so filePath
                    // needs no change. An exit code of 0 counts as success.
                    val source = File(file.path + ".part").also { file.renameTo(it) }
                    val converted = FFmpeg.execute("-i \"${source.path}\" -acodec libmp3lame \"${file.path}\"") == 0
                    source.delete()
                    if (!converted) { file.delete(); throw IOException("conversion failed") }
                }
                // An unknown total becomes the bytes received, so 3,000 bytes with total -1 save
                // as 3,000 of 3,000.
                record = save(record.copy(status = Status.SUCCESS, downloaded = downloaded, total = if (total > 0) total else downloaded, remainingTime = -1))
                MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
                notice(DownloadEvent.Named(record.title))
            }
        } catch (exception: Exception) {
            // Paused or removed: the caller has cancelled this job and keeps the record's status.
            currentCoroutineContext().ensureActive()
            // record is the last saved copy, so ERROR keeps the bytes counted so far and the file
            // path that resume continues from.
            save(record.copy(status = Status.ERROR, remainingTime = -1))
        } finally {
            calls.remove(record.id)
        }
    }

    private suspend fun save(record: DownloadRecord): DownloadRecord {
        database.getDao().update(record)
        status.tryEmit(DownloadsManager.DownloadStatus(record.id, record.status, record.downloaded, record.total, record.remainingTime))
        return record
    }

    private fun notice(event: DownloadEvent) {
        mainHandler.post { listener(event) }
    }

    private fun newFile(record: DownloadRecord): File {
        val folder = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // Turns each of \ / : * ? " < > | into _, so a/b gives a_b. A title that is blank after
        // trimming becomes download.
        val name = record.title.replace(Regex("[\\\\/:*?\"<>|]"), "_").trim().ifEmpty { "download" }
        var file = File(folder, "$name.${record.extension}")
        var number = 1
        // Numbers upward from 1 until a name is free: with clip.mp4 taken, it tries clip (1).mp4,
        // then clip (2).mp4.
        while (file.exists()) file = File(folder, "$name (${number++}).${record.extension}")
        // Creating the file claims the name, so the next download with the same title picks
        // another number.
        return file.apply { createNewFile() }
    }
}
