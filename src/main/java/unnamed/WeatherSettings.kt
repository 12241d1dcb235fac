/*
 * Holds weather values for one location next to the chosen provider and unit settings, and answers
 * three per-field questions keyed by WeatherField ordinal: whether the provider supports a field,
 * which threshold applies in the user's units, and whether data is present. The provider is read
 * once at construction.
 */
package unnamed

import android.content.Context
import java.text.DecimalFormat
import kotlin.math.roundToInt

class WeatherSettings(val context: Context) {
    val unitPreferences = WeatherFormatter(context)
    val settingsStore = ClockPreferences(context)
    /**
     * valueOf throws IllegalArgumentException if the stored provider name matches no WeatherProvider
     * constant.
     */
    val provider: WeatherProvider = WeatherProvider.valueOf(settingsStore.weatherProvider)
    val decimalFormat = DecimalFormat()
    var locations: List<Any> = emptyList()
    var cityName: String = ""
    var countryCode: String = ""
    var timeZoneId: String = ""
    var localeTag: String = ""
    var precipitationMax: Double = 0.0
    var precipitationTotal: Double = 0.0
    var precipitationMin: Double = 0.0
    var highTemperature: Double = 0.0
    var lowTemperature: Double = 0.0
    /**
     * hasData treats -1 in the hour, index and direction fields as missing, so their 0 defaults
     * count as present until -1 is stored.
     */
    var sunriseHour: Int = 0
    var sunsetHour: Int = 0
    var minTemperatureIndex: Int = 0
    var maxTemperatureIndex: Int = 0
    var humidityIndex: Int = 0
    var dewPointValue: Double = 0.0
    var humidityValue: Double = 0.0
    var pressureIndex: Int = 0
    var pressureValue: Double = 0.0
    var snowDepthValue: Double = 0.0
    var windSpeedValue: Double = 0.0
    var windDirection: Int = 0
    var gustValue: Double = 0.0
    var gustDirection: Int = 0
    var windMax: Double = 0.0
    var visibilityValue: Double = 0.0
    var uvIndexValue: Double = 0.0
    var feelsLikeValue: Double = 0.0

    // The cases below follow the declaration order (ordinal) of WeatherField.
    fun isSupported(field: WeatherField): Boolean {
        val openWeatherMap = WeatherProvider.OPEN_WEATHER_MAP
        val openMeteo = WeatherProvider.OPEN_METEO
        // With OPEN_METEO, ordinal 9 gives false and ordinal 8 true; ordinals 0 to 4 and above 14
        // give false for every provider.
        return when (field.ordinal) {
            5, 6, 7, 10 -> true
            8 -> provider != WeatherProvider.APPLE_WEATHER_KIT
            9, 11 -> provider != openMeteo
            12, 13, 14 -> provider == openWeatherMap

            else -> false
        }
    }

    fun getThreshold(field: WeatherField, includeTemperature: Boolean): Double {
        // includeTemperature picks the first value of each pair when true; ordinals 9, 13, 14 and
        // unlisted ones return 0.0.
        return when (field.ordinal) {
            // The precipitation cases convert with the stored precipitation unit, whose name must
            // match a MeasureUnit constant or valueOf throws.
            4 -> WeatherUtils3.convertWindSpeed(
                if (includeTemperature) precipitationMax else precipitationMin,
                MeasureUnit.valueOf(settingsStore.getUnitBlocking(WeatherParameter.PRECIPITATION))
            )
            5 -> WeatherUtils3.convertWindSpeed(
                precipitationMax,
                MeasureUnit.valueOf(settingsStore.getUnitBlocking(WeatherParameter.PRECIPITATION))
            )
            6 -> WeatherUtils3.convertWindSpeed(
                precipitationMin,
                MeasureUnit.valueOf(settingsStore.getUnitBlocking(WeatherParameter.PRECIPITATION))
            )
            // Fixed values are converted, then rounded to a whole number.
            7 -> WeatherUtils3.convertWindSpeed(
                8.0,
                MeasureUnit.valueOf(settingsStore.getUnitBlocking(WeatherParameter.WIND_SPEED))
            ).roundToInt().toDouble()
            8 -> WeatherUtils3.convertWindSpeed(
                13.9,
                MeasureUnit.valueOf(settingsStore.getUnitBlocking(WeatherParameter.GUST))
            ).roundToInt().toDouble()
            10 -> if (includeTemperature) 3.0 else 6.0
            11 -> if (includeTemperature) 30.0 else 60.0
            12 -> {
                val unit = MeasureUnit.valueOf(settingsStore.getUnitBlocking(WeatherParameter.AIR_PRESSURE))
                val pressure = if (includeTemperature) 1006.0 else 1022.0
                // Conversion factor from hPa, by MeasureUnit ordinal
                when (unit.ordinal) {
                    9 -> pressure * 0.001
                    11 -> pressure * 0.029529983071445
                    else -> pressure
                }
            }
            else -> 0.0
        }
    }

    fun hasData(field: WeatherField): Boolean {
        // Ordinals 5 and 6 count non-negative values as data; the rest compare against -1, with
        // both fields required for ordinals 11 and 12.
        return when (field.ordinal) {
            5 -> lowTemperature >= 0.0
            6 -> dewPointValue >= 0.0
            7 -> sunriseHour != -1
            8 -> sunsetHour != -1
            9 -> pressureIndex != -1
            10 -> minTemperatureIndex != -1
            11 -> windDirection != -1 && gustDirection != -1
            12 -> maxTemperatureIndex != -1 && humidityIndex != -1
            else -> false
        }
    }
}
