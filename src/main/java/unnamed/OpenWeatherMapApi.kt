package unnamed

import retrofit2.http.GET
import retrofit2.http.Query

/** OpenWeatherMap's One Call 3.0 endpoint (its public API documentation: `GET /data/3.0/onecall`). */
interface OpenWeatherMapApi {
    @GET("data/3.0/onecall")
    suspend fun oneCall(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("units") units: String,
        @Query("appid") appId: String?,
    ): OneCallResponse
}
