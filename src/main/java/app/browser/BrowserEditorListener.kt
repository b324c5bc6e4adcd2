package app.browser

import android.view.KeyEvent
import android.widget.TextView
import app.common.ui.hideKeyboard

/** Loads the typed address, with https added when it has no scheme. */
class BrowserEditorListener(private val fragment: BrowserFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val text = view.text.toString().trim()
        if (text.isEmpty()) return false
        fragment.showUrl(if (text.contains("://")) text else "https://$text")
        view.hideKeyboard()
        return true
    }
}
