/*
 * Finds the clipboard dialog's URL text and its paste and cancel buttons in the given view at
 * construction. The private constructor leaves bind as the only way to build one.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Views of fragment_dialog_home_clipboard. */
class FragmentDialogHomeClipboardBinding private constructor(private val rootView: View) : ViewBinding {
    val tvClipboardDialogUrl: TextView = rootView.findViewById(R.id.tv_clipboard_dialog_url)
    val btnClipboardDialogPaste: Button = rootView.findViewById(R.id.btn_clipboard_dialog_paste)
    val btnClipboardDialogCancel: Button = rootView.findViewById(R.id.btn_clipboard_dialog_cancel)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentDialogHomeClipboardBinding(view)
    }
}
