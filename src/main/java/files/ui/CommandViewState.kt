package files.ui

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Base of hand-written Moxy view states: each call is queued as a command (the pattern of
 * VideoViewState), then applied to the attached views. once = OneExecution; single =
 * AddToEndSingle, one kept command per tag.
 */
abstract class CommandViewState<V : MvpView> : MvpViewState<V>() {

    protected fun once(tag: String, action: (V) -> Unit) = command(tag, true, action)

    protected fun single(tag: String, action: (V) -> Unit) = command(tag, false, action)

    private fun command(tag: String, oneExecution: Boolean, action: (V) -> Unit) {
        val strategy = if (oneExecution) OneExecutionStateStrategy::class.java else AddToEndSingleTagStrategy::class.java
        val command = object : ViewCommand<V>(tag, strategy) {
            override fun apply(view: V) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }
}
