package unnamed;

/**
 * The weather data source stored under ClockPreferences.weatherProviderKey, by name; OPEN_METEO
 * when nothing is stored. Icons, day/night and condition texts switch on the ordinal, so the order
 * is fixed: 0 OpenWeatherMap (its weather ids and sunrise/sunset), 1 WeatherKit (condition codes),
 * 2 Open-Meteo (WMO codes and descriptions).
 */
public enum WeatherProvider {
    OPEN_WEATHER_MAP,
    APPLE_WEATHER_KIT,
    OPEN_METEO
}
