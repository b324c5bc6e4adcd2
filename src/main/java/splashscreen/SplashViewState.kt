package splashscreen

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class SplashViewState : MvpViewState<SplashView>(), SplashView {
    override fun openMainScreen() = execute(Command("openMainScreen") { it.openMainScreen() })

    override fun closeScreen() = execute(Command("closeScreen") { it.closeScreen() })

    private fun execute(command: ViewCommand<SplashView>) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    private class Command(tag: String, private val action: (SplashView) -> Unit) :
        ViewCommand<SplashView>(tag, OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) = action(view)
    }
}
