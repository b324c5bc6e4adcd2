package player

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer

/**
 * The app-wide player holder kept in App.playerController.
 */
interface PlayerEvents {
    fun initPlayer(context: Context): ExoPlayer

    fun release()
}
