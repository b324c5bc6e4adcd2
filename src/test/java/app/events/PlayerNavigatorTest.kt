/*
 * Robolectric tests for PlayerNavigator against the shared player controller. One test starts a
 * playlist, collapses and tears down the player activity, then binds the navigator to plain views.
 * It then drives the pause, resume, reopen and close controls. The other test sets the
 * controller's playlist and title directly to check findNeighbor.
 */
package app.events

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import media.TrackItem
import com.example.savefromNew.App
import com.example.savefromNew.player.VideoPlayerActivity
import com.example.savefromNew.player.controller
import com.example.savefromNew.player.startPlaylist
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerNavigatorTest {
    @Test
    fun collapsedBarShowsPausesReopensAndCloses() {
        App.isPlayerPrepared = false
        // The player starts at position 1, so b.mp3 is current; collapsing and destroying the
        // activity leaves the controller's player in place for the bar.
        startPlaylist(1, "a.mp3", "b.mp3").apply { get().binding.ivCollapsePlayer.performClick() }
            .pause().stop().destroy()
        controller.updateTitle()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val (time, name, duration) = List(3) { TextView(host) }
        val (close, pause, resume) = List(3) { ImageView(host) }
        // Starts hidden, so the VISIBLE check shows that showTimer reveals it.
        val bar = ConstraintLayout(host).apply { visibility = View.GONE }
        val navigator = PlayerNavigator()
        navigator.bindClickListeners(host, close, pause, resume, bar)
        navigator.showTimer(host, time, pause, resume, name, duration, bar)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(listOf("0:00", "b.mp3", "1:05"), listOf(time, name, duration).map { it.text.toString() })
        // While playing, resume is hidden.
        assertEquals(View.GONE, resume.visibility)

        pause.performClick()
        // Pausing clears playWhenReady and sets App.isPaused, then swaps which button shows.
        assertTrue(!controller.player!!.playWhenReady && App.isPaused)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(pause.visibility, resume.visibility))
        resume.performClick()
        assertTrue(controller.player!!.playWhenReady && !App.isPaused)

        bar.performClick()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(VideoPlayerActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1, started.intent.getIntExtra("videoPosition", -1))
        // The bar reopens the player for a result at the same position, 1.
        assertEquals(7848, started.requestCode)

        shadowOf(getMainLooper()).idle()
        // Closing hides the bar, releases the player, cancels notification 1 and clears the open
        // and prepared flags.
        close.performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(View.GONE, bar.visibility)
        assertNull(controller.player)
        assertNull(shadowOf(host.getSystemService(NotificationManager::class.java)).getNotification(1))
        assertFalse(App.isPlayerOpen || App.isPlayerPrepared)
    }

    @Test
    fun theLastTitleHasNoNextNeighbor() {
        controller.playlist = arrayListOf(TrackItem("a.mp3"), TrackItem("b.mp3"))
        controller.currentTitle = MutableLiveData("a.mp3")
        assertEquals("b.mp3", PlayerNavigator().findNeighbor(false).name)
        controller.currentTitle!!.value = "b.mp3"
        // From the last title the next neighbour has an empty name, while findNeighbor(true) gives
        // b.mp3.
        assertEquals("", PlayerNavigator().findNeighbor(false).name)
        assertEquals("b.mp3", PlayerNavigator().findNeighbor(true).name)
        // The controller is shared, so it is released for later tests.
        controller.release()
    }
}
