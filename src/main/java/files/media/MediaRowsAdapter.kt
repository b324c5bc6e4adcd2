/*
 * Shows the rows and tiles of the audio, documents and images tabs in one delegate adapter. Each
 * item class is registered with a factory that builds a FileItemViewHolder with the list or the
 * grid layout, then binds it through a single show call. Every show call passes the name, a
 * subtitle, an icon, an optional path, a background and a check state that is null outside
 * selection mode. The item's class alone decides which layout it gets. setItem replaces one item
 * and redraws only that position.
 */
package files.media

import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.format.Formatter
import app.adapter.ViewTypeDelegateAdapter
import com.example.savefromNew.R
import com.example.savefromNew.app.audio.models.AudioItemViewModel
import com.example.savefromNew.app.audio.models.AudioListItemExpanded
import com.example.savefromNew.app.audio.models.AudioRow
import com.example.savefromNew.files.adapter.FileItemViewHolder
import documentitems.DocumentGridItem
import documentitems.DocumentListItem
import listitems.DownloadsListItem
import listitems.FilesGridItem

/** The rows (list) and tiles (grid) of the audio, documents and images tabs. */
class MediaRowsAdapter(onItemClick: (Any, Bundle) -> Unit) : ViewTypeDelegateAdapter(onItemClick) {

    init {
        // The two audio classes share one registration loop: AudioItemViewModel gets the list
        // layout and AudioListItemExpanded the grid layout. The bind casts both of them to
        // AudioRow.
        for ((type, layout) in listOf(AudioItemViewModel::class to R.layout.item_files_list, AudioListItemExpanded::class to R.layout.item_files_grid)) {
            delegates.add(type) { parent ->
                FileItemViewHolder(parent, layout) { item ->
                    item as AudioRow
                    // The duration is in milliseconds and is divided down to seconds before
                    // formatting, so 125,000 ms gives "02:05".
                    val subtitle = Formatter.formatShortFileSize(context, item.size) + " · " + DateUtils.formatElapsedTime(item.duration / DateUtils.SECOND_IN_MILLIS)
                    // takeIf gives null outside selection mode, so the check state is passed only
                    // while selecting. The audio rows pass no path.
                    show(item.name, subtitle, R.drawable.ic_files_type_audio, null, item.selectedBgRes, item.selected.takeIf { item.selectionMode })
                }
            }
        }
        delegates.add(DownloadsListItem::class) { parent ->
            FileItemViewHolder(parent, R.layout.item_files_list) { item ->
                item as DownloadsListItem
                // Download rows pass their path, and their close marker serves as the check state.
                show(item.name, item.uiTittle, item.icon, item.path, item.colorResId, item.isCloseVisible.takeIf { item.isSelectionMode })
            }
        }
        delegates.add(FilesGridItem::class) { parent ->
            FileItemViewHolder(parent, R.layout.item_files_grid) { item ->
                item as FilesGridItem
                show(item.name, item.uiTittle, item.icon, item.path, item.colorResId, item.isCloseVisible.takeIf { item.isSelectionMode })
            }
        }
        delegates.add(DocumentListItem::class) { parent ->
            FileItemViewHolder(parent, R.layout.item_files_list, hasMenu = false) { item ->
                item as DocumentListItem
                // Document rows and tiles are built with hasMenu = false. Their subtitle is the
                // size with the date.
                show(item.name, subtitle(item.size, item.date), R.drawable.ic_files_type_document, null, item.bgRes, item.selected.takeIf { item.selectionMode })
            }
        }
        delegates.add(DocumentGridItem::class) { parent ->
            FileItemViewHolder(parent, R.layout.item_files_grid, hasMenu = false) { item ->
                item as DocumentGridItem
                show(item.name, subtitle(item.size, item.date), R.drawable.ic_files_type_document, null, item.bgRes, item.selected.takeIf { item.selectionMode })
            }
        }
    }

    /**
     * The size is given in short form and the millisecond date in the device's short date format,
     * joined by " · ".
     */
    private fun FileItemViewHolder.subtitle(size: Long, date: Long) =
        Formatter.formatShortFileSize(context, size) + " · " + DateFormat.getDateFormat(context).format(date)

    fun setItem(position: Int, item: Any) {
        items[position] = item
        // Only the changed position is notified, so the other rows keep their binding.
        notifyItemChanged(position)
    }
}
