package app.main.callbacks

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector

// Writes the signature key into the preferences store and emits the updated preferences.
suspend fun FlowCollector<Preferences>.saveSignatureKey(
    dataStore: DataStore<Preferences>,
    signature: String
){
    // Writes under the same key object that RemoteConfigKeys exposes, so readers of that key see
    // this value.
    emit(dataStore.edit { it[RemoteConfigKeys.SIGNATURE_KEY] = signature })
}
