/*
 * Passes each update command to the views with its method name as tag; only showUrl names a
 * strategy, AddToEndSingleStrategy, and openUrl passes none.
 */
package com.example.savefromNew.update

import files.ui.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy

class UpdateViewState : CommandViewState<UpdateView>(), UpdateView {
    override fun showUrl(url: String) = command("showUrl", AddToEndSingleStrategy::class.java) { it.showUrl(url) }

    override fun openUrl(url: String) = command("openUrl") { it.openUrl(url) }
}
