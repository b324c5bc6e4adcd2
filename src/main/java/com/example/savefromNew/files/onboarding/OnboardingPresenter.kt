package com.example.savefromNew.files.onboarding

import android.os.Bundle
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import onboarding.OnboardingView
import onboarding.disableBrowserTips

/**
 * screenId selects the tips to show: 0 for home, 1 for browser and 2 for files. Any other value
 * shows and stores nothing.
 */
internal class OnboardingPresenter(
    private val dataStore: DataStore<Preferences>,
    data: Bundle,
) : MvpPresenter<OnboardingView>() {

    private val screenId = data.getInt("argument_screen_id", 0)

    fun showIntro() {
        viewState.showOnboardingLogo(true)
    }

    suspend fun updateFlag(state: Boolean) {
        dataStore.edit {
            it[PreferenceKeys.KEY_ONBOARDING_ENABLED] = state
        }
    }

    override fun onFirstViewAttach() {
        // The suspend DataStore edits run in a flow launched in presenterScope, so they are
        // cancelled along with the presenter.
        flow {
            when (screenId) {
                0 -> {
                    viewState.showOnboardingLogo(true)
                    // Only the home screen also sets the onboarding-enabled flag.
                    updateFlag(true)
                    dataStore.edit {
                        it[PreferenceKeys.KEY_VIEWED_HOME_TIPS] = true
                    }
                }
                1 -> {
                    viewState.showDownloadTips(true)
                    dataStore.edit {
                        it[PreferenceKeys.KEY_VIEWED_BROWSER_TIPS] = true
                    }
                }
                2 -> {
                    viewState.showOnboardingTips(true)
                    dataStore.edit {
                        it[PreferenceKeys.KEY_VIEWED_FILES_TIPS] = true
                    }
                }
            }
            emit(Unit)
        }.launchIn(presenterScope)
    }

    fun onLogoNextClick() = viewState.showOnboardingScreen(true)

    fun onLinkTipsClick() = viewState.setNavigationVisible(true)

    fun onFilesNavigationTipsClick() = viewState.closeOnboarding()

    /** The browser tips are shown once: closing them turns the browser's flag off. */
    fun onDownloadTipsClick() {
        presenterScope.launch {
            dataStore.edit { it.disableBrowserTips() }
            viewState.closeOnboarding()
        }
    }

    fun onFilesMenuTipsClick() = viewState.closeOnboarding()
}
