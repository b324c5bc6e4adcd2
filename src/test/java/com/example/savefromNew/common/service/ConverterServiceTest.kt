/*
 * Runs ConverterService over videos queued in the shared App.tracksToConvert list. Robolectric's
 * ShadowMediaExtractor supplies audio for each video path. The service must write an mp3 next to
 * each video holding the extracted samples, hand the new files to the media scanner, empty the
 * queue, stop itself and set App.conversionEvent.
 */
package com.example.savefromNew.common.service

import android.content.Intent
import android.media.MediaFormat
import android.os.Environment
import com.example.savefromNew.App
import media.TrackItem
import media.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConverterServiceTest {
    private val folder = File(Environment.getExternalStorageDirectory(), "Movies").apply { mkdirs() }

    @After
    fun tearDown() {
        // Both the queue and the extractor tracks live for the whole process, so they are reset
        // for the next test.
        App.tracksToConvert.clear()
        ShadowMediaExtractor.reset()
    }

    private fun queue(name: String, audio: ByteArray?) {
        val video = File(folder, name).apply { writeText("video") }
        if (audio != null) {
            // The given bytes become the sample data for this path. A video queued with null audio
            // has no track at all.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), audio)
        }
        App.tracksToConvert.add(TrackItem(video.path, name, video.path, 1000, 5, 0, "video/*"))
    }

    private fun run(): ConverterService {
        // A second start while the queue is converted starts no second conversion loop.
        val service = Robolectric.buildService(ConverterService::class.java, Intent()).create().startCommand(0, 1).startCommand(0, 2).get()
        // Waits for both an empty queue and stopSelf, so the service must finish the whole queue
        // before it stops.
        idleUntil { App.tracksToConvert.isEmpty() && shadowOf(service).isStoppedBySelf }
        return service
    }

    private fun mp3s() = folder.listFiles()!!.filter { it.extension == "mp3" }.sortedBy { it.name }

    @Test
    fun writesAnMp3BesideEachQueuedVideoAndAnnouncesIt() {
        queue("first clip.mp4", byteArrayOf(1, 2, 3))
        queue("second.webm", byteArrayOf(4, 5))
        run()
        val written = mp3s()
        assertEquals(2, written.size)
        // Each mp3 takes the video's base name plus an underscore and digits, and a space in the
        // name is kept.
        assertTrue(written[0].name.matches(Regex("first clip_\\d+\\.mp3")))
        assertTrue(written[1].name.matches(Regex("second_\\d+\\.mp3")))
        // Each file holds exactly its own video's track bytes.
        assertEquals(listOf(listOf<Byte>(1, 2, 3), listOf<Byte>(4, 5)), written.map { it.readBytes().toList() })
        assertEquals(written.map { it.path }, ShadowMediaScannerConnection.getSavedPaths().sorted())
        idleUntil { App.conversionEvent.value == Unit }
    }

    @Test
    fun aVideoWithoutAudioIsDroppedAndAnEmptyQueueStartsNothing() {
        queue("silent.mp4", null)
        run()
        // The silent video yields no mp3, yet it still leaves the queue, since run waited for the
        // queue to empty.
        assertEquals(emptyList<File>(), mp3s())
        // With the queue already empty, the service must still stop itself, or run never returns.
        run()
    }
}
