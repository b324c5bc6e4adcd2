/*
 * Records the files menu's commands for its view. Each override wraps the matching FilesMenuView
 * call under a tag and hands it to CommandViewState, which runs it on the view. Dialogs, results
 * and close go through once; only setConvertVisible goes through single.
 */
package filesmenu

import app.files.menu.FilesMenuView
import files.ui.CommandViewState

class FilesMenuViewState : CommandViewState<FilesMenuView>(), FilesMenuView {
    override fun showDeleteDialog(fileName: String, filePaths: List<String>, requestKey: String) =
        once("showDeleteDialog") { it.showDeleteDialog(fileName, filePaths, requestKey) }
    override fun showShareDialog(filePaths: List<String>, requestKey: String) = once("showShareDialog") { it.showShareDialog(filePaths, requestKey) }
    override fun showRenameDialog(fileName: String, filePath: String, position: Int, requestKey: String) =
        once("showRenameDialog") { it.showRenameDialog(fileName, filePath, position, requestKey) }
    override fun hideShareOption() = once("hideShareOption") { it.hideShareOption() }
    /**
     * The tag is the method name, so calls with true and with false share one key.
     */
    override fun setConvertVisible(boolean: Boolean) = single("setConvertVisible") { it.setConvertVisible(boolean) }
    override fun close() = once("close") { it.close() }
    override fun sendVideoPositionResult(position: Int, requestKey: String) = once("sendVideoPositionResult") { it.sendVideoPositionResult(position, requestKey) }
    override fun sendFilePositionResult(position: Int, requestKey: String) = once("sendFilePositionResult") { it.sendFilePositionResult(position, requestKey) }
}
