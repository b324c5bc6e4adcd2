package com.example.savefromNew.update

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

class UpdateViewState : MvpViewState<UpdateView>(), UpdateView {
    override fun showUrl(url: String) = execute(Command("showUrl", AddToEndSingleStrategy::class.java) { it.showUrl(url) })

    override fun openUrl(url: String) = execute(Command("openUrl", OneExecutionStateStrategy::class.java) { it.openUrl(url) })

    private fun execute(command: ViewCommand<UpdateView>) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    private class Command(tag: String, strategy: Class<out StateStrategy>, private val action: (UpdateView) -> Unit) :
        ViewCommand<UpdateView>(tag, strategy) {
        override fun apply(view: UpdateView) = action(view)
    }
}
