/*
 * Records the onboarding screen's commands for OnboardingView. Each is wrapped as one call keyed
 * by its method name and passed to CommandViewState through command.
 */
package onboarding

import files.ui.CommandViewState

class OnboardingViewState : CommandViewState<OnboardingView>(), OnboardingView {
    /**
     * A show and a hide of the same part share one tag, since the boolean is not part of the key.
     */
    override fun showOnboardingTips(visible: Boolean) = command("showOnboardingTips") { it.showOnboardingTips(visible) }

    override fun showDownloadTips(visible: Boolean) = command("showDownloadTips") { it.showDownloadTips(visible) }

    override fun showOnboardingLogo(visible: Boolean) = command("showOnboardingLogo") { it.showOnboardingLogo(visible) }

    override fun showOnboardingScreen(visible: Boolean) = command("showOnboardingScreen") { it.showOnboardingScreen(visible) }

    override fun setNavigationVisible(visible: Boolean) = command("setNavigationVisible") { it.setNavigationVisible(visible) }

    override fun closeOnboarding() = command("closeOnboarding") { it.closeOnboarding() }
}
