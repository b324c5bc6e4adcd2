/*
 * Helpers shared by the main-screen tests and by other tests that need a running MainActivity.
 * launchMainController grants storage, builds the activity, drains work with settle and replays a
 * granted result through answerStorageRequest with request code 2. shownTab picks the single
 * unhidden tab fragment.
 */
package com.example.savefromNew.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

/** Runs posted work and the DataStore and Room work behind it, until [done]. */
fun settle(done: () -> Boolean = { false }) {
    // Polls for up to 3 s: each pass idles the main looper, checks done, then sleeps 20 ms so
    // background threads can post results; with the default done it always runs the full 3 s.
    val deadline = System.currentTimeMillis() + 3_000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    } while (System.currentTimeMillis() < deadline)
}

/** Starts the main screen; with [granted] the storage request is answered as the system would. */
fun launchMainController(intent: Intent? = null, granted: Boolean = true): ActivityController<MainActivity> {
    if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storagePermissions)
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    settle()
    if (granted) answerStorageRequest(controller.get(), PackageManager.PERMISSION_GRANTED)
    return controller
}

fun launchMain(intent: Intent? = null, granted: Boolean = true) = launchMainController(intent, granted).get()

fun answerStorageRequest(activity: MainActivity, result: Int) {
    // One result per entry in storagePermissions, then settle so the activity's reaction
    // completes.
    activity.onRequestPermissionsResult(2, storagePermissions, intArrayOf(result, result))
    settle()
}

/**
 * Exactly one fragment whose tag ends in _tag may be unhidden, otherwise single throws.
 */
val MainActivity.shownTab
    get() = supportFragmentManager.fragments.single { it.tag?.endsWith("_tag") == true && !it.isHidden }.tag
