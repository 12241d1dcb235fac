/*
 * Content holds one current-weather reading that can be serialized and parcelled. The mask-taking
 * constructor fills defaults for absent fields, then rejects input whose mask lacks any required
 * field. toWeatherDataPoint then maps the reading onto a CurrentWeather, rescaling several values
 * on the way.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import android.os.Parcelable
import java.util.Calendar
import java.util.TimeZone
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import org.joda.time.Instant

@Serializable
@Parcelize
data class Content(
    @JvmField val timestamp: String,
    @JvmField val cloudCover: Double? = null,
    @JvmField val conditionCode: String,
    @JvmField val humidity: Double,
    @JvmField val daylight: Boolean? = null,
    @JvmField val precipitationIntensity: Double,
    @JvmField val pressure: Double,
    @JvmField val pressureTrend: PressureTrend,
    @JvmField val temperature: Double,
    @JvmField val temperatureApparent: Double,
    @JvmField val temperatureDewPoint: Double,
    @JvmField val uvIndex: Int,
    @JvmField val visibility: Double,
    @JvmField val windDirection: Int? = null,
    @JvmField val windGust: Double? = null,
    @JvmField val windSpeed: Double,
) : Parcelable {
    /** CurrentWeatherContentSerializer's constructor; cloudCover, daylight, windDirection and windGust are optional. */
    constructor(
        mask: Int, timestamp: String?, cloudCover: Double?, conditionCode: String?, humidity: Double, daylight: Boolean?,
        precipitationIntensity: Double, pressure: Double, pressureTrend: PressureTrend?, temperature: Double,
        temperatureApparent: Double, temperatureDewPoint: Double, uvIndex: Int, visibility: Double, windDirection: Int?,
        windGust: Double?, windSpeed: Double,
    ) : this(timestamp ?: "", cloudCover, conditionCode ?: "", humidity, daylight, precipitationIntensity, pressure,
        pressureTrend ?: PressureTrend.STEADY, temperature, temperatureApparent, temperatureDewPoint, uvIndex, visibility,
        windDirection, windGust, windSpeed) {
        // Bit i of mask is set when field i was present. For example, a mask of 0xffff passes,
        // while a mask missing bit 0 (timestamp) throws even though the delegated call already
        // substituted "".
        if (mask and REQUIRED != REQUIRED) throwMissingFieldException(mask, REQUIRED, CurrentWeatherContentSerializer.INSTANCE.descriptor)
    }

    companion object {
        /**
         * Clearing bits 1, 4, 13 and 14 (cloudCover, daylight, windDirection, windGust) gives
         * 0x9fed, so only the other twelve fields are required.
         */
        private const val REQUIRED = 0xffff and 0x6012.inv()

        /** The child serializers built on first use; only pressureTrend (7) has one here. */
        @JvmField
        val `$childSerializers`: Array<Lazy<Any?>> = Array(16) { index -> lazy { if (index == 7) PressureTrend.serializer() else null } }
    }

    /**
     * Humidity and cloud cover are multiplied by 100, so 0.65 becomes 65. Wind speed and gust are
     * divided by 3.6, so 36 becomes 10. The offset is the zone's offset at the current moment, in
     * seconds, so it can differ across a daylight-saving change.
     */
    fun toWeatherDataPoint(zone: TimeZone): CurrentWeather {
        return CurrentWeather(
            weatherMain = conditionCode,
            isDaylight = daylight,
            mainTemperature = temperature,
            mainFeelsLike = temperatureApparent,
            mainPressure = pressure,
            mainHumidity = humidity * 100,
            mainDewPoint = temperatureDewPoint,
            mainUVI = uvIndex.toDouble(),
            visibility = visibility.toInt(),
            windSpeed = windSpeed / 3.6,
            windDirectionDegrees = windDirection?.toDouble(),
            windGust = windGust?.let { it / 3.6 },
            cloudsAll = cloudCover?.let { it * 100.0 },
            rainLast1Hours = precipitationIntensity,
            timezone = zone.id,
            timezoneOffset = zone.getOffset(System.currentTimeMillis()) / 1000,
            // Falls back to the current time when the timestamp can't be parsed into an instant.
            timestampCalculation = Instant.parse(timestamp)?.millis ?: Calendar.getInstance().timeInMillis,
        )
    }
}
