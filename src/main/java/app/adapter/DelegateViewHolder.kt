package app.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row of ViewTypeDelegateAdapter: its layout is inflated from its binding into the holder's own
 * item view the first time the binding is used. Rows fill a vertical list's width; in a horizontal
 * list (the breadcrumbs) they are as wide as their content.
 */
abstract class DelegateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    FrameLayout(parent.context).apply {
        val horizontal = (parent as? RecyclerView)?.layoutManager?.canScrollHorizontally() == true
        layoutParams = RecyclerView.LayoutParams(if (horizontal) RecyclerView.LayoutParams.WRAP_CONTENT else RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }
) {
    var onItemClick: (Any, Bundle) -> Unit = { _, _ -> }

    val context: Context get() = itemView.context

    val holder: DelegateViewHolder get() = this

    abstract fun bindItem(item: Any)

    protected fun <T : ViewBinding> viewBinding(inflate: (LayoutInflater, ViewGroup, Boolean) -> T) =
        lazy { inflate(LayoutInflater.from(context), itemView as ViewGroup, true) }
}
