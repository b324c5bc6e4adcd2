/*
 * Starts DownloadsService with command intents and follows each download through the records of
 * the Koin-provided Database, with a local TestFileServer supplying the bytes. The server's stall,
 * failures and ranges settings let the tests hold a download in RUNNING, make the first attempt
 * fail, and read the Range header sent on resume. The commands are add, pause, resume and remove,
 * each carrying an id or a list of DownloadDto parcels.
 */
package com.example.savefromNew.common.service.downloads

import android.app.NotificationManager
import android.content.Intent
import android.media.MediaFormat
import android.os.Looper.getMainLooper
import org.robolectric.RuntimeEnvironment
import com.example.savefromNew.common.db.Database
import com.example.savefromNew.common.service.downloads.DownloadsManager.Status
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import dao.DownloadRecord
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadsServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = TestFileServer()
    private lateinit var service: ServiceController<DownloadsService>
    /**
     * Each startCommand gets a new, increasing start id, as separate starts from the system would.
     */
    private var startId = 0

    @Before
    fun setUp() {
        service = Robolectric.buildService(DownloadsService::class.java).create()
    }

    @After
    fun tearDown() = server.stop()

    private fun command(command: String, id: Long = -1, vararg files: String) {
        // Every entry uses the file name as its title. song is marked mp3 with the last flag true;
        // other names are mp4 with it false.
        val links = files.map { DownloadsManager.DownloadDto(server.url(it), "demo", it, if (it == "song") "mp3" else "mp4", "720", true, it == "song") }
        service.withIntent(Intent(context, DownloadsService::class.java)
            .putExtra("extra_command", command)
            .putExtra("extra_id", id)
            .putParcelableArrayListExtra("extra_download", ArrayList(links))
        ).startCommand(0, ++startId)
    }

    /**
     * Polls the current record list up to 400 times, 25 ms apart, idling the main looper each time
     * (about ten seconds in all). It returns the first list the check accepts.
     */
    private fun waitFor(check: (List<DownloadRecord>) -> Boolean): List<DownloadRecord> {
        val dao = GlobalContext.get().get<Database>().getDao()
        repeat(400) {
            shadowOf(getMainLooper()).idle()
            val records = runBlocking { dao.observeDownloads().first() }
            if (check(records)) return records
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun addDownloadsTheFileWithNotificationsAndStops() {
        command("command_add", files = arrayOf("clip"))

        val record = waitFor { it.singleOrNull()?.status == Status.SUCCESS }.single()
        assertArrayEquals(server.body, File(record.filePath).readBytes())
        // Files land in the Download folder, named by title plus extension.
        assertTrue(record.filePath.endsWith("/Download/clip.mp4"))
        assertEquals(setOf(record.filePath), ShadowMediaScannerConnection.getSavedPaths())
        // total equals the full body length once the download succeeds.
        assertEquals(server.body.size.toLong(), record.total)
        val shadow = shadowOf(service.get())
        // The service ran in the foreground under this notification id.
        assertEquals(2355, shadow.lastForegroundNotificationId)
        // stopSelf is polled for up to two seconds after the record reads SUCCESS.
        repeat(100) { if (!shadow.isStoppedBySelf) Thread.sleep(20).also { shadowOf(getMainLooper()).idle() } }
        assertTrue(shadow.isStoppedBySelf)
        val manager = context.getSystemService(NotificationManager::class.java)
        // After the service stops, exactly one notification remains, titled with the download's
        // title.
        val label = shadowOf(manager).allNotifications.single()
        assertEquals("clip", label.extras.getCharSequence("android.title").toString())

        // The song is first written to song.mp3.part beside the clip. A fake audio track is
        // registered for that path, so the finished song file holds the two sample bytes rather
        // than the server body.
        val stream = File(record.filePath.replace("clip.mp4", "song.mp3.part"))
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(stream.path), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), byteArrayOf(7, 8))
        command("command_add", files = arrayOf("song"))
        val song = waitFor { it.any { r -> r.title == "song" && r.status == Status.SUCCESS } }.first { it.title == "song" }
        assertArrayEquals(byteArrayOf(7, 8), File(song.filePath).readBytes())
    }

    @Test
    fun pauseAndResumeContinueFromThePartialFile() {
        // Stalling keeps the transfer slow enough to observe RUNNING with some bytes already
        // written.
        server.stall = true
        command("command_add", files = arrayOf("clip"))
        val running = waitFor { it.singleOrNull()?.status == Status.RUNNING && it.single().downloaded > 0 }.single()

        command("command_pause", running.id)
        val paused = waitFor { it.single().status == Status.PAUSED }.single()
        val partial = File(paused.filePath).length()
        // Pausing keeps a partial file strictly between empty and complete.
        assertTrue(partial in 1 until server.body.size)

        command("command_resume", running.id)
        val done = waitFor { it.single().status == Status.SUCCESS }.single()
        // The first request carried no Range, and the resumed one asked for bytes from the partial
        // length onward. The finished file still equals the whole body.
        assertEquals(listOf("", "bytes=$partial-"), server.ranges)
        assertArrayEquals(server.body, File(done.filePath).readBytes())
    }

    @Test
    fun removeCancelsTheDownloadAndDeletesItsRecord() {
        server.stall = true
        command("command_add", files = arrayOf("clip"))
        val running = waitFor { it.singleOrNull()?.status == Status.RUNNING }.single()

        command("command_remove", running.id)
        // The record vanishes from the observed list, and a direct lookup by id also finds
        // nothing.
        waitFor { it.isEmpty() }
        assertNull(runBlocking { GlobalContext.get().get<Database>().getDao().getById(running.id) })
    }

    @Test
    fun failedDownloadEndsInErrorAndRetryStartsItAgain() {
        // The first request fails, so the download ends in ERROR. Resuming that id then succeeds
        // against the same server.
        server.failures = 1
        command("command_add", files = arrayOf("clip"))
        val failed = waitFor { it.singleOrNull()?.status == Status.ERROR }.single()

        command("command_resume", failed.id)
        val done = waitFor { it.single().status == Status.SUCCESS }.single()
        assertArrayEquals(server.body, File(done.filePath).readBytes())
    }
}
