/*
 * On each broadcast it receives, rebinds the collapsed player's close, pause and resume controls.
 * It then passes the time, name, duration and button views to showTimer. Both calls use a fresh
 * PlayerNavigator, so no navigator instance is shared between them or across broadcasts.
 */
package app.main.callbacks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.events.PlayerNavigator
import com.example.savefromNew.main.MainActivity

class PlayerBroadcastReceiver(
    private val activity: MainActivity
) : BroadcastReceiver() {

    /**
     * The intent is never read, so any broadcast delivered here triggers the same refresh.
     */
    override fun onReceive(context: Context, intent: Intent) {
        PlayerNavigator().bindClickListeners(
            activity, activity.binding.ivPlayerClose, activity.binding.ivPlayerPause,
            activity.binding.ivPlayerResume, activity.binding.clCollapsedPlayer
        )
        PlayerNavigator().showTimer(
            activity, activity.binding.tvPlayerTime,
            activity.binding.ivPlayerPause, activity.binding.ivPlayerResume,
            activity.binding.tvPlayerName, activity.binding.tvPlayerDuration,
            activity.binding.clCollapsedPlayer
        )
    }
}
