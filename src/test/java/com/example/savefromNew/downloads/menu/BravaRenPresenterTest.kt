/*
 * Tests BravaRenPresenter, the per-download menu, against a view stub that logs each call as a
 * string in calls. menu() builds the argument bundle the presenter reads and attaches the stub;
 * insert() writes a download row through the DAO. waitFor() polls while draining the main looper,
 * because deletion and downloading finish off the test thread. The tests cover which controls each
 * status shows, the open, share and delete actions on a finished file, and resuming a paused
 * download end to end through DownloadsService and TestFileServer.
 */
package com.example.savefromNew.downloads.menu

import android.os.Looper.getMainLooper
import androidx.core.os.bundleOf
import bravaren.BravaRenView
import com.example.savefromNew.common.db.Database
import com.example.savefromNew.common.service.downloads.DownloadsManager.Status
import com.example.savefromNew.common.service.downloads.DownloadsService
import com.example.savefromNew.common.service.downloads.TestFileServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import dao.DownloadRecord
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BravaRenPresenterTest {
    private val calls = mutableListOf<String>()
    /**
     * A getter, so each use looks up the Database currently registered in Koin.
     */
    private val dao get() = GlobalContext.get().get<Database>().getDao()

    private val view = object : BravaRenView {
        override fun navigateToFiles(tabIndex: Int, filePath: String) { calls += "navigateToFiles $tabIndex $filePath" }
        override fun showFileInfo(filePath: String) { calls += "showFileInfo $filePath" }
        override fun showShareError() { calls += "showShareError" }
        override fun showPauseAction() { calls += "showPauseAction" }
        override fun showResumeState() { calls += "showResumeState" }
        override fun showRetryState() { calls += "showRetryState" }
        override fun showPauseState() { calls += "showPauseState" }
        override fun showOpenState() { calls += "showOpenState" }
        override fun hideAllControls() { calls += "hideAllControls" }
        override fun hideActions() { calls += "hideActions" }
        override fun close() { calls += "close" }
    }

    /**
     * argument_status carries status.code, and the extension is the text after the last dot, "mp4"
     * for the default path.
     */
    private fun menu(status: Status, path: String = "/d/clip.mp4", id: Long = 0): BravaRenPresenter {
        val args = bundleOf("argument_id" to id, "argument_path" to path, "argument_status" to status.code, "argument_extension" to path.substringAfterLast('.'))
        return GlobalContext.get().get<BravaRenPresenter> { parametersOf(args) }.apply { attachView(view) }
    }

    /**
     * The DAO's insert result is returned and used by the tests as the row id.
     */
    private fun insert(status: Status, url: String = "u", path: String = "") = runBlocking {
        dao.insert(DownloadRecord(url = url, domain = "demo", title = "clip", extension = "mp4", quality = "720", hasAudio = true, needConvert = false, status = status, filePath = path))
    }

    /**
     * Tries up to 400 times, 25 ms apart (about 10 seconds), idling the main looper before each
     * check so posted work can run.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(400) {
            shadowOf(getMainLooper()).idle()
            if (check()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun menuShowsOnlyTheActionsTheStateAllows() {
        // calls.single() also asserts that attaching for each status makes exactly one view call.
        val shown = Status.values().associateWith { calls.clear(); menu(it); calls.single() }

        assertEquals(mapOf(
            Status.ERROR to "showRetryState", Status.PENDING to "hideActions", Status.PREPARING to "hideActions",
            Status.RUNNING to "showPauseState", Status.PAUSED to "showResumeState", Status.CONVERTING to "hideActions",
            Status.SUCCESS to "showOpenState",
        ), shown)
    }

    @Test
    fun openShareAndDeleteActOnAFinishedDownload() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4").apply { writeText("x") }
        val id = insert(Status.SUCCESS, path = file.path)
        val menu = menu(Status.SUCCESS, file.path, id)
        calls.clear()

        menu.onOpenClick()
        menu.onShareClick()
        menu.onDeleteClick()
        // Deletion completes asynchronously; once the row is gone, all three actions have reported
        // to the view.
        waitFor { runBlocking { dao.getById(id) } == null }
        // Open goes to tab 1 with the file's path, share shows the file info, delete only closes;
        // each action ends with close.
        assertEquals(listOf("navigateToFiles 1 ${file.path}", "close", "showFileInfo ${file.path}", "close", "close"), calls)

        calls.clear()
        // This path does not exist, so sharing reports an error; drop(1) skips the single state
        // call made on attach.
        menu(Status.SUCCESS, "/d/gone.mp4").onShareClick()
        assertEquals(listOf("showShareError", "close"), calls.drop(1))
    }

    @Test
    fun resumeRowContinuesAPausedDownloadThroughTheService() {
        val server = TestFileServer()
        val id = insert(Status.PAUSED, url = server.url("clip"))

        menu(Status.PAUSED, id = id).onPauseClick()
        // A click on a paused row starts DownloadsService with a resume command and the row id,
        // instead of downloading in the presenter.
        val command = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(listOf("command_resume", id), listOf(command.getStringExtra("extra_command"), command.getLongExtra("extra_id", -1)))
        // Robolectric only captures the start request, so the captured intent is delivered to a
        // service built by hand.
        Robolectric.buildService(DownloadsService::class.java, command).create().startCommand(0, 1)
        waitFor { runBlocking { dao.getById(id) }?.status == Status.SUCCESS }
        server.stop()
        // The saved file must hold all 300,000 bytes of the server's body.
        assertEquals(server.body.size.toLong(), File(runBlocking { dao.getById(id) }!!.filePath).length())
    }
}
