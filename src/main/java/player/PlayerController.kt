/*
 * Owns an ExoPlayer and turns its events into play, pause and seek callbacks and into title
 * updates. initPlayer builds the player and keeps it in player. Event handlers then read player
 * and playlist to notify listener and set currentTitle. release clears all of this shared state.
 */
package player

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import java.util.ArrayList
import media.TrackItem

public class PlayerController : PlayerEvents, Player.Listener {
    lateinit var context: Context
    var player: SimpleExoPlayer? = null
    var listener: PlaybackCallbacks? = null

    var currentTitle: MutableLiveData<String?>? = null
    var playlist: ArrayList<TrackItem>? = null
    var volume: Float = 0f
    var isPlaying: Boolean = false

    /**
     * Keeps the context and builds the player with a default track selector and bandwidth meter.
     * The built player is also stored in player, so updateTitle can read its window index.
     */
    override fun initPlayer(context: Context): ExoPlayer {
        this.context = context

        val trackSelector = DefaultTrackSelector(context)
        val bandwidthMeter = DefaultBandwidthMeter()
        return SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setBandwidthMeter(bandwidthMeter)
                .build()
                .apply {
                    player = this
                }
    }

    /**
     * Releases the player without pausing it first (a pause would make its notification post
     * again), then drops it and resets playlist, volume and the playing flag.
     */
    override fun release() {
        player?.release()
        player = null
        playlist = null
        volume = 0f
        isPlaying = false
    }

    /**
     * Does nothing without a playlist. Without a player it uses index 0, so the first track's
     * title is shown. A null currentTitle skips the update.
     */
    fun updateTitle() {
        playlist?.let {
            currentTitle?.value = it[player?.currentWindowIndex ?: 0].title
        }
    }

    /**
     * Only playWhenReady decides the callback. playbackState is ignored, so buffering or ending
     * while playWhenReady is true still reports onPlay.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playWhenReady) {
            listener?.onPlay()
        } else {
            listener?.onPaused()
        }
    }

    /**
     * Only automatic moves to the next item report play and seek. User seeks and other reasons
     * send nothing.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        when (reason) {
            Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> {
                listener?.onPlay()
                listener?.onSeek()
            }
        }
    }

    /**
     * A track change usually means a new window, so the title is refreshed.
     */
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        updateTitle()
    }

    /**
     * The remaining events are deliberate no-ops.
     */
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlayerError(error: ExoPlaybackException) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    /**
     * Implemented by whoever is set as listener.
     */
    interface PlaybackCallbacks {
        fun onPlay()
        fun onPaused()
        fun onSeek()
    }
}
