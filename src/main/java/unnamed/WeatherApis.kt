package unnamed

/**
 * The forecast providers' endpoints, built like [AirQualityApiFactory.createApi] (same client and
 * JSON set-up) on each provider's host, which ApiSettings may point elsewhere.
 */
object WeatherApis {
    private const val WEATHER_KIT = "https://weatherkit.apple.com/"

    fun <T> create(host: String, api: Class<T>): T =
        AirQualityApiFactory.createApi().newBuilder().baseUrl(ApiSettings.baseUrl(host)).build().create(api)

    val openMeteo: OpenMeteoApi
        get() = create("https://customer-api.open-meteo.com/", OpenMeteoApi::class.java)

    val openWeatherMap: OpenWeatherMapApi
        get() = create("https://api.openweathermap.org/", OpenWeatherMapApi::class.java)

    val weatherKit: WeatherApiService
        get() = create(WEATHER_KIT, WeatherApiService::class.java)

    val airQuality: AirQualityApi
        get() = AirQualityApiFactory.createApi().create(AirQualityApi::class.java)

    /** WeatherKit's weather URL of a place; the data sets and other parameters follow as a query. */
    fun weatherKitUrl(language: String, latitude: Double, longitude: Double): String =
        ApiSettings.baseUrl(WEATHER_KIT) + "api/v1/weather/$language/$latitude/$longitude"
}
