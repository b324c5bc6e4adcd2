/*
 * Builds three notification texts from Firebase Remote Config for the device language. It then
 * schedules one alarm per entry of delaysByKey, each timed from an install time stored once in
 * shared preferences. Each alarm broadcasts to LocalNotificationBroadcastReceiver with its text as
 * an extra.
 */
package app.events

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.example.savefromNew.common.helper.LocalNotificationBroadcastReceiver
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RetentionNotifier (context: Context) {
    var prefs: SharedPreferences
    val alarmManager: AlarmManager
    /**
     * Delays in milliseconds keyed 1 to n. Key k is paired with message k - 1, so message needs at
     * least size entries, and a missing key counts as 0, so its alarm is skipped.
     */
    val delaysByKey = HashMap<Int, Long>()

    init {
        prefs = context.getSharedPreferences(
            "shared_prefs_events", Context.MODE_PRIVATE
        )
        this.alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    companion object {
        private const val CURRENT_RETENTION = "retention"
    }

    fun buildMessages(firebaseRemoteConfig: FirebaseRemoteConfig, context: Context): ArrayList<String> {

        // Select language
        val hour24MessageCode: String?
        val week1MessageCode: String?
        val week4MessageCode: String?

        when (context.resources.configuration.locale.language) {
            "ru", "in", "es" -> {
                // Only ru, in and es get language-suffixed keys; every other language falls back
                // to the en keys.
                hour24MessageCode = "notification_message_24_hours_" + context.resources.configuration.locale.language
                week1MessageCode = "notification_message_7_days_" + context.resources.configuration.locale.language
                week4MessageCode = "notification_message_28_days_" + context.resources.configuration.locale.language
            }
            else -> {
                hour24MessageCode = "notification_message_24_hours_en"
                week1MessageCode = "notification_message_7_days_en"
                week4MessageCode = "notification_message_28_days_en"
            }
        }

        // Order matters: index 0 is the 24-hour text, 1 the 7-day text and 2 the 28-day text, read
        // back by delayPos - 1.
        val messages24List = ArrayList<String>()
        messages24List.add(
            firebaseRemoteConfig.getString(hour24MessageCode)
        )
        messages24List.add(
            firebaseRemoteConfig.getString(week1MessageCode)
        )
        messages24List.add(firebaseRemoteConfig.getString(week4MessageCode))

        return messages24List
    }

    fun scheduleNotifications(context: Context, message: ArrayList<String>) {
        // Written only on the first call, so later calls keep measuring from the same moment.
        if (!prefs.getBoolean("is_install_time_saved", false)) {
            prefs.edit().putBoolean("is_install_time_saved", true)
                .putLong("app_installed_time", System.currentTimeMillis()).apply()
        }

        for(delayPos in 1..delaysByKey.size) {
            val notifDelay = delaysByKey[delayPos] ?: 0L
            // With a delay of 86400000 and install time T, a call before T + 86400000 sets the
            // alarm and a later call skips it.
            if (System.currentTimeMillis() < (prefs.getLong("app_installed_time", 0) + notifDelay)) {

                val intent = Intent(context, LocalNotificationBroadcastReceiver::class.java)
                intent.action = CURRENT_RETENTION
                intent.putExtra("local_notif_message", message[delayPos - 1])

                // Using delayPos as the request code keeps one PendingIntent per delay; a repeat
                // call updates its message, and set replaces the earlier alarm.
                val pendingIntent = PendingIntent.getBroadcast(
                    context, delayPos, intent, PendingIntent.FLAG_UPDATE_CURRENT
                )

                alarmManager.set(
                    AlarmManager.RTC, prefs.getLong("app_installed_time", 0)
                            + notifDelay, pendingIntent
                )
            }
        }
    }
}
