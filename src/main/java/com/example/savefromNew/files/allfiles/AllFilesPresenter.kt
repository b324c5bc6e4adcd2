package com.example.savefromNew.files.allfiles

import analytics.AnalyticsManager
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.example.savefromNew.R
import files.ui.FileItem
import files.ui.FileListMapper
import files.ui.FilesDataStore
import filedata.iconRes
import filedata.label
import filedata.subtitle
import filedata.title
import app.allfiles.fragment.FilesView
import fileutils.isImageFile
import fileutils.isVideoOrImage
import kotlin.jvm.internal.Ref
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

/**
 * Drives the all-files screen. It tracks the folder stack, current path, view mode and selected
 * positions, and pushes list or grid items to the view.
 */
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
     * 0 builds list items (FolderViewObject); any other value builds grid items (FileViewObject).
     */
    private var viewMode = 0
    private var isSelectionMode = false
    private var currentPath: String = ""
    private var files = mutableListOf<FileItem>()
    /**
     * The bottom entry is "" for the storage root and the last entry is the folder on screen; back
     * navigation never pops below one entry.
     */
    private var pathStack = ArrayDeque<String>()
    private var selectedPath = ""
    /**
     * Holds indices into files, not paths; loadFiles clears it so indices never outlive a reload.
     */
    private var selectedPositions = mutableSetOf<Int>()

    override fun onFirstViewAttach() {
        isEnableOnboardingUseCase.observe(ONBOARDING_KEY).onEach { isOnboardingEnabled ->
            if (isOnboardingEnabled) {
                viewState.showEmptyState()
            }
        }.launchIn(presenterScope)

        // distinctUntilChanged stops a repeated mode from rebuilding the list; showFiles re-maps
        // the current files in the new mode.
        dataStore.viewModeFlow.distinctUntilChanged().onEach { mode ->
            viewMode = mode
            if (mode == 0) {
                viewState.showEmpty()
            } else {
                viewState.hideLoading()
            }
            showFiles()
        }.launchIn(presenterScope)

        // debounce(100) folds a burst of image changes into one reload of currentPath.
        observeMediaDataUseCase.observe(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .debounce(100)
            .onEach { loadFiles() }.launchIn(presenterScope)
        pathStack.addLast("")
    }

    private fun getItemColor(item: FileItem): Int {
        return if (item.path == selectedPath) {
            // List mode and non-media items use the plain colors; only grid video or image tiles
            // use the variants.
            if (viewMode == 0 || !isVideoOrImage(item.type)) R.color.downloads_item_green else R.color.downloads_item_green_a
        } else {
            if (viewMode == 0 || !isVideoOrImage(item.type)) R.color.downloads_item_grey else R.color.files_item_grid_bg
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
     * Returns false only when one entry remains and isDeviceRoot is set, leaving back handling to
     * the caller; selection mode is exited before any folder is popped.
     */
    fun onBackPressed(isDeviceRoot: Boolean): Boolean {
        return if (isSelectionMode) {
            exitSelectionMode()
            true
        } else if (pathStack.size > 1) {
            pathStack.removeLast()
            loadFiles(pathStack.last())
            viewState.showFileList(pathStack)
            updateToolbar()
            true
        } else if (pathStack.size == 1) {
            // This return leaves the function, so the .also block below is skipped.
            if (isDeviceRoot) return false else {
                loadFiles("")
                updateToolbar()
                true
            }
        } else {
            updateToolbar()
            true
        }.also {
            viewState.setProgressVisible(pathStack.size > 1)
        }
    }

    fun startSelection(position: Int) {
        isSelectionMode = true
        selectedPositions.add(position)
        updateToolbar()
        refreshSelection(position, forceToSelect = true)
    }

    private fun toGridItem(item: FileItem, isSelected: Boolean): FileViewObject {
        return FileViewObject(
            item.name,
            item.date,
            item.path,
            item.type,
            item.size,
            title(item.path),
            subtitle(context, item),
            iconRes(item.type),
            isVideoOrImage(item.type),
            getItemColor(item),
            isSelected,
            isSelectionMode
        )
    }

    private fun toListItem(item: FileItem, isSelected: Boolean): FolderViewObject {
        return FolderViewObject(
            item.name,
            item.date,
            item.path,
            item.type,
            item.size,
            title(item.path),
            subtitle(context, item),
            iconRes(item.type),
            isVideoOrImage(item.type),
            getItemColor(item),
            isSelected,
            isSelectionMode
        )
    }

    /**
     * An empty path just reloads currentPath. Otherwise the stack is rebuilt from root to the
     * parent folder of path, e.g. root "/storage/emulated/0" and path ".../Download/a/b.jpg" give
     * ["", ".../Download", ".../Download/a"].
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
            val subPathSegments = path.substringAfter("${rootFolder}/").substringBeforeLast("/")
                .split("/")

            pathStack.addLast(buildString { append(rootFolder).append("/").append(subPathSegments.first()) })
            // Used for its side effect: each later segment extends the previous stack entry.
            subPathSegments.filterIndexed { index, _ -> index > 0 }.map {
                pathStack.addLast(pathStack.last() + "/" + it)
            }
            // reload = true makes loadFiles scroll to selectedPath once results arrive.
            loadFiles(pathStack.last(), reload = true)
            viewState.showFileList(pathStack)
            viewState.setProgressVisible(pathStack.size > 1)
        }
        updateToolbar()
    }

    /**
     * Items are always built unselected; -1 matches what indexOfFirst returns for a missing path.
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
     * Outside selection mode this does nothing; isChecked true removes the position, false adds
     * it.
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

    fun refreshSelection(position: Int, forceToUnselect: Boolean = false, forceToSelect: Boolean = false) {
        // A negative position yields "", which matches no item; a position past the end of files
        // throws.
        val selectedPath = if (position >= 0) files[position].path else ""
        if (viewMode == 0) {
            if (forceToUnselect || forceToSelect) {
                viewState.showItems(
                    files.map {
                        // With forceToUnselect, every index is added to selectedPositions while
                        // mapping and every item is shown selected.
                        if (!forceToSelect) selectedPositions.add(files.indexOf(it))
                        toListItem(
                            it,
                            (it.path == selectedPath && selectedPositions.contains(position)) || forceToUnselect
                        )
                    },
                    isSelectionMode = isSelectionMode
                )
            } else {
                // Returns without touching the view when no item has this path.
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

    private fun isItemSelected(
        selectedPath: String,
        position: Int,
        forceToUnselect: Boolean,
        itemPath: String
    ) = ((itemPath == selectedPath) && selectedPositions.contains(position)) || forceToUnselect

    /**
     * Priority: selection count, then the current folder label when inside a folder, then the
     * default title.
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
     * Empty path maps to the storage root plus "/", e.g. "/storage/emulated/0/".
     */
    private fun loadFiles(path: String = currentPath, reload: Boolean = false) {
        // Shared between the collector and the delayed check below.
        val progressState = Ref.BooleanRef()
        val rootFolder = Environment.getExternalStorageDirectory().toString()
        files.clear()
        selectedPositions.clear()
        currentPath = path
        if (path.isEmpty()) currentPath = "${rootFolder}/$path"
        getFilesUseCase.execute(currentPath).onStart { progressState.element = true }.onEach { modifiedFiles ->
                if (reload) {
                    // -1 when selectedPath is not among the results.
                    val pos = modifiedFiles.indexOfFirst { it.path == selectedPath }
                    showFiles(pos, modifiedFiles)
                    updateToolbar()
                } else showFiles(modifiedFiles = modifiedFiles)
                files.addAll(modifiedFiles)
                progressState.element = false
                viewState.setSearchEnabled(false)
            }.launchIn(presenterScope)

        // After a short delay, report whether loading is still running with nothing loaded yet
        presenterScope.launch {
            delay(100)
            viewState.setSearchEnabled(progressState.element && files.isEmpty())
        }
    }

    fun openStoredFile(item: FileItem, modifiedFiles: List<FileItem>) {
        flow {
            val position = modifiedFiles.indexOfFirst { it.path == item.path }
            // Message versus snackbar depends on the type of the first entry, not on item; an
            // empty modifiedFiles makes first() throw.
            if (isImageFile(modifiedFiles.first().type)) viewState.showMessageRes(position) else viewState.showSnackbar(
                position,
                item.name
            )
            repository.replaceFiles(modifiedFiles)
            emit(Unit)
        }.flowOn(Dispatchers.IO).launchIn(presenterScope)
    }

    companion object {
        val ONBOARDING_KEY = booleanPreferencesKey("key_onboarding_files")
    }
}
