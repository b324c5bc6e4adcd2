package filesview

import android.net.Uri
import app.allfiles.fragment.FilesView
import files.ui.CommandViewState

class FilesViewState : CommandViewState<FilesView>(), FilesView {
    override fun showMessageRes(position: Int) = once("showMessageRes") { it.showMessageRes(position) }
    override fun showEmpty() = single("layout") { it.showEmpty() }
    override fun hideLoading() = single("layout") { it.hideLoading() }
    override fun showMessage(path: String, name: String) = once("showMessage") { it.showMessage(path, name) }
    override fun setProgressVisible(isVisible: Boolean) = single("setProgressVisible") { it.setProgressVisible(isVisible) }
    override fun showEmptyState() = once("showEmptyState") { it.showEmptyState() }
    override fun showSnackbar(position: Int, name: String) = once("showSnackbar") { it.showSnackbar(position, name) }
    override fun showToast(path: String) = once("showToast") { it.showToast(path) }
    override fun showFileList(items: List<String>) = items.toList().let { crumbs -> single("showFileList") { it.showFileList(crumbs) } }
    override fun showShareFiles(paths: List<String>) = once("showShareFiles") { it.showShareFiles(paths) }
    override fun showSelectedPaths(paths: List<String>) = once("showSelectedPaths") { it.showSelectedPaths(paths) }
    override fun showShareDialog(countMessage: String, paths: List<String>) = once("showShareDialog") { it.showShareDialog(countMessage, paths) }
    override fun showFileMenu(title: String, isSelectionMode: Boolean, isAllSelected: Boolean, isAlbumTitle: Boolean) =
        single("showFileMenu") { it.showFileMenu(title, isSelectionMode, isAllSelected, isAlbumTitle) }
    override fun showFileDetails(name: String, path: String, extension: String, position: Int) =
        once("showFileDetails") { it.showFileDetails(name, path, extension, position) }
    override fun updateItem(item: Any, position: Int, isSelectionMode: Boolean) = once("updateItem") { it.updateItem(item, position, isSelectionMode) }
    override fun showItems(items: List<Any>, position: Int, isSelectionMode: Boolean) = single("showItems") { it.showItems(items, position, isSelectionMode) }
    override fun openFile(uri: Uri, type: String) = once("openFile") { it.openFile(uri, type) }
    override fun setSearchEnabled(enabled: Boolean) = single("setSearchEnabled") { it.setSearchEnabled(enabled) }
}
