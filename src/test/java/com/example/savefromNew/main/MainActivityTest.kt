/*
 * Robolectric tests of MainActivity covering tab switching, the storage-permission flow, shared
 * links, badges, the update prompt, onboarding and the collapsed player bar. Each test starts the
 * activity with launchMain or launchMainController, lets posted and background work finish with
 * settle, and reads the visible tab with shownTab. The activity's Database, DataStore and
 * FirebaseRemoteConfig come from Koin's GlobalContext, so a test can write to them and the
 * activity sees the change. Every test except the onboarding one calls seenOnboarding first.
 */
package com.example.savefromNew.main

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.main.callbacks.PermissionRequestDialog
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.common.db.Database
import com.example.savefromNew.common.service.downloads.DownloadsManager.Status
import com.example.savefromNew.player.controller
import com.example.savefromNew.player.startPlaylist
import com.example.savefromNew.update.UpdateActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import onboarding.OnboardingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import dao.DownloadRecord
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Looks up the Database in Koin by the declared return type; the badge test writes into this
     * instance's DAO while the activity runs.
     */
    private fun koinGet(): Database = GlobalContext.get().get()

    /**
     * Stores false under MainActivity.onboardingHomeKey so the launch skips the onboarding dialog;
     * runBlocking waits until the DataStore edit is written.
     */
    private fun seenOnboarding() = runBlocking {
        GlobalContext.get().get<DataStore<Preferences>>().edit { it[MainActivity.onboardingHomeKey] = false }
    }

    @Test
    fun bottomBarShowsEachTabAndBackLeavesTheApp() {
        seenOnboarding()
        val activity = launchMain()
        assertEquals("browser_tag", activity.shownTab)
        activity.selectBottomTab(R.id.navigation_downloads)
        assertEquals("downloads_tag", activity.shownTab)
        activity.selectBottomTab(R.id.navigation_files)
        // The files tab is read only after settle() drains the main looper, while the other tabs
        // are asserted straight after selection.
        settle()
        assertEquals("files_tag", activity.shownTab)
        activity.selectBottomTab(R.id.navigation_browser)
        assertEquals("browser_tag", activity.shownTab)
        // Back on the browser tab, which a plain launch shows first, finishes the activity instead
        // of moving to another tab.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storageGrantOpensTheStartTabAndDenialExplainsOrOpensSettings() {
        seenOnboarding()
        // Launches without the grant and picks the files tab while the request is unanswered;
        // after a granted answer the files tab must still be shown.
        val asked = launchMain(granted = false).apply { selectBottomTab(R.id.navigation_files) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storagePermissions)
        answerStorageRequest(asked, PackageManager.PERMISSION_GRANTED)
        assertEquals("files_tag", asked.shownTab)
        // On a launch with the grant, action "retention" opens the files tab and
        // EXTRA_OPEN_DOWNLOADS opens downloads.
        assertEquals("files_tag", launchMain(Intent(Intent.ACTION_MAIN).setAction("retention")).shownTab)
        assertEquals("downloads_tag", launchMain(Intent().putExtra("EXTRA_OPEN_DOWNLOADS", true)).shownTab)

        val denied = launchMain(granted = false)
        // The activity asks for storage itself with request code 2, the code answerStorageRequest
        // replays.
        assertEquals(2, shadowOf(denied).lastRequestedPermission.requestCode)
        answerStorageRequest(denied, PackageManager.PERMISSION_DENIED)
        // A first denial adds exactly one PermissionRequestDialog; pressing apply and being denied
        // again starts the app-details settings screen.
        val dialog = denied.supportFragmentManager.fragments.filterIsInstance<PermissionRequestDialog>().single()
        dialog.requireView().findViewById<View>(R.id.apply).performClick()
        answerStorageRequest(denied, PackageManager.PERMISSION_DENIED)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(denied).nextStartedActivity.action)
    }

    @Test
    fun sharedLinkOpensTheBrowserTabWithIt() {
        seenOnboarding()
        val controller = launchMainController()
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://vimeo.com/1")
        val app = RuntimeEnvironment.getApplication()
        // The manifest must route a text/plain ACTION_SEND aimed at this package to MainActivity.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(shared.setPackage(app.packageName), 0)!!.activityInfo.name)
        // The share reaches the running activity as a new intent, and the browser fragment must
        // then hold the text under argument_shared_link.
        controller.newIntent(shared)
        val activity = controller.get()
        val browser = activity.supportFragmentManager.findFragmentByTag("browser_tag")!!
        assertEquals("https://vimeo.com/1", browser.requireArguments().getString("argument_shared_link"))
    }

    @Test
    fun badgesCountActiveDownloadsAndMarkNewFiles() {
        seenOnboarding()
        val activity = launchMain()
        val dao = koinGet().getDao()
        // Inserts one download with the given status; the other fields are filler.
        fun add(status: Status) = runBlocking {
            dao.insert(DownloadRecord(url = "u", domain = "d", title = "t", extension = "mp4", quality = "", hasAudio = true, needConvert = false, status = status))
        }
        val bar = activity.binding.bottomNavigationBar
        settle()
        assertFalse(bar.getBadge(R.id.navigation_downloads)!!.isVisible)
        // RUNNING, PAUSED and PENDING are counted and ERROR is not, so the badge reads 3.
        listOf(Status.RUNNING, Status.PAUSED, Status.PENDING, Status.ERROR).forEach { add(it) }
        settle { bar.getBadge(R.id.navigation_downloads)!!.number == 3 }
        assertEquals(3, bar.getBadge(R.id.navigation_downloads)!!.number)
        // Eight more RUNNING records give 3 + 8 = 11, and the badge's maxCharacterCount must be 2.
        repeat(8) { add(Status.RUNNING) }
        settle { bar.getBadge(R.id.navigation_downloads)!!.number == 11 }
        assertEquals(2, bar.getBadge(R.id.navigation_downloads)!!.maxCharacterCount)

        // A SUCCESS record shows the files badge, and opening the files tab hides it.
        add(Status.SUCCESS)
        settle { bar.getBadge(R.id.navigation_files)?.isVisible == true }
        assertTrue(bar.getBadge(R.id.navigation_files)!!.isVisible)
        activity.selectBottomTab(R.id.navigation_files)
        settle { bar.getBadge(R.id.navigation_files)?.isVisible == false }
        assertFalse(bar.getBadge(R.id.navigation_files)!!.isVisible)
    }

    @Test
    fun newerRemoteVersionOpensTheUpdateScreen() {
        seenOnboarding()
        // update_data carries versionCode 2 and an apk url, and every other key returns an empty
        // string.
        loadKoinModules(module {
            single<FirebaseRemoteConfig> {
                object : FirebaseRemoteConfig() {
                    override fun getString(key: String) =
                        if (key == "update_data") """{"versionCode":2,"url":"http://127.0.0.1/new.apk"}""" else ""
                }
            }
        })
        val activity = launchMain()
        // The launch must start UpdateActivity with the url in extra_url and finish MainActivity.
        val update = shadowOf(activity).nextStartedActivity
        assertEquals(UpdateActivity::class.java.name, update.component!!.className)
        assertEquals("http://127.0.0.1/new.apk", update.getStringExtra("extra_url"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingWalksItsStepsOnceAndSamplesAreCopied() {
        // Without seenOnboarding this launch adds the onboarding dialog.
        val activity = launchMain()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<OnboardingDialogFragment>().single()
        val view = dialog.requireView()
        // Each step button must sit in a visible parent when its turn comes; clicking it and
        // settling advances the dialog.
        listOf(R.id.btn_onboarding_logo_next, R.id.btn_link_tips, R.id.btn_files_navigation_tips).forEach {
            assertEquals(View.VISIBLE, (view.findViewById<View>(it).parent as View).visibility)
            view.findViewById<View>(it).performClick()
            settle()
        }
        // After the last step the dialog is gone, the sample folder on external storage is not
        // empty, and a second launch shows no dialog.
        settle { dialog.isRemoving || !dialog.isAdded }
        assertFalse(dialog.isAdded)
        assertTrue(File(Environment.getExternalStorageDirectory(), "DownloadHelper/Sample Files").list()!!.isNotEmpty())
        assertTrue(launchMain().supportFragmentManager.fragments.none { it is OnboardingDialogFragment })
    }

    @Test
    fun collapsedPlayerBarShowsWhileThePlayerIsOpen() {
        seenOnboarding()
        App.isPlayerPrepared = false
        // Opens the player at index 1 (b.mp4), collapses it and runs its activity to destroy; the
        // main screen must then show the collapsed bar titled b.mp4.
        startPlaylist(1, "a.mp4", "b.mp4").apply { get().binding.ivCollapsePlayer.performClick() }.pause().stop().destroy()
        controller.updateTitle()
        val activity = launchMain()
        assertEquals(View.VISIBLE, activity.binding.clCollapsedPlayer.visibility)
        assertEquals("b.mp4", activity.binding.tvPlayerName.text.toString())
    }
}
