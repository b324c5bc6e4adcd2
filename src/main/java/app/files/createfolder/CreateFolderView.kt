/*
 * Commands from the folder presenter; the last name error is replayed to a recreated view, while
 * the result and dismissal run once.
 */
package app.files.createfolder

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface CreateFolderView : MvpView {

    @AddToEndSingle
    fun showNameError(message: Int?)

    @OneExecution
    fun returnNewPath(newPath: String, requestKey: String)

    @OneExecution
    fun dismissDialog()
}
