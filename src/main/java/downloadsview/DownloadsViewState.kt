/*
 * Tags every command with its method name and passes it the strategy class that matches its
 * annotation in DownloadsView.
 */
package downloadsview

import android.os.Bundle
import app.downloads.list.DownloadViewObject
import files.ui.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Moxy view state of the Downloads tab: each command is queued, then given to the attached views. */
class DownloadsViewState : CommandViewState<DownloadsView>(), DownloadsView {

    /**
     * Separate tags let AddToEndSingleStrategy keep the empty-view flag and the list flag side by
     * side, each replaced only by its own next call.
     */
    override fun setEmptyViewVisible(visible: Boolean) =
        command("setEmptyViewVisible", AddToEndSingleStrategy::class.java) { it.setEmptyViewVisible(visible) }

    override fun setDownloadsListVisible(visible: Boolean) =
        command("setDownloadsListVisible", AddToEndSingleStrategy::class.java) { it.setDownloadsListVisible(visible) }

    override fun showDownloads(downloads: List<DownloadViewObject>) =
        command("showDownloads", AddToEndSingleStrategy::class.java) { it.showDownloads(downloads) }

    /**
     * Under OneExecutionStateStrategy the menu command is dropped once executed, so a recreated
     * view does not open it again.
     */
    override fun showDownloadMenu(args: Bundle) =
        command("showDownloadMenu", OneExecutionStateStrategy::class.java) { it.showDownloadMenu(args) }

    override fun navigateToFiles(tabIndex: Int, filePath: String) =
        command("navigateToFiles", OneExecutionStateStrategy::class.java) { it.navigateToFiles(tabIndex, filePath) }
}
