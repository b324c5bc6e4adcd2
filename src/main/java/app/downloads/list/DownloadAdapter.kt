/*
 * Shows DownloadViewObject rows through DownloadViewHolder and passes the click callback on to the
 * base adapter.
 */
package app.downloads.list

import android.os.Bundle
import app.adapter.ViewTypeDelegateAdapter

class DownloadAdapter(
    callback: (item: Any, bundle: Bundle) -> Unit
) : ViewTypeDelegateAdapter(
    callback
) {

    init {
        delegates.add(DownloadViewObject::class) { parent ->
            DownloadViewHolder(parent)
        }
    }

    /**
     * A copy that keeps the old rows after replaceItems, so it can serve as a diff's old list.
     */
    val shownItems: List<Any> get() = items.toList()

    /** Replaces the rows without notifying: the caller dispatches the diff. */
    fun replaceItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
    }
}
