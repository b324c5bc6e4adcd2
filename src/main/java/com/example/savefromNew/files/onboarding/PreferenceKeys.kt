package com.example.savefromNew.files.onboarding

import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * What the onboarding dialog records: that it runs, and which sets of tips were shown.
 */
object PreferenceKeys {
    val KEY_ONBOARDING_ENABLED = booleanPreferencesKey("key_onboarding_enabled")
    val KEY_VIEWED_HOME_TIPS = booleanPreferencesKey("key_viewed_home_tips")
    val KEY_VIEWED_BROWSER_TIPS = booleanPreferencesKey("key_viewed_browser_tips")
    val KEY_VIEWED_FILES_TIPS = booleanPreferencesKey("key_viewed_files_tips")
}
