package files.ui

import com.example.savefromNew.files.FilesPresenter

/**
 * Saves the presenter's current display type to its data store.
 */
suspend fun FilesPresenter.changeLayoutType() {
    dataStore.saveDisplayType(displayType)
}
