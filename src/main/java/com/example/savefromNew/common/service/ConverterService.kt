/*
 * Runs a started service that converts tracks queued in App.tracksToConvert to MP3 with FFmpeg,
 * one at a time on an IO coroutine. onStartCommand starts the loop only when none is running.
 * convertToMp3 takes the first queued item and writes the MP3 next to the source file. It removes
 * the item whether or not FFmpeg succeeded, signals App.conversionEvent, and calls itself again
 * until the queue is empty, then stops the service.
 */
package com.example.savefromNew.common.service

import android.app.Service
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.IBinder
import android.util.Log
import com.arthenica.mobileffmpeg.FFmpeg
import com.example.savefromNew.App
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConverterService : Service() {

    private var isConverting = false

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // One conversion loop at a time; it also takes the tracks queued while it runs.
        if (App.tracksToConvert.isEmpty()) {
            stopSelf()
        } else if (!isConverting) {
            isConverting = true
            convertToMp3()
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder?  = null

    fun convertToMp3(){

        CoroutineScope(Dispatchers.IO).launch {

            val trackItem = App.tracksToConvert.first()

            // Removing "/fileName" leaves the source folder, e.g. /music/song.mp4 with fileName
            // song.mp4 gives /music.
            val initialOutputPath = trackItem.filePath.replace("/" + trackItem.fileName, "")

            val baseName =
                trackItem.fileName.replace("." + trackItem.extension.lowercase(), "")
            // The millisecond timestamp keeps repeated conversions of one track distinct, e.g.
            // song.mp4 with extension mp4 becomes song_1700000000000.mp3.
            val outputName =
                baseName.replace("." + trackItem.extension.lowercase(), "") + "_" + System.currentTimeMillis() + ".mp3"

            val outputFolder = "$initialOutputPath/"

            val inputPath = outputFolder + trackItem.fileName

            val outputPath = outputFolder + outputName

            val file = File(outputPath)

            val cmd = "-i \"$inputPath\" -acodec libmp3lame \"$outputPath\""
            val retCode = FFmpeg.execute(cmd)

            // Return code 0 means FFmpeg succeeded; the new file is then handed to the media
            // scanner so media queries can find it.
            when (retCode) {
                0 -> {
                    App.tracksToConvert.remove(trackItem)

                    MediaScannerConnection.scanFile(
                        applicationContext,
                        arrayOf(file.toString()),
                        null,
                        null
                    )

                    // On success the LiveData value is set on the main thread, whereas the failure
                    // branch uses postValue from the IO thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        App.conversionEvent.value = Unit
                    }

                    if (App.tracksToConvert.isEmpty()) {
                        stopSelf()
                    } else {
                        convertToMp3()
                    }
                }

                else -> {
                    Log.e("FFmpeg", "Command execution failed and the output below")

                    App.tracksToConvert.remove(trackItem)

                    App.conversionEvent.postValue(Unit)

                    if (App.tracksToConvert.isEmpty()) {
                        stopSelf()
                    } else {
                        convertToMp3()
                    }
                }
            }
        }
    }
}
