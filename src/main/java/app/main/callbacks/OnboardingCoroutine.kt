/*
 * Optionally clears the stored onboarding-visible flag, then returns the home onboarding feature
 * flag. The DataStore and FeatureFlags both come from Koin.
 */
package app.main.callbacks

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import onboarding.FeatureFlags
import com.example.savefromNew.main.MainActivity
import org.koin.android.ext.android.getKoin

suspend fun subscribeToOnboarding(
    activity: MainActivity,
    initialValue: Boolean
): Boolean {
    // Writes only when initialValue is true, and suspends until the edit is stored.
    if (initialValue) activity.getKoin().get<DataStore<Preferences>>().edit {
        it[MainActivity.onboardingVisibleKey] = false
    }

    // first() suspends until the flag flow emits once.
    return activity.getKoin().get<FeatureFlags>()
        .isEnabled(MainActivity.onboardingHomeKey).first()
}
