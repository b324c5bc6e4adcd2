/*
 * Dialog that shows a URL taken from its arguments and, on paste, sends that URL as a fragment
 * result to its parent fragment manager before dismissing. newInstance stores the URL under
 * ARGUMENT_URL and onViewCreated reads it back, so a dialog built without newInstance shows no URL
 * and its paste button does nothing.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import databinding.FragmentDialogHomeClipboardBinding

class ClipboardDialogFragment : DialogFragment(R.layout.fragment_dialog_home_clipboard) {

    val binding by viewBinding(FragmentDialogHomeClipboardBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.ClipboardDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no URL argument, the URL text and the paste listener are both skipped, while cancel
        // is still wired below.
        arguments?.getString(ARGUMENT_URL)?.let { url ->
            binding.tvClipboardDialogUrl.text = url
            binding.btnClipboardDialogPaste.setOnClickListener {
                val bundle = bundleOf(ARGUMENT_URL to url)
                // These keys match the literal strings HomeFragment listens for on its child
                // fragment manager, which is this dialog's parent fragment manager.
                parentFragmentManager.setFragmentResult(REQUEST_KEY_PASTE_FROM_CLIPBOARD, bundle)
                dismiss()
            }
        }
        binding.btnClipboardDialogCancel.setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARGUMENT_URL = "argument_url"
        private const val REQUEST_KEY_PASTE_FROM_CLIPBOARD = "request_key_paste_from_clipboard"

        fun newInstance(url: String): ClipboardDialogFragment = ClipboardDialogFragment().apply {
            arguments = bundleOf(ARGUMENT_URL to url)
        }
    }
}
