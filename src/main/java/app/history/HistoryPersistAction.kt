/*
 * Zero-argument callback that saves its captured HistoryItem list through the state's cache,
 * reading the enabled flag only when invoked.
 */
package app.history

import items.HistoryItem
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HistoryPersistAction(
    private val state: ClipboardState,
    private val items: List<HistoryItem>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        state.cache.save(items, state.enabled)
    }
}
