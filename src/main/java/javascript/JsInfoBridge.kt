/*
 * Passes each string that page JavaScript sends through getInfo to callback.
 */
package javascript

import android.webkit.JavascriptInterface

class JsInfoBridge(val callback: (data: String) -> Unit) {
    @JavascriptInterface
    fun getInfo(data: String) {
        callback(data)
    }
}
