/*
 * Holds the current block of a One Call answer once it is parsed. The opt-in is needed for
 * throwMissingFieldException, which comes from the serialization library's internal API. The
 * serializer calls the mask constructor, which replaces a null weather list with an empty one and
 * then checks that every required element was read.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/** The `current` block of an OpenWeatherMap One Call answer, read by OneCallCurrentWeatherResponseSerializer. */
@Parcelize
data class CurrentWeather2(
    @JvmField val weather: List<WeatherData>,
    @JvmField val temp: Double,
    @JvmField val feelsLike: Double,
    @JvmField val pressure: Double,
    @JvmField val humidity: Double,
    @JvmField val dewPoint: Double,
    @JvmField val uvi: Double,
    @JvmField val visibility: Int,
    @JvmField val windSpeed: Double,
    @JvmField val windDeg: Double,
    @JvmField val windGust: Double? = null,
    @JvmField val clouds: Double,
    @JvmField val rain: Rain? = null,
    @JvmField val snow: SizeLimit? = null,
    @JvmField val sunrise: Long,
    @JvmField val sunset: Long,
    @JvmField val dt: Long,
) : Parcelable {
    /** The serializer's constructor: bit n of mask is set when element n was read; 10, 12 and 13 are optional. */
    constructor(
        mask: Int, weather: List<WeatherData>?, temp: Double, feelsLike: Double, pressure: Double, humidity: Double,
        dewPoint: Double, uvi: Double, visibility: Int, windSpeed: Double, windDeg: Double, windGust: Double?,
        clouds: Double, rain: Rain?, snow: SizeLimit?, sunrise: Long, sunset: Long, dt: Long,
    ) : this(weather ?: emptyList(), temp, feelsLike, pressure, humidity, dewPoint, uvi, visibility, windSpeed, windDeg,
        windGust, clouds, rain, snow, sunrise, sunset, dt) {
        // The primary constructor has already run when this check fails. Example: a mask missing
        // bit 16 (dt) leaves a required bit unset, so this throws and names the missing elements.
        if (mask and REQUIRED != REQUIRED) throwMissingFieldException(mask, REQUIRED, OneCallCurrentWeatherResponseSerializer.INSTANCE.descriptor)
    }

    companion object {
        /**
         * There are 17 elements (bits 0 to 16) and 14 of them are required. Clearing bits 10, 12
         * and 13 (0x3400) from 0x1ffff gives 0x1cbff.
         */
        private const val REQUIRED = 0x1ffff and (1 shl 10).inv() and (1 shl 12).inv() and (1 shl 13).inv()

        /** Element 0's serializer, built on first use. */
        @JvmField
        val CHILD_SERIALIZERS: Array<Lazy<Any>> = arrayOf(lazy { ListSerializer(WeatherSerializer.INSTANCE as kotlinx.serialization.KSerializer<WeatherData>) })
    }
}
