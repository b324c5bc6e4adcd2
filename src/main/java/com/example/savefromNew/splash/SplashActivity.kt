/*
 * Splash screen whose presenter comes from Koin and is kept by Moxy. The presenter decides when to
 * start the main screen and when to finish this one.
 */
package com.example.savefromNew.splash

import android.content.Intent
import com.example.savefromNew.main.MainActivity
import moxy.MvpAppCompatActivity
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.getKoin
import splashscreen.SplashView

class SplashActivity : MvpAppCompatActivity(), SplashView {

    /**
     * The tag keys the presenter in Moxy's store, so a recreated activity gets the same instance
     * instead of a new one.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        SplashPresenter::class.java.name + "." + "presenter"
    ) {
        getKoin().get<SplashPresenter>()
    }

    override fun closeScreen() {
        finish()
    }

    override fun openMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
    }
}
