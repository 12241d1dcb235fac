/*
 * Declares the Retrofit suspend call to Open-Meteo's forecast endpoint. Each argument becomes a
 * query parameter, the variable lists are passed as comma-joined strings, and the response body is
 * converted into an OpenMeteoOneCallResponse.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Query

/** Open-Meteo's forecast endpoint (its public API documentation: `GET /v1/forecast`). */
interface OpenMeteoApi {
    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path. A
     * null apiKey leaves the apikey parameter out of the request.
     */
    @GET("v1/forecast")
    suspend fun forecast(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("current") current: String,
        @Query("hourly") hourly: String,
        @Query("daily") daily: String,
        @Query("temperature_unit") temperatureUnit: String,
        @Query("wind_speed_unit") windSpeedUnit: String,
        @Query("precipitation_unit") precipitationUnit: String,
        @Query("timeformat") timeFormat: String,
        @Query("timezone") timezone: String,
        @Query("forecast_days") forecastDays: Int,
        @Query("apikey") apiKey: String?,
    ): OpenMeteoOneCallResponse
}
