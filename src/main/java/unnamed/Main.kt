/*
 * Holds one weather reading's temperatures, pressure and humidity, with optional sea and ground
 * levels, and can be parcelled or serialized.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Main(
    val temperature: Double,
    val feelsLike: Double,
    val pressure: Double,
    val humidity: Double,
    val tempMin: Double,
    val tempMax: Double,
    val seaLevel: Int? = null,
    val groundLevel: Int? = null,

    ) : Parcelable
