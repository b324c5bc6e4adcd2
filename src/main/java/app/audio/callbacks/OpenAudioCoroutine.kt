/*
 * Opens the player for one item: the presenter's current audio list is handed to the repository
 * first, then the player is opened at that position and Unit is emitted to signal completion.
 */
package app.audio.callbacks

import com.example.savefromNew.files.audio.AudioPresenter
import files.ui.FileItem
import kotlinx.coroutines.flow.FlowCollector

suspend fun openAudio(
    presenter: AudioPresenter,
    position: Int,
    item: FileItem,
    collector: FlowCollector<Unit>
) {
    presenter.repository.replaceFiles(presenter.audios)
    presenter.viewState.openPlayer(position, item.name)
    collector.emit(Unit)
}
