/*
 * Gives Moxy a new OnboardingViewState each time the view state for OnboardingPresenter is
 * requested.
 */
package com.example.savefromNew.files.onboarding

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import onboarding.OnboardingViewState

/**
 * ViewStateProvider for OnboardingPresenter
 */
class `OnboardingPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return OnboardingViewState()
    }
}
