package files.move.view

import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** The flow body FileMoveToClickListener runs: renameFiles into the listener's target. */
class RenameFilesContinuation(
    private val presenter: FileMoveToPresenter,
    private val pathHistory: ArrayDeque<String>,
    private val target: File,
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) = renameFiles(presenter, pathHistory, target, collector)
}

private suspend fun renameFiles(
    presenter: FileMoveToPresenter,
    pathHistory: ArrayDeque<String>,
    target: File,
    collector: FlowCollector<Unit>,
) {
    var to = target
    presenter.selectedPaths.map { from ->
        val fromFile = File(from)
        // The destination keeps the source file name inside the newest history path; the root
        // entry "" stands for the target folder.
        to = File(pathHistory.lastOrNull().orEmpty().ifEmpty { target.path }, fromFile.name)
        try {
            if (!fromFile.renameTo(to)) throw IOException("Not moved: $from")
        } catch (t: IOException) {
            withContext(Dispatchers.Main) { presenter.viewState.showMoveError() }
        }
    }
    // Emitted once, after every selected path has been tried, even when some renames failed.
    collector.emit(Unit)
}
