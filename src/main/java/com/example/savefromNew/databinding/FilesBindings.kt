/*
 * Hand-written view bindings for the file screens. Each class takes its views through the
 * constructor, and its companion's bind casts the root to the expected layout type and finds the
 * children by id. Only the bread-crumb row can also inflate its own layout, through inflateLayout.
 * @JvmStatic lets Java code call bind and inflate on the class itself.
 */
package com.example.savefromNew.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Inflates a layout as generated bindings do: attached to the parent only when asked. */
internal fun inflateLayout(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attachToParent) parent?.addView(it) }

class RecyclerItemBreadCrumbsBinding(private val rootView: LinearLayout, val tvTitle: TextView, val ivArrow: ImageView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * The view must be a LinearLayout, otherwise the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = RecyclerItemBreadCrumbsBinding(view as LinearLayout, view.findViewById(R.id.tv_title), view.findViewById(R.id.iv_arrow))

        /**
         * Inflates recycler_item_bread_crumbs and binds it. With a null parent nothing is added,
         * even when attachToParent is true, because inflateLayout calls addView through a safe
         * call.
         */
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
        /**
         * The move-to dialog's root must be a LinearLayout; the toolbar, destination list and
         * move-here button are each looked up once.
         */
        @JvmStatic
        fun bind(view: View) = FragmentDialogFileMoveToBinding(
            view as LinearLayout, view.findViewById(R.id.toolbar), view.findViewById(R.id.rv_move_to), view.findViewById(R.id.btn_move_here)
        )
    }
}

class FragmentFilesBinding(
    private val rootView: FrameLayout,
    val toolbar: Toolbar,
    val clSearch: ConstraintLayout,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val flBannerContainer: FrameLayout,
    val fragmentContainer: FrameLayout
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * The files screen's root must be a FrameLayout. It gathers the toolbar, the search bar,
         * the tabs with their ViewPager2, the banner slot and the container for child fragments.
         */
        @JvmStatic
        fun bind(view: View) = FragmentFilesBinding(
            view as FrameLayout, view.findViewById(R.id.toolbar), view.findViewById(R.id.cl_search), view.findViewById(R.id.tab_layout),
            view.findViewById(R.id.view_pager), view.findViewById(R.id.fl_banner_container), view.findViewById(R.id.fragment_container)
        )
    }
}

class FragmentAllFilesNewBinding(
    private val rootView: LinearLayout,
    val rvBreadCrumbs: RecyclerView,
    val pbLoading: ProgressBar,
    val rvAllFiles: RecyclerView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * The all-files page's root must be a LinearLayout, holding the bread-crumb list, the
         * loading bar and the file list.
         */
        @JvmStatic
        fun bind(view: View) = FragmentAllFilesNewBinding(
            view as LinearLayout, view.findViewById(R.id.rv_bread_crumbs), view.findViewById(R.id.pb_loading), view.findViewById(R.id.rv_all_files)
        )
    }
}

class FragmentFilesSearchBinding(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val etSearch: EditText,
    val llSearching: LinearLayout,
    val tvNotice: TextView,
    val rvSearch: RecyclerView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * The search screen's root must be a LinearLayout. It holds the toolbar, the query field,
         * the searching indicator, the notice text and the results list.
         */
        @JvmStatic
        fun bind(view: View) = FragmentFilesSearchBinding(
            view as LinearLayout, view.findViewById(R.id.toolbar), view.findViewById(R.id.et_search), view.findViewById(R.id.ll_searching),
            view.findViewById(R.id.tv_notice), view.findViewById(R.id.rv_search)
        )
    }
}

class FragmentDialogBottomAllFilesBinding(
    private val rootView: LinearLayout,
    val llShare: LinearLayout,
    val llDelete: LinearLayout,
    val llRename: LinearLayout,
    val llSelect: LinearLayout,
    val llConvert: LinearLayout
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * The bottom action sheet's root must be a LinearLayout, and each of its five action rows
         * is found by id.
         */
        @JvmStatic
        fun bind(view: View) = FragmentDialogBottomAllFilesBinding(
            view as LinearLayout, view.findViewById(R.id.ll_share), view.findViewById(R.id.ll_delete), view.findViewById(R.id.ll_rename),
            view.findViewById(R.id.ll_select), view.findViewById(R.id.ll_convert)
        )
    }
}
