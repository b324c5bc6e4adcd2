/*
 * The class-level @AddToEndSingle covers the two visibility calls and the list, keeping their
 * latest values for a view that attaches later. Opening the menu and going to Files are executed
 * only once.
 */
package downloadsview

import android.os.Bundle
import app.downloads.list.DownloadViewObject
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface DownloadsView : MvpView {
    fun setEmptyViewVisible(visible: Boolean)

    fun setDownloadsListVisible(visible: Boolean)

    fun showDownloads(downloads: List<DownloadViewObject>)

    /** Opens the item menu with its arguments (argument_id, argument_path, argument_status, argument_extension). */
    @OneExecution
    fun showDownloadMenu(args: Bundle)

    @OneExecution
    fun navigateToFiles(tabIndex: Int, filePath: String)
}
