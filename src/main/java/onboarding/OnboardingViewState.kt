package onboarding

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class OnboardingViewState : MvpViewState<OnboardingView>(), OnboardingView {
    override fun showOnboardingTips(visible: Boolean) = execute("showOnboardingTips") { it.showOnboardingTips(visible) }

    override fun showDownloadTips(visible: Boolean) = execute("showDownloadTips") { it.showDownloadTips(visible) }

    override fun showOnboardingLogo(visible: Boolean) = execute("showOnboardingLogo") { it.showOnboardingLogo(visible) }

    override fun showOnboardingScreen(visible: Boolean) = execute("showOnboardingScreen") { it.showOnboardingScreen(visible) }

    override fun setNavigationVisible(visible: Boolean) = execute("setNavigationVisible") { it.setNavigationVisible(visible) }

    override fun closeOnboarding() = execute("closeOnboarding") { it.closeOnboarding() }

    private fun execute(tag: String, action: (OnboardingView) -> Unit) {
        val command = object : ViewCommand<OnboardingView>(tag, OneExecutionStateStrategy::class.java) {
            override fun apply(view: OnboardingView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }
}
