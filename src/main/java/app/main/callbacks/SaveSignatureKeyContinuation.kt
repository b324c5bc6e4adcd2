package app.main.callbacks

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector
import q0.h_2
import t0.d_2

// Writes the signature key into the preferences store and emits the updated preferences.
suspend fun FlowCollector<d_2>.saveSignatureKey(
    dataStore: h_2<d_2>,
    signature: String
){
    // Writes under the same key object that RemoteConfigKeys exposes, so readers of that key see
    // this value.
    emit(dataStore.edit { it[RemoteConfigKeys.SIGNATURE_KEY] = signature })
}
