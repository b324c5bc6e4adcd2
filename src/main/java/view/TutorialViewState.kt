/*
 * Records loadUrl as a command under AddToEndSingleStrategy, matching the interface.
 */
package view

import files.ui.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy

class TutorialViewState : CommandViewState<TutorialView>(), TutorialView {
    override fun loadUrl(url: String) = command("loadUrl", AddToEndSingleStrategy::class.java) { it.loadUrl(url) }
}
