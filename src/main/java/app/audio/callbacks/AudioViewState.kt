package app.audio.callbacks

import files.ui.CommandViewState

class AudioViewState : CommandViewState<AudioView>(), AudioView {
    override fun showLoading() = single("layout") { it.showLoading() }
    override fun hideLoading() = single("layout") { it.hideLoading() }
    override fun showItems(items: List<Any>, position: Int, select: Boolean) = once("showItems") { it.showItems(items, position, select) }
    override fun showFileInfo(name: String, date: String, size: String, position: Int) = once("showFileInfo") { it.showFileInfo(name, date, size, position) }
    override fun showFileList(files: List<String>) = once("showFileList") { it.showFileList(files) }
    override fun showFileNames(message: String, names: List<String>) = once("showFileNames") { it.showFileNames(message, names) }
    override fun setSelectMode(isSelectMode: Boolean) = single("setSelectMode") { it.setSelectMode(isSelectMode) }
    override fun updateItem(item: Any, position: Int, select: Boolean) = once("updateItem") { it.updateItem(item, position, select) }
    override fun updateItemName(position: Int, name: String) = once("updateItemName") { it.updateItemName(position, name) }
    override fun updateSelectionState(show: Boolean, multiselect: Boolean, queue: Boolean, count: Int) =
        once("updateSelectionState") { it.updateSelectionState(show, multiselect, queue, count) }
}
