package files.move.view

import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

private suspend fun renameFiles(
    presenter: FileMoveToPresenter,
    pathHistory: ArrayDeque<String>,
    target: File,
    collector: FlowCollector<Unit>,
) {
    var to = target
    presenter.selectedPaths.map { from ->
        val fromFile = File(from)
        // Without a history entry the previous target is used again
        if (pathHistory.isNotEmpty()) {
            // The destination keeps the source file name inside the newest history path.
            to = File(pathHistory.last(), fromFile.name)
        }
        try {
            fromFile.renameTo(to)
        } catch (t: IOException) {
            presenter.viewState.showMoveError()
        }
    }
    // Emitted once, after every selected path has been tried, even when some renames failed.
    collector.emit(Unit)
}
