package results

/** A search result row (list mode). */
data class ResultItem(
    val id: String,
    val type: String,
    val name: String,
    val path: String,
    val size: Long,
    val nameParts: List<String>,
    val breadCrumbs: String,
    val pathParts: List<String>,
    val isVideoOrImage: Boolean
)

/** A search result tile (grid mode). */
data class MediaItem(
    val id: String,
    val type: String,
    val name: String,
    val path: String,
    val size: Long,
    val nameParts: List<String>,
    val breadCrumbs: String,
    val pathParts: List<String>,
    val isVideoOrImage: Boolean
)
