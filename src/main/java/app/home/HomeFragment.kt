/*
 * Home screen fragment that implements HomeView: a Moxy presenter built from the fragment
 * arguments drives the screen through the view methods. User input from paste, the editor action,
 * the social icons, the toolbar menu and the clipboard dialog result is passed back to that
 * presenter. Browser and tutorial screens are stacked in child_fragment_container on the child
 * fragment manager, and back presses pop that stack before the host handles them.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import app.ui.base.BackPressFragment
import app.browser.BrowserFragment
import browser.EditorActionListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.browser.home.HomePresenter
import app.common.ui.OvalOutlineProvider
import app.common.ui.requireArgs
import app.common.ui.showBannerAd
import databinding.FragmentHomeBinding
import info.InfoDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import tutorial.TutorialFragment

class HomeFragment : BackPressFragment(R.layout.fragment_home), HomeView {

    /**
     * Koin gets the fragment's required arguments as parameters for HomePresenter, and
     * moxyPresenter supplies the instance Moxy keeps for this view.
     */
    val presenter: HomePresenter by moxyPresenter { get<HomePresenter> { requireArgs() } }

    val binding by viewBinding(FragmentHomeBinding::bind)

    override fun showTutorialHint(show: Boolean) {
        binding.tvTutorial.isVisible = show
    }

    override fun clearUrlInput() {
        binding.etUrl.setText("")
    }

    override fun openClipboardDialog(url: String) {
        // The dialog goes on childFragmentManager so its parentFragmentManager is the manager that
        // holds the result listener set in onViewCreated.
        ClipboardDialogFragment.newInstance(url).show(childFragmentManager, null)
    }

    override fun openSearchFragment(url: String) {
        val fragment = BrowserFragment().apply {
            arguments = bundleOf("argument_url" to url)
        }
        childFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in,       // enter
                R.anim.slide_out,      // exit
                R.anim.slide_in,       // popEnter
                R.anim.slide_out,      // popExit
            )
            replace(R.id.child_fragment_container, fragment)
            // The back stack entry lets interceptBackPress pop this screen instead of leaving
            // home.
            addToBackStack(null)
        }
    }

    override fun openTutorial() {
        childFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in,
                R.anim.slide_out,
                R.anim.slide_in,
                R.anim.slide_out,
            )
            replace(R.id.child_fragment_container, TutorialFragment(), "TUTORIAL_TAG")
            addToBackStack(null)
        }
    }

    /**
     * The result is true only while the fragment is visible and has child entries. For example,
     * after openSearchFragment the count is 1, so the first back press pops it and the second
     * returns false for the host.
     */
    override fun interceptBackPress(): Boolean = if (!isHidden && childFragmentManager.backStackEntryCount > 0) {
        childFragmentManager.popBackStack()
        true
    } else {
        false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.apply {
            navigationIcon = null
            inflateMenu(R.menu.menu_home)
            setOnMenuItemClickListener {
                presenter.onActionInfoClicked()
                true
            }
        }
        binding.etUrl.setPasteListener { pastedValue -> presenter.onValuePasted(pastedValue) }
        // The listener is bound to viewLifecycleOwner, so it stops with the view, and its keys
        // must equal the dialog's private constants.
        childFragmentManager.setFragmentResultListener("request_key_paste_from_clipboard", viewLifecycleOwner) { _, result ->
            result.getString("argument_url")?.let { presenter.onClipboardLinkAccepted(it) }
        }
        binding.etUrl.setOnEditorActionListener(EditorActionListener(this))
        setupSocialIcon(binding.llYoutube)
        setupSocialIcon(binding.llFacebook)
        setupSocialIcon(binding.llInstagram)
        setupSocialIcon(binding.llVimeo)
        setupSocialIcon(binding.llTwitter)
        binding.tvTutorial.setOnClickListener { openTutorial() }
        // The banner is only requested while the fragment is attached to an activity.
        activity?.let { _activity ->
            binding.flBannerContainer.showBannerAd(_activity, getString(R.string.applovin_banner_main), getString(R.string.applovin_banner_main_placement))
        }
    }

    override fun hideKeyboard() {
        // With no focused view there is no window token, so the method returns without hiding
        // anything.
        val view = activity?.currentFocus ?: return
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun showInfoDialog() {
        InfoDialogFragment().show(parentFragmentManager, null)
    }

    fun setupSocialIcon(view: ImageView) {
        view.apply {
            clipToOutline = true
            outlineProvider = OvalOutlineProvider()
            // The clicked view's id is passed on, which is how the presenter tells the five icons
            // apart.
            setOnClickListener { presenter.onSocialItemClicked(it.id) }
        }
    }
}
