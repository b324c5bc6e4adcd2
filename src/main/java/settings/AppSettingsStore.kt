package settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The app's one preferences DataStore. */
typealias AppSettingsStore = DataStore<Preferences>
