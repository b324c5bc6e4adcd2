/*
 * Holds two dialog bindings that take their views from the caller instead of finding them.
 * CreateFolderBinding holds a FrameLayout root and the name field. SortBinding holds a
 * ConstraintLayout root, clRoot and a divider, and for each of its six choices an ImageView, a
 * LinearLayout, a RadioButton and a TextView. Callers must pass the views of each choice in the
 * matching parameter slots, since nothing here checks which view went where.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout

/** fragment_dialog_create_new_folder. */
class CreateFolderBinding(private val rootView: FrameLayout, val tilName: TextInputLayout) : ViewBinding {
    override fun getRoot() = rootView
}

/** fragment_dialog_sort; each group of six is ordered date newest, date oldest, name asc, name desc, size asc, size desc. */
class SortBinding(
    private val rootView: ConstraintLayout,
    val clRoot: ConstraintLayout,
    val dividerTopFiles: View,
    val ivSortDateNewest: ImageView,
    val ivSortDateOldest: ImageView,
    val ivSortNameAsc: ImageView,
    val ivSortNameDesc: ImageView,
    val ivSortSizeAsc: ImageView,
    val ivSortSizeDesc: ImageView,
    val llSortDateNewest: LinearLayout,
    val llSortDateOldest: LinearLayout,
    val llSortNameAsc: LinearLayout,
    val llSortNameDesc: LinearLayout,
    val llSortSizeAsc: LinearLayout,
    val llSortSizeDesc: LinearLayout,
    val rbSortDateNewest: RadioButton,
    val rbSortDateOldest: RadioButton,
    val rbSortNameAsc: RadioButton,
    val rbSortNameDesc: RadioButton,
    val rbSortSizeAsc: RadioButton,
    val rbSortSizeDesc: RadioButton,
    val tvSortDateNewest: TextView,
    val tvSortDateOldest: TextView,
    val tvSortNameAsc: TextView,
    val tvSortNameDesc: TextView,
    val tvSortSizeAsc: TextView,
    val tvSortSizeDesc: TextView
) : ViewBinding {
    /**
     * getRoot returns rootView and never clRoot, although both are ConstraintLayouts and a caller
     * may pass the same layout for both.
     */
    override fun getRoot() = rootView
}
