/*
 * Builds the onboarding dialog's binding by hand from a fragment's view that already exists,
 * looking up each child by its resource id. The root view is cast to ConstraintLayout. Each child
 * is read as the type named at its call site. The layout file and the order of the binding's
 * constructor arguments must therefore agree, or the lookup fails when the binding is first used.
 */
package onboarding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.example.savefromNew.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import databinding.OnboardingBinding

internal object OnboardingBindingFactory {
    /**
     * The view must already exist: requireView throws IllegalStateException before onCreateView
     * has returned a view, or after the view is destroyed.
     */
    fun bind(fragment: Fragment): OnboardingBinding {
        val rootView = fragment.requireView()
        // The arguments are positional, so their order must match the OnboardingBinding
        // constructor exactly. If the layout's root is not a ConstraintLayout, the cast throws
        // ClassCastException. A child found with the wrong type fails with ClassCastException
        // where it is used, not with the missing-view error.
        return OnboardingBinding(
            rootView as ConstraintLayout,
            rootView.requireChild<BottomNavigationView>(R.id.bottom_navigation_bar),
            rootView.requireChild<MaterialButton>(R.id.btn_download_tips),
            rootView.requireChild<MaterialButton>(R.id.btn_files_menu_tips),
            rootView.requireChild<MaterialButton>(R.id.btn_files_navigation_tips),
            rootView.requireChild<MaterialButton>(R.id.btn_link_tips),
            rootView.requireChild<MaterialButton>(R.id.btn_onboarding_logo_next),
            rootView.requireChild<ConstraintLayout>(R.id.cl_download_tips),
            rootView.requireChild<ConstraintLayout>(R.id.cl_files_menu_tips),
            rootView.requireChild<ConstraintLayout>(R.id.cl_files_navigation_tips),
            rootView.requireChild<ConstraintLayout>(R.id.cl_link_tips),
            rootView.requireChild<ConstraintLayout>(R.id.cl_onboarding_logo),
            rootView.requireChild<ConstraintLayout>(R.id.cl_onboarding_tips),
            rootView.requireChild<MaterialCardView>(R.id.cv_onboarding_logo),
            rootView.requireChild<FloatingActionButton>(R.id.fab),
            rootView.requireChild<MaterialTextView>(R.id.tv_files_menu_convert),
            rootView.requireChild<MaterialTextView>(R.id.tv_files_menu_create),
            rootView.requireChild<MaterialTextView>(R.id.tv_files_menu_move),
            rootView.requireChild<MaterialTextView>(R.id.tv_files_menu_title),
            rootView.requireChild<TextView>(R.id.tv_home_search_title),
            rootView.requireChild<TextView>(R.id.tv_home_title_first),
            rootView.requireChild<TextView>(R.id.tv_home_title_second),
            rootView.requireChild<MaterialTextView>(R.id.tv_url)
        )
    }

    // Every view of the layout is required; a missing one fails with its resource name
    private fun <T : View> View.requireChild(id: Int): T =
        findViewById<T?>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
