/*
 * Shows the device's images as a list or a grid and lets the user mark several of them. getImages
 * collects the image flow off the main thread, draws the rows and stores them in items.
 * onFirstViewAttach follows the display-mode setting, which redraws in the chosen layout, and
 * media changes on external image storage, which reload and leave selection mode. Selection lives
 * in isSelectionMode plus selectedPositions, indices into items that the title, row marks and
 * exitSelectionMode all read. openImage hands the current items to repository before the view
 * opens.
 */
package com.example.savefromNew.files.images

import android.content.Context
import android.provider.MediaStore
import analytics.AnalyticsManager
import app.files.images.GetImagesUseCase
import com.example.savefromNew.R
import files.ui.BreadCrumbUtils
import files.ui.FileItem
import files.ui.FileListMapper
import files.ui.FilesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import listitems.DownloadsListItem
import listitems.FilesGridItem
import media.observe.MediaDataObserver
import moxy.MvpPresenter
import moxy.presenterScope
import views.ImagesView

class ImagesPresenter(
        private val context: Context,
        private val dataStore: FilesDataStore,
        private val analyticsManager: AnalyticsManager,
        private val getImagesUseCase: GetImagesUseCase,
        private val observeMediaDataUseCase: MediaDataObserver,
        private val repository: FileListMapper
) : MvpPresenter<ImagesView>() {

    // 0 is the list layout, any other value the grid layout
    private var viewMode = 0
    /**
     * Loaded images in display order; selectedPositions and the index given to openImage both
     * point into this list.
     */
    private var items = mutableListOf<FileItem>()
    private var isSelectionMode = false
    /**
     * Positions, not paths, so its size is the count shown in the selection title.
     */
    private var selectedPositions = mutableSetOf<Int>()
    private var loadJob: Job? = null


    /**
     * Redraws every row from files in the current layout, none marked, since isSelected keeps its
     * false default; index goes to showItems unchanged.
     */
    private fun updateItems(index: Int = -1, files: List<FileItem> = items) {
        when (viewMode) {
            0 -> viewState.showItems(files.map { createListItem(it) }, index, isSelectionMode)
            else -> viewState.showItems(files.map { createGridItem(it) }, index, isSelectionMode)
        }
    }

    /**
     * Sends the row at index with its mark, and with forceSelected or skipSelectionUpdate resends
     * all rows. With forceSelected alone, every index is added while mapping: three items put 0, 1
     * and 2 in selectedPositions, each row marked.
     */
    private fun refreshItem(index: Int, forceSelected: Boolean = false, skipSelectionUpdate: Boolean = false) {
        // A negative index looks up an empty path, so normally no single-row update is sent.
        val path = if (index >= 0) items[index].path else ""
        val item = items.firstOrNull { it.path == path }
        when (viewMode) {
            0 -> {
                item?.let { viewState.updateItem(createListItem(it, isSelected(path, index, forceSelected, it.path)), index, isSelectionMode) }
                // indexOf finds the first equal item, so equal FileItems add one position between
                // them.
                if (forceSelected || skipSelectionUpdate) viewState.showItems(items.map { if (!skipSelectionUpdate) selectedPositions.add(items.indexOf(it)); createListItem(it, isSelected(path, index, forceSelected, it.path)) }, isSelectionMode = isSelectionMode)
            }
            else -> {
                item?.let { viewState.updateItem(createGridItem(it, isSelected(path, index, forceSelected, it.path)), index, isSelectionMode) }
                if (forceSelected || skipSelectionUpdate) viewState.showItems(items.map { if (!skipSelectionUpdate) selectedPositions.add(items.indexOf(it)); createGridItem(it, isSelected(path, index, forceSelected, it.path)) }, isSelectionMode = isSelectionMode)
            }
        }
    }

    /**
     * forceSelected marks every row. Otherwise a row is marked when its position is selected, so
     * a redraw keeps the earlier checks.
     */
    private inline fun isSelected(path: String?, index: Int, forceSelected: Boolean, currentPath: String): Boolean {
        return selectedPositions.any { items.getOrNull(it)?.path == currentPath } || forceSelected
    }

    /**
     * In selection mode the title shows how many positions are selected, for example "2" after two
     * picks; animate reaches the view only then.
     */
    private fun updateTitle(animate: Boolean) {
        if (!isSelectionMode) {
            viewState.setTitle(context.getString(R.string.navigation_files), false, false)
        } else {
            viewState.setTitle(context.getString(R.string.files_menu_selected, selectedPositions.size.toString()), isSelectionMode, animate)
        }
    }

    fun getImages() {
        // A newer load replaces one still running, so their results never pile up in items.
        loadJob?.cancel()
        loadJob = getImagesUseCase.build()
                .flowOn(Dispatchers.IO)
                .onStart {
                    // Runs before the first emission, so rows from an earlier load are dropped.
                    items.clear()
                    viewState.setLoading(true)
                }
            .onEach { imagesList ->
                viewState.setLoading(false)
                viewState.setEmpty(imagesList.isEmpty())
                // Rows are drawn from the emitted list itself, then it is appended to items.
                updateItems(files = imagesList)
                items.addAll(imagesList)
            }
            .launchIn(presenterScope)
    }

    /**
     * Enters selection mode with index picked. The title is set before the redraw, so a first
     * long-press on row 4 gives {4} and a count of 1.
     */
    fun selectItem(index: Int) {
        isSelectionMode = true
        selectedPositions.add(index)
        updateTitle(false)
        // skipSelectionUpdate resends the whole list without adding any other positions.
        refreshItem(index, skipSelectionUpdate = true)
    }

    /**
     * Same fields as createListItem; isCloseVisible carries the mark and the colour follows
     * viewMode.
     */
    private fun createGridItem(item: FileItem, isSelected: Boolean = false): FilesGridItem {
        return FilesGridItem(
            uiTittle = BreadCrumbUtils.getTitle(context, item),
            icon = BreadCrumbUtils.getIcon(item.mimeType),
            colorResId = if (viewMode == 0) R.color.downloads_item_grey else R.color.files_item_grid_bg,
            isCloseVisible = isSelected,
            isSelectionMode = isSelectionMode,
            id = item.id,
            name = item.name,
            path = item.path,
            mimeType = item.mimeType,
            size = item.size)
    }

    private fun createListItem(item: FileItem, isSelected: Boolean = false): DownloadsListItem {
        return DownloadsListItem(
            uiTittle = BreadCrumbUtils.getTitle(context, item),
            icon = BreadCrumbUtils.getIcon(item.mimeType),
            colorResId = if (viewMode == 0) R.color.downloads_item_grey else R.color.files_item_grid_bg,
            isCloseVisible = isSelected,
            isSelectionMode = isSelectionMode,
            id = item.id,
            name = item.name,
            path = item.path,
            mimeType = item.mimeType,
            size = item.size)
    }

    /**
     * Both subscriptions live in presenterScope, so they stop with the presenter.
     */
    override fun onFirstViewAttach() {
        dataStore.displayModeFlow
            .distinctUntilChanged()
            .onEach {
                // Set before updateItems so rows are built in the new layout and colour.
                viewMode = it
                if (it == 0) viewState.showList() else viewState.showGrid()
                updateItems()
            }
            .launchIn(presenterScope)

        observeMediaDataUseCase.observe(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .onEach {
                    getImages()
                    // A reload can shift indices, so the old selection is left rather than kept on
                    // other images.
                    if (isSelectionMode) exitSelectionMode()
                }
                .launchIn(presenterScope)
    }

    /** The viewer pages through the images as shown, from the tapped one. */
    fun openImage(index: Int) {
        repository.replaceFiles(items)
        viewState.openImages(index)
    }

    /**
     * Outside selection mode the call is ignored. There, false adds index and true removes it;
     * only the title is refreshed, not the rows.
     */
    fun toggleSelection(isChecked: Boolean, index: Int) {
        if (isSelectionMode) {
            if (!isChecked) selectedPositions.add(index) else selectedPositions.remove(index)
            updateTitle(false)
        }
    }

    /**
     * Exit selection mode.
     *
     * Returns TRUE if selection mode was active and was disabled by this operation.
     * Otherwise return false.
     */
    fun exitSelectionMode(): Boolean {
        if (isSelectionMode) {
            isSelectionMode = false
            selectedPositions.clear()
            // Runs after clearing, so rows redraw unmarked and without selection mode.
            updateItems()
            updateTitle(false)
            return true
        }
        return false
    }
}
