package onboarding

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * Writes false under the home onboarding key in these preferences.
 */
suspend fun MutablePreferences.disableHomeTips() {
    // The key of MainActivity.onboardingHomeKey, named here so onboarding builds without the main screen.
    set(booleanPreferencesKey("key_onboarding_home"), false)
}
