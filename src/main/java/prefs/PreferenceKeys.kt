package prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/** The DataStore key of a boolean setting named by this string. */
fun String.toBooleanKey(): Preferences.Key<Boolean> = booleanPreferencesKey(this)
