package app.files

/**
 * The kind of a shared or opened file.
 */
enum class FileType {
    AUDIO,
    VIDEO,
    IMAGE,
    DOCUMENT,
    UNKNOWN
}
