package com.example.savefromNew.files.onboarding

import androidx.datastore.preferences.core.booleanPreferencesKey

/** Onboarding records: whether onboarding shows, and which screens' tips were seen. */
object PreferenceKeys {
    val KEY_ONBOARDING_ENABLED = booleanPreferencesKey("key_onboarding_visible")
    val KEY_VIEWED_HOME_TIPS = booleanPreferencesKey("key_viewed_home_tips")
    val KEY_VIEWED_BROWSER_TIPS = booleanPreferencesKey("key_viewed_browser_tips")
    val KEY_VIEWED_FILES_TIPS = booleanPreferencesKey("key_viewed_files_tips")
}
