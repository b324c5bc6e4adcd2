package com.example.savefromNew.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Inflates a layout as generated bindings do: attached to the parent only when asked. */
internal fun inflateLayout(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attachToParent) parent?.addView(it) }

class RecyclerItemBreadCrumbsBinding(private val rootView: LinearLayout, val tvTitle: TextView, val ivArrow: ImageView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemBreadCrumbsBinding(view as LinearLayout, view.findViewById(R.id.tv_title), view.findViewById(R.id.iv_arrow))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflateLayout(inflater, R.layout.recycler_item_bread_crumbs, parent, attachToParent))
    }
}

class FragmentDialogFileMoveToBinding(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val rvMoveTo: RecyclerView,
    val btnMoveHere: Button
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentDialogFileMoveToBinding(
            view as LinearLayout, view.findViewById(R.id.toolbar), view.findViewById(R.id.rv_move_to), view.findViewById(R.id.btn_move_here)
        )
    }
}
