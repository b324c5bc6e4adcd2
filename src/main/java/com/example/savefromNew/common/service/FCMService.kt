/*
 * Shows incoming Firebase Cloud Messaging notification payloads as system notifications. For each
 * message with a notification part it ensures a channel on Android O and later. It then fills a
 * builder with the title, body and defaults. When the payload has an image URL, it downloads that
 * image over HTTP as the large icon before posting under a random id.
 */
package com.example.savefromNew.common.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import com.example.savefromNew.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

class FCMService : FirebaseMessagingService() {
    //вызывается, когда получаем сообщение
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data-only messages, which have no notification part, are ignored here.
        if (remoteMessage.notification != null) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Если aете версия Oreo или выше, тогда Вам нужно создать свой канал.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel("com.inc_3205.vdpfilemanager", "VDP news", NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.description = "FCM notification"
                notificationManager.createNotificationChannel(notificationChannel)
            }
            val builder =
                NotificationCompat.Builder(this,"com.inc_3205.vdpfilemanager")
            // Если отправитель сообщения поместил URL изображения в сообщение
            if (remoteMessage.notification!!.imageUrl != null) {
                builder.setDefaults(Notification.DEFAULT_ALL)
                builder.setWhen(System.currentTimeMillis())
                builder.setSmallIcon(R.drawable.ic_notification)
                var bitmap: Bitmap? = null
                val tempUrlPicture = remoteMessage.notification!!.imageUrl.toString()
                try {
                    // The download runs synchronously on the thread calling onMessageReceived; an
                    // IOException is swallowed and leaves bitmap null, so the notification is
                    // still posted without a large icon.
                    val connection = URL(tempUrlPicture).openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    try {
                        // decodeStream returns null for data it cannot decode, which also leaves
                        // no large icon; use closes the stream and finally disconnects.
                        bitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) }
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: IOException) {
                }
                builder.setLargeIcon(bitmap)
                builder.setContentTitle(remoteMessage.notification!!.title)
                builder.setContentText(remoteMessage.notification!!.body)
                builder.setContentInfo("Content info")
            } else {
                builder.setDefaults(Notification.DEFAULT_ALL)
                builder.setWhen(System.currentTimeMillis())
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setContentTitle(remoteMessage.notification!!.title)
                builder.setContentText(remoteMessage.notification!!.body)
                builder.setContentInfo("Content info")
            }
            // Отправка уведомления
            notificationManager.notify(Random().nextInt(), builder.build())
        }
    }
}
