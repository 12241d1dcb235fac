/*
 * Holds one day's forecast as a serializable data class and flattens it into an Android Parcel.
 * writeToParcel emits the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order to rebuild the object, so the two sequences must stay aligned field for
 * field. Enums travel as their names. Nullable strings rely on the Parcel's own null handling. The
 * nullable numbers, the Boolean and the overnight forecast are each preceded by an Int presence
 * flag. Nested HalfDayForecast values go through that type's own Parcelable methods.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Days(
    val conditionCode: String,
    val forecastStart: String,
    val forecastEnd: String,
    val maxUvIndex: Int,
    val moonPhase: MoonPhase2,
    val moonRise: String? = null,
    val moonset: String? = null,
    val precipitationAmount: Double,
    val precipitationChance: Double,
    val precipitationType: PrecipitationType,
    val snowFallAmount: Double? = null,
    val daylight: Boolean? = null,
    val sunrise: String? = null,
    val sunset: String? = null,
    val temperatureMax: Double,
    val temperatureMin: Double,
    val daytimeForecast: HalfDayForecast,
    val overnightForecast: HalfDayForecast? = null,
) : Parcelable {
    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conditionCode)
        parcel.writeString(forecastStart)
        parcel.writeString(forecastEnd)
        parcel.writeInt(maxUvIndex)
        // Enums are written by name so the reader can use valueOf, which throws on a name it does
        // not know.
        parcel.writeString(moonPhase.name)
        parcel.writeString(moonRise)
        parcel.writeString(moonset)
        parcel.writeDouble(precipitationAmount)
        parcel.writeDouble(precipitationChance)
        parcel.writeString(precipitationType.name)
        // A 1 followed by the value means present, and a lone 0 means null; for example, a null
        // snowfall writes just 0.
        snowFallAmount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        daylight?.let {
            parcel.writeInt(1)
            // The Boolean is stored as an Int after its presence flag, with 1 for true and 0 for
            // false.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(sunrise)
        parcel.writeString(sunset)
        parcel.writeDouble(temperatureMax)
        parcel.writeDouble(temperatureMin)
        // There is no presence flag here because daytimeForecast is non-null. HalfDayForecast.CREATOR
        // must read back exactly what this writes.
        daytimeForecast.writeToParcel(parcel, flags)
        overnightForecast?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Days> = object : Parcelable.Creator<Days> {
            override fun createFromParcel(source: Parcel): Days {
                return Days(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    MoonPhase2.valueOf(source.readString()!!),
                    source.readString(),
                    source.readString(),
                    source.readDouble(),
                    source.readDouble(),
                    PrecipitationType.valueOf(source.readString()!!),
                    if (source.readInt() == 0) null else source.readDouble(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readDouble(),
                    source.readDouble(),
                    HalfDayForecast.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else HalfDayForecast.CREATOR.createFromParcel(source),
                )
            }

            override fun newArray(size: Int): Array<Days?> {
                return arrayOfNulls(size)
            }
        }
    }
}
