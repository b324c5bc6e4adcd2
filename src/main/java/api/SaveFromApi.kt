package api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The download-info API: the links found on the page at [url], answered as the result JSON.
 */
interface SaveFromApi {
    @FormUrlEncoded
    @POST("api/download")
    suspend fun download(
        @Field("url") url: String,
        @Field("name") name: String,
        @Field("type") type: String,
        @Field("multiSelect") multiSelect: Int,
        @Field("language") language: String,
        @Field("channel") channel: String,
    ): String
}
