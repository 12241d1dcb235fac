package unnamed

interface WeatherApiService {
    /**
     * The full URL is supplied per call; the token goes in the Authorization header.
     */
    @HttpGet
    suspend fun fetchForecast(
        @RequestUrl url: String,
        @RequestHeader("Authorization") token: String,
        @QueryParam("dataSets") dataSets: String
    ): CurrentWeatherResponse

    @HttpGet
    suspend fun fetchCurrentConditions(
        @RequestUrl url: String,
        @RequestHeader("Authorization") token: String
    ): CurrentConditionsResponse

    /**
     * country is the only optional parameter here.
     */
    @HttpGet
    suspend fun fetchHourlyForecast(
        @RequestUrl url: String,
        @QueryParam("hourlyStart") hourlyStart: String,
        @RequestHeader("Authorization") token: String,
        @QueryParam("dataSets") dataSets: String,
        @QueryParam("country") country: String?
    ): HourlyForecastResponse
}
