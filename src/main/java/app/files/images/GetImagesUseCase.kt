/*
 * Builds a cold flow that queries MediaStore for external images, maps each row to a FileItem,
 * sorts the list by the saved sort type and emits it once.
 */
package app.files.images

import android.content.Context
import android.provider.MediaStore
import app.common.ui.toList
import app.events.SortPreferences
import files.ui.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetImagesUseCase(
    private val context: Context,
    private val preferencesManager: SortPreferences
) {
    fun build(): Flow<List<FileItem>> = flow {
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE
        )

        // With no selection and no sort order, every image row comes back in the provider's
        // default order; ordering happens in memory below.
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            null
        )

        // use closes the cursor after mapping, and a null cursor from the query yields an empty
        // list.
        val images = cursor?.use { cursor ->
            val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
            val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)

            cursor.toList(
                CursorRowMapper(dataIndex, nameIndex, dateIndex, sizeIndex)
            )
        } ?: emptyList()

        // Read inside the flow builder, so each collection sorts by the sort type saved at that
        // time.
        val sortType = preferencesManager.getSortType()

        val sorted = images.sortedWith(sortType.comparator)

        emit(sorted)
    }
}
