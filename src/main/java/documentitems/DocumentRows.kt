package documentitems

/** A document as a list row. */
data class DocumentListItem(
    val name: String, val path: String, val size: Long, val date: Long, val duration: Long, val artist: String,
    val bgRes: Int, val selected: Boolean, val selectionMode: Boolean,
)

/** A document as a grid tile. */
data class DocumentGridItem(
    val name: String, val path: String, val size: Long, val date: Long, val duration: Long, val artist: String,
    val bgRes: Int, val selected: Boolean, val selectionMode: Boolean,
)
