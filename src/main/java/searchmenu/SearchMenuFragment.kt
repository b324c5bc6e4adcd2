/*
 * A bottom sheet for one search result. The presenter comes from Koin, built with this fragment's
 * arguments, and holds the item. Each of the three rows acts on that item's path and then closes
 * the sheet.
 */
package searchmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.common.ui.requireArgs
import app.deletefile.DeleteDialog
import app.sharing.SharingDialogFragment
import com.example.savefromNew.R
import com.example.savefromNew.files.search.menu.SearchMenuPresenter
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/** The menu of one search result (argument_item): show in folder, share, delete; results go to the search screen. */
class SearchMenuFragment : MvpBottomSheetDialogFragment(), SearchMenuView {

    private val presenter by moxyPresenter { get<SearchMenuPresenter> { requireArgs() } }

    override fun getTheme() = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dialog_search_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an item the sheet closes at once, and no row gets a listener.
        val item = presenter.item ?: return dismiss()
        view.findViewById<View>(R.id.ll_show_in_folder).setOnClickListener {
            // The path goes back as a fragment result under request_key_search_show_file, for the
            // screen that listens for it.
            setFragmentResult("request_key_search_show_file", bundleOf("result_key_search_show_file" to item.path))
            dismiss()
        }
        view.findViewById<View>(R.id.ll_share).setOnClickListener {
            // Shown on parentFragmentManager, so the share dialog stays open after this sheet is
            // dismissed; its own result uses request_key_search_file_shared.
            SharingDialogFragment.newInstance(listOf(item.path), "request_key_search_file_shared").show(parentFragmentManager, null)
            dismiss()
        }
        view.findViewById<View>(R.id.ll_delete).setOnClickListener {
            // Passes the item name and its path as a one-item list.
            DeleteDialog.newInstance(item.name, listOf(item.path), "request_key_search_file_deleted").show(parentFragmentManager, null)
            dismiss()
        }
    }
}
