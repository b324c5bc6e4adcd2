/*
 * Finds the downloads list and its empty-state text under the root as soon as the binding is
 * constructed. bind only wraps the given view, so inflating is left to the caller.
 */
package com.example.savefromNew.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Binding of layout fragment_downloads (the Downloads tab). */
class FragmentDownloadsBinding(private val rootView: View) : ViewBinding {
    val rvDownloads: RecyclerView = rootView.findViewById(R.id.rv_downloads)
    val tvDownloadsEmpty: TextView = rootView.findViewById(R.id.tv_downloads_empty)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentDownloadsBinding(view)
    }
}
