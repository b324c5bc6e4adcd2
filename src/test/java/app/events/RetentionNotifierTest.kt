/*
 * Robolectric test for RetentionNotifier scheduling: one alarm per message whose delay from the
 * stored install time is still ahead. When an alarm fires, it posts a notification that opens
 * MainActivity.
 */
package app.events

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper.getMainLooper
import com.example.savefromNew.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RetentionNotifierTest {
    private val context = RuntimeEnvironment.getApplication()
    private val day = 86_400_000L

    @Test
    fun alarmsForSlotsAheadPostTheMessageThatOpensFiles() {
        val prefs = context.getSharedPreferences("shared_prefs_events", Context.MODE_PRIVATE)
        val notifier = RetentionNotifier(context).apply {
            // Keys 1 to 3 give the delays for the three messages in order: a day, a week and four
            // weeks.
            delaysByKey[1] = day
            delaysByKey[2] = 7 * day
            delaysByKey[3] = 28 * day
        }
        notifier.scheduleNotifications(context, arrayListOf("day", "week", "month"))
        val installed = prefs.getLong("app_installed_time", 0)
        assertEquals(3, shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)

        // Backdating install by two days puts the day slot a day in the past, so only two alarms
        // follow: week at 7 − 2 = 5 days and month at 28 − 2 = 26 days after the old time.
        prefs.edit().putLong("app_installed_time", installed - 2 * day).apply()
        (context.getSystemService(AlarmManager::class.java)).cancelAll()
        notifier.scheduleNotifications(context, arrayListOf("day", "week", "month"))
        // A stored install time is kept, not replaced.
        assertEquals(installed - 2 * day, prefs.getLong("app_installed_time", 0))
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.sortedBy { it.triggerAtTime }
        assertEquals(listOf(installed + 5 * day, installed + 26 * day), alarms.map { it.triggerAtTime })

        // The earliest alarm is the week slot, so its text is "week".
        shadowOf(context.getSystemService(AlarmManager::class.java)).fireAlarm(alarms.first())
        shadowOf(getMainLooper()).idle()
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("week", shadowOf(notification).contentText)
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(open, 0)!!.activityInfo.name)
        assertEquals("retention", open.action)
    }
}
