/*
 * Sends every navigation in a WebView back through loadUrl and reports fully loaded pages to the
 * fragment it is given as presenter. lastUrl is shared by history updates and finished loads, so
 * the same URL is not loaded twice in a row. Listed sign-in pages and reloads are left to the
 * WebView's own handling.
 */
package app.browser

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BrowserWebViewClient(
    private val presenter: BrowserFragment
) : WebViewClient() {

    private var lastUrl = ""

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        // Login and sign-up pages are left to their own navigation
        if (url.contains("api.twitter.com/oauth")) return
        if (url.contains("instagram.com/fxcal/disclosure")) return
        if (url.contains("instagram.com/accounts")) return
        if (url.contains("tiktok.com/signup")) return
        if (url.startsWith("https://accounts.google.com")) return
        if (url.contains("facebook.com/login")) return
        if (isReload) return

        // An update for the URL just recorded is ignored; otherwise it is recorded first, so the
        // history update that this loadUrl causes is then skipped.
        if (lastUrl != url) {
            lastUrl = url
            view.loadUrl(url)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Only complete loads count; lastUrl takes the WebView's current URL, which can differ
        // from url after a redirect.
        if (view.progress == 100) {
            lastUrl = view.url.orEmpty()
            // After the Facebook home page, the pending URL is opened once
            if (url.contains("facebook.com/home.php") && presenter.facebookUrl.isNotEmpty()) {
                view.stopLoading()
                view.loadUrl(presenter.facebookUrl)
                presenter.facebookUrl = ""
            } else {
                presenter.openUrl(url)
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // The progress indicator is hidden at the start of every page load.
        presenter.setProgressVisible(false)
        super.onPageStarted(view, url, favicon)
    }

    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        // Returning true tells the WebView the host took over the navigation, so the explicit
        // loadUrl is what loads the page.
        return true
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        view.loadUrl(request.url.toString())
        return true
    }

}
