package app.downloads.list

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Every callback passes its arguments on to the adapter's notifications unchanged.
 */
class DownloadListUpdateCallback(private val adapter: DownloadAdapter, private val recyclerView: RecyclerView) :
    ListUpdateCallback {

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(position, count)
    }

    // Notifies the inserted items, then moves the list to the first of them
    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position, count)
        recyclerView.scrollToPosition(position)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position, count, payload)
    }
}
