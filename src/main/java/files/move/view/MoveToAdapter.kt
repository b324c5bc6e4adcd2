/*
 * Holds the items of the move-to dialog. MoveToFolder is bound with the list layout and MoveToFile
 * with the grid layout, neither with a menu, background or check state. submitItems simply
 * forwards to setItems.
 */
package files.move.view

import android.os.Bundle
import app.adapter.ViewTypeDelegateAdapter
import com.example.savefromNew.R
import com.example.savefromNew.files.adapter.FileItemViewHolder

/** The move-to dialog's items: MoveToFolder rows (list mode), MoveToFile tiles (grid mode). */
class MoveToAdapter(onItemClick: (Any, Bundle) -> Unit) : ViewTypeDelegateAdapter(onItemClick) {

    init {
        delegates.add(MoveToFolder::class) { parent ->
            FileItemViewHolder(parent, R.layout.item_files_list, hasMenu = false) { item ->
                item as MoveToFolder
                show(item.name, item.subtitle, item.iconRes, null, null, null)
            }
        }
        delegates.add(MoveToFile::class) { parent ->
            FileItemViewHolder(parent, R.layout.item_files_grid, hasMenu = false) { item ->
                item as MoveToFile
                // The path is passed only for videos and images; every other file gets null.
                show(item.name, item.subtitle, item.iconRes, item.path.takeIf { item.isVideoOrImage }, null, null)
            }
        }
    }

    fun submitItems(items: List<Any>) = setItems(items)
}
