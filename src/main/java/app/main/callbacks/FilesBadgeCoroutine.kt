/*
 * Shows or hides the Files tab badge on the bottom bar. The number is cleared on each call, so the
 * badge is a plain red dot.
 */
package app.main.callbacks

import androidx.core.content.ContextCompat
import com.example.savefromNew.R
import com.example.savefromNew.main.MainActivity

fun updateFilesBadge(activity: MainActivity, shown: Boolean) {
    activity.binding.bottomNavigationBar.getOrCreateBadge(R.id.navigation_files).apply {
        isVisible = shown
        clearNumber()
        backgroundColor = ContextCompat.getColor(activity, R.color.app_red)
    }
}
