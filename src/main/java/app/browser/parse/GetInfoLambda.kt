/*
 * Sends a player-info request for the video id found in the input and emits the returned string
 * once. Client name, version, key and signature timestamp come from an earlier signature result.
 */
package app.browser.parse

import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun FlowCollector<String>.getInfoLambda(input: String, signature: GetInfoFromYoutubeUseCase.Signature, useCase: GetInfoFromYoutubeUseCase) {
                // With no match the id is null, and the template below writes the literal text
                // null as videoId.
                val matchResult = GetInfoFromYoutubeUseCase.VIDEO_ID_PATTERN.find(input)
                val currentClientProps = signature.result.currentClientProps
                val clientVersion = currentClientProps.clientVersion
                val clientName = currentClientProps.clientName
                val timestamp = signature.result.currentSignature.sts
                val key = currentClientProps.key

                // The request body is assembled as plain text, and the whole input also goes in as
                // the referer.
                val jsonBody = """{
                 "videoId": "${matchResult?.value}",
                 "context": {
                   "client": {
                     "hl": "en",
                     "clientName": "$clientName",
                     "clientVersion": "$clientVersion"
                   }
                 },
                 "playbackContext": {
                   "contentPlaybackContext": {
                     "signatureTimestamp": "$timestamp",
                     "referer": "$input"
                   }
                 }
               }""".trimIndent()

                val mediaType = "application/json".toMediaType()
                val body = jsonBody.toRequestBody(mediaType)
                // The key is passed as a separate argument beside the body, not inside the JSON.
                emit(useCase.api.getPlayerInfo("https://www.youtube.com/youtubei/v1/player", key, body))
            }
