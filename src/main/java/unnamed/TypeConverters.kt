package unnamed

/**
 * Room type converters: air_pollution.data_type holds the name of a WeatherDataType.
 */
object TypeConverters {
    @JvmStatic
    fun fromString(value: String): WeatherDataType = WeatherDataType.valueOf(value)
}
