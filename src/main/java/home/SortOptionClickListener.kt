package home

import android.view.View
import app.files.sort.SortDialog
import sorting.SortType

/** A row of the sort sheet: chooses its order. */
class SortOptionClickListener(private val dialog: SortDialog, private val sortType: SortType) : View.OnClickListener {
    override fun onClick(view: View) = dialog.presenter.onSortOptionClicked(sortType)
}
