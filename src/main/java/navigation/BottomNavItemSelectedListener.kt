/*
 * Forwards a bottom bar tap to MainActivityHelper with the item id and the activity's bottom bar.
 */
package navigation

import android.view.MenuItem
import app.main.callbacks.MainActivityHelper
import com.example.savefromNew.main.MainActivity
import com.google.android.material.navigation.NavigationBarView

/** Shows the tab of the tapped item. */
class BottomNavItemSelectedListener(private val activity: MainActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        MainActivityHelper.onBottomNavItemSelected(activity, item.itemId, null, activity.binding.bottomNavigationBar)
        // Returning true lets the bar show the tapped item as selected.
        return true
    }
}
