/*
 * Queues home-screen commands for Moxy, tagged by method name. Only showTutorialHint names
 * AddToEndSingleStrategy, so its latest value replaces earlier ones and is replayed to a
 * re-attached view. Every other call uses command()'s default strategy.
 */
package app.home

import files.ui.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy

class HomeViewState : CommandViewState<HomeView>(), HomeView {
    override fun openTutorial() = command("openTutorial") { it.openTutorial() }

    override fun showInfoDialog() = command("showInfoDialog") { it.showInfoDialog() }

    override fun hideKeyboard() = command("hideKeyboard") { it.hideKeyboard() }

    override fun openClipboardDialog(url: String) = command("openClipboardDialog") { it.openClipboardDialog(url) }

    override fun showTutorialHint(show: Boolean) =
        command("showTutorialHint", AddToEndSingleStrategy::class.java) { it.showTutorialHint(show) }

    override fun clearUrlInput() = command("clearUrlInput") { it.clearUrlInput() }

    override fun openSearchFragment(url: String) = command("openSearchFragment") { it.openSearchFragment(url) }
}
