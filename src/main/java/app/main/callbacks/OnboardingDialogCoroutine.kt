/*
 * Shows the onboarding dialog, built with argument 0, only when shown is true; otherwise does
 * nothing.
 */
package app.main.callbacks

import com.example.savefromNew.main.MainActivity
import onboarding.OnboardingDialogFragment

fun showOnboardingDialog(activity: MainActivity, shown: Boolean) {
    if (shown)
        OnboardingDialogFragment.newInstance(0).show(activity.supportFragmentManager, null)
}
