/*
 * Drives a file-browser screen over external storage. It loads a folder through getFilesUseCase
 * into files and renders it as list or grid view objects, depending on the display mode from the
 * data store. Navigation lives in pathStack: its first entry "" stands for the storage root, and
 * its last entry is the folder shown. Selection stores indices into files, so each load clears
 * them. onFirstViewAttach seeds pathStack and starts the flows that re-render on a mode change and
 * reload on image media changes.
 */
package com.example.savefromNew.files.allfiles

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.example.savefromNew.R
import files.ui.FileItem
import files.ui.FileListMapper
import files.ui.FilesDataStore
import files.ui.BreadCrumbUtils.getIcon as iconRes
import files.ui.BreadCrumbUtils.getTitle as label
import files.ui.BreadCrumbUtils.getBreadCrumbs as subtitle
import files.ui.BreadCrumbUtils.getParentPath as title
import app.allfiles.fragment.FilesView
import app.common.ui.isFolder
import app.common.ui.isImageFile
import app.common.ui.isVideoFile
import app.common.ui.isVideoOrImage
import androidx.core.content.FileProvider
import android.webkit.MimeTypeMap
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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
import onboarding.FeatureFlags
import usecase.GetFilesUseCase
import viewobject.FileViewObject
import viewobject.FolderViewObject

class AllFilesPresenter(
    private val context: Context,
    private val getFilesUseCase: GetFilesUseCase,
    private val observeMediaDataUseCase: MediaDataObserver,
    private val repository: FileListMapper,
    private val dataStore: FilesDataStore,
    private val analyticsManager: AnalyticsManager,
    private val isEnableOnboardingUseCase: FeatureFlags
) : MvpPresenter<FilesView>() {
    /**
     * 0 selects the list layout and view objects; any other value selects the grid.
     */
    private var viewMode = 0
    private var isSelectionMode = false
    /**
     * Folder last loaded; loadFiles turns an empty path into the storage root with a trailing
     * slash.
     */
    private var currentPath: String = ""
    private var files = mutableListOf<FileItem>()
    private var pathStack = ArrayDeque<String>()
    /**
     * Path highlighted by getItemColor; set by navigateTo and used by a reload to find the scroll
     * target.
     */
    private var selectedPath = ""
    /**
     * Positions index into files, not into paths, so they are cleared by loadFiles whenever files
     * is replaced.
     */
    private var selectedPositions = mutableSetOf<Int>()
    /**
     * Cancelled at the start of each load so an older folder's emissions stop appending to files.
     */
    private var loadJob: Job? = null

    override fun onFirstViewAttach() {
        isEnableOnboardingUseCase.observe(ONBOARDING_KEY).onEach { isOnboardingEnabled ->
            if (isOnboardingEnabled) {
                viewState.showOnboarding()
            }
        }.launchIn(presenterScope)

        // distinctUntilChanged re-renders only on a real mode change; showFiles re-maps the
        // current files into the other view-object type.
        dataStore.displayModeFlow.distinctUntilChanged().onEach { mode ->
            viewMode = mode
            if (mode == 0) {
                viewState.showListLayout()
            } else {
                viewState.showGridLayout()
            }
            showFiles()
        }.launchIn(presenterScope)

        // debounce(100) folds a burst of image-store changes into one reload of the current folder
        // after 100 ms of quiet.
        observeMediaDataUseCase.observe(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .debounce(100)
            .onEach { loadFiles() }.launchIn(presenterScope)
        // Root entry that onBackPressed treats as the bottom of the stack.
        pathStack.addLast("")
    }

    /**
     * For example, in grid mode a video at selectedPath gets downloads_item_green_a, while the
     * same video in list mode, or a folder in grid mode, gets downloads_item_green.
     */
    private fun getItemColor(item: FileItem): Int {
        return if (item.path == selectedPath) {
            if (viewMode == 0 || !item.type.isVideoOrImage()) R.color.downloads_item_green else R.color.downloads_item_green_a
        } else {
            if (viewMode == 0 || !item.type.isVideoOrImage()) R.color.downloads_item_grey else R.color.files_item_grid_bg
        }
    }

    private fun exitSelectionMode() {
        if (isSelectionMode) {
            isSelectionMode = false
            selectedPositions.clear()
            showFiles()
            updateToolbar()
        }
    }

    /**
     * Returns whether the presenter consumed back: selection mode is left first, then one folder
     * is popped. At the root it returns false only for the device root; otherwise it reloads the
     * root. That early return skips the also block, so breadcrumb visibility is left as it is.
     */
    fun onBackPressed(isDeviceRoot: Boolean): Boolean {
        return (if (isSelectionMode) {
            exitSelectionMode()
            true
        } else if (pathStack.size > 1) {
            // For example, ["", "/sd/A", "/sd/A/B"] becomes ["", "/sd/A"] and "/sd/A" is loaded.
            pathStack.removeLast()
            loadFiles(pathStack.last())
            viewState.showBreadCrumbs(pathStack)
            updateToolbar()
            true
        } else if (pathStack.size == 1) {
            if (isDeviceRoot) return false else {
                loadFiles("")
                updateToolbar()
                true
            }
        } else {
            updateToolbar()
            true
        }).also {
            viewState.setBreadCrumbsVisible(pathStack.size > 1)
        }
    }

    /**
     * forceToSelect re-renders the whole list with only the item at position marked, without
     * adding the other indices.
     */
    fun startSelection(position: Int) {
        isSelectionMode = true
        selectedPositions.add(position)
        updateToolbar()
        refreshSelection(position, forceToSelect = true)
    }

    /**
     * Same fields as toListItem; the two differ only in the view-object type the adapter receives.
     */
    private fun toGridItem(item: FileItem, isSelected: Boolean): FileViewObject {
        return FileViewObject(
            item.name,
            item.id,
            item.path,
            item.type,
            item.size,
            title(item.path),
            subtitle(context, item),
            iconRes(item.type),
            item.type.isVideoOrImage(),
            getItemColor(item),
            isSelected,
            isSelectionMode
        )
    }

    private fun toListItem(item: FileItem, isSelected: Boolean): FolderViewObject {
        return FolderViewObject(
            item.name,
            item.id,
            item.path,
            item.type,
            item.size,
            title(item.path),
            subtitle(context, item),
            iconRes(item.type),
            item.type.isVideoOrImage(),
            getItemColor(item),
            isSelected,
            isSelectionMode
        )
    }

    /**
     * An empty path only reloads the current folder. Otherwise the breadcrumb stack is rebuilt
     * from the root down to the folder that holds path, and that folder is loaded with path
     * highlighted.
     */
    fun navigateTo(path: String) {
        if (path.isEmpty()) {
            loadFiles(currentPath)
        } else {
            val rootFolder = Environment.getExternalStorageDirectory().toString()
            selectedPath = path

            files.clear()
            pathStack.clear()
            pathStack.addLast("")

            // Folders between the storage root and the folder that contains the selected item
            val subPathSegments = path.substringAfter("${rootFolder}/").substringBeforeLast("/", "")
                .split("/")

            // Example: root "/storage/emulated/0" and path ".../0/Download/Music/a.mp3" give
            // segments ["Download","Music"] and the stack ["", ".../0/Download",
            // ".../0/Download/Music"]; for a file directly in the root the segment is "" and only
            // "" stays.
            if (subPathSegments.first().isNotEmpty()) pathStack.addLast(buildString { append(rootFolder).append("/").append(subPathSegments.first()) })
            // map is used only for its side effect: each later segment extends the previous entry.
            subPathSegments.filterIndexed { index, _ -> index > 0 }.map {
                pathStack.addLast(pathStack.last() + "/" + it)
            }
            // reload = true makes loadFiles scroll to selectedPath's index in the new listing.
            loadFiles(pathStack.last(), reload = true)
            viewState.showBreadCrumbs(pathStack)
            viewState.setBreadCrumbsVisible(pathStack.size > 1)
        }
        updateToolbar()
    }

    /**
     * Renders every item unselected; modifiedFiles lets loadFiles show an emission before it is
     * appended to files.
     */
    private fun showFiles(
        scrollToIndex: Int = -1,
        modifiedFiles: List<FileItem> = files
    ) {
        if (viewMode == 0) {
            viewState.showItems(
                modifiedFiles.map { toListItem(it, false) },
                scrollToIndex,
                isSelectionMode
            )
        } else {
            viewState.showItems(
                modifiedFiles.map { toGridItem(it, false) },
                scrollToIndex,
                isSelectionMode
            )
        }
    }

    /**
     * isChecked is whether position is already selected, so this flips its membership; outside
     * selection mode it does nothing.
     */
    fun toggleSelection(isChecked: Boolean, position: Int) {
        if (isSelectionMode) {
            if (isChecked) {
                selectedPositions.remove(position)
            } else {
                selectedPositions.add(position)
            }
        }
    }

    /**
     * position -1 yields an empty local selectedPath, which shadows the field. With a force flag
     * the whole list is rebuilt. Without forceToSelect, every index is added to selectedPositions,
     * and forceToUnselect draws every item selected. With no flag, only the item at position is
     * redrawn.
     */
    fun refreshSelection(position: Int, forceToUnselect: Boolean = false, forceToSelect: Boolean = false) {
        val selectedPath = if (position >= 0) files[position].path else ""
        if (viewMode == 0) {
            if (forceToUnselect || forceToSelect) {
                viewState.showItems(
                    files.map {
                        if (!forceToSelect) selectedPositions.add(files.indexOf(it))
                        toListItem(
                            it,
                            (it.path == selectedPath && selectedPositions.contains(position)) || forceToUnselect
                        )
                    },
                    isSelectionMode = isSelectionMode
                )
            } else {
                // Silently returns when position's path is no longer in files.
                val file = files.find { it.path == selectedPath } ?: return
                viewState.updateItem(
                    toListItem(
                        file,
                        isItemSelected(
                            selectedPath,
                            position,
                            forceToUnselect,
                            file.path
                        )
                    ), position, isSelectionMode
                )
            }
        } else {
            if (forceToUnselect || forceToSelect) {
                viewState.showItems(
                    files.map {
                        if (!forceToSelect) selectedPositions.add(files.indexOf(it))
                        toGridItem(it, (it.path == selectedPath && selectedPositions.contains(position)) || forceToUnselect)
                    }, isSelectionMode = isSelectionMode
                )
            } else {
                val file = files.find { it.path == selectedPath } ?: return
                viewState.updateItem(
                    toGridItem(
                        file,
                        isItemSelected(
                            selectedPath,
                            position,
                            forceToUnselect,
                            file.path
                        )
                    ), position, isSelectionMode
                )
            }
        }
    }

    /**
     * Same rule as the inline expressions used when the whole list is rebuilt.
     */
    private fun isItemSelected(
        selectedPath: String,
        position: Int,
        forceToUnselect: Boolean,
        itemPath: String
    ) = ((itemPath == selectedPath) && selectedPositions.contains(position)) || forceToUnselect

    /**
     * The title is the selected count in selection mode, the current folder's label below the
     * root, or the generic files title; withSelectAll only matters in selection mode.
     */
    private fun updateToolbar(withSelectAll: Boolean = false) {
        if (isSelectionMode) {
            viewState.showFileMenu(
                context.getString(R.string.files_menu_selected, selectedPositions.size.toString()),
                isSelectionMode,
                withSelectAll,
                isAlbumTitle = true
            )
        } else if (pathStack.size > 1) {
            viewState.showFileMenu(
                label(context, pathStack.last()),
                isAlbumTitle = true
            )
        } else {
            viewState.showFileMenu(
                context.getString(R.string.navigation_files),
                isAlbumTitle = false
            )
        }
    }

    /**
     * files and the selection are cleared at once. Each emission is then shown and appended to
     * files, and hides the loader.
     */
    private fun loadFiles(path: String = currentPath, reload: Boolean = false) {
        var isLoading = false
        val rootFolder = Environment.getExternalStorageDirectory().toString()
        files.clear()
        selectedPositions.clear()
        currentPath = path
        // For example, "" becomes "/storage/emulated/0/" when that is the storage directory.
        if (path.isEmpty()) currentPath = "${rootFolder}/$path"
        loadJob?.cancel()
        loadJob = getFilesUseCase.execute(currentPath).onStart { isLoading = true }.onEach { modifiedFiles ->
                if (reload) {
                    // -1 when selectedPath is not in this folder's listing.
                    val pos = modifiedFiles.indexOfFirst { it.path == selectedPath }
                    showFiles(pos, modifiedFiles)
                    updateToolbar()
                } else showFiles(modifiedFiles = modifiedFiles)
                files.addAll(modifiedFiles)
                // Read by the delayed check below to decide on the spinner.
                isLoading = false
                viewState.setLoadingVisible(false)
            }.launchIn(presenterScope)

        // After a short delay, report whether loading is still running with nothing loaded yet
        presenterScope.launch {
            delay(100)
            // The spinner appears only if collection started but nothing arrived within 100 ms, so
            // fast loads never flash it.
            viewState.setLoadingVisible(isLoading && files.isEmpty())
        }
    }

    /**
     * position is counted within modifiedFiles, the filtered list handed to
     * repository.replaceFiles before the viewer or player is opened.
     */
    fun openStoredFile(item: FileItem, modifiedFiles: List<FileItem>) {
        flow {
            val position = modifiedFiles.indexOfFirst { it.path == item.path }
            // An image opens in the image viewer, anything else in the video player.
            repository.replaceFiles(modifiedFiles)
            if (item.type.isImageFile()) viewState.openImageViewer(position) else viewState.openVideoPlayer(
                position,
                item.name
            )
            emit(Unit)
        }.launchIn(presenterScope)
    }

    companion object {
        /**
         * Preference key watched in onFirstViewAttach to decide whether onboarding is shown.
         */
        val ONBOARDING_KEY = booleanPreferencesKey("key_onboarding_files")
    }

    /**
     * Out-of-range positions are ignored. Branch order matters: a long click while already
     * selecting does nothing, and in selection mode a click only toggles, so menus and opening are
     * skipped.
     */
    fun onItemClick(item: Any, args: Bundle) {
        val position = args.getInt("item_position")
        val file = files.getOrNull(position) ?: return
        when {
            args.getBoolean("action_long_click") -> if (!isSelectionMode) startSelection(position)
            isSelectionMode -> {
                toggleSelection(selectedPositions.contains(position), position)
                refreshSelection(position)
                // Passes true when every item of files is selected.
                updateToolbar(selectedPositions.size == files.size)
            }
            args.getBoolean("action_show_menu") -> viewState.showFileDetails(file.name, file.path, file.extension, position)
            file.extension.isFolder() -> {
                // Pushes the folder so back and the breadcrumbs can return to the current one.
                pathStack.addLast(file.path)
                showFolder()
            }
            file.type.isImageFile() -> openStoredFile(file, files.filter { it.type.isImageFile() })
            file.type.isVideoFile() -> openStoredFile(file, files.filter { it.type.isVideoFile() })
            file.type.equals("pdf", ignoreCase = true) -> viewState.openPdf(file.path, file.name)
            else -> {
                // For example, "TXT" maps through MimeTypeMap to "text/plain" and is sent as
                // "text"; an unknown extension sends "*".
                val uri = FileProvider.getUriForFile(context, "com.example.savefromNew.provider", File(file.path))
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.type.lowercase())
                viewState.openFile(uri, mimeType?.substringBefore('/') ?: "*")
            }
        }
    }

    /**
     * Pops entries down to the clicked breadcrumb; an item not in the stack is ignored.
     */
    fun onBreadCrumbsClick(item: Any, args: Bundle) {
        if (item !in pathStack) return
        while (pathStack.last() != item) pathStack.removeLast()
        showFolder()
    }

    private fun showFolder() {
        loadFiles(pathStack.last())
        viewState.showBreadCrumbs(pathStack)
        viewState.setBreadCrumbsVisible(pathStack.size > 1)
        updateToolbar()
    }

    /**
     * Unlisted keys fall through to a plain reload of the current folder.
     */
    fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "request_key_all_files_create_folder" -> viewState.showCreateFolderDialog(currentPath)
            "request_key_all_files_tab_changed", "request_key_all_files_start_search",
            "request_key_all_files_shared" -> exitSelectionMode()
            "request_key_all_files_show_file" -> navigateTo(result.getString("result_key_search_show_file", ""))
            "request_key_all_select_file" -> startSelection(result.getInt("result_key_file_position"))
            "request_key_all_files_deleted", "request_key_all_files_moved_to" -> {
                exitSelectionMode()
                loadFiles()
            }
            else -> loadFiles()
        }
    }

    /**
     * Sorted positions become paths; indices no longer present in files are dropped.
     */
    private fun selectedPaths() = selectedPositions.sorted().mapNotNull { files.getOrNull(it)?.path }

    fun onShareClick() = viewState.showShareFiles(selectedPaths())

    fun onDeleteClick() {
        val paths = selectedPaths()
        // The count goes before the localized noun, e.g. "3 " followed by files_folder_count.
        viewState.showDeleteDialog("${paths.size} ${context.getString(R.string.files_folder_count)}", paths)
    }

    fun onMoveToClick() = viewState.showMoveToDialog(selectedPaths())

    /**
     * Uses the forceToUnselect branch, which adds every index and draws every item selected.
     */
    fun onSelectAllClick() {
        refreshSelection(-1, forceToUnselect = true)
        updateToolbar(withSelectAll = true)
    }

    /**
     * Clears the selection but keeps selection mode on, so the toolbar shows a count of 0.
     */
    fun onUnselectAllClick() {
        selectedPositions.clear()
        showFiles()
        updateToolbar()
    }
}
