/*
 * Shows the device's audio files as a list or grid and tracks which of them the user has selected.
 * A change of stored display mode or of the audio media store triggers loadAudios. That method
 * collects the use case's flow, replaces audios, resets the selection and sends mapped view models
 * to the view. selectItem and clearSelection change the selection, then updateSelectionState
 * reports counts and an all-selected flag. The mode field decides which view model type is built,
 * so it must be set before loading or selecting.
 */
package com.example.savefromNew.files.audio

import analytics.AnalyticsManager
import android.content.Context
import android.provider.MediaStore
import audiousecase.GetAudioUseCase
import app.audio.callbacks.AudioView
import com.example.savefromNew.R
import files.ui.FileItem
import files.ui.FileListMapper
import files.ui.FilesDataStore
import com.example.savefromNew.app.audio.models.AudioItemViewModel
import com.example.savefromNew.app.audio.models.AudioListItemExpanded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import media.observe.MediaDataObserver
import moxy.MvpPresenter
import moxy.presenterScope

class AudioPresenter(
    private val context: Context,
    private val dataStore: FilesDataStore,
    private val getAudioUseCase: GetAudioUseCase,
    val repository: FileListMapper,
    private val observeMediaDataUseCase: MediaDataObserver,
    private val analyticsManager: AnalyticsManager,
) : MvpPresenter<AudioView>() {

    /**
     * Display mode taken from the data store. 0 builds AudioItemViewModel rows in a list layout.
     * loadAudios treats any other value as the grid layout with AudioListItemExpanded, while
     * selectItem only reacts to 0 and 1.
     */
    var mode = 0

    /**
     * Latest items emitted by the use case; positions given to selectItem index into this list.
     */
    var audios: List<FileItem> = listOf()
    var selectionMode = false
    /**
     * Items the user has picked. It is cleared on every load, so a reload drops earlier picks
     * unless needSelect adds all items back.
     */
    var selectedAudios: ArrayList<FileItem> = ArrayList()

    /**
     * Redraws only the row at position as selected. A negative position is ignored and a position
     * past the end of audios throws. It does not turn selectionMode on.
     */
    fun selectItem(position: Int) {
        if (position >= 0) {
            selectedAudios.add(audios[position])

            val it = audios[position]
            if (mode == 0) {
                val viewModel =
                    AudioItemViewModel(
                        it.name,
                        it.path,
                        it.extension,
                        it.size,
                        it.date,
                        it.duration,
                        selectedBgRes = R.color.downloads_item_green,
                        selected = true,
                        selectionMode = true
                    )

                viewState.updateItem(viewModel, position, true)
                updateSelectionState()
            } else if (mode == 1) {
                val viewModel =
                    AudioListItemExpanded(
                        it.name,
                        it.path,
                        it.extension,
                        it.size,
                        it.date,
                        it.duration,
                        selectedBgRes = R.color.downloads_item_green,
                        selected = true,
                        selectionMode = true
                    )

                viewState.updateItem(viewModel, position, true)
                updateSelectionState()
            }
        }
    }

    fun clearSelection() {
        if (selectionMode) {
            selectionMode = false
            selectedAudios.clear()
            updateSelectionState()
            // selectionMode is now false, so every row is rebuilt with a grey, unselected
            // background.
            loadAudios(false, 0)
        }
    }

    /**
     * Each call starts a new collection in presenterScope. Every emission redoes the mapping and
     * then calls listener, and position is passed to showItems unchanged.
     */
    fun loadAudios(needSelect: Boolean, position: Int, listener: () -> Unit = {}) {

        getAudioUseCase.invoke(Unit).flowOn(Dispatchers.IO).onEach { mAudios ->
            this.audios = mAudios
            // The selection is reset before mapping because the new list may not match the old
            // items or positions.
            selectedAudios.clear()

            viewState.setEmptyVisible(audios.isEmpty())

            if (mode == 0) {
                // In selection mode every row is green but marked selected only when needSelect is
                // true, which is how a select-all reload is drawn.
                val audios: List<AudioItemViewModel> = if (selectionMode) {
                    this.audios.map { filesItem ->
                        AudioItemViewModel(
                            filesItem.name,
                            filesItem.path,
                            filesItem.extension,
                            filesItem.size,
                            filesItem.date,
                            filesItem.duration,
                            selectedBgRes = R.color.downloads_item_green,
                            selected = needSelect,
                            selectionMode = true
                        )
                    }
                } else {
                    this.audios.map { audioItem ->
                        AudioItemViewModel(
                            audioItem.name,
                            audioItem.path,
                            audioItem.extension,
                            audioItem.size,
                            audioItem.date,
                            audioItem.duration,
                            selectedBgRes = R.color.downloads_item_grey,
                            selected = false,
                            selectionMode = false
                        )
                    }
                }

                viewState.showListLayout()
                viewState.showItems(audios, position)

            } else {
                val audios: List<AudioListItemExpanded> = if (selectionMode) {
                    this.audios.map { filesItem ->
                        AudioListItemExpanded(
                            filesItem.name,
                            filesItem.path,
                            filesItem.extension,
                            filesItem.size,
                            filesItem.date,
                            filesItem.duration,
                            selectedBgRes = R.color.downloads_item_green,
                            selected = needSelect,
                            selectionMode = true
                        )
                    }
                } else {
                    this.audios.map { audioItem ->
                        AudioListItemExpanded(
                            audioItem.name,
                            audioItem.path,
                            audioItem.extension,
                            audioItem.size,
                            audioItem.date,
                            audioItem.duration,
                            selectedBgRes = R.color.downloads_item_grey,
                            selected = false,
                            selectionMode = false
                        )
                    }
                }

                viewState.showGridLayout()
                viewState.showItems(audios, position)
            }

            if (needSelect) {
                // Here audios is the full loaded list, since the mapped lists above are local to
                // their branches. With 5 loaded items the selection becomes 5, matching the rows
                // drawn as selected.
                selectedAudios.addAll(audios)
            }

            listener()
        }.launchIn(presenterScope)
    }

    /**
     * Passes whether anything is selected, whether the selected count equals the loaded count,
     * selectionMode and the count. For example, 3 of 5 selected gives (true, false, selectionMode,
     * 3) and 5 of 5 gives (true, true, selectionMode, 5). None selected, including an empty list,
     * gives (false, false, selectionMode, 0).
     */
    fun updateSelectionState() {
        if (selectedAudios.isNotEmpty() && selectedAudios.size != audios.size) {
            viewState.updateSelectionState(true, false, selectionMode, selectedAudios.size)
        } else if (selectedAudios.isNotEmpty() && selectedAudios.size == audios.size) {
            viewState.updateSelectionState(true, true, selectionMode, selectedAudios.size)
        } else if (selectedAudios.isEmpty() && selectionMode) {
            viewState.updateSelectionState(false, false, selectionMode, selectedAudios.size)
        } else if (selectedAudios.isEmpty() && !selectionMode) {
            viewState.updateSelectionState(false, false, false, selectedAudios.size)
        }
    }

    override fun onFirstViewAttach() {
        // distinctUntilChanged means a repeated mode does not reload. Each new mode reloads from
        // position 0 with nothing preselected.
        dataStore.displayModeFlow.distinctUntilChanged().onEach {
            mode = it
            loadAudios(false, 0)
        }.launchIn(presenterScope)

        // Reload whenever the device's audio media store changes
        observeMediaDataUseCase.observe(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).onEach {
            // clearSelection reloads only while in selection mode, so the loadAudios call below
            // refreshes the list in every case.
            clearSelection()
            loadAudios(false, 0)
        }.launchIn(presenterScope)
    }

    companion object {
        val EmptyListener: () -> Unit = {}
    }
}
