/*
 * Records the create-folder dialog's commands, each keyed by its method name. The name error goes
 * through single; the new path and dismissal go through once.
 */
package newfolder

import app.files.createfolder.CreateFolderView
import files.ui.CommandViewState

class CreateFolderViewState : CommandViewState<CreateFolderView>(), CreateFolderView {
    override fun showNameError(message: Int?) = single("showNameError") { it.showNameError(message) }
    override fun returnNewPath(newPath: String, requestKey: String) = once("returnNewPath") { it.returnNewPath(newPath, requestKey) }
    override fun dismissDialog() = once("dismissDialog") { it.dismissDialog() }
}
