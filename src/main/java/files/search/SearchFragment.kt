/*
 * Runs a file search screen in which the presenter decides what to show and this fragment draws it
 * and starts viewers. Edits in the search field become a flow that is debounced for one second and
 * passed to the presenter as a query string. The presenter answers through the view methods: it
 * shows results as a list or a two-column grid, toggles the searching indicator and the notice,
 * and opens images, PDFs, videos or other apps. One adapter, built in onViewCreated, holds the
 * results. Fragment results carry sort, deletion and show-file events to and from the surrounding
 * screens.
 */
package files.search

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.files.sort.SortDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ui.fragmentListener
import app.common.ui.hideKeyboard
import app.ui.base.BackPressFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentFilesSearchBinding
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.files.search.SearchPresenter
import com.example.savefromNew.pdf.PdfViewerActivity
import com.example.savefromNew.player.VideoPlayerActivity
import files.ui.FileItem
import files.ui.FilesFragment
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import searchmenu.SearchMenuFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import results.MediaItem
import results.ResultItem
import results.SearchResultsAdapter

class SearchFragment :
    BackPressFragment(R.layout.fragment_files_search),
    SearchView {

    private val binding by viewBinding(FragmentFilesSearchBinding::bind)
    /**
     * Koin builds the presenter with the fragment's arguments as parameters, and moxyPresenter
     * keeps the instance across configuration changes.
     */
    private val presenter: SearchPresenter by moxyPresenter {
        get<SearchPresenter> { parametersOf(arguments) }
    }
    /**
     * This stays null until onViewCreated, so earlier display calls skip the list through the safe
     * calls.
     */
    private var adapter: SearchResultsAdapter? = null

    /**
     * Returning true consumes the press and closes search by popping it from the parent's back
     * stack.
     */
    override fun interceptBackPress(): Boolean {
        // Behind another bottom tab the press is not for this screen.
        if (view?.isShown != true) return false
        parentFragmentManager.popBackStack()
        return true
    }

    override fun initSearch() {
        with(binding.etSearch) {
            requestFocus()
            setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) view.hideKeyboard()
            }
            // The TextWatcher is removed in awaitClose once the view-lifecycle collector is
            // cancelled. If "cat" is typed with less than 1000 ms between keys, only "cat" is
            // searched, one second after the last key.
            val textChanges: Flow<CharSequence?> = callbackFlow {
                val textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // This runs before each edit, so stale results vanish and the indicator
                        // shows at once while the query itself waits out the debounce.
                        setNoticeVisible(false)
                        setSearching(true)
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // trySend does not suspend inside the callback, and its result is ignored.
                        trySend(s)
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                }
                addTextChangedListener(textWatcher)
                awaitClose { removeTextChangedListener(textWatcher) }
            }
            // The current text is searched first, then every change
            textChanges
                .onStart { emit(text) }
                .debounce(SEARCH_DEBOUNCE_TIMEOUT)
                .onEach { presenter.searchFiles(it.toString()) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun setSearching(searching: Boolean) {
        binding.llSearching.isVisible = searching
        // The list is emptied while searching so the old results are not shown beside the
        // indicator.
        if (searching) adapter?.submitList(emptyList())
    }

    override fun showResults(items: List<ResultItem>) {
        // A new LinearLayoutManager is set on every call so that a switch back from the grid takes
        // effect.
        binding.rvSearch.layoutManager = LinearLayoutManager(context)
        adapter?.apply {
            submitList(items)
            notifyDataSetChanged()
        }
    }

    override fun openImages(uri: String) {
        // Only the tapped image is passed to the viewer, and nothing happens while the fragment is
        // detached.
        context?.let {
            startActivity(
                ImagesActivity.createIntent(
                    it,
                    listOf(uri)
                )
            )
        }
    }

    override fun showItemMenu(item: FileItem) {
        SearchMenuFragment().apply {
            // bundleOf throws for values it cannot store, so FileItem must be a type a Bundle
            // accepts.
            arguments = bundleOf(
                "argument_item" to item
            )
        }.show(childFragmentManager, null)
    }

    override fun openFile(uri: Uri, type: String) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setDataAndType(uri, "$type/*")
        startActivity(intent)
    }

    override fun playVideo(position: Int, name: String) {
        val intent = Intent(activity, VideoPlayerActivity::class.java)
            .putExtra("videoPosition", position)
        App.isPlayerPrepared = false
        startActivity(intent)
        // This slides the player in from the bottom instead of using the default activity
        // animation.
        activity?.overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.slide_to_top
        )
    }

    override fun openPdf(path: String, name: String) {
        val intent = Intent(activity, PdfViewerActivity::class.java)
            .putExtra("fileKey", path)
            .putExtra("fileName", name)
        startActivity(intent)
    }

    override fun showGridResults(items: List<MediaItem>) {
        // The grid has two columns per row.
        binding.rvSearch.layoutManager = GridLayoutManager(context, 2)
        adapter?.apply {
            submitList(items)
            notifyDataSetChanged()
        }
    }

    override fun setNoticeVisible(visible: Boolean) {
        with(binding.tvNotice) {
            isVisible = visible
        }
    }

    override fun clearResult(requestKey: String) {
        // An empty Bundle is sent under the caller's key so the receiver gets a result with no
        // extras.
        setFragmentResult(requestKey, Bundle())
    }

    override fun showFileInFolder(path: String) {
        // The Files screen switches to all files, which is sent the path; then this screen is
        // popped.
        setFragmentResult("request_key_files_open_all_files", Bundle())
        setFragmentResult(
            "request_key_all_files_show_file",
            bundleOf("result_key_search_show_file" to path)
        )
        parentFragmentManager.popBackStack()
    }

    override fun setDisplayTypeIcon(drawable: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_display_type).icon = drawable
    }

    override fun setSortIcon(drawable: Drawable?) {
        (parentFragment as FilesFragment).setSortIcon(drawable)
        binding.toolbar.menu.findItem(R.id.action_sort).icon = drawable
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    /** Shown beside the tabs, so every list gets the chosen order. */
    override fun showSortDialog() {
        SortDialog().show(parentFragmentManager, null)
    }

    override fun searchText() {
        // This runs the current text at once, bypassing the one-second debounce.
        presenter.searchFiles(binding.etSearch.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Taps on a result are forwarded to the presenter, which chooses the viewer.
        adapter = SearchResultsAdapter(presenter::onItemClick)
        with(binding.rvSearch) {
            // The qualifier is needed because inside with, a bare adapter means the RecyclerView's
            // own property.
            adapter = this@SearchFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
        // Sort results are not taken here, while deleted-file and show-file results reach
        // presenter.onFragmentResult.
        fragmentListener {
            disable("request_key_search_sort")
            enable("request_key_search_file_deleted")
            enable("request_key_search_show_file")
            setListener(presenter::onFragmentResult)
        }
        with(binding.toolbar) {
            // Returning true marks every menu click as handled, whatever the presenter does with
            // the id.
            setOnMenuItemClickListener {
                presenter.onMenuItemClick(it.itemId)
                true
            }
            setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
    }

    companion object {
        /**
         * The value is in milliseconds, the unit debounce takes for a Long.
         */
        private const val SEARCH_DEBOUNCE_TIMEOUT = 1000L
    }
}
