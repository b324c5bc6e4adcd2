/*
 * Holds the onboarding dialog's views exactly as they are given to the constructor, with no
 * lookups. There are four ...Tips containers, each matched by name with a ...Tips button
 * (download, files menu, files navigation and link). There are also the logo container, card and
 * next button, the outer clOnboardingTips container, the text views, a fab and a bottom bar.
 */
package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView

/** Views of fragment_dialog_onboarding. */
class OnboardingBinding(
    private val root: ConstraintLayout,
    val bottomNavigationBar: BottomNavigationView,
    val btnDownloadTips: MaterialButton,
    val btnFilesMenuTips: MaterialButton,
    val btnFilesNavigationTips: MaterialButton,
    val btnLinkTips: MaterialButton,
    val btnOnboardingLogoNext: MaterialButton,
    val clDownloadTips: ConstraintLayout,
    val clFilesMenuTips: ConstraintLayout,
    val clFilesNavigationTips: ConstraintLayout,
    val clLinkTips: ConstraintLayout,
    val clOnboardingLogo: ConstraintLayout,
    val clOnboardingTips: ConstraintLayout,
    val cvOnboardingLogo: MaterialCardView,
    val fab: FloatingActionButton,
    val tvFilesMenuConvert: MaterialTextView,
    val tvFilesMenuCreate: MaterialTextView,
    val tvFilesMenuMove: MaterialTextView,
    val tvFilesMenuTitle: MaterialTextView,
    val tvHomeSearchTitle: TextView,
    val tvHomeTitleFirst: TextView,
    val tvHomeTitleSecond: TextView,
    val tvUrl: MaterialTextView,
) : ViewBinding {
    /**
     * Returns the private root ConstraintLayout, which is held apart from clOnboardingTips and
     * clOnboardingLogo.
     */
    override fun getRoot() = root
}
