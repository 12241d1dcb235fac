package unnamed;

/**
 * The weather data source stored under ClockPreferences.weatherProviderKey, by name; OPEN_METEO
 * when nothing is stored.
 */
public enum WeatherProvider {
    OPEN_METEO,
    OPEN_WEATHER_MAP,
    APPLE_WEATHER_KIT
}
