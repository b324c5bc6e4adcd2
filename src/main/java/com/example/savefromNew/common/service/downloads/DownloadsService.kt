/*
 * Runs downloads inside an Android service. onStartCommand reads a command string from the intent
 * extras and makes the matching call on the injected DownloadsManager. onCreate routes the
 * downloader's events to notifications and foreground state: Text starts the foreground, Named and
 * WithCount post notifications, and Empty stops the service from the IO scope. onDestroy cancels
 * that scope and replaces the listener with an empty lambda.
 */
package com.example.savefromNew.common.service.downloads

import android.app.Service
import android.content.Intent
import android.os.IBinder
import downloads.DownloadNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DownloadsService : Service() {

    private val manager: DownloadsManager by inject()

    val notifications: DownloadNotifier by inject()

    val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreate() {
        manager.downloader.apply {
            listener = { notice ->
                when(notice){
                    is DownloadsManager.DownloadEvent.Text ->{
                        // Each Text event calls startForeground with the same FOREGROUND_ID and a
                        // notification built from the event text.
                        startForeground(DownloadNotifier.FOREGROUND_ID, notifications.startNotification(notice.text))
                    }
                    is DownloadsManager.DownloadEvent.Empty ->{
                        scope.launch {
                            stopForeground(true)
                            stopSelf()
                        }
                    }
                    is DownloadsManager.DownloadEvent.Named ->{
                        notifications.notification(notice.name)
                        // Passing false drops foreground status but leaves the notification that
                        // was just posted on screen.
                        stopForeground(false)
                    }
                    is DownloadsManager.DownloadEvent.WithCount ->{
                        notifications.notification(notice.name, notice.count)
                    }
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if(intent?.extras !=null){
            // A missing command becomes an empty string, so no branch matches and the intent is
            // ignored.
            val command= intent.extras?.get("extra_command") ?: ""

            if(command=="command_add"){
                intent.getParcelableArrayListExtra<DownloadsManager.DownloadDto>("extra_download")?.let {
                    // Each flow is collected in a new MainScope on the main dispatcher, separate
                    // from the service's IO scope.
                    manager.addDownloads(it).launchIn(MainScope())
                }
            }else if(command== "command_pause"){
                // getLongExtra returns -1 when "extra_id" is absent, so only ids of 0 or more
                // reach the manager.
                intent.getLongExtra("extra_id",-1).apply {
                    if(this>-1) {
                        manager.downloader.pauseDownload(this@apply).launchIn(MainScope())
                    }
                }
            }else if(command== "command_remove"){
                intent.getLongExtra("extra_id",-1).apply {
                    if(this>-1){
                        manager.remove(this).launchIn(MainScope())
                    }
                }
            }else if(command== "command_resume"){
                intent.getLongExtra("extra_id",-1).apply {
                    if(this>-1){
                        manager.resume(this).launchIn(MainScope())
                    }
                }
            }
        }

        // Returns the start mode that Service chooses by default.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any stop still pending from an empty notice; later notices no longer reach this
        // instance.
        scope.cancel()
        manager.downloader.listener = {}
    }


}
