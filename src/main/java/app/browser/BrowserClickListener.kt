/*
 * Sends the browser's toolbar and download-button taps to BrowserFragment by the index the
 * listener was made with.
 */
package app.browser

import android.view.View

/** Toolbar and download button: 0 back, 1 home, 2 refresh, 3 download options. */
class BrowserClickListener(private val fragment: BrowserFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            // Back closes the browser only when interceptBackPress returns false; an index outside
            // 0 to 3 does nothing.
            0 -> if (!fragment.interceptBackPress()) fragment.closeBrowser()
            1 -> fragment.closeBrowser()
            2 -> fragment.binding.wvContent.reload()
            3 -> fragment.showDownloadOptions(fragment.presenter.lastDownloads)
        }
    }
}
