package viewobject

/** A row of a files list (list mode). */
data class FolderViewObject(
    val fileName: String,
    val id: String,
    val path: String,
    val fileExtension: String,
    val fileWeight: Long,
    val pathLabel: String,
    val crumbs: String,
    val typeIcon: Int,
    val isVideoOrImage: Boolean,
    val bgColor: Int,
    val isChecked: Boolean,
    val isSelectionMode: Boolean
)

/** A tile of a files grid (grid mode). */
data class FileViewObject(
    val fileName: String,
    val id: String,
    val path: String,
    val fileExtension: String,
    val fileWeight: Long,
    val pathLabel: String,
    val crumbs: String,
    val typeIcon: Int,
    val isVideoOrImage: Boolean,
    val bgColor: Int,
    val isChecked: Boolean,
    val isSelectionMode: Boolean
)
