package app.common.ui

import android.os.Bundle

class BooleanStateTracker {
    private val states = mutableMapOf<String, Boolean>()

    /**
     * Defaults to a no-op, so an unset listener needs no null check.
     */
    private var listener: (key: String, args: Bundle) -> Unit = DefaultCallback

    fun setListener(listener: (key: String, args: Bundle) -> Unit) {
        this.listener = listener
    }

    fun enable(key: String) {
        states[key] = true
    }

    fun disable(key: String) {
        states[key] = false
    }


    private object DefaultCallback : (key: String, args: Bundle) -> Unit {
        override fun invoke(key: String, args: Bundle) = Unit

    }
}
