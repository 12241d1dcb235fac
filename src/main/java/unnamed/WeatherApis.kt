package unnamed

/**
 * The forecast providers' endpoints, built like [AirQualityApiFactory.createApi] (same client and
 * JSON set-up) on each provider's host, which ApiSettings may point elsewhere.
 */
object WeatherApis {
    fun <T> create(host: String, api: Class<T>): T =
        AirQualityApiFactory.createApi().newBuilder().baseUrl(ApiSettings.baseUrl(host)).build().create(api)

    val openMeteo: OpenMeteoApi
        get() = create("https://customer-api.open-meteo.com/", OpenMeteoApi::class.java)
}
