package com.example.savefromNew.files.onboarding

import android.os.Bundle
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import moxy.MvpPresenter
import moxy.presenterScope
import onboarding.OnboardingView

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
        viewState.showIntro()
    }

    private suspend fun updateFlag(state: Boolean) {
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
                    viewState.setHomeTipsVisible(state = true)
                    // Only the home screen also sets the onboarding-enabled flag.
                    updateFlag(true)
                    dataStore.edit {
                        it[PreferenceKeys.KEY_VIEWED_HOME_TIPS] = true
                    }
                }
                1 -> {
                    viewState.setHomeTipsVisible(state = false)
                    viewState.setBrowserTipsVisible(state = true)
                    dataStore.edit {
                        it[PreferenceKeys.KEY_VIEWED_BROWSER_TIPS] = true
                    }
                }
                2 -> {
                    viewState.setHomeTipsVisible(state = false)
                    viewState.setFilesTipsVisible(state = true)
                    dataStore.edit {
                        it[PreferenceKeys.KEY_VIEWED_FILES_TIPS] = true
                    }
                }
            }
            emit(Unit)
        }.launchIn(presenterScope)
    }
}
