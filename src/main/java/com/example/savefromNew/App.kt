package com.example.savefromNew

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.di.AppModules
import media.TrackItem
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import player.PlayerController
import player.PlayerEvents

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Koin's global context outlives an Application instance (tests create several).
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin {
            androidContext(this@App)
            modules(AppModules.dataModule, AppModules.repositoryModule, AppModules.presenterModule)
        }
    }

    companion object {
        /** The one player shared by the player screen and the collapsed player bar. */
        var playerController: PlayerEvents = PlayerController()

        var isPaused = false

        /** True from the player's launch until it is closed with back; collapsing keeps it. */
        var isPlayerOpen = false

        /** True while the shared player holds a prepared playlist. */
        var isPlayerPrepared = false

        /** Videos queued for conversion to MP3, taken one by one by ConverterService. */
        @JvmField
        val tracksToConvert: MutableList<TrackItem> = ArrayList()

        /** Set after each conversion ends. */
        val conversionEvent = MutableLiveData<Unit>()
    }
}
