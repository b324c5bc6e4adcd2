/*
 * Defines a regex that pulls a video id out of a link, plus serializable models for signature data
 * and video info JSON. The class only stores the ApiService and preferences DataStore it is given.
 */
package com.example.savefromNew.browser.browser.uscases

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import api.ApiService

class GetInfoFromYoutubeUseCase(
    val api: ApiService,
    val dataStore: DataStore<Preferences>
) {


    /**
     * The lookbehinds keep the prefix out of the match, so the match value is the id alone:
     * "watch?v=ab_1-C&t=5" gives "ab_1-C", which stops at "&" because [\w-] excludes it.
     */
    companion object {
        // Captures the video id that follows "v=" in a query or "shorts/" in a path
        val VIDEO_ID_PATTERN: Regex = "((?<=([?&])v=)|(?<=shorts/))([\\w-]+)".toRegex()
    }

    @Serializable
    data class Signature(
        val result: Result
    ) {
        @Serializable
        data class Result(
            val currentClientProps: CurrentClientProps,
            val currentSignature: CurrentSignature
        )

        @Serializable
        data class CurrentSignature(
            val sts: Int,
            val actionList: List<List<String?>>,
            val nSigCode: String
        )

        @Serializable
        data class CurrentClientProps(
            val key: String,
            val clientVersion: String,
            val clientName: String
        )
    }

    @Serializable
    data class YoutubeInfo(
        val streamingData: StreamingData,
        val videoDetails: VideoDetails
    ) {
        @Serializable
        data class StreamingData(
            val formats: List<Format>
        )

        /**
         * url and signatureCipher default to empty, so a format that carries only one of them
         * still decodes.
         */
        @Serializable
        data class Format(
            val url: String = "",
            val signatureCipher: String = "",
            val mimeType: String,
            @SerialName("qualityLabel")
            val quality: String
        )

        @Serializable
        data class VideoDetails(
            val title: String
        )
    }

    data class Action(
        val type: String,
        val value: Int
    )

}
