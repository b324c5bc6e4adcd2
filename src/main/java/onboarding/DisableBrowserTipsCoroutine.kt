/*
 * Turns off the browser onboarding tips by writing false under the browser presenter's onboarding
 * key.
 */
package onboarding

import androidx.datastore.preferences.core.MutablePreferences
import com.example.savefromNew.browser.browser.BrowserPresenter

suspend fun MutablePreferences.disableBrowserTips() {
    set(BrowserPresenter.onboardingKey, false)
}
