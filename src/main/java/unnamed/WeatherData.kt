@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.internal.throwMissingFieldException

/** One item of an OpenWeatherMap `weather` array: condition id, group, description and icon. */
@Parcelize
data class WeatherData(
    @JvmField val id: Int,
    @JvmField val main: String,
    @JvmField val description: String,
    @JvmField val icon: String,
) : Parcelable {
    /** [WeatherSerializer]'s constructor; all four elements are required. */
    constructor(mask: Int, id: Int, main: String?, description: String?, icon: String?) :
        this(id, main ?: "", description ?: "", icon ?: "") {
        if (mask and 15 != 15) throwMissingFieldException(mask, 15, WeatherSerializer.INSTANCE.descriptor)
    }
}
