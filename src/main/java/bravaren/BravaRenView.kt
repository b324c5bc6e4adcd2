/*
 * Declares the commands the downloads menu presenter sends to its view. Moxy replays the latest
 * state command to a reattached view, while navigation, share error and close run only once.
 */
package bravaren

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface BravaRenView : MvpView {
    @OneExecution
    fun navigateToFiles(tabIndex: Int, filePath: String)

    fun showFileInfo(filePath: String)

    @OneExecution
    fun showShareError()

    fun showPauseAction()

    fun showResumeState()

    fun showRetryState()

    fun showPauseState()

    fun showOpenState()

    fun hideAllControls()

    fun hideActions()

    @OneExecution
    fun close()
}
