package app.home

import android.view.View
import androidx.core.os.bundleOf
import app.adapter.DelegateViewHolder

/** A breadcrumb: reports its full path and position to the adapter's click callback. */
class BreadCrumbClickListener(private val holder: DelegateViewHolder, private val item: String) : View.OnClickListener {
    override fun onClick(view: View) = holder.onItemClick(item, bundleOf("item_position" to holder.bindingAdapterPosition))
}
