package app.home

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import app.events.PlayerNavigator
import com.example.savefromNew.App

/**
 * On the collapsed player bar: with a navigator a tap reopens the player; with the bar itself
 * (on its close icon) it hides the bar, releases the shared player and clears the player flags.
 */
class HomeClickListener private constructor(
    private val navigator: PlayerNavigator?,
    private val container: ConstraintLayout?,
    private val activity: Activity
) : View.OnClickListener {
    constructor(navigator: PlayerNavigator, activity: Activity) : this(navigator, null, activity)
    constructor(container: ConstraintLayout, activity: Activity) : this(null, container, activity)

    override fun onClick(view: View) {
        if (navigator != null) {
            navigator.openPlayer(activity)
        } else {
            container?.visibility = View.GONE
            App.isPlayerOpen = false
            App.isPlayerPrepared = false
            NotificationManagerCompat.from(activity).cancel(1)
            App.playerController.release()
        }
    }
}
