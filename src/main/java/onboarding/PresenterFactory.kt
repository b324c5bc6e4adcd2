/*
 * Passes the dialog fragment's required arguments on for creating its presenter.
 */
package onboarding

import app.common.ui.requireArgs

class PresenterFactory(private val dialogFragment: OnboardingDialogFragment) {

    fun createPresenter() = dialogFragment.requireArgs()
}
