/*
 * Dispatches fragment results for the video list to the VideoPresenter, choosing the action by
 * request key. VideoFragment registers an instance as its result listener, so each (requestKey,
 * bundle) pair arrives in invoke. A rename edits the presenter's stored item and pushes a rebuilt
 * row through viewState. The select and convert keys start selection at the position read from the
 * bundle, a sort reloads the list, and the remaining keys clear selection.
 */
package files.video.view

import android.os.Bundle
import com.example.savefromNew.R
import com.example.savefromNew.files.video.VideoPresenter
import files.video.adapter.VideoFileItem
import files.video.adapter.VideoFolderItem

class FragmentResultHandler(private val presenter: VideoPresenter) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, bundle: Bundle) {
        // Keys not listed here fall through with no effect.
        when (requestKey) {
            VideoFragment.FRAGMENT_RESULT_VIDEO_FILE_RENAMED -> {
                // A missing name becomes an empty string rather than null, and a missing position
                // falls back to index 0 on the next line.
                val newName = bundle.getString("result_key_rename").orEmpty()
                val fileIndex = bundle.getInt("argument_position", 0)
                // fileIndex has to be a valid index into presenter.videos, and the edits below
                // change the entry stored there.
                val fileItem = presenter.videos[fileIndex]
                // Only the part after the last slash is swapped: path /Movies/clip.mp4 with
                // newName trip and extension mp4 becomes /Movies/trip.mp4, and a path with no
                // slash comes back unchanged.
                fileItem.path =
                    fileItem.path.replaceAfterLast("/", "$newName.${fileItem.extension}")
                fileItem.name = newName
                // The row is rebuilt as the type matching displayMode, with selection cleared.
                // Passing false scrolls the list to the renamed item.
                presenter.viewState.updateItem(
                    if (presenter.displayMode == 0) VideoFileItem(
                        fileItem.name,
                        fileItem.path,
                        fileItem.extension,
                        fileItem.size,
                        fileItem.dateModified,
                        fileItem.duration,
                        R.color.downloads_item_grey, isSelectAvailable = false, isSelected = false
                    ) else VideoFolderItem(
                        fileItem.name,
                        fileItem.path,
                        fileItem.extension,
                        fileItem.size,
                        fileItem.dateModified,
                        fileItem.duration,
                        R.color.downloads_item_grey, isSelectAvailable = false, isSelected = false
                    ),
                    fileIndex,
                    false
                )

            }
            // Convert mode and plain select mode differ only in the inConversionMode flag, and a
            // missing position reads as 0.
            VideoFragment.FRAGMENT_RESULT_ENABLE_CONVERT_MODE -> {
                presenter.startSelection(
                    inConversionMode = true,
                    selectedItemPosition = bundle.getInt("result_key_video_file_position")
                )
            }
            VideoFragment.FRAGMENT_RESULT_DISABLE_SELECT_MODE -> {
                presenter.clearSelection()
            }
            VideoFragment.FRAGMENT_RESULT_ENABLE_SELECT_MODE -> {
                presenter.startSelection(
                    inConversionMode = false,
                    selectedItemPosition = bundle.getInt("result_key_video_file_position")
                )
            }
            // Sorting reloads with the same arguments VideoFragment uses for its first load.
            VideoFragment.FRAGMENT_RESULT_VIDEO_SORT -> {
                presenter.loadVideos(false, 0)
            }
            VideoFragment.FRAGMENT_REQUEST_VIDEO_TAB_CHANGED -> {
                presenter.clearSelection()
            }
            VideoFragment.FRAGMENT_RESULT_VIDEO_FILE_SHARED -> {
                presenter.clearSelection()
            }
        }
    }
}
