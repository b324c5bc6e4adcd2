// Stand-in for the app's network backends (download-info API, signature service, player-info API), which can't be had:
// a loopback server that computes each answer from the request and the pages and media files under its root folder.
package backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.net.URI
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64

/**
 * Pages live at `<root>/<host><path>`, YouTube media at `<root>/youtube/<videoId>.<quality>.<ext>`;
 * every file is also served as it is (with Content-Length and Range).
 */
class LocalBackend(private val root: File, private val signatureKey: String) : NanoHTTPD("localhost", 0) {

    val baseUrl get() = "http://localhost:$listeningPort/"

    override fun serve(session: IHTTPSession): Response {
        val body = HashMap<String, String>()
        if (session.method == Method.POST) session.parseBody(body)
        val parameter = { name: String -> session.parameters[name]?.firstOrNull().orEmpty() }
        return when (session.uri) {
            "/api/download" -> json(Response.Status.OK, downloadInfo(parameter("url")))
            "/status" -> if (expectedHash(parameter("expires")) == parameter("md5")) json(Response.Status.OK, SIGNATURE)
            else json(Response.Status.FORBIDDEN, mapOf("error" to "bad hash"))
            "/youtubei/v1/player" -> if (parameter("key") != CLIENT_KEY) json(Response.Status.FORBIDDEN, mapOf("error" to "bad key"))
            else playerInfo(JsonParser.parseString(body["postData"]).asJsonObject["videoId"].asString)
            else -> file(session)
        }
    }

    /** Result JSON of the media links on the page at [url], or a parsing_error failure. */
    private fun downloadInfo(url: String): Any {
        val page = runCatching { URI(url) }.getOrNull()
        val file = page?.let { File(root, it.host + it.path) }
        if (file == null || !file.isFile) return FAILURE
        val html = file.readText()
        val links = LINK.findAll(html).map { match ->
            val name = match.groupValues[1].substringAfterLast('/').substringBefore('?')
            mapOf(
                "url" to URI(baseUrl + page.host + page.path).resolve(match.groupValues[1]).toString(),
                "name" to name.substringAfterLast('.').uppercase(),
                "subname" to (QUALITY.find(name)?.groupValues?.get(1) ?: ""),
                "no_audio" to false,
            )
        }.toList()
        if (links.isEmpty()) return FAILURE
        val title = TITLE.find(html)?.groupValues?.get(1).orEmpty()
        val hosting = page.host.removePrefix("www.").removePrefix("m.").substringBefore('.')
        return listOf(mapOf("hosting" to hosting, "meta" to mapOf("title" to title), "url" to links))
    }

    /** Formats of the local media files of [videoId]: even ones with a url, odd ones signed. */
    private fun playerInfo(videoId: String): Response {
        val files = File(root, "youtube").listFiles { file -> file.name.startsWith("$videoId.") }.orEmpty().sorted()
        if (files.isEmpty()) return json(Response.Status.NOT_FOUND, mapOf("error" to "no video"))
        val formats = files.mapIndexed { index, file ->
            val url = baseUrl + "youtube/" + file.name + "?id=" + videoId + "&n=" + nParameter(videoId) + "&sparams=n%2Cid"
            val mimeType = MIME_TYPES[file.extension] + "; codecs=\"x\""
            val quality = file.name.split('.')[1]
            if (index % 2 == 0) mapOf("url" to url, "mimeType" to mimeType, "qualityLabel" to quality)
            else mapOf(
                "signatureCipher" to "s=" + scramble(signature(file.name)) + "&sp=sig&url=" + URLEncoder.encode(url, "UTF-8"),
                "mimeType" to mimeType, "qualityLabel" to quality,
            )
        }
        return json(Response.Status.OK, mapOf("streamingData" to mapOf("formats" to formats), "videoDetails" to mapOf("title" to videoId)))
    }

    private fun file(session: IHTTPSession): Response {
        val file = File(root, session.uri)
        if (!file.isFile || !file.canonicalPath.startsWith(root.canonicalPath)) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "")
        }
        val start = session.headers["range"]?.removePrefix("bytes=")?.substringBefore('-')?.toLongOrNull()
        val stream = FileInputStream(file).apply { skip(start ?: 0) }
        val status = if (start == null) Response.Status.OK else Response.Status.PARTIAL_CONTENT
        return newFixedLengthResponse(status, getMimeTypeForFile(session.uri), stream, file.length() - (start ?: 0)).apply {
            addHeader("Accept-Ranges", "bytes")
            if (start != null) addHeader("Content-Range", "bytes $start-${file.length() - 1}/${file.length()}")
        }
    }

    private fun json(status: Response.Status, value: Any) =
        newFixedLengthResponse(status, "application/json", Gson().toJson(value))

    /** The hash the app sends: Base64 (URL-safe, unpadded) of MD5("<expires>/status <key>"). */
    fun expectedHash(expires: String): String = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("MD5").digest("$expires/status $signatureKey".toByteArray()))

    companion object {
        const val CLIENT_KEY = "local-client-key"

        private val LINK = Regex("(?:src|href)\\s*=\\s*[\"']([^\"']+\\.(?:mp4|webm|m4a|mp3)(?:\\?[^\"']*)?)[\"']")
        private val TITLE = Regex("<title>(.*?)</title>")
        private val QUALITY = Regex("(\\d{3,4})p?\\.")
        private val MIME_TYPES = mapOf("mp4" to "video/mp4", "webm" to "video/webm", "m4a" to "audio/mp4")
        private val FAILURE = mapOf("success" to false, "response_type" to "parsing_error")

        /** Actions undone by [scramble]; nSigCode reverses the `n` parameter. */
        private val SIGNATURE = mapOf(
            "result" to mapOf(
                "currentClientProps" to mapOf("key" to CLIENT_KEY, "clientVersion" to "2.20240101", "clientName" to "WEB"),
                "currentSignature" to mapOf(
                    "sts" to 19876,
                    "actionList" to listOf(listOf("reverse", null), listOf("splice", "2"), listOf("swap", "3")),
                    "nSigCode" to "function(a){return a.split('').reverse().join('')}",
                ),
            ),
        )

        /** The `n` a format link carries; the app reverses it with nSigCode. */
        fun nParameter(videoId: String) = "n$videoId"

        /** The real signature of a media file. */
        fun signature(fileName: String) = "sig" + fileName.substringBefore('.')

        /** `s` such that reverse, then splice 2, then swap 3 gives [signature] back. */
        fun scramble(signature: String): String {
            val swapped = signature.toCharArray().also { it[0] = signature[3 % signature.length]; it[3 % signature.length] = signature[0] }
            return ("xx" + swapped.concatToString()).reversed()
        }
    }
}
