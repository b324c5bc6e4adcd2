package app.common.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class BooleanStateTracker {
    internal val states = mutableMapOf<String, Boolean>()

    /**
     * Defaults to a no-op, so an unset listener needs no null check.
     */
    internal var listener: (key: String, args: Bundle) -> Unit = DefaultCallback

    fun setListener(listener: (key: String, args: Bundle) -> Unit) {
        this.listener = listener
    }

    fun enable(key: String) {
        states[key] = true
    }

    fun disable(key: String) {
        states[key] = false
    }


    private object DefaultCallback : (String, Bundle) -> Unit {
        override fun invoke(key: String, args: Bundle) = Unit

    }
}

/**
 * Listens for fragment results: keys marked with enable come from this fragment's child fragment
 * manager (its dialogs), keys marked with disable from its parent's. Every result goes to the
 * listener.
 */
fun Fragment.fragmentListener(configure: BooleanStateTracker.() -> Unit) {
    val tracker = BooleanStateTracker().apply(configure)
    tracker.states.forEach { (key, fromChild) ->
        val manager = if (fromChild) childFragmentManager else parentFragmentManager
        manager.setFragmentResultListener(key, this) { requestKey, result -> tracker.listener(requestKey, result) }
    }
}
