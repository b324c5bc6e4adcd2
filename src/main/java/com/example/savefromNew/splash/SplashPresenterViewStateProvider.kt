/*
 * Tells Moxy to give SplashPresenter a SplashViewState, which records and replays commands sent to
 * SplashView.
 */
package com.example.savefromNew.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import splashscreen.SplashViewState

open class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SplashViewState()
    }
}
