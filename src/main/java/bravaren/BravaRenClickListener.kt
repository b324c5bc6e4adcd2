/*
 * Routes an item-menu row click to the fragment's presenter by the index fixed at construction.
 */
package bravaren

import android.view.View

/** The item menu's rows: 0 pause/resume/retry, 1 open, 2 delete, 3 share. */
class BravaRenClickListener(private val fragment: BravaRenFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // An index outside 0 to 3 matches no branch, and the click does nothing.
        when (index) {
            0 -> fragment.presenter.onPauseClick()
            1 -> fragment.presenter.onOpenClick()
            2 -> fragment.presenter.onDeleteClick()
            3 -> fragment.presenter.onShareClick()
        }
    }
}
