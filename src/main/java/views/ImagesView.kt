/*
 * The images screen's view calls. Items, title, loading, empty state and layout are kept for
 * reattaching views, while item updates and opening the viewer run once.
 */
package views

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ImagesView : MvpView {
    @AddToEndSingle
    fun showItems(items: List<Any>, index: Int = -1, isSelectionMode: Boolean)

    @OneExecution
    fun updateItem(item: Any, index: Int, isSelectionMode: Boolean)

    @AddToEndSingle
    fun setTitle(title: String, isSelectionMode: Boolean, animate: Boolean)

    @AddToEndSingle
    fun setLoading(isLoading: Boolean)

    @AddToEndSingle
    fun setEmpty(isEmpty: Boolean)

    @AddToEndSingle
    fun showList()

    @AddToEndSingle
    fun showGrid()

    /** Opens the image viewer at [position] of the list the presenter stored in FileListMapper. */
    @OneExecution
    fun openImages(position: Int)
}
