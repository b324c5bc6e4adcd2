package onboarding

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * Writes false under the files onboarding key in these preferences.
 */
suspend fun MutablePreferences.disableFilesTips() {
    // The key of AllFilesPresenter.ONBOARDING_KEY, named here so onboarding builds without the files tab.
    set(booleanPreferencesKey("key_onboarding_files"), false)
}
