/*
 * Feeds the file lists through ViewTypeDelegateAdapter. Each item class is registered with a
 * factory for a FileItemViewHolder, whose binder lambda maps the item's fields onto show. Clicks
 * travel back through onItemClick as the bound item plus a Bundle with its position. Long clicks
 * and the menu button also add an action flag to that Bundle.
 */
package com.example.savefromNew.files.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.adapter.DelegateViewHolder
import app.adapter.ViewTypeDelegateAdapter
import app.common.ui.getColorCompat
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import viewobject.FileViewObject
import viewobject.FolderViewObject
import java.io.File

/** The all-files and downloads lists: FolderViewObject rows (list mode), FileViewObject tiles (grid mode). */
class FilesAdapter(onItemClick: (Any, Bundle) -> Unit) : ViewTypeDelegateAdapter(onItemClick) {

    init {
        // Folders use the list layout and never get a thumbnail, only their type icon.
        delegates.add(FolderViewObject::class) { parent ->
            FileItemViewHolder(parent, R.layout.item_files_list) { item ->
                item as FolderViewObject
                // takeIf turns isChecked into null outside selection mode, which hides the
                // checkbox and shows the menu.
                show(item.fileName, item.crumbs, item.typeIcon, null, item.bgColor, item.isChecked.takeIf { item.isSelectionMode })
            }
        }
        delegates.add(FileViewObject::class) { parent ->
            FileItemViewHolder(parent, R.layout.item_files_grid) { item ->
                item as FileViewObject
                // Only videos and images pass their path, so other files keep the static icon.
                val thumbnail = item.path.takeIf { item.isVideoOrImage }
                show(item.fileName, item.crumbs, item.typeIcon, thumbnail, item.bgColor, item.isChecked.takeIf { item.isSelectionMode })
            }
        }
    }

    fun setItem(position: Int, item: Any) {
        items[position] = item
    }
}

/**
 * A file row or tile. Clicks report item_position, long clicks and the ⋮ button add
 * action_long_click / action_show_menu (only with a menu).
 */
class FileItemViewHolder(
    parent: ViewGroup,
    layout: Int,
    private val hasMenu: Boolean = true,
    private val binder: FileItemViewHolder.(Any) -> Unit
) : DelegateViewHolder(parent) {
    /**
     * itemView must be a ViewGroup. The layout is inflated unattached and then added, so it gets
     * the parent's layout params.
     */
    private val content: View = LayoutInflater.from(context).inflate(layout, itemView as ViewGroup, false).also { (itemView as ViewGroup).addView(it) }
    private val ivIcon: ImageView = content.findViewById(R.id.iv_icon)
    private val tvName: TextView = content.findViewById(R.id.tv_name)
    private val tvSubtitle: TextView = content.findViewById(R.id.tv_subtitle)
    private val cbSelect: CheckBox = content.findViewById(R.id.cb_select)
    private val ivMenu: View = content.findViewById(R.id.iv_menu)
    /**
     * Holds the last bound item so that clicks report what is shown now; it is Unit only before
     * the first bind.
     */
    private var item: Any = Unit

    init {
        itemView.setOnClickListener { report() }
        if (hasMenu) {
            itemView.setOnLongClickListener { report("action_long_click"); true }
            ivMenu.setOnClickListener { report("action_show_menu") }
        }
    }

    private fun report(action: String? = null) {
        // Read at click time, so it reflects moves since binding; RecyclerView gives NO_POSITION
        // while the holder is not bound.
        val args = bundleOf("item_position" to bindingAdapterPosition)
        if (action != null) args.putBoolean(action, true)
        onItemClick(item, args)
    }

    override fun bindItem(item: Any) {
        // Stored before binder runs, so that clicks see the item just bound.
        this.item = item
        binder(item)
    }

    /** isChecked is null outside selection mode; a thumbnail path loads the file's picture. */
    fun show(name: String, subtitle: String, icon: Int, thumbnail: String?, color: Int?, isChecked: Boolean?) {
        tvName.text = name
        tvSubtitle.text = subtitle
        if (thumbnail != null) Glide.with(ivIcon).load(File(thumbnail)).placeholder(icon).into(ivIcon) else ivIcon.setImageResource(icon)
        if (color != null) content.setBackgroundColor(context.getColorCompat(color))
        // With null, the checkbox is hidden and the menu shows if hasMenu. With true or false, the
        // checkbox shows that state and the menu is hidden.
        cbSelect.isVisible = isChecked != null
        cbSelect.isChecked = isChecked == true
        ivMenu.isVisible = hasMenu && isChecked == null
    }
}
