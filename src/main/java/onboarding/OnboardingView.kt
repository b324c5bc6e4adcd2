/*
 * Declares the commands the onboarding presenter sends to its dialog. With OneExecution, each
 * command runs once and is not replayed when the view is recreated.
 */
package onboarding

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface OnboardingView : MvpView {
    fun showOnboardingTips(visible: Boolean)

    fun showDownloadTips(visible: Boolean)

    fun showOnboardingLogo(visible: Boolean)

    fun showOnboardingScreen(visible: Boolean)

    fun setNavigationVisible(visible: Boolean)

    fun closeOnboarding()
}
