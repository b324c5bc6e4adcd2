/*
 * Moxy view contract for the home screen, where commands run once, except showTutorialHint, whose
 * latest call is replayed.
 */
package app.home

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface HomeView : MvpView {

    fun openTutorial()

    fun showInfoDialog()

    fun hideKeyboard()

    fun openClipboardDialog(url: String)

    @AddToEndSingle
    fun showTutorialHint(show: Boolean)

    fun clearUrlInput()

    fun openSearchFragment(url: String)
}
