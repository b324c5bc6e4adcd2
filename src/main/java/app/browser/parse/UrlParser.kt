/*
 * Holds the Gson instance and the models for the server's link JSON, and turns a decoded Urls
 * record into download DTOs. ParseFlow decodes with this same Gson.
 */
package app.browser.parse

import com.example.savefromNew.common.service.downloads.DownloadsManager
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Locale

class UrlParser(val gson: Gson) {
        /**
         * Gson fills these fields by reflection, and keys absent from the JSON keep the defaults
         * shown.
         */
        class Urls {
            @SerializedName("hosting")
            var host: String? = null

            @SerializedName("meta")
            var meta: Meta? = null

            @SerializedName("url")
            var urls: List<UrlItem> = emptyList()

            override fun toString(): String {
                return "Urls(host=$host, meta=$meta, urls=$urls)"
            }

            /**
             * Meta and UrlItem keep reference equality. So two separately decoded Urls are equal
             * only when their hosts match, both meta are null and both url lists are empty.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Urls) return false
                if (host != other.host) return false
                if (meta != other.meta) return false
                if (urls != other.urls) return false
                return true
            }

            override fun hashCode(): Int {
                var result = host?.hashCode() ?: 0
                result = 31 * result + (meta?.hashCode() ?: 0)
                result = 31 * result + urls.hashCode()
                return result
            }

            class Meta {
                @SerializedName("title")
                var title: String? = null
            }

            class UrlItem {
                @SerializedName("url")
                var url: String? = null

                @SerializedName("name")
                var name: String? = null

                @SerializedName("subname")
                var subname: String? = null

                @SerializedName("no_audio")
                var noAudio: Boolean? = null
            }
        }

        /**
         * isSuccess is nullable, and build treats null the same as true.
         */
        data class Response(
            @SerializedName("success")
            val isSuccess: Boolean?,
            @SerializedName("response_type")
            val responseType: String? = null,
            @SerializedName("hosting")
            val host: String? = null,
        )
        /**
         * Produces one DTO per UrlItem, in order. A null url, title, host, name or subname becomes
         * an empty string, and name is lowercased with the root locale, so "MP4" becomes "mp4".
         */
        fun toDownloadItems(response: Urls): List<DownloadsManager.DownloadDto> {
            val title = response.meta?.title ?: ""
            val hosting = response.host ?: ""
            /**
             * noAudio true gives false, while null or false gives true. The last argument is
             * always false.
             */
            return response.urls.map { u ->
                DownloadsManager.DownloadDto(
                    u.url.orEmpty(),
                    hosting,
                    title,
                    u.name?.lowercase(Locale.ROOT) ?: "",
                    u.subname ?: "",
                    u.noAudio != true,
                    false
                )
            }
}
}
