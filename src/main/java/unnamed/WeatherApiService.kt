/*
 * Declares Retrofit suspend calls that fetch forecast, current-conditions and hourly weather data.
 * The caller supplies the full URL and the Authorization header on every call; Retrofit appends
 * the query parameters.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

/** WeatherKit's REST weather endpoint (`GET /api/v1/weather/{language}/{latitude}/{longitude}`), the whole URL given per call. */
interface WeatherApiService {
    @GET
    suspend fun fetchForecast(
        @Url url: String,
        @Header("Authorization") token: String,
        @Query("dataSets") dataSets: String
    ): CurrentWeatherResponse

    @GET
    suspend fun fetchCurrentConditions(
        @Url url: String,
        @Header("Authorization") token: String
    ): CurrentConditionsResponse

    @GET
    suspend fun fetchHourlyForecast(
        @Url url: String,
        @Query("hourlyStart") hourlyStart: String,
        @Header("Authorization") token: String,
        @Query("dataSets") dataSets: String,
        @Query("country") country: String?
    ): HourlyForecastHoursResponse
}
