package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// The parts of an OpenWeatherMap current-weather answer (ParcelCreator's kinds 13, 17, 21 and 23).

/** The answer: conditions, `main` values, wind, clouds, volumes, `sys`, time, zone offset and city. */
@Parcelize
data class CompositeRecord(
    val weather: List<WeatherData>,
    val base: String?,
    val main: Main,
    val visibility: Int,
    val wind: ValueTriple,
    val clouds: ScalarValue,
    val rain: Rain? = null,
    val snow: SizeLimit? = null,
    val sys: TimestampRange,
    val dt: Long,
    val timezone: Int,
    val id: Int? = null,
    val cod: Long,
) : Parcelable

/** `wind`: speed, direction and gust. */
@Parcelize
data class ValueTriple(val speed: Double, val deg: Double, val gust: Double? = null) : Parcelable

/** `clouds`: cloudiness in percent. */
@Parcelize
data class ScalarValue(val all: Double) : Parcelable

/** `sys`: type, id, message, country, sunrise and sunset. */
@Parcelize
data class TimestampRange(
    val type: Int? = null,
    val id: Int? = null,
    val message: String? = null,
    val country: String? = null,
    val sunrise: Long,
    val sunset: Long,
) : Parcelable
