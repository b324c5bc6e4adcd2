/*
 * Turns off the home onboarding tips by writing false under the main activity's home onboarding
 * key.
 */
package onboarding

import androidx.datastore.preferences.core.MutablePreferences
import com.example.savefromNew.main.MainActivity

suspend fun MutablePreferences.disableHomeTips() {
    set(MainActivity.onboardingHomeKey, false)
}
