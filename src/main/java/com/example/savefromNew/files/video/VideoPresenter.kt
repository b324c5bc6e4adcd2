/*
 * Lists the device's videos and manages a multi-item selection over them. loadVideos fetches the
 * list through GetVideoUseCase on Dispatchers.IO, stores it in videos, and pushes list or grid
 * items to the view according to displayMode. A change of display mode or of external video media
 * triggers a reload. startSelection, selectItem and clearSelection switch between normal and
 * selection mode, and updateSelectionState reports the selection to the toolbar.
 */
package com.example.savefromNew.files.video

import android.content.Context
import android.provider.MediaStore
import files.ui.FileItem
import files.ui.FileListMapper
import files.ui.FilesDataStore
import com.example.savefromNew.R
import media.observe.MediaDataObserver
import files.video.view.VideoView
import files.video.adapter.VideoFileItem
import files.video.adapter.VideoFolderItem
import files.video.GetVideoUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import analytics.AnalyticsManager

class VideoPresenter(
    @JvmField val context: Context,
    private val dataStore: FilesDataStore,
    private val getVideoUseCase: GetVideoUseCase,
    val repository: FileListMapper,
    @JvmField val analyticsManager: AnalyticsManager,
    private val observeMediaDataUseCase: MediaDataObserver,
) : MvpPresenter<VideoView>() {

    /**
     * Last list returned by GetVideoUseCase; positions passed from the view index into it.
     */
    var videos: List<FileItem> = listOf()
    @JvmField
    val selectedVideos = mutableListOf<FileItem>()
    /**
     * 0 shows a list of VideoFileItem; every other value shows a grid of VideoFolderItem.
     */
    var displayMode = 0
    var selectionMode = false
    var allSelected = false

    override fun onFirstViewAttach() {
        // Reloads only when the stored display mode actually changes, not on repeated equal values.
        dataStore.displayModeFlow
            .distinctUntilChanged()
            .onEach { mode ->
                displayMode = mode
                loadVideos()
            }.launchIn(presenterScope)

        // A media change drops the selection and reloads; when selection mode was on,
        // clearSelection already starts a load, so two loads run.
        observeMediaDataUseCase.observe(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            .onEach {
                clearSelection()
                loadVideos()
            }.launchIn(presenterScope)
    }


    /**
     * The result is handled in presenterScope; position is forwarded to setItems, and onLoaded
     * runs after the new items and selection are in place.
     */
    fun loadVideos(selectAll: Boolean = false, position: Int = 0, onLoaded: () -> Unit = {}) {
        flow { emit(getVideoUseCase.invoke()) }
            .flowOn(Dispatchers.IO)
            .onEach {
                videos = it
                // Because the selection is cleared here, any selection that must survive a reload
                // is made afterwards; startSelection does this through onLoaded.
                selectedVideos.clear()
                viewState.setEmptyVisible(videos.isEmpty())
                // In selection mode items are green and carry selectAll as their checked state;
                // outside it they are grey and unchecked.
                if (displayMode == 0) {
                    viewState.showListLayout()
                    viewState.setItems(
                        videos.map {
                            VideoFileItem(
                                it.name,
                                it.path,
                                it.extension,
                                it.size,
                                it.dateAdded,
                                it.duration,
                                if (selectionMode) R.color.downloads_item_green else R.color.downloads_item_grey,
                                isSelected = if (selectionMode) selectAll else false,
                                isSelectAvailable = selectionMode
                            )
                        }, position
                    )
                } else {
                    viewState.showGridLayout()
                    viewState.setItems(
                        videos.map {
                            VideoFolderItem(
                                it.name,
                                it.path,
                                it.extension,
                                it.size,
                                it.dateAdded,
                                it.duration,
                                if (selectionMode) R.color.downloads_item_green else R.color.downloads_item_grey,
                                isSelected = if (selectionMode) selectAll else false,
                                isSelectAvailable = selectionMode
                            )
                        }, position
                    )
                }
                // With selectAll and, say, 5 loaded videos, selectedVideos ends with all 5,
                // matching the checked items just sent.
                if (selectAll) {
                    selectedVideos.addAll(videos)
                }
                onLoaded()
                // Passes allSelected and whether anything is selected; when allSelected is set,
                // the banner is also hidden after every load.
                viewState.updateConvertButton(allSelected, selectedVideos.isNotEmpty())
                if (allSelected) viewState.publishBannerVisibility(false)
            }.launchIn(presenterScope)
    }

    /**
     * Resets and reloads only when selection mode is on, but always publishes the banner as
     * visible.
     */
    fun clearSelection() {
        if (selectionMode) {
            selectionMode = false
            allSelected = false
            selectedVideos.clear()
            // The toolbar is updated before the reload, with an empty selection and selection mode
            // off.
            updateSelectionState()
            loadVideos()
        }
        viewState.publishBannerVisibility(true)
    }

    /**
     * Ignored while already selecting; inConversionMode becomes allSelected, which the convert
     * button and banner follow on each load.
     */
    fun startSelection(inConversionMode: Boolean, selectedItemPosition: Int) {
        if (!selectionMode) {
            selectionMode = true
            allSelected = inConversionMode

            updateSelectionState()
            // The tapped item is selected in the callback because the load first clears
            // selectedVideos.
            loadVideos(position = selectedItemPosition) {
                selectItem(selectedItemPosition)
            }
        }
    }

    fun selectItem(position: Int) {
        // Negative positions are ignored; positions must also be below videos.size, or the list
        // lookup throws.
        position.takeIf { it >= 0 }?.let {
            selectedVideos.add(videos[it])
            val selectedItem = videos[it]
            // Display modes other than 0 and 1 record the selection but update no item.
            if (displayMode == 0) {
                viewState.updateItem(VideoFileItem(selectedItem.name, selectedItem.path, selectedItem.extension, selectedItem.size, selectedItem.dateAdded, selectedItem.duration, R.color.downloads_item_green, isSelectAvailable = true, isSelected = true), it, true)
                updateSelectionState()
            } else if (displayMode == 1) {
                viewState.updateItem(VideoFolderItem(selectedItem.name, selectedItem.path, selectedItem.extension, selectedItem.size, selectedItem.dateAdded, selectedItem.duration, R.color.downloads_item_green, isSelectAvailable = true, isSelected = true), it, true)
                updateSelectionState()
            }

        }
    }

    /**
     * The first flag is true when anything is selected, the second when the selection count equals
     * videos.size. For example, 2 of 3 selected gives (true, false, …, 2), 3 of 3 gives (true,
     * true, …, 3), and an empty selection gives (false, false) with the current selection mode.
     */
    fun updateSelectionState() {
        if (selectedVideos.isNotEmpty() && selectedVideos.size != videos.size) {
            viewState.updateToolbar(true, false, selectionMode, selectedVideos.size, allSelected)
        } else if (selectedVideos.isNotEmpty() && selectedVideos.size == videos.size) {
            viewState.updateToolbar(true, true, selectionMode, selectedVideos.size, allSelected)
        } else if (selectedVideos.isEmpty() && selectionMode) {
            viewState.updateToolbar(false, false, selectionMode, selectedVideos.size, allSelected)
        } else if (selectedVideos.isEmpty() && !selectionMode) {
            viewState.updateToolbar(false, false, false, selectedVideos.size, allSelected)
        }
    }
}
