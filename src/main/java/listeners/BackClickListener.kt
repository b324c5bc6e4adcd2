/*
 * Makes a tapped view act like the activity's back press.
 */
package listeners

import android.app.Activity
import android.view.View

class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}
