package app.downloads.list

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t_2

/**
 * Every callback except b passes its arguments on to the adapter's a_5 unchanged.
 */
class DownloadListUpdateCallback(private val adapter: DownloadAdapter, private val recyclerView: RecyclerView) :
    t_2 {

    override fun a(position: Int, count: Int) {
        adapter.a_5.c(position, count)
    }

    // Notifies a single item at the position, then moves the list to it
    override fun b(position: Int, count: Int) {
        adapter.a_5.e(position, 1)
        recyclerView.h0(position)
    }

    override fun c(fromPosition: Int, toPosition: Int) {
        adapter.a_5.f(fromPosition, toPosition)
    }

    override fun d(position: Int, count: Int, payload: Any?) {
        adapter.a_5.d(position, count, payload)
    }
}
