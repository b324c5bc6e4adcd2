/*
 * Commands the files-menu presenter sends to its bottom sheet. Every method except
 * setConvertVisible runs once only. setConvertVisible is AddToEndSingle, so only its latest value
 * is kept and replayed to a recreated view.
 */
package app.files.menu

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FilesMenuView : MvpView {

    @OneExecution
    fun showDeleteDialog(fileName: String, filePaths: List<String>, requestKey: String)

    @OneExecution
    fun showShareDialog(filePaths: List<String>, requestKey: String)

    @OneExecution
    fun showRenameDialog(fileName: String, filePath: String, position: Int, requestKey: String)

    @OneExecution
    fun hideShareOption()

    @AddToEndSingle
    fun setConvertVisible(boolean: Boolean)

    @OneExecution
    fun close()

    @OneExecution
    fun sendVideoPositionResult(position: Int, requestKey: String)

    @OneExecution
    fun sendFilePositionResult(position: Int, requestKey: String)

}
