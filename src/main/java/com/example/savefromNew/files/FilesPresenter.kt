/*
 * Drives the Files screen's toolbar and tabs from its arguments: the starting tab and an optional
 * file path to show. On first attach it sets the icon for the saved sort type, selects the
 * starting tab, collects the display-mode flow in presenterScope into displayType and the layout
 * toggle icon, and hands any given file path to the view. Later tab changes update tabIndex, which
 * picks the search request key, and broadcast the tab-changed keys.
 */
package com.example.savefromNew.files

import android.content.Context
import android.os.Bundle
import com.example.savefromNew.R
import analytics.AnalyticsManager
import app.common.ui.getDrawableCompat
import app.events.SortPreferences
import files.ui.FilesDataStore
import files.ui.FilesView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import sorting.SortType

class FilesPresenter(
    private val context: Context,
    args: Bundle,
    private val preferencesManager: SortPreferences,
    internal val dataStore: FilesDataStore,
    private val analyticsManager: AnalyticsManager
) : MvpPresenter<FilesView>() {

    /**
     * Also rewritten by onTabSelected, so onSearchClick uses the tab most recently selected.
     */
    private var tabIndex: Int = args.getInt("argument_tab_index", 0)

    private var filePath: String = args.getString("argument_show_file_path", "")

    /**
     * 0 shows the grid toggle icon, any other value the list icon; set only from the display-mode
     * flow.
     */
    internal var displayType: Int = 0

    fun updateSortIcon() {
        val icon = when (preferencesManager.getSortType()) {
            SortType.NAME_ASC -> R.drawable.ic_sort_name_asc
            SortType.DATE_ASC -> R.drawable.ic_sort_date_asc
            SortType.SIZE_ASC -> R.drawable.ic_sort_size_asc
            SortType.NAME_DESC -> R.drawable.ic_sort_name_desc
            SortType.DATE_DESC -> R.drawable.ic_sort_date_desc
            SortType.SIZE_DESC -> R.drawable.ic_sort_size_desc
        }

        viewState.setSortIcon(context.getDrawableCompat(icon))
    }

    override fun onFirstViewAttach() {
        updateSortIcon()
        viewState.selectTab(tabIndex)

        // distinctUntilChanged skips repeated equal modes, so the icon is reset only when the mode
        // actually changes.
        dataStore.displayModeFlow
            .distinctUntilChanged()
            .onEach {
                displayType = it

                viewState.setDisplayTypeIcon(context.getDrawableCompat(
                    if (displayType == 0) R.drawable.ic_files_display_type_grid
                    else R.drawable.ic_files_display_type_list
                ))
            }
            .launchIn(presenterScope)

        // Cleared after use so a presenter passes the path to the view at most once.
        if (filePath.isNotEmpty()) {
            viewState.onFileSelected(filePath)
            filePath = ""
        }
    }

    fun onSearchClick() {
        // An index with no key in the list, such as 3 or higher, opens search with an empty
        // string.
        viewState.openSearch(searchRequestKeys.getOrElse(tabIndex) { "" })
    }

    fun onTabSelected(position: Int) {
        tabIndex = position
        // Every tab-changed key is sent on each change, whatever position was chosen.
        tabChangedKeys.forEach { viewState.sendResult(it) }
    }

    fun showDialog(): Boolean {
        viewState.showDialog()
        return true
    }

    fun onCreateFolder(): Boolean {
        viewState.requestCreateFolder()
        return true
    }

    private companion object {
        /** Per tab, the key under which search tells the tab to leave selection. */
        val searchRequestKeys = listOf(
            "request_key_all_files_start_search",
            "request_key_video_disable_select_mode",
            "request_key_audio_disable_select_mode"
        )
        /**
         * All three are sent together on each tab change, in tab order 0 to 2.
         */
        val tabChangedKeys = listOf(
            "request_key_all_files_tab_changed",
            "request_key_video_tab_changed",
            "request_key_audio_tab_changed"
        )
    }
}
