/*
 * Sends each documents command to the views through CommandViewState: once for the two
 * @OneExecution methods, and single for the five @AddToEndSingle ones. Tags are the method names,
 * except that showListLayout and showGridLayout both pass "layout". Anything the helpers keep per
 * tag therefore treats the two layouts as one command.
 */
package documents

import files.ui.CommandViewState

class DocumentViewState : CommandViewState<DocumentView>(), DocumentView {
    override fun updateItem(item: Any, position: Int, isSelectionMode: Boolean) = once("updateItem") { it.updateItem(item, position, isSelectionMode) }
    override fun setLoading(isLoading: Boolean) = single("setLoading") { it.setLoading(isLoading) }
    override fun setEmpty(isEmpty: Boolean) = single("setEmpty") { it.setEmpty(isEmpty) }
    override fun setSelectionState(isVisible: Boolean, isAllSelected: Boolean, inSelectionMode: Boolean, count: Int) =
        once("setSelectionState") { it.setSelectionState(isVisible, isAllSelected, inSelectionMode, count) }
    override fun showListLayout() = single("layout") { it.showListLayout() }
    override fun showGridLayout() = single("layout") { it.showGridLayout() }
    override fun showItems(items: List<Any>, scrollToPosition: Int) = single("showItems") { it.showItems(items, scrollToPosition) }
}
