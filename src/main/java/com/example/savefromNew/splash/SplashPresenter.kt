/*
 * Runs once when the splash view first attaches. It forces day mode, waits for the features use
 * case to emit once, and then opens the main screen and closes the splash.
 */
package com.example.savefromNew.splash

import androidx.appcompat.app.AppCompatDelegate
import splash.features.GetAndSaveFeaturesUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.take
import moxy.MvpPresenter
import moxy.presenterScope
import splashscreen.SplashView

class SplashPresenter(
    private val getAndSaveFeaturesUseCase: GetAndSaveFeaturesUseCase
) : MvpPresenter<SplashView>() {
    override fun onFirstViewAttach() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // take(1) ends the flow after its first value. onCompletion also runs when the flow fails,
        // ends without emitting or is cancelled, so navigation does not depend on features
        // loading.
        getAndSaveFeaturesUseCase.build()
            .take(1)
            .onCompletion {
                with(viewState) {
                    openMainScreen()
                    closeScreen()
                }
            }
            .launchIn(presenterScope)
    }
}
