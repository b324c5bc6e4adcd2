/*
 * Routes fragment results to the AudioPresenter by request key, as a (String, Bundle) function
 * that can serve as the result listener. Disable-select, tab-change and share results clear the
 * selection, and sort reloads the list. A rename result patches one cached item and redraws only
 * that row. A select-file result enters selection mode, reloads the list, then selects the file.
 * Unknown keys are ignored.
 */
package app.audio.callbacks

import android.os.Bundle
import com.example.savefromNew.R
import com.example.savefromNew.app.audio.models.AudioItemViewModel
import com.example.savefromNew.app.audio.models.AudioListItemExpanded
import com.example.savefromNew.files.audio.AudioPresenter

class AudioResultListener(
    private val presenter: AudioPresenter
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        when (requestKey) {
            "request_key_audio_disable_select_mode" -> presenter.clearSelection()

            "request_key_audio_sort" -> {
                // Reloads from position 0 with nothing selected; EmptyListener means no action
                // runs after the load.
                presenter.loadAudios(
                    needSelect = false,
                    0,
                    AudioPresenter.EmptyListener
                )
            }

            "request_key_audio_tab_changed" -> presenter.clearSelection()

            "request_key_audio_file_renamed" -> {
                val newName = result.getString("result_key_rename").orEmpty()
                val position = result.getInt("argument_position", 0)
                // position falls back to 0 when the bundle lacks it; an index outside
                // presenter.audios throws here.
                val item = presenter.audios[position]
                // Only the text after the last "/" is replaced, e.g. "/music/old.mp3" with newName
                // "new" becomes "/music/new.mp3"; a path without "/" is left unchanged.
                item.path = item.path.replaceAfterLast(
                    "/",
                    "$newName.${item.extension}"
                )
                item.name = newName
                // mode 0 picks the compact row model and any other mode the expanded one; both are
                // built unselected in grey.
                presenter.viewState.updateItem(
                    if (presenter.mode == 0)
                        AudioItemViewModel(
                            item.name, item.path, item.extension,
                            item.size, item.date, item.duration, R.color.downloads_item_grey,
                            false, false
                        )
                    else
                        AudioListItemExpanded(
                            item.name, item.path, item.extension,
                            item.size, item.date, item.duration, R.color.downloads_item_grey,
                            false, false
                        ), position, false
                )
            }

            "request_key_audio_file_shared" -> presenter.clearSelection()

            "request_key_audio_select_file" -> {
                val filePosition = result.getInt("result_key_file_position")
                // A select request while already in selection mode does nothing; otherwise the
                // item is selected in the load listener, so it runs after the reload.
                if (!presenter.selectionMode) {
                    presenter.selectionMode = true
                    presenter.updateSelectionState()
                    presenter.loadAudios(
                        needSelect = false,
                        filePosition,
                        listener = { presenter.selectItem(filePosition) }
                    )
                }
            }
        }
    }
}
