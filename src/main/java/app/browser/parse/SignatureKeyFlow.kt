/*
 * Maps each preferences snapshot to the stored signature key string, emitting one key per
 * snapshot.
 */
package app.browser.parse

import androidx.datastore.preferences.core.Preferences
import app.main.callbacks.RemoteConfigKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SignatureKeyFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SignatureKeyCollector(collector))
    }

    class SignatureKeyCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key throws IllegalStateException, which ends collection of this flow and
            // its upstream.
            val sign = value[RemoteConfigKeys.SIGNATURE_KEY] ?: error("Not found key")
            collector.emit(sign)
        }
    }
}
