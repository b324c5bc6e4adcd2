/*
 * Runs the file search screen. Queries of three or more characters start a search flow, and each
 * result it emits replaces the cached item list. That list is drawn as list rows or grid cells
 * according to the display mode collected from the data store, while shorter queries cancel the
 * search and clear the results. Item clicks index into the same cached list, so view positions
 * must match the list last shown. Sort results, other fragment results and external image changes
 * make the view re-run its search text.
 */
package com.example.savefromNew.files.search

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.example.savefromNew.R
import app.common.ui.getDrawableCompat
import app.common.ui.isFolder
import app.common.ui.isImageFile
import app.common.ui.isVideoFile
import app.common.ui.isVideoOrImage
import files.ui.BreadCrumbUtils
import files.ui.FileItem
import files.ui.FileListMapper
import files.ui.FilesDataStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import media.observe.MediaDataObserver
import moxy.MvpPresenter
import moxy.presenterScope
import sorting.SortType as SharedPreferenceSort
import app.events.SortPreferences
import results.MediaItem as SearchGridItem
import results.ResultItem as SearchListItem
import files.search.SearchFilesUseCase
import files.search.SearchView

class SearchPresenter(
    private val context: Context,
    private val preferencesManager: SortPreferences,
    private val dataStore: FilesDataStore,
    private val repository: FileListMapper,
    private val analyticsManager: AnalyticsManager,
    private val searchFilesUseCase: SearchFilesUseCase,
    private val observeMediaDataUseCase: MediaDataObserver,
    args: Bundle
) : MvpPresenter<SearchView>() {

    private val requestKey: String = args.getString("argument_request_key", "")

    /**
     * 0 means list layout and any other value means grid; it is set from the data store flow and
     * flipped by the display-type menu action.
     */
    private var displayType: Int = 0
    /**
     * Last search result, kept so that a display mode change can redraw it and clicks can look
     * items up by position.
     */
    private var items: List<FileItem> = listOf()
    /**
     * Only one search is collected at a time, because each new query cancels the previous job
     * first.
     */
    private var searchJob: Job? = null

    /**
     * Both branches fill the same fields, with name, breadcrumb and path parts derived per item;
     * only the item type and the view method differ.
     */
    private fun showItems(items: List<FileItem>) {
        if (displayType == 0) {
            viewState.showResults(items.map {
                SearchListItem(
                    id = it.id,
                    type = it.type,
                    name = it.name,
                    path = it.path,
                    size = it.size,
                    nameParts = BreadCrumbUtils.getNameParts(it.name),
                    breadCrumbs = BreadCrumbUtils.getBreadCrumbs(context, it),
                    pathParts = BreadCrumbUtils.getPathParts(it.path),
                    isVideoOrImage = it.type.isVideoOrImage()
                )
            })
        } else {
            viewState.showGridResults(items.map {
                SearchGridItem(
                    id = it.id,
                    type = it.type,
                    name = it.name,
                    path = it.path,
                    size = it.size,
                    nameParts = BreadCrumbUtils.getNameParts(it.name),
                    breadCrumbs = BreadCrumbUtils.getBreadCrumbs(context, it),
                    pathParts = BreadCrumbUtils.getPathParts(it.path),
                    isVideoOrImage = it.type.isVideoOrImage()
                )
            })
        }
    }

    /**
     * Each sort type listed maps to its own icon, so the icon tracks the saved preference read at
     * call time.
     */
    private fun updateSortIcon() {
        val icon = context.getDrawableCompat(when (preferencesManager.getSortType()) {
            SharedPreferenceSort.DATE_ASC -> R.drawable.ic_sort_date_asc
            SharedPreferenceSort.DATE_DESC -> R.drawable.ic_sort_date_desc
            SharedPreferenceSort.NAME_ASC -> R.drawable.ic_sort_name_asc
            SharedPreferenceSort.NAME_DESC -> R.drawable.ic_sort_name_desc
            SharedPreferenceSort.SIZE_ASC -> R.drawable.ic_sort_size_asc
            SharedPreferenceSort.SIZE_DESC -> R.drawable.ic_sort_size_desc
        })
        viewState.setSortIcon(icon)
    }

    fun searchFiles(query: String) {
        // Queries of zero to two characters, such as "ab", clear the items, stop the spinner and
        // show the notice instead of searching.
        if (query.isEmpty() || query.length < 3) {
            searchJob?.cancel()
            this.items = listOf()
            showItems(listOf())
            viewState.setSearching(false)
            viewState.setNoticeVisible(true)
        } else {
            searchJob?.cancel()
            // flowOn moves only the upstream search onto Dispatchers.Default, while onEach runs in
            // presenterScope, so the view calls stay in that scope's context.
            searchJob = searchFilesUseCase.execute(query)
                .flowOn(Dispatchers.Default)
                .onEach { items ->
                    this.items = items
                    viewState.setSearching(false)
                    // The notice is visible only when the search found nothing.
                    viewState.setNoticeVisible(items.isEmpty())
                    showItems(items)
                }
                .launchIn(presenterScope)
            // Logged once for each search started, not for each result emitted.
            analyticsManager.logEvent("files_search")
        }
    }

    override fun onFirstViewAttach() {
        // Each emitted mode redraws the cached items in that layout; list mode shows the grid icon
        // and grid mode shows the list icon.
        dataStore.displayModeFlow
            .onEach { type ->
                displayType = type
                showItems(items)
                viewState.setDisplayTypeIcon(
                    if (type == 0) context.getDrawableCompat(R.drawable.ic_files_display_type_grid)
                    else context.getDrawableCompat(R.drawable.ic_files_display_type_list)
                )
            }
            .launchIn(presenterScope)

        // Any change reported for external images asks the view to re-run its search text, which
        // refreshes the results.
        observeMediaDataUseCase.observe(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .onEach {
                viewState.searchText()
            }
            .launchIn(presenterScope)

        // Clears any earlier result under this request key before the search is set up.
        viewState.clearResult(requestKey)
        viewState.initSearch()
        updateSortIcon()
    }

    fun onItemClick(item: Any, args: Bundle) {
        // An out-of-range position does nothing. The cases below are tried in order, so the menu
        // flag wins over any file type.
        val file = items.getOrNull(args.getInt("item_position")) ?: return
        when {
            args.getBoolean("action_show_menu") -> viewState.showItemMenu(file)
            file.type.isFolder() -> viewState.showFileInFolder(file.path)
            file.type.isImageFile() -> viewState.openImages(file.path)
            file.type.isVideoFile() -> {
                // The player receives only the videos from the results, and the start index is
                // counted within that filtered list; for example, the third item being the second
                // video gives index 1.
                val videos = items.filter { it.type.isVideoFile() }
                repository.replaceFiles(videos)
                viewState.playVideo(videos.indexOf(file), file.name)
            }
            file.type.equals("pdf", ignoreCase = true) -> viewState.openPdf(file.path, file.name)
            else -> {
                // Other files open through a FileProvider content URI, passing only the MIME
                // top-level type, such as "text" for "text/plain", or "*" when the extension is
                // unknown.
                val uri = FileProvider.getUriForFile(context, "com.example.savefromNew.provider", File(file.path))
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.type.lowercase())
                viewState.openFile(uri, mimeType?.substringBefore('/') ?: "*")
            }
        }
    }

    /**
     * A sort result re-runs the search and updates the sort icon, a show-file result opens its
     * folder, and any other key only re-runs the search.
     */
    fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "request_key_search_show_file" -> viewState.showFileInFolder(result.getString("result_key_search_show_file").orEmpty())
            "request_key_search_sort" -> {
                viewState.searchText()
                updateSortIcon()
            }
            else -> viewState.searchText()
        }
    }

    fun onMenuItemClick(itemId: Int) {
        when (itemId) {
            // Only saves the other mode; the layout changes when displayModeFlow emits the new
            // value.
            R.id.action_display_type -> presenterScope.launch { dataStore.saveDisplayType(if (displayType == 0) 1 else 0) }
            R.id.action_sort -> viewState.showSortDialog()
        }
    }
}
