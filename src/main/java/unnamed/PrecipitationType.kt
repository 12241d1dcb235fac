package unnamed

/** The kind of precipitation (WeatherKit's precipitationType: clear, precipitation, rain, snow, sleet, hail, mixed). */
enum class PrecipitationType {
    NONE, PRECIPITATION, RAIN, SNOW, SLEET, HAIL, MIXED;

    companion object {
        @JvmStatic
        fun serializer(): kotlinx.serialization.KSerializer<PrecipitationType> = NamedEnumSerializer(
            "com.beltalia.michael.weather.api.responses.weatherKit.PrecipitationType", entries.toTypedArray(),
            "clear", "precipitation", "rain", "snow", "sleet", "hail", "mixed"
        )
    }
}
