package unnamed

/**
 * Where the web APIs are reached and the keys they take. One setting, the system property
 * "weather.api.base_url", points every base URL at one host (runs and tests point it at the local
 * stand-in server, stubs/server); without it each API is reached at its own host. Keys and tokens
 * are the system properties "weather.api.key.<provider>"; a missing one is not sent.
 */
object ApiSettings {
    @JvmStatic
    fun baseUrl(host: String): String = System.getProperty("weather.api.base_url") ?: host

    @JvmStatic
    fun key(provider: String): String? = System.getProperty("weather.api.key.$provider")
}
