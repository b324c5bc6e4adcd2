/*
 * Tells DiffUtil how two snapshots of download rows differ: rows with equal id are the same item,
 * and data-class equality decides whether that item changed.
 */
package app.downloads.list

import androidx.recyclerview.widget.DiffUtil

class DownloadDiffCallback(
    private val old: List<Any>,
    private val newList: List<Any>,
) : DiffUtil.Callback() {

    // Compares both entries as a whole
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Both lists must hold only DownloadViewObject; any other row throws ClassCastException
        // here.
        val oldItem = old[oldItemPosition] as DownloadViewObject
        val newItem = newList[newItemPosition] as DownloadViewObject
        return oldItem == newItem
    }

    // Compares both entries by id only
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition] as DownloadViewObject
        val newItem = newList[newItemPosition] as DownloadViewObject
        return oldItem.id == newItem.id
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = old.size
}
