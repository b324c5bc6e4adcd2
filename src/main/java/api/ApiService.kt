package api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The signature service and the player-info API; both answer JSON text.
 */
interface ApiService {
    @GET
    suspend fun getStatus(@Url url: String, @Query("md5") hash: String, @Query("expires") expires: String): String

    @POST
    suspend fun getPlayerInfo(@Url url: String, @Query("key") key: String, @Body body: RequestBody): String
}
