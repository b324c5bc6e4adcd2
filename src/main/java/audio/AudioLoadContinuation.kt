package audio

import android.provider.MediaStore
import app.common.ui.toList
import files.ui.ArtistComparator
import files.ui.DateComparator
import files.ui.DurationComparator
import files.ui.FileItem
import files.ui.NameComparator
import files.ui.SizeComparator
import files.ui.TitleComparator
import kotlinx.coroutines.flow.FlowCollector
import sorting.SortType.BY_ARTIST
import sorting.SortType.BY_DATE
import sorting.SortType.BY_DURATION
import sorting.SortType.BY_NAME
import sorting.SortType.BY_SIZE
import sorting.SortType.BY_TITILE

/**
 * Queries all external audio, then emits one list ordered by the saved sort type.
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

    // A null cursor from the query yields an empty list rather than an error.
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
        cursor.toList {
            val path = getString(idxData)
            FileItem(
                    name = getString(idxName) ?: "",
                    path = path,
                    ext = path.split(".").lastOrNull() ?: "",
                    modified = (getLong(idxModified) * 1000),
                    size = getLong(idxSize),
                    duration = getLong(idxDuration)
            )
        }
    } ?: emptyList()

    emit(
            when (preferencesManager.getSortType()) {
                BY_DATE -> files.sortedWith(DateComparator())
                BY_NAME -> files.sortedWith(NameComparator())
                BY_SIZE -> files.sortedWith(SizeComparator())
                BY_ARTIST -> files.sortedWith(ArtistComparator())
                BY_DURATION -> files.sortedWith(DurationComparator())
                BY_TITILE -> files.sortedWith(TitleComparator())
            }
    )
}
