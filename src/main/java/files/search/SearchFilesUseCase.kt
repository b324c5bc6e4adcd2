package files.search

import android.os.Environment
import app.events.SortPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import usecase.GetFilesUseCase
import usecase.toFileItem
import files.ui.FileItem

/** Every file and folder under the storage root whose name holds the query, ignoring case. */
class SearchFilesUseCase(private val sortPreferences: SortPreferences) {

    fun execute(query: String): Flow<List<FileItem>> = flow {
        val root = Environment.getExternalStorageDirectory()
        val found = root.walkTopDown().filter { it != root && it.name.contains(query, ignoreCase = true) }
        emit(GetFilesUseCase(sortPreferences).sortFolderFirst(found.map { it.toFileItem() }.toList()))
    }
}
