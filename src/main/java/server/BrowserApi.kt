package server

import android.content.Context
import api.DownloadState
import fi.iki.elonen.NanoHTTPD

/**
 * The app's local page server: serves the assets under /android_asset/ and, at /result, the
 * download-info answer the hidden page hands to `android.getInfo`.
 */
class BrowserApi(
    private val context: Context,
    private val downloadState: DownloadState,
) : NanoHTTPD("localhost", 8080) {

    @Volatile
    var isReady = false

    override fun serve(session: IHTTPSession): Response = when {
        session.uri == "/result" -> {
            isReady = true
            downloadState.resultListener?.invoke()
            newFixedLengthResponse(Response.Status.OK, "text/plain", downloadState.html)
        }
        session.uri.startsWith("/android_asset/") -> runCatching {
            val text = context.assets.open(session.uri.removePrefix("/android_asset/")).bufferedReader().use { it.readText() }
            newFixedLengthResponse(Response.Status.OK, "text/html", text)
        }.getOrElse { newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "") }
        else -> newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "")
    }
}
