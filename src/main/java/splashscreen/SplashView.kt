/*
 * The splash screen's two view calls, each run once rather than replayed.
 */
package splashscreen

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface SplashView : MvpView {
    @OneExecution
    fun openMainScreen()

    @OneExecution
    fun closeScreen()
}
