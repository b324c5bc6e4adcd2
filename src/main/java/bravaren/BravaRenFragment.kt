/*
 * Shows a bottom-sheet menu for one download, whose rows the presenter switches between pause,
 * resume, retry and open/share layouts. The presenter comes from Koin, built with the fragment's
 * arguments, and drives the sheet through the BravaRenView methods. Row clicks reach it through
 * BravaRenClickListener, with one index per row. The layout is inflated in onCreateView and the
 * binding reads requireView, so listeners and row changes work only once the view exists.
 */
package bravaren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.downloads.menu.BravaRenPresenter
import com.example.savefromNew.main.MainActivity
import databinding.DownloadsMenuBinding
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import app.main.callbacks.MainActivityHelper
import org.koin.android.ext.android.get
import app.sharingconfirm.SharingDialog
import app.common.ui.requireArgs

class BravaRenFragment() : MvpBottomSheetDialogFragment(), BravaRenView {

    /**
     * Binds lazily to the fragment's root view, so reading it before onCreateView has returned
     * throws from requireView.
     */
    val binding by viewBinding<Fragment, DownloadsMenuBinding> { fragment: Fragment ->
        DownloadsMenuBinding.bind(fragment.requireView())
    }

    /**
     * Moxy keeps the presenter across configuration changes, and the Koin factory receives the
     * fragment's required arguments as its parameters.
     */
    val presenter by moxyPresenter {
        get<BravaRenPresenter> { requireArgs() }
    }

    private fun setListeners() {
        // The index selects which menu action the listener forwards
        binding.llPauseDownloads.setOnClickListener(BravaRenClickListener(this, 0))
        binding.llOpenDownloads.setOnClickListener(BravaRenClickListener(this, 1))
        binding.llDeleteDownloads.setOnClickListener(BravaRenClickListener(this, 2))
        binding.llShareDownloads.setOnClickListener(BravaRenClickListener(this, 3))
    }

    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme
    override fun close() {
        dismiss()
    }

    /**
     * Does nothing when the host is not MainActivity; otherwise it switches the bottom navigation
     * to the files tab, passing the tab index and the file path to show in the argument bundle.
     */
    override fun navigateToFiles(tabIndex: Int, filePath: String) {
        (activity as? MainActivity)?.let { activity ->
            val args = Bundle().apply {
                putInt("argument_tab_index", tabIndex)
                putString("argument_show_file_path", filePath)
            }

            MainActivityHelper.onBottomNavItemSelected(
                activity,
                R.id.navigation_files,
                args,
                activity.binding.bottomNavigationBar
            )
        }
    }

    override fun showFileInfo(filePath: String) {
        // Opens the sharing dialog on the parent fragment manager with no tag, handing it the path
        // under argument_path.
        val fragment = SharingDialog()
        val bundle = bundleOf("argument_path" to filePath)
        fragment.arguments = bundle
        fragment.show(parentFragmentManager, null)
    }

    override fun showShareError() {
        Toast.makeText(context, R.string.downloads_share_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses the same row layout as showPauseState: the share and open rows are hidden and the
     * toggle row shows the pause label and icon. The pause divider is left as it was.
     */
    override fun showPauseAction() {
        with(binding) {
            llShareDownloads.visibility = View.GONE
            llOpenDownloads.visibility = View.GONE
            dividerOpenDownloads.visibility = View.GONE
            llPauseDownloads.visibility = View.VISIBLE
            tvPauseDownloads.text = context?.getString(R.string.downloads_menu_pause)
            ivPauseDownloads.setImageResource(R.drawable.ic_downloads_pause)
        }
    }

    /**
     * The toggle row offers resume, with the play icon.
     */
    override fun showResumeState() {
        with(binding) {
            llShareDownloads.visibility = View.GONE
            llOpenDownloads.visibility = View.GONE
            dividerOpenDownloads.visibility = View.GONE
            llPauseDownloads.visibility = View.VISIBLE
            tvPauseDownloads.text = context?.getString(R.string.downloads_menu_resume)
            ivPauseDownloads.setImageResource(R.drawable.ic_downloads_play)
        }
    }

    override fun showPauseState() {
        with(binding) {
            llShareDownloads.visibility = View.GONE
            llOpenDownloads.visibility = View.GONE
            dividerOpenDownloads.visibility = View.GONE
            llPauseDownloads.visibility = View.VISIBLE
            tvPauseDownloads.text = context?.getString(R.string.downloads_menu_pause)
            ivPauseDownloads.setImageResource(R.drawable.ic_downloads_pause)
        }
    }

    /**
     * The toggle row shows the retry label and icon.
     */
    override fun showRetryState() {
        with(binding) {
            llShareDownloads.visibility = View.GONE
            llOpenDownloads.visibility = View.GONE
            dividerOpenDownloads.visibility = View.GONE
            llPauseDownloads.visibility = View.VISIBLE
            tvPauseDownloads.text = context?.getString(R.string.downloads_menu_retry)
            ivPauseDownloads.setImageResource(R.drawable.ic_downloads_retry)
        }
    }

    /**
     * Swaps the toggle row and its divider for the open and share rows; the toggle row's label and
     * icon keep their last values.
     */
    override fun showOpenState() {
        with(binding) {
            llOpenDownloads.visibility = View.VISIBLE
            llPauseDownloads.visibility = View.GONE
            dividerPauseDownloads.visibility = View.GONE
            dividerOpenDownloads.visibility = View.VISIBLE
            llShareDownloads.visibility = View.VISIBLE
        }
    }

    /**
     * Hides every row and both dividers.
     */
    override fun hideAllControls() {
        with(binding) {
            llShareDownloads.visibility = View.GONE
            llPauseDownloads.visibility = View.GONE
            llOpenDownloads.visibility = View.GONE
            dividerOpenDownloads.visibility = View.GONE
            dividerPauseDownloads.visibility = View.GONE
        }
    }

    /**
     * Hides the four rows but, unlike hideAllControls, leaves dividerPauseDownloads untouched.
     */
    override fun hideActions() {
        with(binding) {
            llShareDownloads.visibility = View.GONE
            llOpenDownloads.visibility = View.GONE
            dividerOpenDownloads.visibility = View.GONE
            llPauseDownloads.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the bottom downloads layout without attaching it, because the dialog fragment
        // adds the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_dialog_bottom_downloads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are set here rather than in onCreateView because the binding needs the view
        // returned there.
        setListeners()
    }

    companion object
}
