/*
 * One view call; the latest url is kept and replayed to reattached views.
 */
package view

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface TutorialView : MvpView {
    @AddToEndSingle
    fun loadUrl(url: String)
}
