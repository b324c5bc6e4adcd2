package app.browser.parse

import app.main.callbacks.RemoteConfigKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import t0.d_2

/**
 * Maps each upstream item to its signature key.
 */
class SignatureKeyFlow(
    private val upstream: Flow<d_2>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SignatureKeyCollector(collector))
    }

    class SignatureKeyCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<d_2> {
        override suspend fun emit(value: d_2) {
            // A missing key throws IllegalStateException, which ends the whole collection rather
            // than skipping the item.
            val sign = value[RemoteConfigKeys.SIGNATURE_KEY] ?: error("Not found key")
            collector.emit(sign)
        }
    }
}
