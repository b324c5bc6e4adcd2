/*
 * Backs a folder picker for moving the selected paths. It lists currentPath through
 * GetFilesUseCase and shows list or grid items by display mode; an empty path stands for the
 * external storage root. The display-mode flow, collected from first attach, reloads the folder on
 * each distinct mode. pathHistory holds visited paths starting with an empty entry, and
 * updateTitle names the toolbar after its last one.
 */
package com.example.savefromNew.files.allfiles.moveto

import android.content.Context
import android.os.Bundle
import android.os.Environment
import com.example.savefromNew.R
import app.common.ui.isVideoOrImage
import usecase.GetFilesUseCase
import files.move.view.MoveToFile as MoveToGridItem
import files.move.view.MoveToFolder as MoveToListItem
import files.move.view.MoveToView
import files.ui.FileItem
import files.ui.FilesDataStore
import files.ui.BreadCrumbUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope

class FileMoveToPresenter(
    private val context: Context,
    args: Bundle,
    private val dataStore: FilesDataStore,
    private val getFilesUseCase: GetFilesUseCase
) : MvpPresenter<MoveToView>() {

    val selectedPaths: ArrayList<String> = args.getStringArrayList("arguments_paths") ?: arrayListOf()
    /**
     * Built once at construction, so three selected paths fill the format with "3".
     */
    private val selectedTitle: String = context.getString(R.string.files_menu_selected, selectedPaths.size.toString())

    var currentPath: String = ""
    private var loadedFiles: MutableList<FileItem> = arrayListOf()
    /**
     * updateTitle reads last(), which throws on an empty deque; onFirstViewAttach seeds it first.
     */
    @JvmField
    val pathHistory: ArrayDeque<String> = ArrayDeque()

    private var loadJob: Job? = null

    /**
     * 0 builds MoveToListItem rows, any other value MoveToGridItem cells.
     */
    private var viewMode: Int = 0

    fun loadFiles(path: String) {
        loadedFiles.clear()
        currentPath = path

        val rootPath = Environment.getExternalStorageDirectory().path

        if (path.isEmpty()) {
            // The root path then gets a trailing slash appended.
            currentPath = "$rootPath/$path"
        }

        // Cancelling the earlier load keeps its late emissions from overwriting the new folder's
        // items.
        loadJob?.cancel()
        loadJob = getFilesUseCase.execute(currentPath).onEach { items ->
            if (viewMode == 0) {
                viewState.showItemsList(items.map {
                    MoveToListItem(
                        it.type,
                        it.date,
                        it.name,
                        it.path,
                        it.size,
                        BreadCrumbUtils.getIcon(it.type),
                        BreadCrumbUtils.getBreadCrumbs(context, it),
                        BreadCrumbUtils.getParentPath(it.path),
                        it.type.isVideoOrImage()
                    )
                }, -1)
            } else {
                viewState.showItemsGrid(items.map {
                    MoveToGridItem(
                        it.type,
                        it.date,
                        it.name,
                        it.path,
                        it.size,
                        BreadCrumbUtils.getIcon(it.type),
                        BreadCrumbUtils.getBreadCrumbs(context, it),
                        BreadCrumbUtils.getParentPath(it.path),
                        it.type.isVideoOrImage()
                    )
                }, -1)
            }

            loadedFiles.addAll(items)
        }.launchIn(presenterScope)
    }

    fun updateTitle() {
        val rootPath = Environment.getExternalStorageDirectory().path

        // The empty seed entry and the root path both count as top level and get the generic Files
        // title.
        if ((pathHistory.last().isEmpty() || (pathHistory.last() == rootPath))) {
            viewState.setToolbarTitle(context.getString(R.string.navigation_files), selectedTitle)
        } else {
            viewState.setToolbarTitle(BreadCrumbUtils.getTitle(context, pathHistory.last()), selectedTitle)
        }
    }

    override fun onFirstViewAttach() {
        dataStore.displayModeFlow
            .distinctUntilChanged()
            .onEach {
                viewMode = it
                // The first value also triggers a load, which lists the root since currentPath
                // starts empty.
                loadFiles(currentPath)
            }
            .launchIn(presenterScope)

        pathHistory.addLast("")
        viewState.setToolbarTitle(context.getString(R.string.navigation_files), selectedTitle)
    }

    fun showCreateFolderDialog() = viewState.showCreateFolderDialog(currentPath)
}
