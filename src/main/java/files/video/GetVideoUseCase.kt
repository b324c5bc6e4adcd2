/*
 * Queries MediaStore's external video collection for five columns and turns each row into a
 * FileItem. It then sorts the list with the comparator of the sort type that SortPreferences
 * currently holds.
 */
package files.video

import android.content.Context
import android.provider.MediaStore
import android.text.format.DateUtils
import app.common.ui.toList
import app.events.SortPreferences
import files.ui.FileItem

/** The videos MediaStore holds, in the saved sort order; no MediaStore (a null cursor) gives none. */
class GetVideoUseCase(private val context: Context, private val sortPreferences: SortPreferences) {

    operator fun invoke(): List<FileItem> {
        val projection = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION
        )
        val videos = context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)
            ?.use { cursor ->
                cursor.toList {
                    val path = it.getString(0)
                    // Indexes follow the projection. Column 2 is seconds, so 90 becomes 90,000 ms,
                    // while the duration in column 4 is passed through unchanged. A path with no
                    // dot gives the extension "".
                    FileItem(it.getString(1) ?: "", path, path.substringAfterLast('.', ""), it.getLong(3), it.getLong(2) * DateUtils.SECOND_IN_MILLIS, it.getLong(4))
                }
            } ?: emptyList()
        return videos.sortedWith(sortPreferences.getSortType().comparator)
    }
}
