/*
 * Commands from the sort presenter; only the checked option is replayed to a recreated sheet,
 * while the rest run once.
 */
package app.files.sort

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import sorting.SortType

interface SortView : MvpView {

    @OneExecution
    fun clearSortRequests()

    @OneExecution
    fun closeSheet()

    @OneExecution
    fun uncheckAllOptions()

    @AddToEndSingle
    fun checkSortOption(sortType: SortType)
}
