/*
 * Robolectric tests of VideoPlayerActivity and the PlayerController behind App.playerController.
 * startPlaylist writes small files under the given names, hands them to the FileListMapper from
 * Koin and opens the activity at the given index. The App flags and the controller's listener
 * outlive a test, so setUp resets them and tearDown releases the player. Tests cover moving
 * through the playlist, single-file intents, the controls, the pause guide, audio layout and
 * notification, collapsing, rotation, a start time and back.
 */
package com.example.savefromNew.player

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.example.savefromNew.App
import com.example.savefromNew.R
import files.ui.FileItem
import files.ui.FileListMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import player.PlayerController
import java.io.File

/**
 * Casts App.playerController, so any other implementation makes this throw ClassCastException.
 */
val controller get() = App.playerController as PlayerController

/** Starts the player on a playlist of real (undecodable) files of 65 s each, as the media tabs do. */
fun startPlaylist(position: Int, vararg names: String): ActivityController<VideoPlayerActivity> {
    val context = RuntimeEnvironment.getApplication()
    // Each file's text is its own name, so none of them holds playable media.
    GlobalContext.get().get<FileListMapper>().replaceFiles(names.map {
        val file = File(context.filesDir, it).apply { writeText(it) }
        FileItem(file.name, file.path, file.extension, file.length(), 0, 65_000)
    })
    // The start index reaches the activity through the videoPosition extra.
    val intent = Intent(context, VideoPlayerActivity::class.java).putExtra("videoPosition", position)
    return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
}

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        App.isPlayerPrepared = false
        App.isPlayerOpen = false
        App.isPaused = false
        controller.listener = null
    }

    @After
    fun tearDown() = controller.release()

    private fun awaitText(view: TextView, text: String) {
        // Up to 50 passes of idle plus a 100 ms sleep, about 5 s, then a final assertion that
        // reports the mismatch.
        repeat(50) {
            shadowOf(getMainLooper()).idle()
            if (view.text.toString() == text) return
            Thread.sleep(100)
        }
        assertEquals(text, view.text.toString())
    }

    @Test
    fun playsPlaylistFromPositionAndMovesThroughIt() {
        val activity = startPlaylist(1, "a.mp4", "b.mp4", "c.mp4").get()
        val player = controller.player!!
        assertSame(player, activity.binding.playerView.player)
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), controller.playlist!!.map { it.name })
        // Position 1 starts on the second item; next and previous then move the window index to 2
        // and back to 1.
        assertEquals(1, player.currentWindowIndex)
        assertTrue(player.playWhenReady && App.isPlayerPrepared && App.isPlayerOpen)
        awaitText(activity.binding.tvVideoTitle, "b.mp4")
        activity.controlBinding.exoNext.performClick()
        assertEquals(2, player.currentWindowIndex)
        awaitText(activity.binding.tvVideoTitle, "c.mp4")
        activity.controlBinding.exoPrev.performClick()
        assertEquals(1, player.currentWindowIndex)
    }

    @Test
    fun playsOneFileFromViewOrSendIntent() {
        val file = File(context.filesDir, "clip.mp4").apply { writeText("clip") }
        val view = Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, VideoPlayerActivity::class.java)
        val send = Intent(context, VideoPlayerActivity::class.java).setAction(Intent.ACTION_SEND)
            .setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        // The VIEW form and the SEND form with EXTRA_STREAM must both give a one-item queue titled
        // clip.mp4, with collapse hidden and playback started.
        for (intent in listOf(view, send)) {
            val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
            assertEquals("clip.mp4", activity.binding.tvVideoTitle.text.toString())
            assertEquals(View.GONE, activity.binding.ivCollapsePlayer.visibility)
            assertEquals(listOf("clip.mp4"), activity.viewModel.queue!!.map { it.title })
            assertEquals(1, controller.player!!.mediaItemCount)
            assertTrue(controller.player!!.playWhenReady)
        }
    }

    @Test
    fun controlsDriveTheSharedPlayer() {
        val activity = startPlaylist(0, "a.mp4", "b.mp4").get()
        val player = controller.player!!
        // Fast-forward and rewind move between items here, index 0 to 1 and back to 0.
        activity.controlBinding.exoFfwd.performClick()
        assertEquals(1, player.currentWindowIndex)
        activity.controlBinding.exoRew.performClick()
        assertEquals(0, player.currentWindowIndex)
        // Pause must clear playWhenReady and set App.isPaused, and play must undo both.
        activity.findViewById<View>(R.id.exo_pause).performClick()
        assertTrue(!player.playWhenReady && App.isPaused)
        activity.findViewById<View>(R.id.exo_play).performClick()
        assertTrue(player.playWhenReady && !App.isPaused)
        activity.controlBinding.ivVolume.performClick()
        // Edit starts a chooser whose wrapped intent is ACTION_EDIT.
        activity.binding.ivEdit.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_EDIT, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        activity.binding.ivClose.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun guideShowsOnceOnPauseAndIsStoredAsSeen() {
        val activity = startPlaylist(0, "a.mp4", "b.mp4").get()
        val guide = activity.controlBinding.clGuide
        // The first pause shows the guide with the tap_to_play_next_video text, and closing it
        // stores pref_video_guide as true.
        activity.findViewById<View>(R.id.exo_pause).performClick()
        assertEquals(View.VISIBLE, guide.visibility)
        assertEquals(context.getString(R.string.tap_to_play_next_video), activity.controlBinding.tvTooltipText.text)
        activity.controlBinding.ivCloseGuide.performClick()
        assertEquals(View.GONE, guide.visibility)
        assertTrue(activity.settings.prefs.getBoolean("pref_video_guide", false))
        activity.findViewById<View>(R.id.exo_play).performClick()
        // With pref_video_guide stored, a later pause leaves the guide hidden.
        activity.findViewById<View>(R.id.exo_pause).performClick()
        assertEquals(View.GONE, guide.visibility)
    }

    @Test
    fun audioPlaylistShowsAudioLayoutAndNotification() {
        // An mp3 playlist locks portrait, shows the audio container and keeps the controls up
        // (timeout 0, no hide on touch).
        val activity = startPlaylist(0, "a.mp3", "b.mp3").get()
        shadowOf(getMainLooper()).idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(View.VISIBLE, activity.binding.llAudioContainer.visibility)
        assertEquals(0, activity.binding.playerView.controllerShowTimeoutMs)
        assertFalse(activity.binding.playerView.controllerHideOnTouch)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = context.getString(R.string.app_channel_name)
        // The app_channel_name channel must be low importance, and notification 1 must be titled
        // with the first file.
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(channelId).importance)
        val notification = shadowOf(manager).getNotification(1)
        assertEquals(channelId, notification.channelId)
        assertEquals("a.mp3", shadowOf(notification).contentTitle)
    }

    @Test
    fun collapseFinishesWithResultOkAndKeepsPlaying() {
        val started = startPlaylist(0, "a.mp4", "b.mp4")
        val player = controller.player!!
        // Collapse returns RESULT_OK and finishes, but after destroy the controller keeps the same
        // player playing with both flags set.
        started.get().binding.ivCollapsePlayer.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(started.get()).resultCode)
        assertTrue(started.get().isFinishing)
        started.pause().stop().destroy()
        assertSame(player, controller.player)
        assertTrue(player.playWhenReady && App.isPlayerOpen && App.isPlayerPrepared)

        val audio = startPlaylist(0, "a.mp3", "b.mp3").get()
        val swipe = shadowOf(audio.binding.playerView).onTouchListener
        // A downward drag from y 100 to y 300 (200 px) on the audio player view also collapses
        // with RESULT_OK.
        swipe.onTouch(audio.binding.playerView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 100f, 0))
        swipe.onTouch(audio.binding.playerView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 300f, 0))
        assertEquals(Activity.RESULT_OK, shadowOf(audio).resultCode)
        assertTrue(audio.isFinishing)
    }

    @Test
    fun audioModeFollowsTheFirstItem() {
        // Cases traced: a.MP3 first gives false, b.mp4 first with an mp3 after it gives true, and
        // a single ogg file gives false.
        val cases = listOf(listOf("a.MP3", "b.mp4") to false, listOf("b.mp4", "a.mp3") to true, listOf("c.ogg") to false)
        for ((names, video) in cases) {
            // Reset on each pass so every playlist is prepared anew.
            App.isPlayerPrepared = false
            assertEquals(names.toString(), video, startPlaylist(0, *names.toTypedArray()).get().viewModel.isEnabled)
        }
    }

    @Test
    fun rotationKeepsPlayerAndPosition() {
        // Starts at index 2; after recreate the same player is attached, still at index 2,
        // playing, and titled c.mp4.
        val started = startPlaylist(2, "a.mp4", "b.mp4", "c.mp4")
        val player = controller.player!!
        started.recreate()
        val activity = started.get()
        assertSame(player, activity.binding.playerView.player)
        assertSame(player, controller.player)
        assertEquals(2, player.currentWindowIndex)
        assertTrue(player.playWhenReady && App.isPlayerPrepared)
        assertEquals("c.mp4", activity.binding.tvVideoTitle.text.toString())
    }

    @Test
    fun aStartTimeIsSoughtOnceAndLaterResumesKeepThePosition() {
        val started = startPlaylist(0, "a.mp4", "b.mp4")
        val player = controller.player!!
        // The extra is added after start, so it is first read on the next resume.
        started.get().intent.putExtra("startTime", 20_000L)
        // The first resume seeks to 20 000 ms; after a manual seek to 40 000 ms another resume
        // keeps 40 000, so the start time is applied only once.
        started.pause().resume()
        assertEquals(20_000, player.currentPosition)
        player.seekTo(40_000)
        started.pause().resume()
        assertEquals(40_000, player.currentPosition)
    }

    @Test
    fun backStopsVideoReleasesPlayerAndClearsFlags() {
        val started = startPlaylist(0, "a.mp3", "b.mp3")
        val player = controller.player!!
        // Back on audio finishes, clears the listener and both flags, but leaves playWhenReady
        // true until destroy.
        started.get().onBackPressed()
        assertTrue(started.get().isFinishing)
        assertNull(controller.listener)
        assertFalse(App.isPlayerOpen || App.isPlayerPrepared)
        assertTrue(player.playWhenReady)
        started.pause().stop().destroy()
        // After destroy the controller has no player and notification 1 is gone.
        assertNull(controller.player)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNull(shadowOf(manager).getNotification(1))

        // Back on a single mp4 stops playback instead.
        startPlaylist(0, "a.mp4").get().onBackPressed()
        assertFalse(controller.player!!.playWhenReady)
    }
}
