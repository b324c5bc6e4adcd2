/*
 * Hosts the main screen and starts the app's services in onCreate: the ad SDK, the remote-config
 * update check, retention notifications, the collapsed player bar, bottom navigation and the
 * download badge flows. The badge flows are collected in the lifecycle scope, so they stop on
 * destroy. The storage permission result picks the first tab: a shared link opens the browser, the
 * "retention" action opens files, and an extra can open downloads. On a grant, it also copies
 * sample files while the onboarding flag is true. On a denial it shows PermissionRequestDialog;
 * that dialog's "got it" sets settingsRedirectPending, so a later denial with no rationale sends
 * the user to the app settings page. onDestroy unregisters the player receiver and releases the
 * shared player held in App.
 */
package com.example.savefromNew.main

import ads.AppLovinInitListener
import analytics.AnalyticsManager
import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.common.db.Database
import com.example.savefromNew.update.UpdateActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import app.common.ui.orEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.take
import listeners.BackClickListener
import app.events.PlayerNavigator
import app.events.RetentionNotifier
import app.main.callbacks.ActiveDownloadCountFlow
import app.main.callbacks.BadgeVisibilitySync
import app.main.callbacks.BooleanFlowMapper
import app.main.callbacks.InterstitialAdListener
import app.main.callbacks.MainActivityHelper
import app.main.callbacks.PairCountMapper
import app.main.callbacks.PermissionRequestDialog
import app.main.callbacks.PlayerBroadcastReceiver
import app.main.callbacks.SuccessDownloadCountFlow
import app.main.callbacks.showOnboardingDialog
import app.main.callbacks.subscribeToOnboarding
import app.main.callbacks.updateFilesBadge
import mainscreen.UpdateConfigCompleteListener
import navigation.BottomNavItemSelectedListener
import org.koin.android.ext.android.get
import onboarding.FeatureFlags
import player.PlayerController
import utils.RemoteConfigCompleteListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Implements PermissionRequestDialog.OnGotItClickListener so the dialog can trigger a new
 * write-permission request through onGotItClick.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MainActivity : AppCompatActivity(R.layout.activity_main), PermissionRequestDialog.OnGotItClickListener {

    /**
     * The two request codes keep the two branches of onRequestPermissionsResult apart; the keys
     * name boolean entries in the DataStore preferences.
     */
    companion object {
        private const val ADVANCED_REQUEST_CODE = 1
        private const val STORAGE_REQUEST_CODE = 2

        val filesBadgeVisibleKey = booleanPreferencesKey("files_badge_visible")
        val onboardingHomeKey = booleanPreferencesKey("key_onboarding_home")
        val onboardingVisibleKey = booleanPreferencesKey("key_onboarding_visible")
    }

    /**
     * Resolved through ActivityBindingFactory, so a layout without one of the required ids fails
     * the first time binding is read.
     */
    val binding by viewBinding(ActivityBindingFactory())

    val analytics: AnalyticsManager = get()

    /**
     * One dialog instance is reused for every denial; showPermissionDialog dereferences it with
     * !!, so it must be assigned in onCreate before any permission result arrives.
     */
    var permissionDialog: PermissionRequestDialog? = null
    var collapseReceiver: BroadcastReceiver? = null
    /**
     * True only between a "got it" click and the next permission result; in a denial with no
     * rationale, it decides between opening settings and showing the dialog again.
     */
    var settingsRedirectPending = false
    var lastUpdateTime = 0L

    /**
     * Requests only WRITE_EXTERNAL_STORAGE, with the code the dialog was given, so the result
     * returns to the same branch that showed it.
     */
    override fun onGotItClick(requestCode: Int) {
        settingsRedirectPending = true
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
    }

    /**
     * Any request that returns RESULT_OK, whatever its code, restores the collapsed player's timer
     * and controls.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            PlayerNavigator().showTimer(
                this,
                binding.tvPlayerTime,
                binding.ivPlayerPause,
                binding.ivPlayerResume,
                binding.tvPlayerName,
                binding.tvPlayerDuration,
                binding.clCollapsedPlayer
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The mediation provider is set on the SDK instance before initializeSdk is called.
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        AppLovinSdk.getInstance(this).initializeSdk(AppLovinInitListener)

        // An empty URL means no update: show an interstitial, otherwise open the update screen
        val checkForUpdate: (String) -> Unit = { url ->

            if (url.isEmpty()) {

                // Inside apply, this is the interstitial ad, so InterstitialAdListener gets the ad
                // object rather than the activity.
                MaxInterstitialAd(getString(R.string.applovin_interstitial), this).apply {

                    setListener(InterstitialAdListener(this))

                    loadAd()
                }

            } else {

                // The main activity is closed and the update screen replaces it, receiving the URL
                // under "extra_url".
                finish()

                startActivity(Intent(this, UpdateActivity::class.java).putExtra("extra_url", url))
            }
        }

        val remoteConfig = get<FirebaseRemoteConfig>()
        val preferences = get<SharedPreferences>()
        val dataStore = get<DataStore<Preferences>>()
        val gson = get<Gson>()
        // The completion listener gets checkForUpdate and calls it with the URL it derives, so
        // either the ad or the update screen follows.
        remoteConfig.b().addOnCompleteListener(
            UpdateConfigCompleteListener(remoteConfig, preferences, gson, checkForUpdate, dataStore, lifecycle)
        )

        binding.ivBack.setOnClickListener(BackClickListener(this))

        // Created before the permission request below, so any denial that arrives can already show
        // it.
        permissionDialog = PermissionRequestDialog()

        // Listens for "action_collapse_player" broadcasts; the matching unregisterReceiver call is
        // in onDestroy.
        collapseReceiver = PlayerBroadcastReceiver(this)
        registerReceiver(collapseReceiver, IntentFilter("action_collapse_player"))

        binding.bottomNavigationBar.setOnItemSelectedListener(BottomNavItemSelectedListener(this))

        // Both storage permissions are requested together under STORAGE_REQUEST_CODE; WRITE is
        // listed first, so permissions[0] and grantResults[0] in the result refer to it.
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            ), STORAGE_REQUEST_CODE

        )

        val notificationScheduler = RetentionNotifier(this)
        // Entries 1 to 3 are set: a day, a week and 28 days (2419200000 is 28 × DAY_IN_MILLIS).
        notificationScheduler.delaysByKey[1] = DateUtils.DAY_IN_MILLIS
        notificationScheduler.delaysByKey[2] = DateUtils.WEEK_IN_MILLIS
        notificationScheduler.delaysByKey[3] = 2419200000L

        // A second config instance with default settings and local XML defaults; notifications are
        // scheduled at once from those values, and RemoteConfigCompleteListener receives the later
        // task result together with the scheduler.
        val notificationConfig = FirebaseRemoteConfig.getInstance()
        notificationConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
        notificationConfig.setDefaultsAsync(R.xml.remote_config_local_notifications)
        notificationScheduler.scheduleNotifications(this, notificationScheduler.buildMessages(notificationConfig, this))
        notificationConfig.a().addOnCompleteListener(
            RemoteConfigCompleteListener(notificationConfig, notificationScheduler, this)
        )

        // Wires the close, pause and resume icons and the bar itself to player actions.
        PlayerNavigator().bindClickListeners(
            this,
            binding.ivPlayerClose,
            binding.ivPlayerPause,
            binding.ivPlayerResume,
            binding.clCollapsedPlayer,
        )

        val database = get<Database>()
        val badgeDataStore = get<DataStore<Preferences>>()
        // A count of 0 hides the badge; a count of 3 shows "3" on the downloads tab.
        // maxCharacterCount limits the badge text to two characters.
        val badgeListener: (Int) -> Unit = { count ->
            val badge = binding.bottomNavigationBar.getOrCreateBadge(R.id.navigation_downloads)
            badge.isVisible = count > 0
            badge.backgroundColor = ContextCompat.getColor(this, R.color.app_red)
            badge.maxCharacterCount = 2
            badge.number = count
        }
        // Two flows read the same DAO stream: this one for the active badge count, the next for
        // successful downloads. distinctUntilChanged drops repeated lists, and flowOn moves the
        // upstream work to the IO dispatcher.
        ActiveDownloadCountFlow(database.getDao().observeDownloads().distinctUntilChanged())
            .flowOn(Dispatchers.IO)
            .onEach { badgeListener(it) }
            .launchIn(lifecycle.coroutineScope)
        val downloadsChanges = SuccessDownloadCountFlow(database.getDao().observeDownloads().distinctUntilChanged())
            .flowOn(Dispatchers.IO)
        // scan emits its seed first, so BadgeVisibilitySync runs once with (-1, -1) before any
        // real count. PairCountMapper then folds each count into a new pair, and flatMapLatest
        // cancels a running sync when a newer pair arrives.
        downloadsChanges.scan(Pair(-1, -1), PairCountMapper())
            .flatMapLatest { BadgeVisibilitySync(it, badgeDataStore).sync() }
            .launchIn(lifecycle.coroutineScope)

        // Each Boolean mapped from the DataStore preferences updates the Files tab badge.
        BooleanFlowMapper(get<DataStore<Preferences>>().data.orEmpty())
            .onEach { updateFilesBadge(this, it) }
            .launchIn(lifecycle.coroutineScope)

        // Read once: the dialog itself writes the flag while it runs.
        get<FeatureFlags>().observe(onboardingVisibleKey).take(1)
            .flatMapLatest { flow { emit(subscribeToOnboarding(this@MainActivity, it)) } }
            .onEach { showOnboardingDialog(this, it) }
            .launchIn(lifecycleScope)
    }

    /**
     * The listener is cleared before release so the player stops calling back into this destroyed
     * activity, and the App flags are reset so onResume hides the bar on the next start.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(collapseReceiver)
        App.playerController.apply {
            (this as PlayerController).listener = null
            App.isPlayerPrepared = false
            App.isPlayerOpen = false
            release()
        }
    }

    /**
     * Reads the new intent directly; the activity's intent property still holds the launch intent,
     * because setIntent is not called here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val sharedLink = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (sharedLink != null) {
            // Inside apply, this is the Bundle, so the shared link reaches the browser tab as its
            // argument.
            Bundle().apply {
                putString("argument_shared_link", sharedLink)
                MainActivityHelper.onBottomNavItemSelected(this@MainActivity, R.id.navigation_browser, this, binding.bottomNavigationBar)
            }
            analytics.logEvent("app_link_shared")
        } else {
            if (intent.action != null && intent.action == "retention") {
                selectBottomTab(R.id.navigation_files)
            }
        }
    }

    /**
     * Marks the timer as stopped whenever the screen leaves the foreground; onResume restarts it
     * through showTimer if the player is still open.
     */
    override fun onPause() {
        super.onPause()
        getSharedPreferences("shared_prefs_events", MODE_PRIVATE)
            .edit().putBoolean("timer_is_running", false).apply()
    }

    /**
     * An empty permissions array means the request was interrupted, so no branch runs.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissions.isEmpty()) {
            return
        }
        when (requestCode) {
            // A grant only logs the event; a denial goes through the same rationale and settings
            // logic as the storage branch.
            ADVANCED_REQUEST_CODE -> {
                val granted = grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                if (granted) {
                    analytics.logEvent("app_access_media_allow")
                    return
                }
                analytics.logEvent("app_access_media_deny")
                // A rationale means the user can still be asked, so the flag is cleared and the
                // dialog is shown. With no rationale and the flag set (the user tapped "got it"
                // and was still denied), the app settings page opens instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    settingsRedirectPending = false
                    showPermissionDialog(ADVANCED_REQUEST_CODE)
                } else {
                    if (settingsRedirectPending) {
                        settingsRedirectPending = false
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", packageName, null)
                        })
                    } else {
                        showPermissionDialog(ADVANCED_REQUEST_CODE)
                    }
                }
            }
            // On a grant, the first matching case picks the tab: a shared link, then the retention
            // action, then the EXTRA_OPEN_DOWNLOADS extra, then the current tab.
            STORAGE_REQUEST_CODE -> {
                val granted = grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                if (granted) {
                    val appLink = intent.getStringExtra(Intent.EXTRA_TEXT)
                    if (appLink != null) {
                        Bundle().apply {
                            putString("argument_shared_link", appLink)
                            MainActivityHelper.onBottomNavItemSelected(this@MainActivity, R.id.navigation_browser, this, binding.bottomNavigationBar)
                        }
                        analytics.logEvent("app_link_shared")
                    } else {
                        if (intent.action != null && intent.action == "retention") {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                selectBottomTab(R.id.navigation_files)
                            }
                        } else {
                            val permissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            if (permissionGranted) {
                                if (intent.getBooleanExtra("EXTRA_OPEN_DOWNLOADS", false)) {
                                    selectBottomTab(R.id.navigation_downloads)
                                } else {
                                    // The Files tab asks with this code too; its grant opens it.
                                    selectBottomTab(if (binding.bottomNavigationBar.selectedItemId == R.id.navigation_files) R.id.navigation_files else R.id.navigation_browser)
                                }
                            }
                        }
                    }
                    analytics.logEvent("app_access_media_allow")
                    // Observed without take(1), so every true value emitted while lifecycleScope
                    // is active copies the samples again, overwriting files with the same names;
                    // each grant starts another collector.
                    get<FeatureFlags>().observe(onboardingVisibleKey).onEach { show ->
                        if (show) {
                            copySampleFiles()
                        }
                    }.launchIn(lifecycleScope)
                } else {
                    analytics.logEvent("app_access_media_deny")
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        settingsRedirectPending = false
                        showPermissionDialog(STORAGE_REQUEST_CODE)
                    } else {
                        if (settingsRedirectPending) {
                            settingsRedirectPending = false
                            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                            })
                        } else {
                            showPermissionDialog(STORAGE_REQUEST_CODE)
                        }
                    }
                }
            }
        }
    }

    /**
     * The collapsed bar is shown, with its timer, only while App.isPlayerOpen is true.
     */
    override fun onResume() {
        super.onResume()
        if (App.isPlayerOpen) {
            PlayerNavigator().showTimer(
                this,
                binding.tvPlayerTime,
                binding.ivPlayerPause,
                binding.ivPlayerResume,
                binding.tvPlayerName,
                binding.tvPlayerDuration,
                binding.clCollapsedPlayer
            )
        } else {
            binding.clCollapsedPlayer.visibility = View.GONE
        }
    }

    /**
     * Setting selectedItemId on the Material bottom bar calls its item-selected listener, so this
     * also switches the displayed screen.
     */
    fun selectBottomTab(tabId: Int) {
        binding.bottomNavigationBar.setSelectedItemId(tabId)
    }

    /**
     * The isAdded check stops a second show while the dialog is up. The request code travels as
     * "permissions_request_code" so the dialog can hand it back to onGotItClick. Any exception
     * from setting arguments or showing is dropped, and then no dialog appears.
     */
    fun showPermissionDialog(requestCode: Int) {
        val dialog = permissionDialog!!
        if (!dialog.isAdded)
            try {
                val bundle = Bundle()
                bundle.putInt("permissions_request_code", requestCode)
                dialog.setArguments(bundle)
                dialog.show(supportFragmentManager, null)
            } catch (e: Exception) {
            }
    }

    // Copies the bundled sample assets into external storage and registers them with the media scanner
    private fun copySampleFiles() {
        // The parent is created before the child because mkdir makes only one level; both calls
        // return false when the folder already exists, and that result is ignored.
        val folder = File(Environment.getExternalStorageDirectory(), "DownloadHelper")
        val subFolder = File("$folder/Sample Files")
        try {
            folder.mkdir()
            subFolder.mkdir()
            // A null asset list copies nothing; readBytes loads each whole asset into memory
            // before writing it.
            applicationContext.assets.list("samples")?.forEach { fileName ->
                val file = File("$subFolder/$fileName")
                applicationContext.assets.open("samples/$fileName").use { input ->
                    FileOutputStream(file).use { it.write(input.readBytes()) }
                }
                // Registers each copied file with the media scanner so media apps can list it.
                MediaScannerConnection.scanFile(applicationContext, arrayOf(file.path), null, null)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
