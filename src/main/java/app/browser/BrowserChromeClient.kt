/*
 * Reflects the content WebView's loading state in the fragment's UI. It fills an empty address
 * field with the page URL, updates currentUrl to match, and drives the progress bar until the page
 * finishes loading.
 */
package app.browser

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.view.View

internal class BrowserChromeClient(private val host: BrowserFragment) : WebChromeClient() {
    
    override fun getDefaultVideoPoster(): Bitmap {
        // Falls back to the bitmap that the fragment decodes in onCreate when the platform gives
        // no poster.
        return super.getDefaultVideoPoster() ?: host.defaultPoster
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        with(host.binding) {
            if (etUrl.text.toString().isEmpty()) {
                host.currentUrl = wvContent.url ?: ""
                etUrl.setText(host.currentUrl)
            }
            if (pbPageProgress.visibility != View.VISIBLE) {
                pbPageProgress.visibility = View.VISIBLE
            }
            pbPageProgress.progress = newProgress
            // A value of 100 means loading is complete, so the bar is hidden until the next
            // progress event shows it again.
            if (newProgress == 100) {
                pbPageProgress.visibility = View.GONE
            }
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
    }
}
