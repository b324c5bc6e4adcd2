/*
 * Converts FileItem values into TrackItem entries kept in one reusable list. Each replaceFiles
 * call clears and refills that list, so it always mirrors the latest input.
 */
package files.ui

import app.common.ui.isAudioFile
import app.common.ui.isVideoFile
import media.TrackItem

class FileListMapper {

    val items = arrayListOf<TrackItem>()

    fun replaceFiles(files: List<FileItem>) {
        items.clear()
        items.addAll(getFiles(files))
    }

    private fun getFiles(files: List<FileItem>): List<TrackItem> {
        return files.map { file ->
            TrackItem(
                id = file.id,
                name = file.name,
                path = file.path,
                duration = file.duration,
                size = file.size,
                dateAdded = file.dateAdded,
                mimeType = when {
                    file.extension.isAudioFile() -> "audio/*"
                    file.extension.isVideoFile() -> "video/*"
                    else -> ""
                },
            )
        }
    }
}
