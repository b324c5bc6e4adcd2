// Bridge for obfuscated androidx.datastore.preferences names the app uses: `StoredPreferences` is
// Preferences, `edit` is DataStore<Preferences>.edit with the preferences as the block's receiver.
package t0

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit as editPreferences

typealias StoredPreferences = Preferences

suspend fun DataStore<Preferences>.edit(transform: suspend MutablePreferences.() -> Unit): Preferences =
    editPreferences { it.transform() }
