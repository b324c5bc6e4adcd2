/*
 * Robolectric tests that the launcher activity, SplashActivity, stores the remote feature flags
 * and then hands over to MainActivity even when the remote call fails. Each test puts a
 * FirebaseRemoteConfig subclass into Koin, then launchAndAwaitMainScreen starts the launcher
 * intent, waits through settle for the splash to finish and checks the next activity started.
 */
package com.example.savefromNew.splash

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.example.savefromNew.main.MainActivity
import com.example.savefromNew.main.settle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * Registers the given object as the Koin single for FirebaseRemoteConfig before the splash
     * starts.
     */
    private fun useRemoteConfig(config: FirebaseRemoteConfig) = loadKoinModules(module { single { config } })

    /** Starts what the launcher starts, with Robolectric checking each started activity against the manifest. */
    private fun launchAndAwaitMainScreen(): SplashActivity {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // Waits up to settle's 3 s for the splash to finish.
        settle { splash.isFinishing }
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        return splash
    }

    @Test
    fun startSavesTheRemoteFeaturesThenOpensTheMainScreen() {
        useRemoteConfig(object : FirebaseRemoteConfig() {
            // Three feature keys, with getBoolean false only for feature_b.
            override fun getKeysByPrefix(prefix: String) = setOf("feature_a", "feature_b", "feature_c")
            override fun getBoolean(key: String) = key != "feature_b"
        })
        launchAndAwaitMainScreen()
        val stored = runBlocking { GlobalContext.get().get<DataStore<Preferences>>().data.first() }
        // Only the true keys are stored, and the app_features event lists them with the feature_
        // prefix dropped, joined by a comma and a space: "a, c".
        assertEquals(setOf("feature_a", "feature_c"), stored[stringSetPreferencesKey("features")])
        val event = FirebaseAnalytics.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
            .events.last { it.first == "app_features" }.second!!
        assertEquals("a, c", event.getString("features"))
    }

    @Test
    fun failedFetchStillOpensTheMainScreen() {
        useRemoteConfig(object : FirebaseRemoteConfig() {
            // b() returns a task that failed with an exception; the splash must still finish and
            // open MainActivity.
            override fun b(): Task<Boolean> = Tasks.forException(IllegalStateException("offline"))
        })
        launchAndAwaitMainScreen()
    }
}
