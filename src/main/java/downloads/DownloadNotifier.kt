/*
 * Posts the download notifications on one low-importance channel, created when the notifier is
 * built. startNotification returns an ongoing, indeterminate notice without posting it. The
 * progress overload posts under FOREGROUND_ID with a determinate bar. The one-argument overload
 * posts an auto-cancelling done notice under an id taken from the file name.
 */
package downloads

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.example.savefromNew.R

/**
 * The downloads' notifications: the foreground one (id 2355) with the file's name and progress,
 * and a label per finished file.
 */
class DownloadNotifier(private val context: Context) {

    val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    init {
        // Channels exist only from API 26, and creating a channel whose id already exists leaves
        // the user's settings for it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.downloads_channel_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    /**
     * The bar has a maximum of 100 but is indeterminate, so it shows activity without a value.
     */
    fun startNotification(fileName: String?): Notification = builder(fileName)
        .setOngoing(true)
        .setProgress(100, 0, true)
        .build()

    fun notification(fileName: String?, progress: Int) {
        // Each call replaces the notice under FOREGROUND_ID; progress is a percent, so 40 fills 40
        // of 100.
        manager.notify(FOREGROUND_ID, builder(fileName).setOngoing(true).setProgress(100, progress, false).build())
    }

    fun notification(fileName: String?) {
        manager.notify(
            fileName.hashCode(),
            builder(fileName)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(context.getString(R.string.downloads_notification_done))
                .setAutoCancel(true)
                .build()
        )
    }

    private fun builder(fileName: String?) = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_sys_download)
        .setContentTitle(fileName)
        .setOnlyAlertOnce(true)

    companion object {
        const val CHANNEL_ID = "downloads"
        const val FOREGROUND_ID = 2355
    }
}
