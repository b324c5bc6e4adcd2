/*
 * Checks that tapping an item's menu button makes DownloadsPresenter hand the item's id, path,
 * status code and extension to the view's showDownloadMenu. The presenter comes from Koin's global
 * context, and the stub view keeps only the bundle it receives.
 */
package com.example.savefromNew.downloads

import android.os.Bundle
import androidx.core.os.bundleOf
import app.downloads.list.DownloadViewHolder
import app.downloads.list.DownloadViewObject
import com.example.savefromNew.common.service.downloads.DownloadsManager.Status
import downloadsview.DownloadsView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadsPresenterTest {
    @Test
    fun menuButtonOpensTheItemMenuWithTheDownloadsArguments() {
        var menu: Bundle? = null
        val presenter = GlobalContext.get().get<DownloadsPresenter>()
        presenter.attachView(object : DownloadsView {
            override fun setEmptyViewVisible(visible: Boolean) = Unit
            override fun setDownloadsListVisible(visible: Boolean) = Unit
            override fun showDownloads(downloads: List<DownloadViewObject>) = Unit
            override fun showDownloadMenu(args: Bundle) { menu = args }
            override fun navigateToFiles(tabIndex: Int, filePath: String) = Unit
        })
        // The item has id 4, status PAUSED and path "/d/clip.mp3"; the expected bundle holds
        // status code 3 and the extension "mp3" taken from the path.
        val item = DownloadViewObject(4, "u", "clip", "Audio", Status.PAUSED, 10, "", "", "/d/clip.mp3")

        // The click bundle marks this tap as the menu button, not a plain item click.
        presenter.onItemClick(item, bundleOf(DownloadViewHolder.ARGUMENT_CLICK to DownloadViewHolder.CLICK_MENU))

        // menu!! throws if showDownloadMenu was never called, which fails the test.
        assertEquals(listOf(4L, "/d/clip.mp3", 3, "mp3"), listOf("argument_id", "argument_path", "argument_status", "argument_extension").map { menu!!.get(it) })
    }
}
