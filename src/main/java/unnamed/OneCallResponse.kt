package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class OneCallResponse(
    val currentWeather: CurrentWeather2,
    val dailyForecast: List<DailyForecastResponse>,
    val minutelyForecast: List<MinutelyForecast2>? = null,
    val hourlyForecast: List<HourlyForecastResponse>,
    val weatherAlerts: List<WeatherAlert2>? = null,
    val timezone: String,
    val timezoneOffsetRaw: Int
) : Parcelable {

    /**
     * Raw offset is in seconds: 3600 becomes 3600000. The Int product overflows only past about
     * 2147483 seconds.
     */
    val timezoneOffsetMillis: Int
        get() = timezoneOffsetRaw * 1000

    companion object {
        @JvmStatic
        fun serializer(): kotlinx.serialization.KSerializer<OneCallResponse> = OneCallResponseSerializer
    }
}
