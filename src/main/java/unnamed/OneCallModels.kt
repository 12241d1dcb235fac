package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A day's temperatures in an OpenWeatherMap One Call `daily` item (`temp`). */
@Parcelize
data class HexBox(val day: Double, val min: Double, val max: Double, val night: Double, val eve: Double, val morn: Double) : Parcelable

/** A day's felt temperatures in an OpenWeatherMap One Call `daily` item (`feels_like`). */
@Parcelize
data class QuadBox(val day: Double, val night: Double, val eve: Double, val morn: Double) : Parcelable

/** One minute of an OpenWeatherMap One Call answer's `minutely` precipitation (mm/h). */
@Parcelize
data class MinutelyForecast2(val dt: Long, val precipitation: Double) : Parcelable

/** One item of an OpenWeatherMap One Call answer's `alerts`. */
@Parcelize
data class WeatherAlert2(
    val senderName: String?,
    val event: String?,
    val start: Long,
    val end: Long,
    val description: String?,
    val tags: List<String>?,
) : Parcelable
