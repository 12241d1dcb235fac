package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/** OpenWeatherMap's `snow` volumes (mm) of the last hour and of the last three hours. */
@Parcelize
data class SizeLimit(
    val oneHour: Double? = null,
    val threeHour: Double? = null
) : Parcelable

object SizeLimitSerializer : ElementsSerializer<SizeLimit>(
    "com.beltalia.michael.weather.api.responses.openWeather.Snow",
    "1h" to Double.serializer().nullable, "3h" to Double.serializer().nullable
) {
    override fun create(values: List<Any?>) = SizeLimit(values[0] as Double?, values[1] as Double?)
    override fun elements(value: SizeLimit) = listOf(value.oneHour, value.threeHour)
}

/** OpenWeatherMap's `rain` volumes (mm) of the last hour and of the last three hours. */
object RainSerializer : ElementsSerializer<Rain>(
    "com.beltalia.michael.weather.api.responses.openWeather.Rain",
    "1h" to Double.serializer().nullable, "3h" to Double.serializer().nullable
) {
    override fun create(values: List<Any?>) = Rain(values[0] as Double?, values[1] as Double?)
    override fun elements(value: Rain) = listOf(value.oneHour, value.threeHour)
}
