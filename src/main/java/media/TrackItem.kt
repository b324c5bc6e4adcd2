package media

/**
 * One entry of a playlist or of the conversion queue.
 */
data class TrackItem(
    val id: String,
    val name: String,
    val path: String,
    val duration: Long,
    val size: Long,
    val dateAdded: Long,
    val mimeType: String,
) {
    constructor(name: String) : this("", name, "", 0L, 0L, 0L, "")

    val title: String get() = name
    val filePath: String get() = path
    val url: String get() = path
    val fileName: String get() = path.substringAfterLast('/')
    val extension: String get() = fileName.substringAfterLast('.', "")
}
