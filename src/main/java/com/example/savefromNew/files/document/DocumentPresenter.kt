/*
 * Presents a sortable list or grid of documents with multi-select. loadDocuments fetches the items
 * and passes them to refreshItems, which sorts them into fileItems and redraws. Changes in the
 * display-mode flow also trigger refreshItems. selectItem indexes the sorted fileItems, so
 * refreshItems must have run before positions are selected.
 */
package com.example.savefromNew.files.document

import analytics.AnalyticsManager
import android.content.Context
import com.example.savefromNew.R
import documentitems.DocumentGridItem
import documentitems.DocumentListItem
import documents.DocumentView
import files.ui.FileItem
import files.ui.FilesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.events.SortPreferences
import files.documents.GetDocumentsUseCase

class DocumentPresenter(
    private val context: Context,
    private val dataStore: FilesDataStore,
    private val getDocumentsUseCase: GetDocumentsUseCase,
    private val preferencesManager: SortPreferences,
    private val analyticsManager: AnalyticsManager,
) : MvpPresenter<DocumentView>() {

    /**
     * 0 means list. refreshItems draws any other value as a grid, while selectItem redraws only
     * for 0 or 1.
     */
    private var viewType = 0
    private var fileItems: MutableList<FileItem> = ArrayList()
    /**
     * Can hold the same item twice if a position is selected again, since selectItem does no
     * duplicate check.
     */
    private var selectedItems: MutableList<FileItem> = ArrayList()
    private var selectionMode = false

    fun selectItem(position: Int) {
        // Negative positions are ignored and leave selection mode unchanged.
        if (position >= 0) {
            selectionMode = true
            selectedItems.add(fileItems[position])
            val item = fileItems[position]
            if (viewType == 0) {
                val listItem = DocumentListItem(
                    item.name, item.path,
                    item.size, item.date, item.duration, item.artist,
                    R.color.downloads_item_green, true, true
                )
                viewState.updateItem(listItem, position, true)
                updateSelectionState()
            } else if (viewType == 1) {
                val gridItem = DocumentGridItem(
                    item.name, item.path,
                    item.size, item.date, item.duration, item.artist,
                    R.color.downloads_item_green, true, true
                )
                viewState.updateItem(gridItem, position, true)
                updateSelectionState()
            }
        }
    }

    fun exitSelectionMode() {
        if (selectionMode) {
            selectionMode = false
            selectedItems.clear()
            updateSelectionState()
            // Redraws every item grey and unselected from the top, since selectionMode is now
            // false.
            refreshItems(0, false)
        }
    }

    fun loadDocuments(isFiltered: Boolean, scrollToPosition: Int) {
        flow {
            // flowOn moves only this use-case call to the IO dispatcher. onEach below runs in
            // presenterScope's context.
            emit(getDocumentsUseCase.getDocuments())
        }.flowOn(Dispatchers.IO)
            .onEach {
                fileItems = it.toMutableList()
                viewState.setLoading(false)
                viewState.setEmpty(fileItems.isEmpty())
                // isFiltered is passed as isSelectAll. When it is true, every item ends up in
                // selectedItems, and in selection mode each row is also built with the green
                // colour and that flag.
                refreshItems(scrollToPosition, isFiltered)
            }
            .launchIn(presenterScope)
    }

    private fun updateSelectionState() {
        // Arguments are (hasSelection, allSelected, selectionMode, count). For example, 3 of 5
        // selected gives (true, false, selectionMode, 3) and 5 of 5 gives (true, true,
        // selectionMode, 5).
        if (selectedItems.isNotEmpty() && selectedItems.size != fileItems.size) {
            viewState.setSelectionState(true, false, selectionMode, selectedItems.size)
        } else if (selectedItems.isNotEmpty() && selectedItems.size == fileItems.size) {
            viewState.setSelectionState(true, true, selectionMode, selectedItems.size)
        } else if (selectedItems.isEmpty() && selectionMode) {
            viewState.setSelectionState(false, false, selectionMode, selectedItems.size)
        } else if (selectedItems.isEmpty() && !selectionMode) {
            viewState.setSelectionState(false, false, false, selectedItems.size)
        }
    }

    private fun refreshItems(scrollToPosition: Int, isSelectAll: Boolean) {
        // Re-sorting here keeps fileItems in displayed order, so positions passed to selectItem
        // match the rows.
        fileItems = getSortedDocumentItems(fileItems).toMutableList()
        // Every redraw drops the old selection. It is rebuilt only by the isSelectAll step at the
        // end.
        selectedItems.clear()
        if (viewType == 0) {
            val items = fileItems.map {
                if (selectionMode) {
                    DocumentListItem(
                        it.name, it.path, it.size, it.date, it.duration, it.artist,
                        R.color.downloads_item_green, isSelectAll, true
                    )
                } else {
                    DocumentListItem(
                        it.name, it.path, it.size, it.date, it.duration, it.artist,
                        R.color.downloads_item_grey, false, false
                    )
                }
            }
            viewState.showListLayout()
            viewState.showItems(items, scrollToPosition)
        } else {
            val items = fileItems.map {
                if (selectionMode) {
                    DocumentGridItem(
                        it.name, it.path, it.size, it.date, it.duration, it.artist,
                        R.color.downloads_item_green, isSelectAll, true
                    )
                } else {
                    DocumentGridItem(
                        it.name, it.path, it.size, it.date, it.duration, it.artist,
                        R.color.downloads_item_grey, false, false
                    )
                }
            }
            viewState.showGridLayout()
            viewState.showItems(items, scrollToPosition)
        }
        // Filled after the redraw, so selectedItems equals the full sorted list when isSelectAll
        // is true.
        if (isSelectAll) {
            selectedItems.addAll(fileItems)
        }
    }

    /**
     * sortedWith returns a new list and leaves the input untouched.
     */
    private fun getSortedDocumentItems(items: List<FileItem>): List<FileItem> {
        // The sort type is read on every call, so a changed preference takes effect at the next
        // refresh.
        return items.sortedWith(preferencesManager.getSortType().comparator)
    }

    override fun onFirstViewAttach() {
        // distinctUntilChanged skips repeats of the same mode, so only a real switch redraws. Each
        // switch scrolls to the top and clears the selection.
        dataStore.displayModeFlow.distinctUntilChanged().onEach {
            viewType = it
            refreshItems(0, false)
        }
            .launchIn(presenterScope)
    }


}
