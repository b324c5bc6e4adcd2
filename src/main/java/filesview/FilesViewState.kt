/*
 * Records the files screen's commands for FilesView. Each override wraps one view call under a tag
 * and passes it to CommandViewState through once or single. Navigation, dialogs, sharing and
 * updateItem go through once. Layout, bread crumbs, the file menu, the item list and loading go
 * through single.
 */
package filesview

import android.net.Uri
import app.allfiles.fragment.FilesView
import files.ui.CommandViewState

class FilesViewState : CommandViewState<FilesView>(), FilesView {
    override fun openImageViewer(position: Int) = once("openImageViewer") { it.openImageViewer(position) }
    /**
     * showListLayout and showGridLayout both use the tag "layout" rather than their own names, so
     * the two layouts are keyed as one command.
     */
    override fun showListLayout() = single("layout") { it.showListLayout() }
    override fun showGridLayout() = single("layout") { it.showGridLayout() }
    override fun openPdf(path: String, name: String) = once("openPdf") { it.openPdf(path, name) }
    override fun setBreadCrumbsVisible(isVisible: Boolean) = single("setBreadCrumbsVisible") { it.setBreadCrumbsVisible(isVisible) }
    override fun showOnboarding() = once("showOnboarding") { it.showOnboarding() }
    override fun openVideoPlayer(position: Int, name: String) = once("openVideoPlayer") { it.openVideoPlayer(position, name) }
    override fun showCreateFolderDialog(path: String) = once("showCreateFolderDialog") { it.showCreateFolderDialog(path) }
    /**
     * The list is copied with toList() before the lambda captures it, so later changes to the
     * caller's list do not reach the recorded command.
     */
    override fun showBreadCrumbs(items: List<String>) = items.toList().let { crumbs -> single("showBreadCrumbs") { it.showBreadCrumbs(crumbs) } }
    override fun showShareFiles(paths: List<String>) = once("showShareFiles") { it.showShareFiles(paths) }
    override fun showMoveToDialog(paths: List<String>) = once("showMoveToDialog") { it.showMoveToDialog(paths) }
    override fun showDeleteDialog(countMessage: String, paths: List<String>) = once("showDeleteDialog") { it.showDeleteDialog(countMessage, paths) }
    override fun showFileMenu(title: String, isSelectionMode: Boolean, isAllSelected: Boolean, isAlbumTitle: Boolean) =
        single("showFileMenu") { it.showFileMenu(title, isSelectionMode, isAllSelected, isAlbumTitle) }
    override fun showFileDetails(name: String, path: String, extension: String, position: Int) =
        once("showFileDetails") { it.showFileDetails(name, path, extension, position) }
    /**
     * Single-item changes go through once, while the full list in showItems goes through single.
     */
    override fun updateItem(item: Any, position: Int, isSelectionMode: Boolean) = once("updateItem") { it.updateItem(item, position, isSelectionMode) }
    override fun showItems(items: List<Any>, position: Int, isSelectionMode: Boolean) = single("showItems") { it.showItems(items, position, isSelectionMode) }
    override fun openFile(uri: Uri, type: String) = once("openFile") { it.openFile(uri, type) }
    override fun setLoadingVisible(enabled: Boolean) = single("setLoadingVisible") { it.setLoadingVisible(enabled) }
}
