/*
 * Holds one forecast hour decoded by HourlyForecastHoursSerializer. The serializer builds it
 * through the mask constructor. That constructor first turns a null conditionCode or forecastStart
 * into an empty string and a null precipitationType into NONE. It then checks the mask against
 * REQUIRED and reports the absent required elements through throwMissingFieldException, the
 * internal serialization call this file opts in to. The companion keeps that mask and the
 * per-element child serializers, which are created lazily by element index.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.internal.throwMissingFieldException

/** One hour of a WeatherKit `forecastHourly` answer, read by [HourlyForecastHoursSerializer]. */
data class HourlyForecastHours(
    val cloudCover: Double,
    val conditionCode: String,
    val forecastStart: String,
    val humidity: Double,
    val daylight: Boolean? = null,
    val precipitationChance: Double,
    val precipitationType: PrecipitationType,
    val pressure: Double,
    val pressureTrend: PressureTrend? = null,
    val snowfallIntensity: Double? = null,
    val temperature: Double,
    val temperatureApparent: Double,
    val temperatureDewPoint: Double? = null,
    val uvIndex: Int,
    val visibility: Double,
    val windDirection: Int? = null,
    val windGust: Double? = null,
    val windSpeed: Double,
    val precipitationAmount: Double? = null,
) {
    /** The serializer's constructor: bit n of mask is set when element n was read. */
    constructor(
        mask: Int, cloudCover: Double, conditionCode: String?, forecastStart: String?, humidity: Double, daylight: Boolean?,
        precipitationChance: Double, precipitationType: PrecipitationType?, pressure: Double, pressureTrend: PressureTrend?,
        snowfallIntensity: Double?, temperature: Double, temperatureApparent: Double, temperatureDewPoint: Double?,
        uvIndex: Int, visibility: Double, windDirection: Int?, windGust: Double?, windSpeed: Double, precipitationAmount: Double?,
    ) : this(cloudCover, conditionCode ?: "", forecastStart ?: "", humidity, daylight, precipitationChance,
        precipitationType ?: PrecipitationType.NONE, pressure, pressureTrend, snowfallIntensity, temperature, temperatureApparent,
        temperatureDewPoint, uvIndex, visibility, windDirection, windGust, windSpeed, precipitationAmount) {
        // This runs after the delegating call, so the defaults are already filled in. For example,
        // a mask of 0x7ffef lacks only bit 4 (daylight), which REQUIRED leaves clear, so it
        // passes. A mask without bit 0 (cloudCover) throws.
        if (mask and REQUIRED != REQUIRED) throwMissingFieldException(mask, REQUIRED, HourlyForecastHoursSerializer.descriptor)
    }

    /**
     * 0x7ffff sets bits 0 to 18, one bit for each of the nineteen elements.
     */
    companion object {
        /** Elements 4, 8, 9, 12, 15, 16 and 18 are optional. */
        private const val REQUIRED = 0x7ffff and 0x59310.inv()

        /** Child serializers built on first use: precipitationType (6) and pressureTrend (8). */
        @JvmField
        val lazySerializers: Array<Lazy<Any?>> = Array(19) { index ->
            lazy { if (index == 6) PrecipitationType.serializer() else if (index == 8) PressureTrend.serializer() else null }
        }
    }
}
