/*
 * The rename dialog's view calls. The name is kept for views that attach later, while the error,
 * the result and close each run once.
 */
package renameview

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface RenameFileView : MvpView {
    @AddToEndSingle
    fun setName(name: String)

    @OneExecution
    fun showError()

    @OneExecution
    fun sendResult(requestKey: String, newName: String, position: Int)

    @OneExecution
    fun close()
}
