/*
 * Shows the video tab's items in a delegate adapter. VideoFileItem and VideoFolderItem have the
 * same fields, and only the class chosen decides the layout: VideoFileItem gets the list row and
 * VideoFolderItem the grid tile. Both are bound through the same show call with the video icon,
 * the path, the background color and a check state. replaceItem swaps the stored item but does not
 * notify the adapter.
 */
package files.video.adapter

import android.os.Bundle
import android.text.format.DateUtils
import android.text.format.Formatter
import app.adapter.ViewTypeDelegateAdapter
import com.example.savefromNew.R
import com.example.savefromNew.files.adapter.FileItemViewHolder

/** A video as a list row (display mode 0). */
data class VideoFileItem(
    var name: String, val path: String, val extension: String, val size: Long, val dateModified: Long,
    val duration: Long, val bgColor: Int, val isSelectAvailable: Boolean, var isSelected: Boolean,
)

/** A video as a grid tile (any other display mode). */
data class VideoFolderItem(
    var name: String, val path: String, val extension: String, val size: Long, val dateModified: Long,
    val duration: Long, val bgColor: Int, val isSelectAvailable: Boolean, var isSelected: Boolean,
)

/** The video tab's rows and tiles: name, size and length, a thumbnail, and a check box while selecting. */
class VideoAdapter(onItemClick: (Any, Bundle) -> Unit) : ViewTypeDelegateAdapter(onItemClick) {

    init {
        delegates.add(VideoFileItem::class) { parent ->
            FileItemViewHolder(parent, R.layout.item_files_list) { item ->
                item as VideoFileItem
                // The check state is null unless selection is available, so rows outside selection
                // carry no check value.
                show(item.name, subtitle(item.size, item.duration), R.drawable.ic_files_type_video, item.path, item.bgColor, item.isSelected.takeIf { item.isSelectAvailable })
            }
        }
        delegates.add(VideoFolderItem::class) { parent ->
            FileItemViewHolder(parent, R.layout.item_files_grid) { item ->
                item as VideoFolderItem
                show(item.name, subtitle(item.size, item.duration), R.drawable.ic_files_type_video, item.path, item.bgColor, item.isSelected.takeIf { item.isSelectAvailable })
            }
        }
    }

    /**
     * This uses formatFileSize rather than the short form. The duration goes from ms to seconds,
     * so 3,725,000 ms gives "1:02:05".
     */
    private fun FileItemViewHolder.subtitle(size: Long, duration: Long) =
        Formatter.formatFileSize(context, size) + " · " + DateUtils.formatElapsedTime(duration / DateUtils.SECOND_IN_MILLIS)

    /**
     * Only the stored slot changes. The row on screen keeps its old binding until something
     * notifies the adapter.
     */
    fun replaceItem(position: Int, item: Any) {
        items[position] = item
    }
}
