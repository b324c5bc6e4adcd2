package app.allfiles.fragment

import android.net.Uri
import moxy.MvpView

/** The all-files tab; the view state (filesview.FilesViewState) gives each command its strategy. */
interface FilesView : MvpView {
    fun showMessageRes(position: Int)
    fun showEmpty()
    fun hideLoading()
    fun showMessage(path: String, name: String)
    fun setProgressVisible(isVisible: Boolean)
    fun showEmptyState()
    fun showSnackbar(position: Int, name: String)
    fun showToast(path: String)
    fun showFileList(items: List<String>)
    fun showShareFiles(paths: List<String>)
    fun showSelectedPaths(paths: List<String>)
    fun showShareDialog(countMessage: String, paths: List<String>)
    fun showFileMenu(title: String, isSelectionMode: Boolean = false, isAllSelected: Boolean = false, isAlbumTitle: Boolean)
    fun showFileDetails(name: String, path: String, extension: String, position: Int)
    fun updateItem(item: Any, position: Int, isSelectionMode: Boolean)
    fun showItems(items: List<Any>, position: Int = -1, isSelectionMode: Boolean)
    fun openFile(uri: Uri, type: String)
    fun setSearchEnabled(enabled: Boolean)
}
