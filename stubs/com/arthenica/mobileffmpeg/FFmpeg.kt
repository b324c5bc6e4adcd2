// Stand-in for mobile-ffmpeg's FFmpeg (native, not served): runs `-i "in" … "out"` by copying the input's audio track into "out" (MediaExtractor to MediaMuxer, no re-encoding).
package com.arthenica.mobileffmpeg

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer

object FFmpeg {
    const val RETURN_CODE_SUCCESS = 0

    /** 0 when the audio track was written, 1 otherwise. */
    @JvmStatic
    fun execute(command: String): Int {
        // Only the first and last quoted paths are used and other options are ignored, unlike
        // mobile-ffmpeg, which runs the whole ffmpeg command line.
        val paths = Regex("\"([^\"]*)\"").findAll(command).map { it.groupValues[1] }.toList()
        if (paths.size < 2) return 1
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(paths.first())
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return 1
            extractor.selectTrack(track)
            val muxer = MediaMuxer(paths.last(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val output = muxer.addTrack(extractor.getTrackFormat(track))
            muxer.start()
            val buffer = ByteBuffer.allocate(1 shl 20)
            val info = MediaCodec.BufferInfo()
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                info.set(0, size, extractor.sampleTime, extractor.sampleFlags and MediaCodec.BUFFER_FLAG_KEY_FRAME)
                muxer.writeSampleData(output, buffer, info)
                extractor.advance()
            }
            muxer.stop()
            muxer.release()
            return RETURN_CODE_SUCCESS
        } catch (e: Exception) {
            e.printStackTrace()
            return 1
        } finally {
            extractor.release()
        }
    }
}
