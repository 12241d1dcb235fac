package unnamed

import android.os.Parcelable
import java.util.Calendar
import java.util.TimeZone
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import org.joda.time.Instant

/**
 * Serializable for decoding and Parcelable for passing between Android components; the nullable
 * fields default to null, so they may be absent from the input.
 */
@Serializable
@Parcelize
internal data class Content(
    val timestamp: String,
    val cloudCover: Double? = null,
    val conditionCode: String,
    val humidity: Double,
    val daylight: Boolean? = null,
    val precipitationIntensity: Double,
    val pressure: Double,
    val pressureTrend: PressureTrend,
    val temperature: Double,
    val temperatureApparent: Double,
    val temperatureDewPoint: Double,
    val uvIndex: Int,
    val visibility: Double,
    val windDirection: Int? = null,
    val windGust: Double? = null,
    val windSpeed: Double,
) : Parcelable {
    /**
     * Uses zone for the timezone fields. humidity and cloudCover are fractions scaled to
     * percentages, so 0.42 becomes 42.0. visibility is truncated, so 9.8 becomes 9.
     */
    fun toWeatherDataPoint(zone: TimeZone): CurrentWeather {
        // Optional inputs stay null here instead of receiving a default.
        return CurrentWeather(
            conditionCode = conditionCode,
            daylight = daylight,
            temperature = temperature,
            temperatureApparent = temperatureApparent,
            pressureMillibars = pressure,
            humidityPercent = humidity * 100,
            dewPointCelsius = temperatureDewPoint,
            uvIndex = uvIndex.toDouble(),
            visibilityKilometers = visibility.toInt(),
            windSpeedKilometersPerHour = windSpeed / 3.6,
            windDirectionDegrees = windDirection?.toDouble(),
            windGustsKilometersPerHour = windGust?.let { it / 3.6 },
            cloudCoverPercent = cloudCover?.let { it * 100.0 },
            precipitationIntensityMillimetersPerHour = precipitationIntensity,
            timezone = zone.id,
            timezoneOffsetSeconds = zone.rawOffset,
            // Falls back to the current time when the timestamp can't be parsed into an instant.
            asOf = Instant.parse(timestamp)?.millis ?: Calendar.getInstance().timeInMillis,
        )
    }
}
