package onboarding

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.common.ui.orEmpty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Boolean switches kept in the app's DataStore; a switch that was never written is on.
 */
class FeatureFlags(private val dataStore: DataStore<Preferences>) {
    fun observe(key: Preferences.Key<Boolean>): Flow<Boolean> = dataStore.data.orEmpty().map { it[key] ?: true }.distinctUntilChanged()

    fun isEnabled(key: Preferences.Key<Boolean>): Flow<Boolean> = observe(key)
}
