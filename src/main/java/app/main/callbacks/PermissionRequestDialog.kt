/*
 * Shows a permission-explanation dialog whose single button reports a request code back to the
 * host. The host context must implement OnGotItClickListener, or attaching throws. The code is
 * read from the "permissions_request_code" argument when the view is created. A click on the apply
 * view passes that code to the listener and then dismisses the dialog.
 */
package app.main.callbacks

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.example.savefromNew.R

class PermissionRequestDialog : DialogFragment(), View.OnClickListener {
	var requestCode: Int = 0
	var listener: OnGotItClickListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is OnGotItClickListener) {
			this.listener = context
		} else {
			throw RuntimeException("$context must implements OnGotItClickListener")
		}
	}

	override fun onClick(view: View) {
		if (view.id == R.id.apply) {
			listener?.onGotItClick(requestCode)
			dismiss()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, R.style.TransparentDialog)
	}

	@SuppressLint("InflateParams")
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(R.layout.fragment_dialog_request_permissions, null)
		view.findViewById<TextView>(R.id.apply).setOnClickListener(this)

		// With no arguments or no such key, the code stays 0 and that is what the listener
		// receives.
		requestCode = arguments?.getInt("permissions_request_code") ?: 0

		// Touches outside the dialog do not cancel it.
		dialog?.setCanceledOnTouchOutside(false)
		return view
	}

	override fun show(fragmentManager: FragmentManager, str: String?) {
		// Adds the dialog through a transaction of its own; any failure is ignored.
		try {
			fragmentManager.beginTransaction().add(this, str).commitAllowingStateLoss()
		} catch (ignored: Exception) {
		}

	}

	interface OnGotItClickListener {
		fun onGotItClick(requestCode: Int)
	}
}
