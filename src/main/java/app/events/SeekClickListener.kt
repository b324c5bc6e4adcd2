package app.events

import android.view.View
import android.widget.ImageView
import com.example.savefromNew.App
import player.PlayerController

/**
 * The collapsed bar's pause (which = 0) and resume (which = 1) icons: sets playback on the shared
 * player and the paused flag, then shows the other icon in place of the clicked one.
 */
class SeekClickListener(
    private val clicked: ImageView,
    private val other: ImageView,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val resume = which == 1
        (App.playerController as PlayerController).player?.playWhenReady = resume
        App.isPaused = !resume
        clicked.visibility = View.GONE
        other.visibility = View.VISIBLE
    }
}
