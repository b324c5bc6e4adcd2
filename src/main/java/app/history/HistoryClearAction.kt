/*
 * Zero-argument callback that hands its continuation's context entries to persist, then clears
 * that same entry list.
 */
package app.history

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HistoryClearAction(
    private val store: ServiceStopContinuation,
) : Lambda<Unit>(0), Function0<Unit> {
    // Persists the pending entries, then empties them
    override fun invoke() {
        val state = store.context
        state.persist(state.entries)
        state.entries.clear()
    }
}
