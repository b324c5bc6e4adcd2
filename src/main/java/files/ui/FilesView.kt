/*
 * Declares the calls the files presenter makes on its screen. Moxy replays the latest
 * AddToEndSingle call per method to a re-attached view, while OneExecution calls run once and are
 * not replayed.
 */
package files.ui

import android.graphics.drawable.Drawable
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FilesView : MvpView {

    @OneExecution
    fun showDialog()

    @AddToEndSingle
    fun setSortIcon(drawableResource: Drawable?)

    @OneExecution
    fun onFileSelected(path: String)

    @OneExecution
    fun requestCreateFolder()

    @OneExecution
    fun selectTab(position: Int)

    @OneExecution
    fun updateMenu(position: Int)

    @OneExecution
    fun openSearch(requestKey: String)

    @AddToEndSingle
    fun setDisplayTypeIcon(drawableRes: Drawable?)

    @AddToEndSingle
    fun setBannerVisible(isVisible: Boolean)

    @OneExecution
    fun sendResult(requestKey: String)
}
