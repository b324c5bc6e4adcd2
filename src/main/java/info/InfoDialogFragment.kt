package info

import androidx.fragment.app.DialogFragment
import com.example.savefromNew.R

/** The home page's info: how to download from a page. */
class InfoDialogFragment : DialogFragment(R.layout.fragment_dialog_info)
