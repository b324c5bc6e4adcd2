/*
 * Drives the Downloads screen by loading the non-folder entries of the downloads directory into
 * files, mapping each one to a view object for the list or grid layout and pushing the result to
 * the view. onFirstViewAttach starts two collectors on presenterScope. One follows the display
 * mode and redraws, and the other calls getFiles again after each debounced change on the external
 * files content URI. Selection mode starts on a long click and records chosen items by their index
 * in files. Outside selection mode, a tap hands a filtered list to the mapper and then asks the
 * view to open the item by its index in that list.
 */
package com.example.savefromNew.files.downloads

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import com.example.savefromNew.R
import downloadsview.FilesDownloadsView
import app.common.ui.isImageFile
import app.common.ui.isMediaFile
import app.common.ui.isVideoOrImage
import files.ui.FileItem
import files.ui.FileListMapper
import files.ui.FilesDataStore
import files.ui.BreadCrumbUtils.getBreadCrumbs as crumbs
import files.ui.BreadCrumbUtils.getParentPath as pathLabel
import files.ui.BreadCrumbUtils.getIcon as typeIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import media.observe.MediaDataObserver
import moxy.MvpPresenter
import moxy.presenterScope
import usecase.GetFilesUseCase
import viewobject.FileViewObject
import viewobject.FolderViewObject

/**
 * All state lives in memory, so a new presenter starts in the list layout with nothing selected.
 */
class FilesDownloadsPresenter(
    private val context: Context,
    private val dataStore: FilesDataStore,
    private val analyticsManager: AnalyticsManager,
    private val getFilesUseCase: GetFilesUseCase,
    private val observeMediaDataUseCase: MediaDataObserver,
    private val repository: FileListMapper
) : MvpPresenter<FilesDownloadsView>() {

    // 0 is the list layout, any other value the grid layout
    private var viewType: Int = 0
    /**
     * While true, taps toggle items instead of opening them, back leaves the mode, and the flag is
     * copied into every view object.
     */
    private var isSelectionMode = false
    /**
     * Holds the entries in the order the view shows them, and the view's item_position is looked
     * up here.
     */
    private var files = mutableListOf<FileItem>()
    /**
     * Holds indices into files, not paths, and its size is the count shown in the title.
     */
    private val selectedPositions = mutableSetOf<Int>()
    /**
     * Cancelled and replaced by each getFiles call.
     */
    private var loadJob: Job? = null

    /**
     * Returns true when it used the back press to leave selection mode, clear every choice and
     * redraw all items unchecked. Returns false to let the caller handle back.
     */
    fun onBackPressed(): Boolean =
        if (isSelectionMode) {
            isSelectionMode = false
            selectedPositions.clear()
            refreshList()
            updateTitle(false)
            true
        } else false

    fun getFiles() {
        // A newer load replaces one still running, so their results never pile up in files.
        loadJob?.cancel()
        // files is cleared once when collection starts, and each emitted list is appended to it,
        // while the view receives only that emitted list.
        loadJob = getFilesUseCase.execute(downloadsPath)
            .onStart {
                files.clear()
            }
            .onEach { listFiles ->
                val filteredList = listFiles.filterNot { it.type == "folder" }
                viewState.showEmptyState(filteredList.isEmpty())
                // The list is passed explicitly because files is filled only on the next line.
                refreshList(list = filteredList)
                files.addAll(filteredList)
            }
            .launchIn(presenterScope)
    }

    /**
     * On a long click, the pressed item becomes the first selection and the title shows a count of
     * 1.
     */
    fun startSelection(position: Int) {
        isSelectionMode = true
        selectedPositions.add(position)
        updateTitle(false)
        // With skipSelection, the whole list is redrawn with only the pressed item checked, and no
        // other index is added.
        refreshItems(position, skipSelection = true)
    }

    /**
     * In the grid, images and videos get the grid background, and every other case, including all
     * items in the list layout, gets the grey one.
     */
    private fun FileItem.toFileViewObject(isChecked: Boolean) =
        FileViewObject(
            fileName = name,
            id = id,
            path = path,
            fileExtension = type,
            fileWeight = size,
            pathLabel = pathLabel(path),
            crumbs = crumbs(context, this),
            typeIcon = typeIcon(type),
            isVideoOrImage = type.isVideoOrImage(),
            bgColor = if (viewType == 0 || !type.isVideoOrImage())
                R.color.downloads_item_grey
            else
                R.color.files_item_grid_bg,
            isChecked = isChecked,
            isSelectionMode = isSelectionMode
        )

    /**
     * Same mapping as toFileViewObject, but this is the type that viewType 0 (the list layout)
     * draws.
     */
    private fun FileItem.toFolderViewObject(isChecked: Boolean) =
        FolderViewObject(
            fileName = name,
            id = id,
            path = path,
            fileExtension = type,
            fileWeight = size,
            pathLabel = pathLabel(path),
            crumbs = crumbs(context, this),
            typeIcon = typeIcon(type),
            isVideoOrImage = type.isVideoOrImage(),
            bgColor = if (viewType == 0 || !type.isVideoOrImage())
                R.color.downloads_item_grey
            else
                R.color.files_item_grid_bg,
            isChecked = isChecked,
            isSelectionMode = isSelectionMode
        )


    /**
     * Acts as a toggle because callers pass whether position is already selected, so true removes
     * it and false adds it. Nothing happens outside selection mode.
     */
    fun onItemChecked(isChecked: Boolean, position: Int) {
        if (isSelectionMode.not()) return
        if (isChecked)
            selectedPositions.remove(position)
        else
            selectedPositions.add(position)
    }

    /**
     * Outside selection mode, the plain section title is shown without animation, whatever
     * toolbarAnimate is.
     */
    private fun updateTitle(toolbarAnimate: Boolean) {
        if (!isSelectionMode) {
            val title = context.getString(R.string.navigation_files)
            viewState.setTitle(title, false, false)
        } else {
            val title =
                context.getString(R.string.files_menu_selected, selectedPositions.size.toString())
            viewState.setTitle(title, isSelectionMode, toolbarAnimate)
        }
    }

    /**
     * With isChecked or skipSelection the whole list is rebuilt, and otherwise only the row at
     * position is redrawn.
     */
    private fun refreshItems(position: Int, isChecked: Boolean = false, skipSelection: Boolean = false) {
        // A position at or beyond files.size throws here, while a negative one stands for no item.
        val path = if (position >= 0) files[position].path else ""
        if (viewType == 0) {
            if (isChecked || skipSelection) {
                val items = files.map { file ->
                    if (skipSelection.not()) {
                        // With isChecked true and skipSelection false, every index is added and
                        // every item is shown checked.
                        selectedPositions.add(files.indexOf(file))
                    }
                    // For example, a long click at 2 checks only the entry whose path equals
                    // files[2].path, since startSelection has just added 2.
                    val isChecked = file.path == path && selectedPositions.contains(position) || isChecked
                    file.toFolderViewObject(isChecked = isChecked)
                }
                viewState.showItems(items, isSelectionMode = isSelectionMode)
            } else {
                // The item is found by path, so if two entries share a path, the first one is
                // drawn at position.
                val item = files.firstOrNull { it.path == path } ?: return
                val isChecked = isItemChecked(path, position, isChecked, item.path)
                viewState.updateItem(item.toFolderViewObject(isChecked = isChecked), position, isSelectionMode = isSelectionMode)
            }
        } else {
            if (isChecked || skipSelection) {
                val items = files.map { file ->
                    if (skipSelection.not()) {
                        selectedPositions.add(files.indexOf(file))
                    }
                    val isChecked = file.path == path && selectedPositions.contains(position) || isChecked
                    file.toFileViewObject(isChecked = isChecked)
                }
                viewState.showItems(items, isSelectionMode = isSelectionMode)
            } else {
                val item = files.firstOrNull { it.path == path } ?: return
                val isChecked = isItemChecked(path, position, isChecked, item.path)
                viewState.updateItem(item.toFileViewObject(isChecked = isChecked), position, isSelectionMode = isSelectionMode)
            }
        }
    }

    private fun isItemChecked(
        path: String,
        position: Int,
        isChecked: Boolean,
        itemPath: String
    ): Boolean {
        // At its call sites itemPath already equals path, so the result is whether position is
        // selected, or isChecked.
        return itemPath == path && selectedPositions.contains(position) || isChecked
    }

    /**
     * Draws every item unchecked, even in selection mode, and passes position to the view
     * unchanged (-1 by default).
     */
    private fun refreshList(position: Int = -1, list: List<FileItem> = files) {
        if (viewType == 0) {
            val items = list.map { it.toFolderViewObject(isChecked = false) }
            viewState.showItems(items, position, isSelectionMode)
        } else {
            val items = list.map { it.toFileViewObject(isChecked = false) }
            viewState.showItems(items, position, isSelectionMode)
        }
    }

    /**
     * The mapper gets the list before the view is asked to open, so position is the item's index
     * in list, not in files.
     */
    private fun openByType(item: FileItem, list: List<FileItem>) {
        flow<Unit> {
            val position = list.indexOfFirst { it.path == item.path }
            repository.replaceFiles(list)
            if (item.type.isImageFile()) {
                // Images go to openMedia, and every other type goes to openFile with its name.
                viewState.openMedia(position)
            } else {
                viewState.openFile(position, item.name)
            }
            emit(Unit)
        }.launchIn(presenterScope)
    }

    /** A tap opens the file among the files of its kind (images, audio and video, or the rest); in selection mode it toggles. */
    fun onItemClick(item: Any, args: Bundle) {
        // A missing item_position reads as 0.
        val position = args.getInt("item_position")
        // An index past the end of the list ends the click with no effect.
        val file = files.getOrNull(position) ?: return
        when {
            // A long click during selection mode does nothing.
            args.getBoolean("action_long_click") -> if (!isSelectionMode) startSelection(position)
            isSelectionMode -> {
                // Toggles the item, then redraws only that row and updates the count.
                onItemChecked(selectedPositions.contains(position), position)
                refreshItems(position)
                updateTitle(false)
            }
            else -> openByType(file, files.filter { it.type.isImageFile() == file.type.isImageFile() && it.type.isMediaFile() == file.type.isMediaFile() })
        }
    }

    override fun onFirstViewAttach() {
        // distinctUntilChanged skips repeated values, so the layout is switched and redrawn only
        // when the mode really changes.
        dataStore.displayModeFlow.distinctUntilChanged().onEach { viewType ->
            this@FilesDownloadsPresenter.viewType = viewType
            if (viewType == 0)
                viewState.showListView()
            else
                viewState.showGridView()
            refreshList()
        }.launchIn(presenterScope)

        // The files collection changes with every media type and document.
        observeMediaDataUseCase
            .observe(MediaStore.Files.getContentUri("external"))
            .debounce(100L)
            .onEach { getFiles() }
            .launchIn(presenterScope)
    }


    companion object {
        /**
         * Computed once, when the companion is first used, as the external storage root followed
         * by /Download.
         */
        val downloadsPath = Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS
    }

}
