package app.downloads.list

import android.os.Bundle
import base.BaseAdapter

class DownloadAdapter(
    callback: (item: Any, bundle: Bundle?) -> Unit
) : BaseAdapter(
    callback
) {

    init {
        // Items of type DownloadViewObject are rendered by DownloadViewHolder.
        holderFactories.register(DownloadViewObject::class) { parent ->
            DownloadViewHolder(parent)
        }
    }
}
