/*
 * Hosts six file-category tabs in a ViewPager2 linked to a TabLayout, and forwards toolbar, search
 * and page-change events to a Moxy presenter, which calls back through the FilesView methods.
 * Requests for the tab fragments go out as fragment results on the child fragment manager. Results
 * under the three enabled keys are handled by a FilesResultListener built around the presenter. A
 * banner ad is requested when a host activity is attached.
 */
package files.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.common.ui.fragmentListener
import app.common.ui.requireArgs
import app.common.ui.showBannerAd
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.viewpager2.widget.ViewPager2
import app.files.sort.SortDialog
import app.ui.base.BackPressFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentFilesBinding
import com.example.savefromNew.files.FilesPresenter
import com.google.android.material.tabs.TabLayoutMediator
import files.search.SearchFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoin

class FilesFragment : BackPressFragment(R.layout.fragment_files),
    FilesView {

    private val binding by viewBinding(FragmentFilesBinding::bind)

    /**
     * The lambda runs when Moxy creates the presenter, and Koin builds it with this fragment's
     * required arguments as parameters.
     */
    private val presenter by moxyPresenter {
        getKoin().get<FilesPresenter> { requireArgs() }
    }

    /**
     * Set in onViewCreated, because the adapter reads viewLifecycleOwner, which only exists once
     * the view has been created.
     */
    private lateinit var pagerAdapter: FilesPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pagerAdapter = FilesPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // Each page change reports the position to the presenter and rebuilds the toolbar menu for
        // that tab.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // attach() asks tabConfiguration for a title at each adapter position, so the titles must
        // cover every position FilesPagerAdapter reports.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            tabConfiguration
        ).attach()

        // Only results sent under these keys are routed to the listener, which passes them on to
        // the presenter.
        fragmentListener {
            enable("request_key_files_sort")
            enable("request_key_files_open_all_files")
            enable("request_key_files_banner_visibility")
            setListener(FilesResultListener(presenter))
        }

        binding.clSearch.setOnClickListener(::onSearchClick)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
        // activity is nullable on a fragment, so the banner is only requested while a host
        // activity is present.
        activity?.let { hostActivity ->
            binding.flBannerContainer.showBannerAd(
                hostActivity,
                getString(R.string.applovin_banner_files),
                getString(R.string.applovin_banner_files_placement)
            )
        }
    }

    private fun onSearchClick(view: View) = presenter.onSearchClick()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            presenter.onTabSelected(position)
            updateMenu(position)
        }
    }

    /**
     * Positions follow FilesPagerAdapter's order, and a position outside 0..5 throws instead of
     * leaving a tab untitled.
     */
    private val tabConfiguration: TabLayoutMediator.TabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        val tabTitle = when (position) {
            0 -> getString(R.string.title_all_files)
            1 -> getString(R.string.title_video)
            2 -> getString(R.string.title_audio)
            3 -> getString(R.string.title_documents)
            4 -> getString(R.string.title_photo)
            5 -> getString(R.string.title_archives)
            else -> throw IllegalStateException("Wrong position")
        }
        tab.text = tabTitle
    }

    /**
     * Moves both the tab strip and the pager, jumping without animation. If the page actually
     * changes, pageChangeCallback fires and reports it to the presenter again.
     */
    override fun selectTab(position: Int) {
        val tab = binding.tabLayout.getTabAt(position)
        binding.tabLayout.selectTab(tab, true)
        binding.viewPager.setCurrentItem(position, false)
    }

    override fun updateMenu(position: Int) {
        with(binding.toolbar) {
            // Only non-zero positions reset the title and remove the navigation icon; on position
            // 0 both are left as they are. For example, position 2 (audio) gets the
            // navigation_files title with no icon and a hidden new-folder action.
            if (position != 0) {
                setTitle(R.string.navigation_files)
                navigationIcon = null
            }
            // New folder is offered only on the all-files tab, while sort and display type show on
            // every tab and the selection actions stay hidden.
            menu.findItem(R.id.action_new_folder).isVisible = position == 0
            menu.findItem(R.id.action_move_to).isVisible = false
            menu.findItem(R.id.action_sort).isVisible = true
            menu.findItem(R.id.action_display_type).isVisible = true
            menu.findItem(R.id.action_share).isVisible = false
            menu.findItem(R.id.action_delete).isVisible = false
            menu.findItem(R.id.action_select_all).isVisible = false
            menu.findItem(R.id.action_unselect_all).isVisible = false
        }
    }

    /**
     * The Boolean tells the toolbar whether the click was consumed, and unknown ids return false.
     */
    private fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_sort -> presenter.showDialog()
            R.id.action_new_folder -> presenter.onCreateFolder()
            // changeLayoutType launches the save in the presenter scope and returns true before
            // the save finishes.
            R.id.action_display_type -> presenter.changeLayoutType()
            else -> false
        }
    }

    override fun setDisplayTypeIcon(drawableRes: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_display_type).icon = drawableRes
    }

    /**
     * The sort dialog is shown on the child fragment manager without a tag.
     */
    override fun showDialog() {
        SortDialog().show(childFragmentManager, null)
    }

    override fun setSortIcon(drawableRes: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_sort).icon = drawableRes
    }

    override fun setBannerVisible(isVisible: Boolean) {
        binding.flBannerContainer.isVisible = isVisible
    }

    /**
     * The result carries an empty bundle, so the request key alone tells the receiver what to do.
     */
    override fun sendResult(requestKey: String) = sendFragmentResult(requestKey)

    override fun requestCreateFolder() {
        sendFragmentResult("request_key_all_files_create_folder")
    }

    /**
     * The search screen replaces whatever is in fragment_container and goes on the back stack, so
     * Back removes it. The given key reaches SearchFragment as argument_request_key.
     */
    override fun openSearch(requestKey: String) {
        childFragmentManager.commit {
            val fragment = SearchFragment().apply {
                arguments = bundleOf(Pair("argument_request_key", requestKey))
            }
            replace(R.id.fragment_container, fragment, "search_tag")
            setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    /** Tells the all-files tab to show the file in its folder. */
    override fun onFileSelected(path: String) {
        childFragmentManager.setFragmentResult("request_key_all_files_show_file", bundleOf("result_key_search_show_file" to path))
    }

    /** Results for the tabs go out on this fragment's own (the tabs') fragment manager. */
    private fun sendFragmentResult(requestKey: String) = childFragmentManager.setFragmentResult(requestKey, Bundle())
}
