/*
 * Routes every FilesView call through CommandViewState. The sort icon, display-type icon and
 * banner visibility use single, so the latest value for each tag replays to a view that attaches
 * later. Dialogs, file selection, folder creation, tab and menu changes, search and results use
 * once, so each runs a single time.
 */
package files.ui

import android.graphics.drawable.Drawable

class FilesViewState : CommandViewState<FilesView>(), FilesView {
    override fun showDialog() = once("showDialog") { it.showDialog() }
    override fun setSortIcon(drawableResource: Drawable?) = single("setSortIcon") { it.setSortIcon(drawableResource) }
    override fun onFileSelected(path: String) = once("onFileSelected") { it.onFileSelected(path) }
    override fun requestCreateFolder() = once("requestCreateFolder") { it.requestCreateFolder() }
    override fun selectTab(position: Int) = once("selectTab") { it.selectTab(position) }
    override fun updateMenu(position: Int) = once("updateMenu") { it.updateMenu(position) }
    override fun openSearch(requestKey: String) = once("openSearch") { it.openSearch(requestKey) }
    override fun setDisplayTypeIcon(drawableRes: Drawable?) = single("setDisplayTypeIcon") { it.setDisplayTypeIcon(drawableRes) }
    override fun setBannerVisible(isVisible: Boolean) = single("setBannerVisible") { it.setBannerVisible(isVisible) }
    override fun sendResult(requestKey: String) = once("sendResult") { it.sendResult(requestKey) }
}
