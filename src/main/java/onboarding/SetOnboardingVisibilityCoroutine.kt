/*
 * Stores whether onboarding should be shown, under the main activity's onboarding visibility key.
 */
package onboarding

import androidx.datastore.preferences.core.MutablePreferences
import com.example.savefromNew.main.MainActivity

suspend fun MutablePreferences.setOnboardingVisibility(enabled: Boolean) {
    set(MainActivity.onboardingVisibleKey, enabled)
}
