/*
 * Declares the commands VideoPresenter sends to its screen, each tagged with a Moxy state
 * strategy. AddToEndSingle commands such as layout, empty state, banner and progress are kept in
 * the view state and replayed when a view attaches again. OneExecution commands like item updates,
 * dialogs and the player launch run once and are not replayed.
 */
package files.video.view

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface VideoView : MvpView {

    @OneExecution
    fun updateItem(item: Any, position: Int, showPosition: Boolean)

    /**
     * List and grid have separate tags, so after list, grid, list the saved state holds grid then
     * list, and replay ends on list.
     */
    @AddToEndSingle
    fun showListLayout()

    @AddToEndSingle
    fun showGridLayout()

    @OneExecution
    fun setItems(items: List<Any>, position: Int = -1, showPosition: Boolean = false)

    @OneExecution
    fun updateToolbar(isVisible: Boolean, isAllSelected: Boolean, inSelectionMode: Boolean, selectionCount: Int, inConversionMode: Boolean)

    @OneExecution
    fun showConfirmDialog(countMessage: String, selectedPaths: List<String>)

    @OneExecution
    fun showShareDialog(selectedPaths: List<String>)

    @AddToEndSingle
    fun setEmptyVisible(visible: Boolean)

    @OneExecution
    fun showRenameDialog(fileName: String, filePath: String, fileExtension: String, fileIndex: Int)

    @AddToEndSingle
    fun publishBannerVisibility(visible: Boolean)

    @AddToEndSingle
    fun showConvertProgress(visible: Boolean)

    @OneExecution
    fun updateConvertButton(isAllSelected: Boolean, showConvertButton: Boolean)

    @OneExecution
    fun startConverterService()

    @OneExecution
    fun openVideoPlayer(videoPosition: Int, name: String)
}
