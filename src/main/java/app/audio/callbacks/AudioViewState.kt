/*
 * Implements AudioView by handing each command to CommandViewState: the layout and empty-state
 * commands go through single, the rest through once, each under its own key.
 */
package app.audio.callbacks

import files.ui.CommandViewState

class AudioViewState : CommandViewState<AudioView>(), AudioView {
    /**
     * showListLayout and showGridLayout share the key "layout", so a list command and a grid
     * command are recorded under the same entry for single.
     */
    override fun showListLayout() = single("layout") { it.showListLayout() }
    override fun showGridLayout() = single("layout") { it.showGridLayout() }
    override fun showItems(items: List<Any>, position: Int, select: Boolean) = once("showItems") { it.showItems(items, position, select) }
    override fun showFileInfo(name: String, date: String, size: String, position: Int) = once("showFileInfo") { it.showFileInfo(name, date, size, position) }
    override fun showFileList(files: List<String>) = once("showFileList") { it.showFileList(files) }
    override fun showFileNames(message: String, names: List<String>) = once("showFileNames") { it.showFileNames(message, names) }
    override fun setEmptyVisible(isVisible: Boolean) = single("setEmptyVisible") { it.setEmptyVisible(isVisible) }
    override fun updateItem(item: Any, position: Int, select: Boolean) = once("updateItem") { it.updateItem(item, position, select) }
    override fun openPlayer(position: Int, name: String) = once("openPlayer") { it.openPlayer(position, name) }
    /**
     * updateSelectionState passes all four flags and the count through unchanged.
     */
    override fun updateSelectionState(show: Boolean, multiselect: Boolean, queue: Boolean, count: Int) =
        once("updateSelectionState") { it.updateSelectionState(show, multiselect, queue, count) }
}
