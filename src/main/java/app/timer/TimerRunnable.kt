package app.timer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import app.events.PlayerNavigator
import com.example.savefromNew.App
import player.PlayerController

/**
 * The collapsed bar's elapsed time: shows the shared player's position and runs again a second
 * later while "timer_is_running" is set; once the player is gone it clears the flag and stops.
 */
class TimerRunnable(
    private val navigator: PlayerNavigator,
    private val textView: TextView,
    private val context: Context
) : Runnable {
    override fun run() {
        val preferences = context.getSharedPreferences("shared_prefs_events", Context.MODE_PRIVATE)
        val player = (App.playerController as PlayerController).player
        if (player == null) preferences.edit().putBoolean("timer_is_running", false).apply()
        if (player == null || !preferences.getBoolean("timer_is_running", false)) return
        navigator.position = player.currentPosition
        textView.text = navigator.formatDuration(navigator.position)
        Handler(Looper.getMainLooper()).postDelayed(this, 1000)
    }
}
