/*
 * Splits the item menu's commands into two groups. Navigation, the share error and closing go
 * through once(). Control states go through state(), so they are kept for a view that re-attaches.
 */
package bravaren

import files.ui.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy

/** Moxy view state of the item menu: each command is queued, then given to the attached views. */
class BravaRenViewState : CommandViewState<BravaRenView>(), BravaRenView {

    /**
     * Wraps command() with AddToEndSingleStrategy, which keeps only the latest command per tag.
     * Each method has its own tag, so showPauseState and later showResumeState are both kept and
     * replayed in order, rather than one replacing the other.
     */
    private fun state(tag: String, action: (BravaRenView) -> Unit) = command(tag, AddToEndSingleStrategy::class.java, action)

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
