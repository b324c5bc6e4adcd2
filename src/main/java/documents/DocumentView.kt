/*
 * Lists the documents screen's commands. updateItem and setSelectionState are executed once and
 * not replayed. Loading, empty, both layouts and the item list keep their latest call for a view
 * that attaches later.
 */
package documents

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DocumentView : MvpView {
    @OneExecution
    fun updateItem(item: Any, position: Int, isSelectionMode: Boolean)

    @AddToEndSingle
    fun setLoading(isLoading: Boolean)

    @AddToEndSingle
    fun setEmpty(isEmpty: Boolean)

    @OneExecution
    fun setSelectionState(isVisible: Boolean, isAllSelected: Boolean, inSelectionMode: Boolean, count: Int)

    @AddToEndSingle
    fun showListLayout()

    @AddToEndSingle
    fun showGridLayout()

    @AddToEndSingle
    fun showItems(items: List<Any>, scrollToPosition: Int)
}
