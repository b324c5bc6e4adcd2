/*
 * Runs the onboarding screens as a Moxy presenter. The screen id from the arguments bundle picks
 * what the view shows on first attach and which viewed flag is written to the DataStore
 * preferences. Click handlers then move on inside the onboarding or, through finish, store that
 * tips are disabled and close the dialog. Each DataStore write runs inside a flow launched in
 * presenterScope, so it is tied to that scope.
 */
package com.example.savefromNew.files.onboarding

import android.os.Bundle
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import onboarding.OnboardingView
import onboarding.disableBrowserTips
import onboarding.disableFilesTips
import onboarding.disableHomeTips
import onboarding.showLinkTips

class OnboardingPresenter(
    private val dataStore: DataStore<Preferences>,
    data: Bundle,
) : MvpPresenter<OnboardingView>() {

    /**
     * A missing id defaults to 0, the logo screen; any id other than 0, 1 or 2 shows nothing and
     * writes no flag.
     */
    private val screenId = data.getInt("argument_screen_id", 0)

    fun showIntro() {
        viewState.showOnboardingLogo(true)
    }

    internal suspend fun updateFlag(state: Boolean) {
        dataStore.edit {
            it[PreferenceKeys.KEY_ONBOARDING_ENABLED] = state
        }
    }

    override fun onFirstViewAttach() {
        flow {
            when (screenId) {
                0 -> {
                    viewState.showOnboardingLogo(visible = true)
                    // For screen 0 the enabled flag and the home tips flag are written as two
                    // separate edits, in this order.
                    updateFlag(true)
                    dataStore.edit {
                        it[PreferenceKeys.KEY_VIEWED_HOME_TIPS] = true
                    }
                }
                1 -> {
                    viewState.showOnboardingLogo(visible = false)
                    viewState.showDownloadTips(visible = true)
                    dataStore.edit {
                        it[PreferenceKeys.KEY_VIEWED_BROWSER_TIPS] = true
                    }
                }
                2 -> {
                    viewState.showOnboardingLogo(visible = false)
                    viewState.showOnboardingTips(visible = true)
                    dataStore.edit {
                        it[PreferenceKeys.KEY_VIEWED_FILES_TIPS] = true
                    }
                }
            }
            emit(Unit)
        }.launchIn(presenterScope)
    }

    fun onLogoNextClick() = viewState.showOnboardingScreen(true)

    fun onLinkTipsClick() {
        // setNavigationVisible runs once for each value showLinkTips emits into the collector
        // passed to it; if it emits nothing, the navigation is left as it is.
        flow { showLinkTips(this) }.onEach { viewState.setNavigationVisible(true) }.launchIn(presenterScope)
    }

    fun onFilesNavigationTipsClick() = finish { disableHomeTips() }

    fun onDownloadTipsClick() = finish { disableBrowserTips() }

    fun onFilesMenuTipsClick() = finish { disableFilesTips() }

    // The tips of this screen are stored as seen, then the dialog closes.
    private fun finish(disableTips: suspend MutablePreferences.() -> Unit) {
        flow {
            // closeOnboarding runs only after this edit completes; if the edit throws, the flow
            // fails and the dialog stays open.
            dataStore.edit { it.disableTips() }
            emit(Unit)
        }.onEach { viewState.closeOnboarding() }.launchIn(presenterScope)
    }
}
