/*
 * Finds documents by querying MediaStore's external files collection for display names that end in
 * one of eight extensions. Each row's path, name, modification date and size become a FileItem. A
 * null cursor gives an empty list, and the rows are returned unsorted.
 */
package files.documents

import android.content.Context
import android.provider.MediaStore
import android.text.format.DateUtils
import app.common.ui.toList
import files.ui.FileItem

/** The documents (by extension) MediaStore's files collection holds; the presenter sorts them. */
class GetDocumentsUseCase(private val context: Context) {

    fun getDocuments(): List<FileItem> {
        val extensions = listOf("pdf", "doc", "docx", "txt", "xls", "xlsx", "ppt", "pptx")
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE
        )
        // Builds one "LIKE ?" per extension joined by OR. Its arguments come out as "%.pdf",
        // "%.doc" and so on, so each one matches a name that ends with that dot and extension.
        val selection = extensions.joinToString(" OR ") { "${MediaStore.Files.FileColumns.DISPLAY_NAME} LIKE ?" }
        return context.contentResolver.query(
            MediaStore.Files.getContentUri("external"), projection, selection, extensions.map { "%.$it" }.toTypedArray(), null
        )?.use { cursor ->
            cursor.toList {
                val path = it.getString(0)
                // Column indexes follow the projection: 0 is the path, 1 the name (null becomes
                // ""), 2 the date in seconds and 3 the size. A date of 90 s becomes 90,000 ms. A
                // path with no dot gives the extension "", and the duration is always 0.
                FileItem(it.getString(1) ?: "", path, path.substringAfterLast('.', ""), it.getLong(3), it.getLong(2) * DateUtils.SECOND_IN_MILLIS, 0)
            }
        } ?: emptyList()
    }
}
