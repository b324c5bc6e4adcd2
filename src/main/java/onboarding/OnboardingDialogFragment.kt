/*
 * Shows the onboarding dialog and lets a presenter drive it. Button clicks are forwarded to the
 * presenter, which calls back the view methods to switch which tip panels, logo, link hint and
 * preview navigation bar are visible. The screen id given to newInstance travels in the fragment
 * arguments, and the presenter factory reads the arguments from there. The binding is created
 * lazily from the inflated layout, so it is only usable from onViewCreated onward.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.files.onboarding.OnboardingPresenter
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class OnboardingDialogFragment : MvpAppCompatDialogFragment(), OnboardingView {

    companion object {
        fun newInstance(screenId: Int): OnboardingDialogFragment {
            return OnboardingDialogFragment().apply {
                arguments = bundleOf("argument_screen_id" to screenId)
            }
        }
    }

    private val binding by viewBinding(OnboardingBindingFactory::bind)
    /**
     * Koin resolves the presenter with parameters built by PresenterFactory from this fragment's
     * arguments. moxyPresenter keeps one instance across configuration changes.
     */
    private val presenter by moxyPresenter { get<OnboardingPresenter> { PresenterFactory(this).createPresenter() } }

    /**
     * Shows or hides the tips container and the files menu tips together, so hiding also hides the
     * container that other tip panels share.
     */
    override fun showOnboardingTips(visible: Boolean) {
        binding.clOnboardingTips.isVisible = visible
        binding.clFilesMenuTips.isVisible = visible
    }

    override fun showDownloadTips(visible: Boolean) {
        binding.clOnboardingTips.isVisible = visible
        binding.clDownloadTips.isVisible = visible
    }

    override fun showOnboardingLogo(visible: Boolean) {
        binding.clOnboardingLogo.isVisible = visible
    }

    /**
     * The logo is the inverse of the tips screen, and the files navigation tips are the inverse as
     * well. For example, true hides the logo and files navigation tips and shows the container,
     * URL and link tips.
     */
    override fun showOnboardingScreen(visible: Boolean) {
        binding.clOnboardingLogo.isVisible = !visible
        binding.clOnboardingTips.isVisible = visible
        binding.tvUrl.isVisible = visible
        binding.clLinkTips.isVisible = visible
        binding.clFilesNavigationTips.isGone = visible
    }

    /**
     * Selects the files item whether the bar is being shown or hidden.
     */
    override fun setNavigationVisible(visible: Boolean) {
        with(binding.bottomNavigationBar) {
            isVisible = visible
            selectedItemId = R.id.navigation_files
            // The navigation bar is only a preview here, so none of its items react
            menu.forEach { it.isEnabled = false }
        }
        // The URL and link tips are the inverse of the bar, and the files navigation tips follow
        // it. For example, true shows the bar and the navigation tips and hides the URL and link
        // tips.
        binding.tvUrl.isVisible = !visible
        binding.clLinkTips.isVisible = !visible
        binding.clFilesNavigationTips.isVisible = visible
    }

    override fun closeOnboarding() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_onboarding, container, false)
    }

    /**
     * Each button only reports the click; the presenter decides which panel comes next.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            btnOnboardingLogoNext.setOnClickListener { presenter.onLogoNextClick() }
            btnLinkTips.setOnClickListener { presenter.onLinkTipsClick() }
            btnFilesNavigationTips.setOnClickListener { presenter.onFilesNavigationTipsClick() }
            btnDownloadTips.setOnClickListener { presenter.onDownloadTipsClick() }
            btnFilesMenuTips.setOnClickListener { presenter.onFilesMenuTipsClick() }
        }
    }

    override fun getTheme(): Int {
        return R.style.OnboardingFragmentDialog
    }
}
