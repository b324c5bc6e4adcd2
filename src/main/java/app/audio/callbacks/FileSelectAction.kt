/*
 * Binds a fixed list position into a no-argument callback that calls selectItem on the presenter.
 */
package app.audio.callbacks

import com.example.savefromNew.files.audio.AudioPresenter

class FileSelectAction(
    private val presenter: AudioPresenter,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        presenter.selectItem(position)
    }
}
