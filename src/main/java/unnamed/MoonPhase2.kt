/*
 * Reads and writes a day's moon phase through a serializer given the constants and WeatherKit's
 * camel-case names, listed in the same order.
 */
package unnamed

/** WeatherKit's moon phase of a day. */
enum class MoonPhase2 {
    NEW, WAXING_CRESCENT, FIRST_QUARTER, WAXING_GIBBOUS, FULL, WANING_GIBBOUS, THIRD_QUARTER, WANING_CRESCENT;

    companion object {
        @JvmStatic
        fun serializer(): kotlinx.serialization.KSerializer<MoonPhase2> = NamedEnumSerializer(
            "com.beltalia.michael.weather.api.responses.weatherKit.MoonPhase", entries.toTypedArray(),
            "new", "waxingCrescent", "firstQuarter", "waxingGibbous", "full", "waningGibbous", "thirdQuarter", "waningCrescent"
        )
    }
}
