package app.files

/**
 * The kind of a shared or opened file; the ordinals 0-3 are what the sharing dialogs switch on.
 */
enum class FileType {
    AUDIO,
    VIDEO,
    IMAGE,
    DOCUMENT,
    UNKNOWN
}
