/*
 * Declares the Files downloads tab's commands together with their view state. showItems, setTitle,
 * showEmptyState and the two layouts go through single, while updateItem, openMedia and openFile
 * go through once. showListView and showGridView share the tag "layout".
 */
package downloadsview

import files.ui.CommandViewState
import moxy.MvpView

/** The downloads tab of Files (files.archives.ArchivesFragment). */
interface FilesDownloadsView : MvpView {
    /**
     * position defaults to -1, which ArchivesFragment treats as no scroll. The override in
     * FilesDownloadsViewState inherits that default and may not restate it.
     */
    fun showItems(items: List<Any>, position: Int = -1, isSelectionMode: Boolean)
    fun updateItem(item: Any, position: Int, isSelectionMode: Boolean)
    fun setTitle(title: String, isSelectionMode: Boolean, animate: Boolean)
    fun showEmptyState(isEmpty: Boolean)
    fun showListView()
    fun showGridView()
    fun openMedia(position: Int)
    fun openFile(position: Int, name: String)
}

class FilesDownloadsViewState : CommandViewState<FilesDownloadsView>(), FilesDownloadsView {
    override fun showItems(items: List<Any>, position: Int, isSelectionMode: Boolean) = single("showItems") { it.showItems(items, position, isSelectionMode) }
    override fun updateItem(item: Any, position: Int, isSelectionMode: Boolean) = once("updateItem") { it.updateItem(item, position, isSelectionMode) }
    override fun setTitle(title: String, isSelectionMode: Boolean, animate: Boolean) = single("setTitle") { it.setTitle(title, isSelectionMode, animate) }
    override fun showEmptyState(isEmpty: Boolean) = single("showEmptyState") { it.showEmptyState(isEmpty) }
    override fun showListView() = single("layout") { it.showListView() }
    override fun showGridView() = single("layout") { it.showGridView() }
    override fun openMedia(position: Int) = once("openMedia") { it.openMedia(position) }
    override fun openFile(position: Int, name: String) = once("openFile") { it.openFile(position, name) }
}
