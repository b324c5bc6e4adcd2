package com.example.savefromNew.files.search

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import com.example.savefromNew.R
import extensions.getDrawableCompat
import extensions.isVideoOrImage
import files.ui.BreadCrumbUtils
import files.ui.FileItem
import files.ui.FileListMapper
import files.ui.FilesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import media.observe.MediaDataObserver
import moxy.MvpPresenter
import moxy.presenterScope
import preferences.SharedPreferenceSort
import app.events.SortPreferences
import searchitems.SearchGridItem
import searchitems.SearchListItem
import searchusecase.SearchFilesUseCase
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

    /**
     * Falls back to an empty string, so setRequestKey never receives null.
     */
    private val requestKey: String = args.getString("argument_request_key", "")

    /**
     * 0 selects the list layout, and any other value selects the grid.
     */
    private var displayType: Int = 0
    private var items: List<FileItem> = listOf()

    private fun showItems(items: List<FileItem>) {
        if (displayType == 0) {
            viewState.showListItems(items.map {
                SearchListItem(
                    id = it.id,
                    type = it.type,
                    name = it.name,
                    path = it.path,
                    size = it.size,
                    nameParts = BreadCrumbUtils.getNameParts(it.name),
                    breadCrumbs = BreadCrumbUtils.getBreadCrumbs(context, it),
                    pathParts = BreadCrumbUtils.getPathParts(it.path),
                    isVideoOrImage = it.path.isVideoOrImage()
                )
            })
        } else {
            viewState.showGridItems(items.map {
                SearchGridItem(
                    id = it.id,
                    type = it.type,
                    name = it.name,
                    path = it.path,
                    size = it.size,
                    nameParts = BreadCrumbUtils.getNameParts(it.name),
                    breadCrumbs = BreadCrumbUtils.getBreadCrumbs(context, it),
                    pathParts = BreadCrumbUtils.getPathParts(it.path),
                    isVideoOrImage = it.path.isVideoOrImage()
                )
            })
        }
    }

    private fun updateSortIcon() {
        // The when has no else, so every SharedPreferenceSort value must map to an icon for this
        // to compile.
        val icon = getDrawableCompat(context, when (preferencesManager.getSortType()) {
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
        // Queries shorter than three characters clear the results and show the empty state without
        // searching. For example, "ab" searches nothing.
        if (query.isEmpty() || query.length < 3) {
            showItems(listOf())
            viewState.setProgressVisible(false)
            viewState.setEmptyVisible(true)
        } else {
            // Only the search itself runs on Dispatchers.Default. Results are rendered on
            // presenterScope's dispatcher, and collection stops when that scope is cancelled.
            searchFilesUseCase.execute(query)
                .flowOn(Dispatchers.Default)
                .onEach { items -> showItems(items) }
                .launchIn(presenterScope)
            // Logged once per accepted query, not once per emitted result.
            analyticsManager.logEvent("files_search")
        }
    }

    override fun onFirstViewAttach() {
        dataStore.getDisplayTypeFlow()
            .onEach { type ->
                displayType = type
                // Re-renders the current items in the newly chosen layout.
                showItems(items)
                // Shows the other layout's icon: the grid icon in list mode (0), the list icon
                // otherwise.
                viewState.setDisplayTypeIcon(
                    if (type == 0) getDrawableCompat(context, R.drawable.ic_files_display_type_grid)
                    else getDrawableCompat(context, R.drawable.ic_files_display_type_list)
                )
            }
            .launchIn(presenterScope)

        // Any change under external images makes the view refresh its files.
        observeMediaDataUseCase.observe(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .onEach {
                viewState.refreshFiles()
            }
            .launchIn(presenterScope)

        viewState.setRequestKey(requestKey)
        viewState.showInitialState()
        updateSortIcon()
    }

}
