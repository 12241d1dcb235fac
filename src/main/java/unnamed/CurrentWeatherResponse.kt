package unnamed

import android.os.Parcel
import android.os.Parcelable

@Serializable
data class CurrentWeatherResponse(
    val content: CurrentConditions
): Parcelable {
    /**
     * Writes only the wrapped conditions, so this parcel's layout is exactly that of [content].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        content.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentWeatherResponse> = ParcelCreator(16)
    }
}
