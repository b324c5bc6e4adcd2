package bravaren

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/** Moxy view state of the item menu: each command is queued, then given to the attached views. */
class BravaRenViewState : MvpViewState<BravaRenView>(), BravaRenView {

    private fun command(tag: String, strategy: Class<out StateStrategy>, action: (BravaRenView) -> Unit) {
        val command = object : ViewCommand<BravaRenView>(tag, strategy) {
            override fun apply(view: BravaRenView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    private fun state(tag: String, action: (BravaRenView) -> Unit) = command(tag, AddToEndSingleStrategy::class.java, action)

    private fun once(tag: String, action: (BravaRenView) -> Unit) = command(tag, OneExecutionStateStrategy::class.java, action)

    override fun navigateToFiles(tabIndex: Int, filePath: String) = once("navigateToFiles") { it.navigateToFiles(tabIndex, filePath) }

    override fun showFileInfo(filePath: String) = state("showFileInfo") { it.showFileInfo(filePath) }

    override fun showShareError() = once("showShareError") { it.showShareError() }

    override fun showPauseAction() = state("showPauseAction") { it.showPauseAction() }

    override fun showResumeState() = state("showResumeState") { it.showResumeState() }

    override fun showRetryState() = state("showRetryState") { it.showRetryState() }

    override fun showPauseState() = state("showPauseState") { it.showPauseState() }

    override fun showOpenState() = state("showOpenState") { it.showOpenState() }

    override fun hideAllControls() = state("hideAllControls") { it.hideAllControls() }

    override fun hideActions() = state("hideActions") { it.hideActions() }

    override fun close() = once("close") { it.close() }
}
