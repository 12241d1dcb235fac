/*
 * Holds one day of forecast data and writes it to a Parcel in a fixed field order, which the
 * reader behind CREATOR must match field for field. Plain numbers are written directly, and the
 * temp and feelsLike boxes write themselves inline. The nullable volumes get a presence flag, and
 * the weather list is written as a count followed by its items.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DailyForecastResponse(
    val timestamp: Long,
    val sunrise: Long,
    val sunset: Long,
    val moonrise: Long,
    val moonset: Long,
    val moonPhase: Double,
    val temp: HexBox,
    val feelsLike: QuadBox,
    val pressure: Double,
    val humidity: Double,
    val dewPoint: Double,
    val windSpeed: Double,
    val windGust: Double,
    val windDegrees: Double,
    val clouds: Double,
    val uvIndexMax: Double,
    val probabilityOfPrecipitation: Double,
    val rainVolume: Double?,
    val snowVolume: Double?,
    val weather: List<WeatherData>
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timestamp)
        parcel.writeLong(sunrise)
        parcel.writeLong(sunset)
        parcel.writeLong(moonrise)
        parcel.writeLong(moonset)
        parcel.writeDouble(moonPhase)
        temp.writeToParcel(parcel, flags)
        feelsLike.writeToParcel(parcel, flags)
        parcel.writeDouble(pressure)
        parcel.writeDouble(humidity)
        parcel.writeDouble(dewPoint)
        parcel.writeDouble(windSpeed)
        parcel.writeDouble(windGust)
        parcel.writeDouble(windDegrees)
        parcel.writeDouble(clouds)
        parcel.writeDouble(uvIndexMax)
        parcel.writeDouble(probabilityOfPrecipitation)
        // A nullable double is preceded by an int flag. 0 means absent, with no double after it,
        // and 1 means a double follows, so a rainVolume of 2.5 writes 1 and then 2.5.
        if (rainVolume == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(rainVolume)
        }
        if (snowVolume == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(snowVolume)
        }
        // The count goes first so the reader knows how many WeatherData entries follow, and an
        // empty list writes just 0.
        parcel.writeInt(weather.size)
        for (weather in weather) {
            weather.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyForecastResponse> = ParcelCreator(25) as Parcelable.Creator<DailyForecastResponse>
    }
}
