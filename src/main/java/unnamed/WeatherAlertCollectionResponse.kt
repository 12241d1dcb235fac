/*
 * Parcelable and serializable holder for an alert response: optional metadata, a details URL and a
 * list of alerts. writeToParcel writes each nullable field in a fixed order, so any reader must
 * consume them in that same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class WeatherAlertCollectionResponse(
    val metadata: WeatherMetadata? = null,
    val detailsUrl: String? = null,
    val alerts: List<WeatherKitAlert>? = null
) : Parcelable {
    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherAlertCollectionResponse> = OneCallResponseCreator(29) as Parcelable.Creator<WeatherAlertCollectionResponse>

        @JvmStatic
        fun serializer(): kotlinx.serialization.KSerializer<WeatherAlertCollectionResponse> = WeatherAlertCollectionResponseSerializer
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // A 0/1 presence flag comes before the metadata's own fields, so a reader can tell null
        // from present.
        if (this.metadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.metadata.writeToParcel(out, i)
        }
        // writeString accepts null directly, so the URL needs no flag.
        out.writeString(this.detailsUrl)
        if (this.alerts == null) {
            out.writeInt(0)
            return
        }
        // 1 marks the list as present, matching the 0 written for null above; the size follows.
        out.writeInt(1)
        // For two alerts the parcel gets 1, then 2, then each alert's fields in list order.
        out.writeInt(this.alerts.size)
        val iterator = this.alerts.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as WeatherKitAlert).writeToParcel(out, i)
        }
    }
}
