package listitems

/** An image as a list row; uiTittle is its "size · date" line, isCloseVisible its check. */
data class DownloadsListItem(
    val uiTittle: String, val icon: Int, val colorResId: Int, var isCloseVisible: Boolean, val isSelectionMode: Boolean,
    val id: String, val name: String, val path: String, val mimeType: String, val size: Long,
)

/** An image as a grid tile. */
data class FilesGridItem(
    val uiTittle: String, val icon: Int, val colorResId: Int, var isCloseVisible: Boolean, val isSelectionMode: Boolean,
    val id: String, val name: String, val path: String, val mimeType: String, val size: Long,
)
