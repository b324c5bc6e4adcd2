/*
 * Is the Moxy view contract for file search. It covers showing results as a list or a grid,
 * opening images, files, videos and PDFs, the item menu, and the toolbar's display and sort icons,
 * keyboard and sort dialog. SearchViewState sets which of these calls are kept for a view that
 * attaches later.
 */
package files.search

import android.graphics.drawable.Drawable
import android.net.Uri
import files.ui.FileItem
import moxy.MvpView
import results.MediaItem
import results.ResultItem

/** The search over the files tabs; SearchViewState gives each command its strategy. */
interface SearchView : MvpView {
    fun initSearch()
    fun setSearching(searching: Boolean)
    fun showResults(items: List<ResultItem>)
    fun showGridResults(items: List<MediaItem>)
    fun openImages(uri: String)
    fun showItemMenu(item: FileItem)
    fun openFile(uri: Uri, type: String)
    fun playVideo(position: Int, name: String)
    fun openPdf(path: String, name: String)
    fun setNoticeVisible(visible: Boolean)
    fun clearResult(requestKey: String)
    fun showFileInFolder(path: String)
    fun setDisplayTypeIcon(drawable: Drawable?)
    fun setSortIcon(drawable: Drawable?)
    fun hideKeyboard()
    fun searchText()
    fun showSortDialog()
}
