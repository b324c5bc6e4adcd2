/*
 * Lists a folder on the IO dispatcher and maps each entry to a FileItem. It then puts folders
 * before files, sorting each group with the comparator of the stored SortType.
 */
package usecase

import app.common.ui.isFolder
import app.events.SortPreferences
import files.ui.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File

/** The files and folders of one folder, folders first, each group in the stored sort order. */
class GetFilesUseCase(private val sortPreferences: SortPreferences) {

    fun execute(path: String): Flow<List<FileItem>> = flow {
        // listFiles returns null for a missing or unreadable path, which becomes an empty list
        // here.
        val items = File(path).listFiles().orEmpty().map { it.toFileItem() }
        emit(sortFolderFirst(items))
    }.flowOn(Dispatchers.IO)

    fun sortFolderFirst(items: List<FileItem>): List<FileItem> {
        val comparator = sortPreferences.getSortType().comparator
        val (folders, files) = items.partition { it.extension.isFolder() }
        return folders.sortedWith(comparator) + files.sortedWith(comparator)
    }
}

/**
 * Directories get the extension "folder".
 */
fun File.toFileItem() = FileItem(name, path, if (isDirectory) "folder" else extension, length(), lastModified(), 0)
