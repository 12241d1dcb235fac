/*
 * Holds one hour of forecast data that can be deserialized with kotlinx.serialization and passed
 * through Android Parcels. writeToParcel writes the fields in a fixed order. Each nullable field
 * goes behind an int presence flag, and the weather list goes behind its size. The shared
 * IndexedCreator must read the values back in exactly that layout.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class HourlyForecastResponse(
    val timestamp: Long,
    val temp: Double,
    val feelsLike: Double,
    val pressure: Double,
    val humidity: Double,
    val dewPoint: Double,
    val windSpeed: Double,
    val windGust: Double,
    val windDegrees: Double,
    val clouds: Double,
    val uvIndexMax: Double,
    val probabilityOfPrecipitation: Double,
    val rain: Rain? = null,
    val snow: SizeLimit? = null,
    val weather: List<WeatherData>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * A Parcel carries no field names, so values are read back by position alone, and reordering
     * any write changes the layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(timestamp)
        writeDouble(temp)
        writeDouble(feelsLike)
        writeDouble(pressure)
        writeDouble(humidity)
        writeDouble(dewPoint)
        writeDouble(windSpeed)
        writeDouble(windGust)
        writeDouble(windDegrees)
        writeDouble(clouds)
        writeDouble(uvIndexMax)
        writeDouble(probabilityOfPrecipitation)
        // optional values are preceded by a presence flag
        if (rain == null) {
            writeInt(0)
        } else {
            writeInt(1)
            rain.writeToParcel(this, flags)
        }
        if (snow == null) {
            writeInt(0)
        } else {
            writeInt(1)
            snow.writeToParcel(this, flags)
        }
        // The count goes first so that a reader knows how many entries follow; an empty list
        // writes just 0.
        writeInt(weather.size)
        for (item in weather) {
            item.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HourlyForecastResponse> = IndexedCreator(10) as Parcelable.Creator<HourlyForecastResponse>
    }
}
