package app.events

import android.app.Activity
import android.view.MotionEvent
import android.view.View

/**
 * An upward swipe of more than 150 px on the collapsed bar reopens the player (the player's own
 * downward swipe collapses it). Other touches go on to the bar's click handling.
 */
class PlayerTouchListener(
    private val navigator: PlayerNavigator,
    private val activity: Activity
) : View.OnTouchListener {
    private var touchStartY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchStartY = event.y
            MotionEvent.ACTION_UP -> if (event.y + 150 < touchStartY) {
                navigator.openPlayer(activity)
                return true
            }
        }
        return false
    }
}
