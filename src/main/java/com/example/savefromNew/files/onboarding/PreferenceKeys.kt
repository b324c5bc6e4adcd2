package com.example.savefromNew.files.onboarding

import androidx.datastore.preferences.core.booleanPreferencesKey
import com.example.savefromNew.main.MainActivity

/**
 * What the onboarding dialog records: that it runs (the main screen's visible flag, which lets the
 * sample files be copied), and which sets of tips were shown.
 */
object PreferenceKeys {
    val KEY_ONBOARDING_ENABLED = MainActivity.onboardingVisibleKey
    val KEY_VIEWED_HOME_TIPS = booleanPreferencesKey("key_viewed_home_tips")
    val KEY_VIEWED_BROWSER_TIPS = booleanPreferencesKey("key_viewed_browser_tips")
    val KEY_VIEWED_FILES_TIPS = booleanPreferencesKey("key_viewed_files_tips")
}
