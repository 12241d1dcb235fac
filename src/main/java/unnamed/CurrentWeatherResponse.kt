/*
 * Wraps a single Content value so it can be serialized and parceled. Parceling writes nothing of
 * its own besides that Content, and reading is left to the shared ParcelCreator held in CREATOR.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CurrentWeatherResponse(
    val content: Content
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel layout is exactly the Content layout, so the reader must read one Content and
        // nothing else.
        content.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentWeatherResponse> = ParcelCreator(16) as Parcelable.Creator<CurrentWeatherResponse>

        @JvmStatic
        fun serializer(): kotlinx.serialization.KSerializer<CurrentWeatherResponse> = CurrentWeatherResponseSerializer
    }
}
