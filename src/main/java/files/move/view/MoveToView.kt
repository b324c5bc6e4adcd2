/*
 * Declares the commands the presenter sends to the move-to dialog. @AddToEndSingle keeps only the
 * latest call of each command and replays it when the view reattaches. @OneExecution events run
 * once and are not replayed.
 */
package files.move.view

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MoveToView : MvpView {

    @AddToEndSingle
    fun showItemsList(list: List<MoveToFolder>, position: Int)

    @AddToEndSingle
    fun showItemsGrid(list: List<MoveToFile>, position: Int)

    @OneExecution
    fun notifyFilesMoved()

    @OneExecution
    fun close()

    @OneExecution
    fun showMoveError()

    @OneExecution
    fun showCreateFolderDialog(currentPath: String)

    @AddToEndSingle
    fun setToolbarTitle(title: String, subtitle: String)
}
