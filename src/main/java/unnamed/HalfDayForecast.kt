/*
 * Holds one half of a day's forecast in a form that can be sent in a Parcel. writeToParcel writes
 * the fields in a fixed order, and CREATOR hands reading to ParcelCreator(27), which must read
 * them back in that same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/** A part of a WeatherKit day (`daytimeForecast`, `overnightForecast`). */
data class HalfDayForecast(
    val cloudCover: Double,
    val conditionCode: String,
    val humidity: Double,
    val precipitationAmount: Double,
    val precipitationChance: Double,
    val precipitationType: PrecipitationType,
    val snowfallAmount: Double? = null,
    val windDirection: Int? = null,
    val windSpeed: Double,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** In the order ParcelCreator(27) reads: a 0/1 flag before each nullable value. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(cloudCover)
        parcel.writeString(conditionCode)
        parcel.writeDouble(humidity)
        parcel.writeDouble(precipitationAmount)
        parcel.writeDouble(precipitationChance)
        parcel.writeString(precipitationType.name)
        // Each nullable field is written as an Int marker of 0 or 1. The value follows only when
        // the marker is 1, so a null writes just the 0.
        snowfallAmount?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        windDirection?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeDouble(windSpeed)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<HalfDayForecast> = ParcelCreator(27) as Parcelable.Creator<HalfDayForecast>
    }
}
