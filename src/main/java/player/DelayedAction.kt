package player

import com.example.savefromNew.App
import com.example.savefromNew.player.VideoPlayerActivity

/**
 * The player screen's delayed jobs: kind 0 shows the controls, kind 2 (every second) refreshes the
 * title and the paused flag from the shared player.
 */
class DelayedAction(private val activity: VideoPlayerActivity, private val kind: Int) : Runnable {
    override fun run() {
        val controller = App.playerController as PlayerController
        when (kind) {
            0 -> if (!activity.isDestroyed) activity.binding.playerView.showController()
            2 -> controller.player?.let {
                controller.updateTitle()
                App.isPaused = !it.playWhenReady
            }
        }
    }
}
