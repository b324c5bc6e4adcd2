/*
 * Checks that FirebaseRemoteConfig.getInstance serves a default loaded from
 * R.xml.remote_config_local_notifications, returns an empty string for an unknown key, and that
 * a() gives a successful task while b() gives a task whose result is true.
 */
package com.google.firebase.remoteconfig

import com.example.savefromNew.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseRemoteConfigTest {
    @Test
    fun returnsTheAppDefaultsAndCompletesItsFetch() {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(R.xml.remote_config_local_notifications)
        assertEquals("Your downloads are ready to watch", config.getString("notification_message_24_hours_en"))
        assertEquals("", config.getString("missing"))
        assertTrue(config.a().isSuccessful && config.b().result)
    }
}
