package unnamed

import retrofit2.http.GET
import retrofit2.http.Query

/** Open-Meteo's air-quality endpoint (its public API documentation: `GET /v1/air-quality`), built by AirQualityApiFactory. */
interface AirQualityApi {
    @GET("v1/air-quality")
    suspend fun airQuality(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("current") current: String,
        @Query("hourly") hourly: String,
        @Query("timezone") timezone: String,
        @Query("forecast_days") forecastDays: Int,
        @Query("apikey") apiKey: String?,
    ): ReportSection
}
