/*
 * When a remote config fetch ends, builds the messages from the config and schedules them again.
 */
package utils

import android.content.Context
import app.events.RetentionNotifier
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Schedules the retention notifications again with the fetched messages. */
class RemoteConfigCompleteListener(
    private val config: FirebaseRemoteConfig,
    private val scheduler: RetentionNotifier,
    private val context: Context,
) : OnCompleteListener<Boolean> {
    /**
     * Runs on any result, successful or not, so the messages come from whatever values the config
     * currently holds.
     */
    override fun onComplete(task: Task<Boolean>) =
        scheduler.scheduleNotifications(context, scheduler.buildMessages(config, context))
}
