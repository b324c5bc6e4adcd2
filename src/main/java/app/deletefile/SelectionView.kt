/*
 * A presenter sends these commands to the view. Results, errors and closing reach the view once.
 * Only the latest setName is kept and replayed to a reattached view.
 */
package app.deletefile

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SelectionView : MvpView {
    @OneExecution
    fun sendResultFileDeleted(files: List<String>, requestKey: String)

    @AddToEndSingle
    fun setName(name: String)

    @OneExecution
    fun showError()

    @OneExecution
    fun close()
}
