package api

/**
 * The download-info answer for the page being parsed, shared by the browser presenter and the
 * local page server that hands it to the hidden page.
 */
class DownloadState {
    @Volatile
    var html: String = ""

    @Volatile
    var resultListener: (() -> Unit)? = null
}
