/*
 * Parses a JSON string into one Gson element tree and emits it to a flow collector. Reader and
 * number failures are rethrown as Gson's own exception types.
 */
package app.browser.parse

import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.io.StringReader
import kotlinx.coroutines.flow.FlowCollector

private suspend fun parseJson(json: String, collector: FlowCollector<JsonElement>) {
    val element = StringReader(json).let { reader ->
        try {
            val jsonReader = JsonReader(reader)
            val jsonElement: JsonElement = JsonParser.parseReader(jsonReader)
            // A JSON null result skips the trailing-content check.
            if (!jsonElement.isJsonNull) {
                // Content left after the first value is rejected, not ignored: input "{} []" fails
                // here.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonSyntaxException("Did not consume the entire document.")
                }
            }
            jsonElement
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }
    // Emission happens only after parsing succeeds, so a failure reaches the collector as an
    // exception and never as an element.
    collector.emit(element)
}
