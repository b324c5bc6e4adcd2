/*
 * Decodes a JSON string into a UrlParser.Response and emits it exactly once.
 */
package app.browser.parse

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.FlowCollector

 suspend fun FlowCollector<UrlParser.Response>.checkIsSuccess(gson: Gson, json: String) {
                 val response = try {
                     gson.fromJson(json, UrlParser.Response::class.java)
                 } catch (e: JsonSyntaxException) {
                     // Malformed JSON counts as success, so build goes on to parse the content.
                     UrlParser.Response(true, null, null)
                 }

                 emit(response)
             }
