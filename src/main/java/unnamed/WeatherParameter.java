/*
 * Enumerates six weather quantities, from temperature and wind through pressure to distance.
 */
package unnamed;

public enum WeatherParameter {
    TEMPERATURE,
    WIND_SPEED,
    GUST,
    PRECIPITATION,
    AIR_PRESSURE,
    DISTANCE
}
