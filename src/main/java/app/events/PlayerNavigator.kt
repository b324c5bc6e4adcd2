/*
 * Runs a small player UI on the shared PlayerController held by App. It finds the current or next
 * track by matching the controller's current title against playlist names, and the last match
 * always wins. It also opens VideoPlayerActivity at the matched index, wires up the click and
 * touch listeners, and fills in the timer, title and duration views. showTimer gives a separate
 * PlayerNavigator to TimerRunnable, and a nested ProgressListener updates the views when playback
 * moves to the next item by itself.
 */
package app.events

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.HomeClickListener
import app.timer.TimerRunnable
import media.TrackItem
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.player.VideoPlayerActivity
import com.google.android.exoplayer2.Player
import player.PlayerController
import java.util.concurrent.TimeUnit

class PlayerNavigator {
    /**
     * Playback position in milliseconds; showTimer sets it on the navigator it passes to
     * TimerRunnable.
     */
    var position: Long = 0
    var speed = 0f

    /**
     * Splits the milliseconds into whole minutes and leftover seconds: 125000 gives 2 minutes and
     * 125 - 120 = 5 seconds, so "2:05". Minutes go past 59, so 3726000 gives "62:06". A null
     * argument throws at the !! operator.
     */
    fun formatDuration(milliseconds: Long?): String {
        val minutes: Long =
            TimeUnit.MILLISECONDS.toMinutes(milliseconds!!)
        val seconds: Long =
            TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(
                minutes
            )
        return java.lang.String.format("%d:%02d", minutes, seconds)
    }

    /**
     * Finds the playlist item whose name equals the current title. With isPlayerStable it returns
     * that item, otherwise the one after it. If names repeat, the last match wins. With no match,
     * no playlist or no item after the last one, an empty-named TrackItem comes back.
     */
    fun findNeighbor(
        isPlayerStable: Boolean
    ): TrackItem {
        var neighborFileModel = TrackItem("")

        val controller: PlayerController =
            App.playerController as PlayerController
        val playlist = controller.playlist
        // If currentTitle is null, startingPos is null, and since only non-null names can match,
        // the result stays empty-named.
        val startingPos: String? = controller.currentTitle?.value as String?

        playlist?.forEachIndexed { index, it ->
            if ((it.name != null) && (it.name == startingPos)) {
                neighborFileModel = if (isPlayerStable) playlist[index] else playlist.getOrElse(index + 1) { TrackItem("") }
            }
        }
        return neighborFileModel
    }

    fun openPlayer(context: Activity) {
        val intent = Intent(context, VideoPlayerActivity::class.java)
        val controller: PlayerController =
            App.playerController as PlayerController
        val playlist = controller.playlist
        // Stays 0 when no name matches or currentTitle is null; if names repeat, the last matching
        // index wins.
        var position = 0
        val currentTitle = controller.currentTitle
        if (currentTitle != null) {
            val startingPos: String? = currentTitle.value as String?
            playlist?.forEachIndexed { index, it ->
                if (it.name == startingPos) {
                    position = index
                }
            }
        }
        // Both extras are added even when playlist is null, but the activity starts only for a
        // non-null playlist.
        intent.putParcelableArrayListExtra("files", playlist)
        intent.putExtra("videoPosition", position)
        if (playlist != null) {
            // Items with one of these audio extensions don't start the activity. Because position
            // defaults to 0, a non-null playlist must not be empty here, or playlist[0] throws.
            val isPlayAudioIntent =
                playlist[position].extension in listOf("flac", "ape", "wv", "mid", "tta", "tak", "midi")
            if (!isPlayAudioIntent) {
                // The result returns to this activity under this request code, and overriding the
                // transition right after the start applies the slide animations to this launch.
                context.startActivityForResult(intent, 7848)
                context.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_to_top)
            }
        }
    }

    fun bindClickListeners(
        context: Activity,
        imageView: ImageView,
        prevButtonImageView: ImageView,
        nextButtonImageView: ImageView,
        constraintLayout: ConstraintLayout
    ) {
        constraintLayout.setOnClickListener(HomeClickListener(this, context))
        constraintLayout.setOnTouchListener(PlayerTouchListener(this, context))
        imageView.setOnClickListener(
            HomeClickListener(
                constraintLayout,
                context
            )
        )
        // Each SeekClickListener gets its own button first and the other button second, with 0 for
        // previous and 1 for next.
        prevButtonImageView.setOnClickListener(
            SeekClickListener(
                prevButtonImageView,
                nextButtonImageView,
                0
            )
        )
        nextButtonImageView.setOnClickListener(
            SeekClickListener(
                nextButtonImageView,
                prevButtonImageView,
                1
            )
        )
    }
    private class ProgressListener(
        private val titleView: TextView,
        private val durationView: TextView,
        private val container: ConstraintLayout
    ) : Player.Listener {
        /**
         * Reacts only to automatic moves to the next item and ignores other discontinuity reasons.
         * It shows the item after the one matching the current title, or an empty-named TrackItem
         * past the end.
         */
        override fun onPositionDiscontinuity(i: Int) {
            if (i == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                val controller: PlayerController = App.playerController as PlayerController
                val playlist = controller.playlist
                val startingPos: String? = controller.currentTitle?.value as String?
                var nextItem = TrackItem("")

                playlist?.forEachIndexed { index, it ->
                    if ((it.name != null) && (it.name == startingPos)) {
                        nextItem = playlist.getOrElse(index + 1) { TrackItem("") }
                    }
                }
                titleView.text = nextItem.name
                durationView.text = PlayerNavigator().formatDuration(nextItem.duration)
                container.visibility = View.VISIBLE
            }
        }
    }

    fun showTimer(
        context: Context,
        textView: TextView,
        pauseImageButton: ImageView,
        playImageButton: ImageView,
        titleView: TextView,
        durationView: TextView,
        container: ConstraintLayout
    ) {
        val controller = App.playerController as PlayerController

            val player = controller.player

            if (player != null) {
                // The timer works on its own navigator, starting at the current position
                val timerNavigator = PlayerNavigator()
                timerNavigator.position = player.currentPosition
                val preferences = context.getSharedPreferences("shared_prefs_events", Context.MODE_PRIVATE)
                // While this flag is true, no further TimerRunnable is posted; the Handler runs it
                // after 1000 ms on the calling thread's Looper.
                if (!preferences.getBoolean("timer_is_running", false)) {
                    Handler().postDelayed(TimerRunnable(timerNavigator, textView, context), 1000)
                    preferences.edit().putBoolean("timer_is_running", true).apply()
                }
                // Passing true selects the item that matches the current title, so the title and
                // duration views show the current track.
                val neighbor = PlayerNavigator().findNeighbor(true)
                if (App.isPaused) {
                    pauseImageButton.visibility = View.GONE
                    playImageButton.visibility = View.VISIBLE
                } else {
                    playImageButton.visibility = View.GONE
                    pauseImageButton.visibility = View.VISIBLE
                }
                textView.text = formatDuration(player.currentPosition)
                titleView.text = neighbor.name
                durationView.text = PlayerNavigator().formatDuration(neighbor.duration)
                container.visibility = View.VISIBLE
                // Every call adds another ProgressListener that writes to the views passed in
                // here.
                player.addListener(ProgressListener(titleView, durationView, container))
            }
    }
}
