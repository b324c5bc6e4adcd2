/*
 * Maps the current row of a MediaStore cursor to a FileItem and serves as the per-row transform
 * for Cursor.toList.
 */
package app.files.images

import android.database.Cursor
import files.ui.FileItem

class CursorRowMapper(
    private val dataCol: Int,
    private val nameCol: Int,
    private val dateCol: Int,
    private val sizeCol: Int
) : (Cursor) -> FileItem {
    override fun invoke(cursor: Cursor): FileItem {
        val path = cursor.getString(dataCol)
        // Column indices are resolved once by the caller. The extension is the text after the last
        // dot ("/a/b.c.png" gives "png"), and seconds become milliseconds (1700 gives 1,700,000).
        return FileItem(
            name = cursor.getString(nameCol) ?: "",
            path = path,
            extension = path.substringAfterLast("."),
            // MediaStore keeps the modification date in seconds
            dateModified = cursor.getLong(dateCol) * 1000L,
            size = cursor.getLong(sizeCol),
            duration = 0L,
        )
    }
}
