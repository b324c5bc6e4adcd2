/*
 * Binds one breadcrumb row from a path string. An empty string is the root and is shown as the
 * uppercased home label without an arrow. Any other path shows its last segment with an arrow.
 * Every row gets a BreadCrumbClickListener holding this holder and the full path.
 */
package app.breadcrumbs

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.adapter.DelegateViewHolder
import app.home.BreadCrumbClickListener
import com.example.savefromNew.R
import com.example.savefromNew.databinding.RecyclerItemBreadCrumbsBinding

class BreadCrumbsViewHolder(viewGroup: ViewGroup) : DelegateViewHolder(viewGroup) {

    private val binding by viewBinding(RecyclerItemBreadCrumbsBinding::inflate)

    override fun bindItem(item: Any) {
        // The cast throws for non-String items; BreadCrumbsDelegate registers this holder only for
        // String.
        item as String
        if (item.isEmpty()) {
            binding.tvTitle.text = context.getString(R.string.navigation_home).uppercase()
            binding.ivArrow.isVisible = false
        } else {
            // Only the last segment of the path is shown
            binding.tvTitle.text =
                item.split("/").lastOrNull() ?: ""
            binding.ivArrow.isVisible = true
        }
        holder.itemView.setOnClickListener(BreadCrumbClickListener(this, item))
    }
}
