/*
 * Hand-written view binding for fragment_browser: each view is looked up once by id when the
 * binding is built, and inflate and bind are static so Java code can call them. The layout root
 * must be a FrameLayout, or bind fails on the cast.
 */
package app.browser.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Views of fragment_browser. */
class BrowserBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * These lookups run in the constructor, and each property is non-null, so a missing id fails
     * when the binding is created rather than when the view is used.
     */
    val container: LinearLayout = rootView.findViewById(R.id.container)
    val wvContent: WebView = rootView.findViewById(R.id.wv_content)
    val wvDownloading: WebView = rootView.findViewById(R.id.wv_downloading)
    val etUrl: EditText = rootView.findViewById(R.id.et_url)
    val pbPageProgress: ProgressBar = rootView.findViewById(R.id.pb_page_progress)
    val fab: FloatingActionButton = rootView.findViewById(R.id.fab)
    val flBannerContainer: FrameLayout = rootView.findViewById(R.id.fl_banner_container)
    val ivBack: ImageView = rootView.findViewById(R.id.iv_back)
    val ivHome: ImageView = rootView.findViewById(R.id.iv_home)
    val ivRefresh: ImageView = rootView.findViewById(R.id.iv_refresh)

    /**
     * Returns FrameLayout instead of View, so callers need no cast.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Meant to be called with attachToParent false: when attaching, LayoutInflater.inflate
         * returns the parent, while bind expects the layout's own root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_browser, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = BrowserBinding(view as FrameLayout)
    }
}
