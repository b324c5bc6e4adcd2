package browser

import android.view.KeyEvent
import android.widget.TextView
import app.home.HomeFragment

/** The home address field's action: opens what was typed. */
class EditorActionListener(private val fragment: HomeFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        fragment.presenter.onUrlEntered(view.text.toString())
        return true
    }
}
