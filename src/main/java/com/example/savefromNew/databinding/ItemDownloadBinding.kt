/*
 * Gives a downloads-list row typed access to its two thumbnail layers, menu icon, title, status,
 * progress, time and extension texts, and two progress bars. All of them are found when the
 * binding is created.
 */
package com.example.savefromNew.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Binding of layout item_download (a row of the downloads list). */
class ItemDownloadBinding(private val rootView: View) : ViewBinding {
    val rlThumb: RelativeLayout = rootView.findViewById(R.id.rl_thumb)
    val ivThumbBg: ImageView = rootView.findViewById(R.id.iv_thumb_bg)
    val ivThumbFg: ImageView = rootView.findViewById(R.id.iv_thumb_fg)
    val ivMenu: ImageView = rootView.findViewById(R.id.iv_menu)
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val tvStatus: TextView = rootView.findViewById(R.id.tv_status)
    val tvProgress: TextView = rootView.findViewById(R.id.tv_progress)
    val tvTime: TextView = rootView.findViewById(R.id.tv_time)
    val tvExtension: TextView = rootView.findViewById(R.id.tv_extension)
    val pbMain: ProgressBar = rootView.findViewById(R.id.pb_main)
    val pbSecond: ProgressBar = rootView.findViewById(R.id.pb_second)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemDownloadBinding {
            // Inflated without attaching so that layout params come from the parent, then added by
            // hand only when asked. A null parent skips the add even then.
            val root = inflater.inflate(R.layout.item_download, parent, false)
            if (attachToParent) parent?.addView(root)
            // Only inflate is offered; the constructor is public for rows inflated some other way.
            return ItemDownloadBinding(root)
        }
    }
}
