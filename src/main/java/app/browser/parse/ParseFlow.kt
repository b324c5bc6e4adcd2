/*
 * Turns each upstream JSON element into download lists. An array is decoded as Urls records, and
 * each record is mapped through UrlParser to its own list of DownloadDto. Any other shape yields a
 * fixed result.
 */
package app.browser.parse

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.example.savefromNew.common.service.downloads.DownloadsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParseFlow(
    private val upstream: Flow<JsonElement>,
    private val parser: UrlParser,
    private val url: String
    ) : Flow<List<List<DownloadsManager.DownloadDto>>> {
    override suspend fun collect(collector: FlowCollector<List<List<DownloadsManager.DownloadDto>>>) {
        upstream.collect(ParseFlowCollector(collector, parser, url))
    }

    class ParseFlowCollector(
        private val collector: FlowCollector<List<List<DownloadsManager.DownloadDto>>>,
        private val parser: UrlParser,
        private val url: String
    ) : FlowCollector<JsonElement> {
        override suspend fun emit(value: JsonElement) {
            val items = when(value) {
                is JsonArray -> {
                    // The anonymous TypeToken keeps the generic element type, so Gson builds Urls
                    // objects rather than maps.
                    parser.gson.fromJson<List<UrlParser.Urls>>(value, object : TypeToken<List<UrlParser.Urls>>() {}.type)
                        .map(parser::toDownloadItems)
                }

                is JsonObject -> {
                    // For an object, the stored url string is decoded instead of the element,
                    // giving a one-entry outer list.
                    listOf(
                        parser.gson.fromJson<UrlParser.Urls>(url, UrlParser.Urls::class.java)
                    ).map(parser::toDownloadItems)

                }

                else -> emptyList()
            }
            // There is exactly one emission per upstream element, even when the result is empty.
            collector.emit(items)
        }
    }
}
