package app.browser

import android.webkit.ValueCallback
import com.example.savefromNew.browser.browser.BrowserPresenter
import org.json.JSONTokener

/**
 * Result of a script run in a WebView: either the transformed `n` parameter, put into every link
 * found before the download button turns active, or a value handed to [onValue].
 */
class EvaluateCallback private constructor(
    private val fragment: BrowserFragment?,
    private val onValue: ((String) -> Unit)?,
) : ValueCallback<String> {

    constructor(fragment: BrowserFragment) : this(fragment, null)

    constructor(onValue: (String) -> Unit) : this(null, onValue)

    override fun onReceiveValue(value: String?) {
        onValue?.invoke(value.orEmpty())
        fragment ?: return
        val n = runCatching { JSONTokener(value.orEmpty()).nextValue() as? String }.getOrNull()
        if (n != null) {
            with(fragment.presenter) {
                lastDownloads = lastDownloads.map { group ->
                    group.map { it.copy(url = BrowserPresenter.nParamPattern.replace(it.url, n)) }
                }
            }
        }
        fragment.setProgressVisible(true)
    }
}
