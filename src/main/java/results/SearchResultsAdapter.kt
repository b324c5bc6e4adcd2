/*
 * Shows search results in one ListAdapter. The item's class picks the view type and layout, and a
 * FileItemViewHolder fills it through show with the name, bread crumbs and type icon. Clicks go to
 * onItemClick.
 */
package results

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.adapter.DelegateViewHolder
import com.example.savefromNew.R
import com.example.savefromNew.files.adapter.FileItemViewHolder
import files.ui.BreadCrumbUtils

/** Search results: ResultItem rows (list mode), MediaItem tiles (grid mode), with a ⋮ menu. */
class SearchResultsAdapter(private val onItemClick: (Any, Bundle) -> Unit) : ListAdapter<Any, DelegateViewHolder>(ItemDiff) {

    /**
     * 0 for ResultItem and 1 for anything else, matching the list and grid layouts chosen below.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is ResultItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelegateViewHolder {
        val layout = if (viewType == 0) R.layout.item_files_list else R.layout.item_files_grid
        // Only MediaItem tiles pass their path as the fourth show argument, and only when
        // isVideoOrImage; rows always pass null.
        return FileItemViewHolder(parent, layout) { item ->
            when (item) {
                is ResultItem -> show(item.name, item.breadCrumbs, BreadCrumbUtils.getIcon(item.type), null, null, null)
                is MediaItem -> show(item.name, item.breadCrumbs, BreadCrumbUtils.getIcon(item.type), item.path.takeIf { item.isVideoOrImage }, null, null)
            }
        }.also { it.onItemClick = onItemClick }
    }

    override fun onBindViewHolder(holder: DelegateViewHolder, position: Int) = holder.bindItem(getItem(position))

    private object ItemDiff : DiffUtil.ItemCallback<Any>() {
        // Items are compared by full equality, so an item whose fields changed counts as a
        // different item and is redrawn as a removal plus an insertion.
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
