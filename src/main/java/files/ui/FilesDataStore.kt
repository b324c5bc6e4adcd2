/*
 * Keeps the files lists' display type as an int under "files_display_type" in Preferences
 * DataStore. displayModeFlow emits 0 while no value has been stored. saveDisplayType suspends
 * until the edit has been written.
 */
package files.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.common.ui.orEmpty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The display type every files list follows: 0 a list, any other value a grid.
 */
class FilesDataStore(private val dataStore: DataStore<Preferences>) {
    val displayModeFlow: Flow<Int> = dataStore.data.orEmpty().map { it[displayTypeKey] ?: 0 }

    suspend fun saveDisplayType(type: Int) {
        dataStore.edit { it[displayTypeKey] = type }
    }

    private companion object {
        val displayTypeKey = intPreferencesKey("files_display_type")
    }
}
