package unnamed

/**
 * The values the week forecast charts, one chart each (the week sheet's ValueType). The order is the
 * one the week sheet's and WeatherSettings' ordinal branches read: 4 to 6 precipitation, 7 wind, 8
 * gusts, 9 clouds, 10 UV index, 11 humidity, 12 pressure, 15 the week's overview.
 */
enum class WeatherField {
    TEMP_MAX, TEMP_MIN, TEMP_DAY, TEMP_NIGHT, PRECIPITATION, RAIN, SNOW, WIND_SPEED, WIND_GUST, CLOUDS,
    UV_INDEX, HUMIDITY, PRESSURE, DEW_POINT, VISIBILITY, OVERVIEW;

    companion object {
        /** The chart builder's name for the cloud cover. */
        val CLOUDINESS get() = CLOUDS
    }
}
