/*
 * Waits one second, then reloads the audio list from position 0 without selecting anything.
 */
package app.audio.callbacks

import com.example.savefromNew.files.audio.AudioPresenter
import kotlinx.coroutines.delay

suspend fun updateListAfterConverting(presenter: AudioPresenter) {
    delay(1000)
    presenter.loadAudios(false, 0)
}
