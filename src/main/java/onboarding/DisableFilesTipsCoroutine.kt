/*
 * Turns off the files onboarding tips by writing false under the all-files presenter's onboarding
 * key.
 */
package onboarding

import androidx.datastore.preferences.core.MutablePreferences
import com.example.savefromNew.files.allfiles.AllFilesPresenter

suspend fun MutablePreferences.disableFilesTips() {
    set(AllFilesPresenter.ONBOARDING_KEY, false)
}
