/*
 * Robolectric tests of DownloadsFragment and DownloadViewHolder. Records go into the DAO of the
 * Koin Database; the fragment is added to a plain AppCompatActivity or reached through
 * MainActivity's downloads tab. rows() keeps idling and laying out the RecyclerView until it holds
 * the expected count, then renders each row as a pipe-joined string. Tests cover status order and
 * labels, the switch to the empty state, thumbnail and row clicks, and a thumbnail frame being
 * cleared when a row is rebound.
 */
package downloadsview

import android.os.Looper.getMainLooper
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.R
import com.example.savefromNew.common.db.Database
import com.example.savefromNew.common.service.downloads.DownloadsManager.Status
import com.example.savefromNew.databinding.ItemDownloadBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import android.graphics.Bitmap
import android.widget.FrameLayout
import app.downloads.list.DownloadViewHolder
import app.downloads.list.DownloadViewObject
import java.io.File
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.example.savefromNew.main.launchMain
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import dao.DownloadRecord

@RunWith(RobolectricTestRunner::class)
class DownloadsFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity
    /**
     * Read from Koin on each access, so inserts reach the same database the fragment observes.
     */
    private val dao get() = GlobalContext.get().get<Database>().getDao()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Unknown total and remaining time default to -1, and filePath is /d/title.extension, for
     * example /d/done.mp4.
     */
    private fun insert(title: String, status: Status, extension: String = "mp4", needConvert: Boolean = false, downloaded: Long = 0, total: Long = -1, remainingTime: Long = -1) =
        runBlocking { dao.insert(DownloadRecord(url = "u", domain = "demo", title = title, extension = extension, quality = "720", hasAudio = true, needConvert = needConvert, status = status, downloaded = downloaded, total = total, remainingTime = remainingTime, filePath = "/d/$title.$extension")) }

    private fun open(): View {
        // commitNow makes the fragment's views exist on return; it fills android.R.id.content.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DownloadsFragment()).commitNow()
        return activity.findViewById(android.R.id.content)
    }

    /** The rows shown, as "title|status|progress|time|format", after the list follows the database. */
    private fun rows(root: View, count: Int): List<String> {
        val list = root.findViewById<RecyclerView>(R.id.rv_downloads)
        // Up to 200 passes of idle, an exact 1080 by 4000 measure and layout, then a 20 ms sleep
        // (about 4 s); both the adapter count and the attached children must match.
        repeat(200) {
            shadowOf(getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            if (list.adapter?.itemCount == count && list.childCount == count) {
                return (0 until count).map { ItemDownloadBinding(list.getChildAt(it)) }
                    .map { "${it.tvTitle.text}|${it.tvStatus.text}|${it.tvProgress.text}|${it.tvTime.text}|${it.tvExtension.text}" }
            }
            Thread.sleep(20)
        }
        throw AssertionError("list has ${list.adapter?.itemCount} rows")
    }

    @Test
    fun listsDownloadsInStatusOrderWithTheirLabelsAndFollowsChanges() {
        // Expected order: CONVERTING, RUNNING, the two SUCCESS rows with the later-inserted song
        // first, ERROR, then PAUSED.
        insert("done", Status.SUCCESS, downloaded = 2_000_000, total = 2_000_000)
        insert("running", Status.RUNNING, downloaded = 500_000, total = 2_000_000, remainingTime = 125_000)
        insert("failed", Status.ERROR, needConvert = true)
        insert("paused", Status.PAUSED, downloaded = 1_000, remainingTime = 62 * 60_000 + 5_000)
        insert("song", Status.SUCCESS, extension = "mp3")
        insert("converting", Status.CONVERTING)
        val root = open()

        // Sizes go through Formatter.formatFileSize, so the expected labels match the device
        // locale.
        val size = { bytes: Long -> Formatter.formatFileSize(context, bytes) }
        // Remaining 125 000 ms shows as 2:05, and 62 * 60 000 + 5 000 = 3 725 000 ms shows as
        // 62:05 with no hour field; mp3 and needConvert rows read Audio.
        assertEquals(listOf(
            "converting|Converting|||mp4",
            "running|Downloading|${size(500_000)} / ${size(2_000_000)}|2:05|mp4",
            "song|Completed|||Audio",
            "done|Completed|${size(2_000_000)} / ${size(2_000_000)}||mp4",
            "failed|Error|||Audio",
            "paused|Paused|${size(1_000)}|62:05|mp4",
        ), rows(root, 6))
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_downloads_empty).visibility)

        // Deleting every record must hide the list and show the empty label.
        runBlocking { dao.observeDownloads().first().forEach { dao.delete(it.id) } }
        rows(root, 0)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_downloads_empty).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.rv_downloads).visibility)
    }

    @Test
    fun thumbnailPausesARunningDownloadAndTheRowOpensAFinishedFile() {
        val running = insert("running", Status.RUNNING, downloaded = 10, total = 100)
        insert("done", Status.SUCCESS)
        val main = launchMain()
        main.selectBottomTab(R.id.navigation_downloads)
        val root = main.supportFragmentManager.findFragmentByTag("downloads_tag")!!.requireView()
        rows(root, 2)
        val list = root.findViewById<RecyclerView>(R.id.rv_downloads)

        // The RUNNING row comes first; a tap on its thumbnail starts a service with command_pause
        // and that record's id.
        ItemDownloadBinding(list.getChildAt(0)).rlThumb.performClick()
        val command = shadowOf(context).nextStartedService
        assertEquals("command_pause", command.getStringExtra("extra_command"))
        assertEquals(running, command.getLongExtra("extra_id", -1))

        (list.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        val files = main.supportFragmentManager.findFragmentByTag("files_tag")!!.requireArguments()
        assertEquals(1, files.getInt("argument_tab_index"))
        assertEquals("/d/done.mp4", files.getString("argument_show_file_path"))
    }

    @Test
    fun aRowReboundForAnUnfinishedDownloadDropsTheFinishedOnesFrame() {
        val frame = File(context.filesDir, "done.png")
        // A real 8 by 8 PNG, so the holder has a decodable frame to load.
        frame.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val done = DownloadViewObject(1, "u", "done", "mp4", Status.SUCCESS, 100, null, null, frame.path)
        val row = DownloadViewHolder(FrameLayout(activity))
        // The row is first bound as PENDING and laid out at 400 by 200 before the SUCCESS bind.
        row.bind(done.copy(status = Status.PENDING))
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        row.itemView.layout(0, 0, 400, 200)
        val thumb = ItemDownloadBinding(row.itemView).ivThumbBg

        row.bind(done)
        // Waits up to 250 passes of 20 ms for the frame to load.
        repeat(250) { if (thumb.drawable == null) shadowOf(getMainLooper()).idle().also { Thread.sleep(20) } }
        assertNotNull(thumb.drawable)
        // Rebinding to another id as PENDING must clear the frame at once, without idling the
        // looper.
        row.bind(done.copy(id = 2, status = Status.PENDING))
        assertNull(thumb.drawable)
    }
}
