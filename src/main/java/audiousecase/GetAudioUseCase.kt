package audiousecase

import audio.AudioDependencies
import audio.loadAudio
import files.ui.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The audio files MediaStore holds, in the saved sort order, emitted once per collection. */
class GetAudioUseCase(private val dependencies: AudioDependencies) {
    operator fun invoke(params: Unit): Flow<List<FileItem>> = flow { loadAudio(dependencies) }
}
