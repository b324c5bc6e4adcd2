/*
 * Feeds RemoteMessage bundles straight to FCMService.onMessageReceived and reads what it posts
 * through the shadow NotificationManager. A notification message with an image URL must be posted
 * with that image as its large icon. One without an image gets no large icon, and a message with
 * only data posts nothing.
 */
package com.example.savefromNew.common.service

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {
    private val service = Robolectric.setupService(FCMService::class.java)
    private val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); pairs.forEach { putString(it.first, it.second) } })

    @Test
    fun postsNotificationMessagesWithTheirImage() {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Port 0 lets the system choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/image.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { body -> body.write(png) } }
            start()
        }
        try {
            service.onMessageReceived(message("gcm.notification.title" to "News", "gcm.notification.body" to "Text",
                "gcm.notification.image" to "http://127.0.0.1:${server.address.port}/image.png"))
        } finally {
            // The server stops before the assertions, so the image must be fetched within
            // onMessageReceived.
            server.stop(0)
        }
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("News", shadowOf(posted).contentTitle)
        // A 4 by 4 PNG is enough to get a non-null large icon.
        assertNotNull(posted.getLargeIcon())

        service.onMessageReceived(message("gcm.notification.title" to "Plain"))
        assertNull(shadowOf(manager).allNotifications.first { shadowOf(it).contentTitle == "Plain" }.getLargeIcon())
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("data", "only") }))
        // Two posted notifications in total means the data-only message added none.
        assertEquals(2, shadowOf(manager).allNotifications.size)
    }
}
