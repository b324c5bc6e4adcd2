package downloadsview

import android.os.Bundle
import app.downloads.list.DownloadViewObject
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/** Moxy view state of the Downloads tab: each command is queued, then given to the attached views. */
class DownloadsViewState : MvpViewState<DownloadsView>(), DownloadsView {

    private fun command(tag: String, strategy: Class<out StateStrategy>, action: (DownloadsView) -> Unit) {
        val command = object : ViewCommand<DownloadsView>(tag, strategy) {
            override fun apply(view: DownloadsView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    override fun setEmptyViewVisible(visible: Boolean) =
        command("setEmptyViewVisible", AddToEndSingleStrategy::class.java) { it.setEmptyViewVisible(visible) }

    override fun setDownloadsListVisible(visible: Boolean) =
        command("setDownloadsListVisible", AddToEndSingleStrategy::class.java) { it.setDownloadsListVisible(visible) }

    override fun showDownloads(downloads: List<DownloadViewObject>) =
        command("showDownloads", AddToEndSingleStrategy::class.java) { it.showDownloads(downloads) }

    override fun showDownloadMenu(args: Bundle) =
        command("showDownloadMenu", OneExecutionStateStrategy::class.java) { it.showDownloadMenu(args) }

    override fun navigateToFiles(tabIndex: Int, filePath: String) =
        command("navigateToFiles", OneExecutionStateStrategy::class.java) { it.navigateToFiles(tabIndex, filePath) }
}
