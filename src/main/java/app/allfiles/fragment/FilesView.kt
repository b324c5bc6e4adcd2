/*
 * Declares the commands the all-files presenter sends to its screen: opening the image viewer,
 * player, PDFs and other files, switching between list and grid, and showing breadcrumbs, menus,
 * dialogs and items.
 */
package app.allfiles.fragment

import android.net.Uri
import moxy.MvpView

/** The all-files tab; the view state (filesview.FilesViewState) gives each command its strategy. */
interface FilesView : MvpView {
    fun openImageViewer(position: Int)
    fun showListLayout()
    fun showGridLayout()
    fun openPdf(path: String, name: String)
    fun setBreadCrumbsVisible(isVisible: Boolean)
    fun showOnboarding()
    fun openVideoPlayer(position: Int, name: String)
    fun showCreateFolderDialog(path: String)
    fun showBreadCrumbs(items: List<String>)
    fun showShareFiles(paths: List<String>)
    fun showMoveToDialog(paths: List<String>)
    fun showDeleteDialog(countMessage: String, paths: List<String>)
    /**
     * isAlbumTitle has no default, so a call that leaves out either defaulted flag must pass it by
     * name.
     */
    fun showFileMenu(title: String, isSelectionMode: Boolean = false, isAllSelected: Boolean = false, isAlbumTitle: Boolean)
    fun showFileDetails(name: String, path: String, extension: String, position: Int)
    fun updateItem(item: Any, position: Int, isSelectionMode: Boolean)
    /**
     * isSelectionMode has no default, so a call that leaves out position must name it.
     */
    fun showItems(items: List<Any>, position: Int = -1, isSelectionMode: Boolean)
    fun openFile(uri: Uri, type: String)
    fun setLoadingVisible(enabled: Boolean)
}
