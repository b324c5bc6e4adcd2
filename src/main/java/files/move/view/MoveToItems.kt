package files.move.view

/** A row of the move-to list (list mode); type "folder" rows open. */
data class MoveToFolder(
    val type: String,
    val date: Long,
    val name: String,
    val path: String,
    val size: Long,
    val iconRes: Int,
    val subtitle: String,
    val parentPath: String,
    val isVideoOrImage: Boolean
)

/** A tile of the move-to grid (grid mode). */
data class MoveToFile(
    val type: String,
    val date: Long,
    val name: String,
    val path: String,
    val size: Long,
    val iconRes: Int,
    val subtitle: String,
    val parentPath: String,
    val isVideoOrImage: Boolean
)
