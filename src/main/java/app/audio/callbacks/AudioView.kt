package app.audio.callbacks

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * View interface for displaying audio files and list state.
 */
interface AudioView : MvpView {
    /**
     * Lays the items out as a list.
     */
    @AddToEndSingle
    fun showListLayout()

    /**
     * Lays the items out as a grid.
     */
    @AddToEndSingle
    fun showGridLayout()

    /**
     * Displays a list of audio items.
     */
    @OneExecution
    fun showItems(items: List<Any>, position: Int = -1, select: Boolean = false)

    /**
     * Displays file info at [position].
     */
    @OneExecution
    fun showFileInfo(name: String, date: String, size: String, position: Int)

    /**
     * Shows file list by paths.
     */
    @OneExecution
    fun showFileList(files: List<String>)

    /**
     * Shows file names.
     */
    @OneExecution
    fun showFileNames(message: String, names: List<String>)

    /**
     * Shows or hides the empty view.
     */
    @AddToEndSingle
    fun setEmptyVisible(isVisible: Boolean)

    /**
     * Updates the list item at [position].
     */
    @OneExecution
    fun updateItem(item: Any, position: Int, select: Boolean)

    /**
     * Opens the player at [position].
     */
    @OneExecution
    fun openPlayer(position: Int, name: String)

    /**
     * Updates contextual selection bar state.
     */
    @OneExecution
    fun updateSelectionState(show: Boolean, multiselect: Boolean, queue: Boolean, count: Int)
}
