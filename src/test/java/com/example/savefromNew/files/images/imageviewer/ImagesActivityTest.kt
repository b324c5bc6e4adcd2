/*
 * Drives ImagesActivity under Robolectric to check which image each ViewPager2 page shows. pages()
 * launches the activity for an intent, visits every page so its fragment exists, and reads each
 * ImageFragment's uri. The tests cover opening a list at a chosen position, share and view intents
 * that show a single image (also after recreate), falling back to the FileListMapper's files when
 * the intent's list is empty, and an empty mapper giving no pages.
 */
package com.example.savefromNew.files.images.imageviewer

import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import androidx.viewpager2.widget.ViewPager2
import com.example.savefromNew.R
import files.ui.FileItem
import files.ui.FileListMapper
import imagepage.ImageFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImagesActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The image each page shows. */
    private fun pages(intent: Intent): List<String> {
        val activity = Robolectric.buildActivity(ImagesActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager_images)
        // ViewPager2 creates page fragments only around the current item, so each page is selected
        // and the looper idled before its fragment is looked up.
        return (0 until pager.adapter!!.itemCount).map { index ->
            pager.setCurrentItem(index, false)
            shadowOf(getMainLooper()).idle()
            (activity.supportFragmentManager.findFragmentByTag("f$index") as ImageFragment).uri.toString()
        }
    }

    @Test
    fun opensAtTheTappedImageAndPagesThroughTheList() {
        val activity = Robolectric.buildActivity(
            ImagesActivity::class.java,
            ImagesActivity.createIntent(context, listOf("/a.jpg", "/b.png", "/c.gif"), position = 1)
        ).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager_images)
        // Idling lets the jump to position 1 and that page's fragment creation finish.
        shadowOf(getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertEquals("/b.png", (activity.supportFragmentManager.findFragmentByTag("f1") as ImageFragment).uri.toString())
        // Without a position the pager starts at 0, and the pages follow the list order.
        assertEquals(listOf("/a.jpg", "/b.png", "/c.gif"), pages(ImagesActivity.createIntent(context, listOf("/a.jpg", "/b.png", "/c.gif"))))
    }

    @Test
    fun showsTheImageOfAShareOrViewIntentAndOtherwiseThePlaylist() {
        val uri = Uri.parse("content://media/external/images/media/7")
        val send = Intent(Intent.ACTION_SEND).setClass(context, ImagesActivity::class.java)
            .setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
        val view = Intent(Intent.ACTION_VIEW).setClass(context, ImagesActivity::class.java).setDataAndType(uri, "image/jpeg")
        // An ACTION_SEND with EXTRA_STREAM and an ACTION_VIEW with data each give one page for
        // that uri.
        assertEquals(listOf(uri.toString()), pages(send))
        assertEquals(listOf(uri.toString()), pages(view))

        GlobalContext.get().get<FileListMapper>().replaceFiles(
            listOf(FileItem("x.jpg", "/x.jpg", "jpg", 1, 1, 0), FileItem("y.jpg", "/y.jpg", "jpg", 1, 1, 0))
        )
        // An empty list in the intent falls back to the mapper's current files, here /x.jpg then
        // /y.jpg.
        assertEquals(listOf("/x.jpg", "/y.jpg"), pages(ImagesActivity.createIntent(context, emptyList())))

        // A rotation keeps the shared image.
        val shared = Robolectric.buildActivity(ImagesActivity::class.java, send).setup().recreate().get()
        shadowOf(getMainLooper()).idle()
        // The recreated pager still holds exactly one page, not the mapper's two files.
        assertEquals(1, shared.findViewById<ViewPager2>(R.id.view_pager_images).adapter!!.itemCount)
        assertEquals(uri, (shared.supportFragmentManager.findFragmentByTag("f0") as ImageFragment).uri)
    }

    @Test
    fun noImagesOpenNoPage() {
        // The mapper is cleared so the empty-list fallback also finds nothing.
        GlobalContext.get().get<FileListMapper>().replaceFiles(emptyList())
        assertEquals(emptyList<String>(), pages(ImagesActivity.createIntent(context, emptyList())))
    }
}
