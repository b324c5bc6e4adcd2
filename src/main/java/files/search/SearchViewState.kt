/*
 * Implements every SearchView call by wrapping it as a CommandViewState command. Calls that
 * describe lasting screen state, such as the searching flag, the results, the notice and the two
 * icons, use single, so only the latest call for each tag is kept and replayed to a view that
 * attaches later. Actions such as opening items, showing menus and dialogs, hiding the keyboard or
 * clearing a result use once, so they run a single time and are then dropped.
 */
package files.search

import android.graphics.drawable.Drawable
import android.net.Uri
import files.ui.CommandViewState
import files.ui.FileItem
import results.MediaItem
import results.ResultItem

class SearchViewState : CommandViewState<SearchView>(), SearchView {
    override fun initSearch() = single("initSearch") { it.initSearch() }
    override fun setSearching(searching: Boolean) = single("setSearching") { it.setSearching(searching) }
    /**
     * showResults and showGridResults share the "results" tag. Whichever ran last replaces the
     * other, so a returning view gets only the latest kind of result.
     */
    override fun showResults(items: List<ResultItem>) = single("results") { it.showResults(items) }
    override fun showGridResults(items: List<MediaItem>) = single("results") { it.showGridResults(items) }
    override fun openImages(uri: String) = once("openImages") { it.openImages(uri) }
    override fun showItemMenu(item: FileItem) = once("showItemMenu") { it.showItemMenu(item) }
    override fun openFile(uri: Uri, type: String) = once("openFile") { it.openFile(uri, type) }
    override fun playVideo(position: Int, name: String) = once("playVideo") { it.playVideo(position, name) }
    override fun openPdf(path: String, name: String) = once("openPdf") { it.openPdf(path, name) }
    override fun setNoticeVisible(visible: Boolean) = single("setNoticeVisible") { it.setNoticeVisible(visible) }
    override fun clearResult(requestKey: String) = once("clearResult") { it.clearResult(requestKey) }
    override fun showFileInFolder(path: String) = once("showFileInFolder") { it.showFileInFolder(path) }
    override fun setDisplayTypeIcon(drawable: Drawable?) = single("setDisplayTypeIcon") { it.setDisplayTypeIcon(drawable) }
    override fun setSortIcon(drawable: Drawable?) = single("setSortIcon") { it.setSortIcon(drawable) }
    override fun hideKeyboard() = once("hideKeyboard") { it.hideKeyboard() }
    override fun searchText() = once("searchText") { it.searchText() }
    override fun showSortDialog() = once("showSortDialog") { it.showSortDialog() }
}
