/*
 * Routes back presses to interceptBackPress first, through a callback tied to this fragment's
 * lifecycle. Returning true consumes the press.
 */
package app.ui.base

import android.content.Context
import androidx.activity.OnBackPressedCallback
import moxy.MvpAppCompatFragment

abstract class BackPressFragment(layoutId: Int): MvpAppCompatFragment(layoutId) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling the callback before onBackPressed keeps the press from looping back
                // here, and the callback then stays disabled.
                isEnabled = interceptBackPress()
                if(!isEnabled) requireActivity().onBackPressed()
            }
        })
    }

    open fun interceptBackPress(): Boolean {
        return false
    }
}
