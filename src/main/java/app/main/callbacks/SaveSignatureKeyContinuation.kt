package app.main.callbacks

import q0.h_2
import t0.a
import t0.d_2
import zd.g_2

// Writes the signature key into the preferences store and emits the updated preferences.
suspend fun g_2<d_2>.saveSignatureKey(
    dataStore: h_2<d_2>,
    signature: String
){
    // Writes under the same key object that RemoteConfigKeys exposes, so readers of that key see
    // this value.
    a(dataStore.a { it.d(RemoteConfigKeys.SIGNATURE_KEY, signature) })
}
