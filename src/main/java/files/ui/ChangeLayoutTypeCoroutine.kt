package files.ui

import com.example.savefromNew.files.FilesPresenter
import kotlinx.coroutines.launch
import moxy.presenterScope

/**
 * Saves the other display type (list 0, grid 1) to the presenter's data store; the menu item is
 * handled.
 */
fun FilesPresenter.changeLayoutType(): Boolean {
    presenterScope.launch { dataStore.saveDisplayType(if (displayType == 0) 1 else 0) }
    return true
}
