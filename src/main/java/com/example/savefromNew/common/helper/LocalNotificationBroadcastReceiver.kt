/*
 * Turns a received broadcast into a low-priority local notification whose text comes from the
 * intent's local_notif_message extra. On Android O and later it first registers the channel the
 * builder posts to. It then builds a tap intent that opens MainActivity with the action retention.
 */
package com.example.savefromNew.common.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.example.savefromNew.R
import com.example.savefromNew.main.MainActivity

class LocalNotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        //создаем канал
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not fail, so this runs on every
            // broadcast; the builder's channel id must match this id.
            val notificationChannel =
                NotificationChannel(
                    "channel_id",
                    "System notification",
                    NotificationManager.IMPORTANCE_LOW
                )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                notificationChannel
            )
        }
        val notificationManagerCompat = NotificationManagerCompat.from(context)

        // Request code 0 with FLAG_UPDATE_CURRENT means every broadcast reuses and updates the
        // same pending intent rather than creating a new one.
        val myPendingIntent: PendingIntent? =
            PendingIntent.getActivity(
                context,
                0,
                Intent(context, MainActivity::class.java).setAction(
                    "retention"
                ),
                PendingIntent.FLAG_UPDATE_CURRENT
            )


        val notification = NotificationCompat.Builder(context, "channel_id")
            .setContentText(intent.getStringExtra("local_notif_message"))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(intent.getStringExtra("local_notif_message"))
            )
            .setContentIntent(myPendingIntent)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        notificationManagerCompat.notify(1, notification)


    }
}
