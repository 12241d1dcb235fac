/*
 * WeatherKit's pressure trend as an enum, serialized by its lowercase names and parcelable so it
 * can travel in bundles and arguments.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** WeatherKit's pressure trend (rising, falling, steady). */
@Parcelize
enum class PressureTrend : Parcelable {
    RISING, FALLING, STEADY;

    companion object {
        @JvmStatic
        fun serializer(): kotlinx.serialization.KSerializer<PressureTrend> = NamedEnumSerializer(
            "com.beltalia.michael.weather.api.responses.weatherKit.PressureTrend", entries.toTypedArray(), "rising", "falling", "steady"
        )
    }
}
