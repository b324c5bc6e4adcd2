/*
 * Holds the main screen's views exactly as they are given to the constructor, so whoever builds it
 * must already have found each view. Unlike DownloadsMenuBinding or FragmentHomeBinding, it calls
 * no findViewById of its own.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Views of activity_main. */
class ActivityMainBinding(
    private val root: ConstraintLayout,
    val bottomNavigationBar: BottomNavigationView,
    val clCollapsedPlayer: ConstraintLayout,
    val clCopyTitle: LinearLayout,
    val flFragmentContainer: FrameLayout,
    val imageViewCloseCopyMode: ImageView,
    val ivBack: ImageView,
    val ivPlayerClose: ImageView,
    val ivPlayerPause: ImageView,
    val ivPlayerResume: ImageView,
    val llCopyPaste: LinearLayout,
    val textViewCancelPaste: TextView,
    val textViewCurrentMode: TextView,
    val textViewPaste: TextView,
    val textViewSeparator: TextView,
    val tvPlayerDuration: TextView,
    val tvPlayerName: TextView,
    val tvPlayerTime: TextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given first, which stays private so callers reach it only
     * through ViewBinding.
     */
    override fun getRoot() = root
}
