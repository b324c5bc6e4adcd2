/*
 * Adapter that binds String items with BreadCrumbsViewHolder and passes the click callback on to
 * ViewTypeDelegateAdapter.
 */
package app.breadcrumbs

import android.os.Bundle
import app.adapter.ViewTypeDelegateAdapter

class BreadCrumbsDelegate(onItemClick: (Any, Bundle) -> Unit) :
    ViewTypeDelegateAdapter(onItemClick) {

    init {
        delegates.add(String::class, ::BreadCrumbsViewHolder)
    }

}
