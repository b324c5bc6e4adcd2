/*
 * Hosts the tutorial page in a WebView. onViewCreated turns on JavaScript and sets a plain
 * WebViewClient. The presenter later calls loadUrl with the page to show.
 */
package tutorial

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.savefromNew.R
import com.example.savefromNew.browser.tutorial.TutorialPresenter
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import view.TutorialView

/** The browser demo: a page showing how a video is downloaded. */
class TutorialFragment : MvpAppCompatFragment(R.layout.fragment_tutorial), TutorialView {

    private val presenter by moxyPresenter { get<TutorialPresenter>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<WebView>(R.id.wv_tutorial).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link loads inside this WebView instead of handing them
            // to another app.
            webViewClient = WebViewClient()
        }
    }

    override fun loadUrl(url: String) {
        requireView().findViewById<WebView>(R.id.wv_tutorial).loadUrl(url)
    }
}
