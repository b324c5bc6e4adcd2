/*
 * Turns a flow of DataStore preference snapshots into a flow of the files-badge visibility flag.
 * Each upstream value passes through BooleanCollector, which reads the key and emits false when it
 * is unset.
 */
package app.main.callbacks

import androidx.datastore.preferences.core.Preferences
import com.example.savefromNew.main.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowMapper(
    private val upstream: Flow<Any?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanCollector(collector))
    }

    private class BooleanCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // A null or non-Preferences value makes this cast throw, ending collection with that
            // exception.
            val prefs = value as Preferences
            collector.emit(prefs[MainActivity.filesBadgeVisibleKey] ?: false)
        }
    }
}
