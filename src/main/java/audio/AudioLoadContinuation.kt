/*
 * Queries the device's external audio library and emits it once as a sorted list of FileItem.
 * loadAudio reads columns from the MediaStore cursor, maps rows to FileItem, then sorts them by
 * the comparator of the current sort preference.
 */
package audio

import android.provider.MediaStore
import android.text.format.DateUtils
import app.common.ui.toList
import files.ui.FileItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Needs a context for the content resolver and preferences for sorting, both taken from
 * dependencies.
 */
suspend fun FlowCollector<List<FileItem>>.loadAudio(
        dependencies: AudioDependencies
) = with(dependencies) {
    val mediaProjection = arrayOf(
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ARTIST
    )

    // The query has no selection and no sort order, so it matches every external audio row. A null
    // cursor gives an empty list.
    val files = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            mediaProjection,
            null, null, null
    )?.use { cursor ->
        val idxData = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
        val idxName = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
        val idxModified = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
        val idxSize = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
        val idxDuration = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
        cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
        with(cursor) { toList {
            // The extension is the text after the last dot. For "/music/song.mp3" this is "mp3",
            // but a path with no dot yields the whole path.
            val path = getString(idxData)
            FileItem(
                    name = getString(idxName) ?: "",
                    path = path,
                    extension = path.split(".").lastOrNull() ?: "",
                    dateModified = (getLong(idxModified) * DateUtils.SECOND_IN_MILLIS),
                    size = getLong(idxSize),
                    duration = getLong(idxDuration)
            )
        } }
    } ?: emptyList()

    // Sorting happens here and not in the query, so the user's chosen order applies.
    emit(files.sortedWith(preferencesManager.getSortType().comparator))
}
