package files.ui

import files.model.TrackItem

class FileListMapper {

    /**
     * The same list instance is kept, and refills happen in place.
     */
    val items = arrayListOf<TrackItem>()

    fun replaceFiles(files: List<FileItem>) {
        // Clearing first means the list holds only the latest batch, with no duplicates.
        items.clear()
        items.addAll(getFiles(files))
    }

    private fun getFiles(files: List<FileItem>): List<TrackItem> {
        return files.map { file ->
            TrackItem(
                folderIndex = file.folderIndex,
                folderPath = file.folderPath,
                folderName = file.folderName,
                fileName = file.fileName,
                filePath = file.filePath,
                fileType = file.fileType,
                mimeType = when {
                    // The audio check runs first, so a name matching both is audio. Others get an
                    // empty MIME type.
                    isAudioFile(file.fileName) -> "audio/*"
                    isVideoFile(file.fileName) -> "video/*"
                    else -> ""
                },
            )
        }
    }
}
