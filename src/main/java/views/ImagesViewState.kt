/*
 * Implements ImagesView by handing each call, as a lambda that receives the view, to
 * CommandViewState under a string key, through either single or once.
 */
package views

import files.ui.CommandViewState

class ImagesViewState : CommandViewState<ImagesView>(), ImagesView {
    override fun showItems(items: List<Any>, index: Int, isSelectionMode: Boolean) = single("showItems") { it.showItems(items, index, isSelectionMode) }
    override fun updateItem(item: Any, index: Int, isSelectionMode: Boolean) = once("updateItem") { it.updateItem(item, index, isSelectionMode) }
    override fun setTitle(title: String, isSelectionMode: Boolean, animate: Boolean) = single("setTitle") { it.setTitle(title, isSelectionMode, animate) }
    override fun setLoading(isLoading: Boolean) = single("setLoading") { it.setLoading(isLoading) }
    override fun setEmpty(isEmpty: Boolean) = single("setEmpty") { it.setEmpty(isEmpty) }
    /**
     * showList and showGrid share the key "layout", while every other method here uses a key of
     * its own.
     */
    override fun showList() = single("layout") { it.showList() }
    override fun showGrid() = single("layout") { it.showGrid() }
    override fun openImages(position: Int) = once("openImages") { it.openImages(position) }
}
