/*
 * Drives the three bottom navigation tabs of a FragmentActivity. A selection checks the menu item,
 * may pop the browser tutorial and, for the files tab, asks for storage permission before clearing
 * the files badge. showTab then hides every fragment and shows, replaces or adds the one for the
 * tab's tag, building new ones through createFragment.
 */
package app.main.callbacks

import analytics.AnalyticsManager
import androidx.core.app.ActivityCompat
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.core.content.ContextCompat
import files.ui.FilesFragment
import com.example.savefromNew.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.coroutineScope
import app.home.HomeFragment
import org.koin.android.ext.android.get
import kotlinx.coroutines.flow.launchIn
import downloadsview.DownloadsFragment

object MainActivityHelper {

    val filesBadgeKey = booleanPreferencesKey("files_badge_visible")

    /**
     * Throws for any tag other than the three tab tags, so showTab must only be given one of them.
     */
    fun createFragment(tag: String, args: Bundle?): Fragment = when (tag) {
        "browser_tag" -> HomeFragment().apply { arguments = args }
        "downloads_tag" -> DownloadsFragment().apply { arguments = args }
        "files_tag" -> FilesFragment().apply { arguments = args }
        else -> throw IllegalStateException("Fragment not found")
    }

    fun popBrowserTutorial(fm: FragmentManager) {
        val fragment = fm.findFragmentByTag("browser_tag")
        // A missing browser fragment makes the safe-call chain null, so nothing is popped; the pop
        // happens only while the tutorial fragment is present.
        if (fragment?.childFragmentManager?.findFragmentByTag("TUTORIAL_TAG") != null)
            fragment.childFragmentManager.popBackStack()
    }

    fun onBottomNavItemSelected(activity: FragmentActivity, itemId: Int, args: Bundle?, nav: BottomNavigationView?) {
        val analytics = activity.get<AnalyticsManager>()
        // A null nav or an id missing from the menu skips this without error.
        nav?.menu?.findItem(itemId)?.isChecked = true
        when (itemId) {
            R.id.navigation_browser -> {
                showTab(activity.supportFragmentManager, "browser_tag", args)
                analytics.logEvent("app_browser_click")
            }
            R.id.navigation_downloads -> {
                popBrowserTutorial(activity.supportFragmentManager)
                showTab(activity.supportFragmentManager, "downloads_tag", args)
                analytics.logEvent("app_downloads_click")
            }
            R.id.navigation_files -> {
                popBrowserTutorial(activity.supportFragmentManager)
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Without write permission the request goes out with code 2 and the method
                    // returns, so the tab is not shown and no analytics event is logged on this
                    // call.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ),
                        2,
                    )
                    return
                }

                popBrowserTutorial(activity.supportFragmentManager)
                val lifecycleScope = activity.lifecycle.coroutineScope
                // The badge write is launched in the lifecycle scope, so it does not hold up
                // showing the tab and is cancelled if the lifecycle ends first.
                hideFilesBadge(activity)
                    .launchIn(lifecycleScope)

                showTab(activity.supportFragmentManager, "files_tag", args)
                analytics.logEvent("app_storage_click")
            }
        }
    }

    fun showTab(fm: FragmentManager, tag: String, args: Bundle?) {
        fm.commitNow {
            setReorderingAllowed(true)
            // Hiding every fragment first leaves only the chosen tab visible after the commit.
            fm.fragments.forEach { hide(it) }
            val fragment = fm.findFragmentByTag(tag)
            if (fragment != null) {
                when {
                    // New arguments force a fresh fragment: the old one is removed and a new one
                    // is created with them under the same tag.
                    args != null -> {
                        remove(fragment)
                        add(R.id.fl_fragment_container, createFragment(tag, args), tag)
                    }
                    else -> {
                        // Leave an open search on the files tab before showing it again
                        if (tag == "files_tag") {
                            val childFragmentManager = fragment.childFragmentManager
                            if (childFragmentManager.findFragmentByTag("search_tag") != null)
                                childFragmentManager.popBackStack()
                        }
                        show(fragment)
                    }
                }
            } else {
                add(R.id.fl_fragment_container, createFragment(tag, args), tag)
            }
        }
    }
}
