/*
 * Fetches a set of feature names through remote config, saves it to DataStore, then logs it as an
 * analytics event. build() chains these steps, so each set from the fetch is first written and
 * then reported.
 */
package splash.features

import analytics.AnalyticsManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import listeners.CompleteListener

class GetAndSaveFeaturesUseCase(
    val remoteConfig: FirebaseRemoteConfig,
    val dataStore: DataStore<Preferences>,
    val analyticsManager: AnalyticsManager,
) {
    /**
     * Each collection calls remoteConfig.b() again and hands this producer scope, with the use
     * case, to the completion listener.
     */
    val fetchFlow: Flow<Set<String>> = callbackFlow {
        val task = remoteConfig.b()
        task.addOnCompleteListener(CompleteListener(this, this@GetAndSaveFeaturesUseCase))
        // Keeps the flow open until the collector cancels it.
        awaitClose { }
    }

    /**
     * flatMapLatest cancels any unfinished save or log when a newer set arrives. If {feature_a}
     * and then {feature_b} are emitted quickly, only the second may be saved and logged.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun build(): Flow<Unit> = fetchFlow.flatMapLatest { features ->
        saveFlow(features).flatMapLatest { sendToAnalyticsFlow(features) }
    }

    private fun saveFlow(features: Set<String>): Flow<Unit> = flow {
        dataStore.edit {
            // Replaces the whole stored set; an empty set is stored as empty rather than removing
            // the key.
            it[featuresKey] = features
        }
        emit(Unit)
    }

    private fun sendToAnalyticsFlow(features: Set<String>): Flow<Unit> = flow {
        // The default separator is ", ", so {"feature_dark", "beta"} becomes "dark, beta".
        val joined = features.joinToString { it.removePrefix("feature_") }
        analyticsManager.logEvent("app_features", mapOf("features" to joined))
        emit(Unit)
    }

    companion object {
        internal val featuresKey = stringSetPreferencesKey("features")
        internal val defaultFeatures = setOf<String>()
    }
}
