/*
 * Records SplashView's two calls as commands keyed by their method names.
 */
package splashscreen

import files.ui.CommandViewState

class SplashViewState : CommandViewState<SplashView>(), SplashView {
    override fun openMainScreen() = command("openMainScreen") { it.openMainScreen() }

    override fun closeScreen() = command("closeScreen") { it.closeScreen() }
}
