package unnamed

/** The values the weekly briefing charts, one chart each. */
enum class WeatherField {
    RAIN, PRECIPITATION, SNOW, WIND_SPEED, WIND_GUST, PRESSURE, HUMIDITY, UV_INDEX, CLOUDS;

    companion object {
        /** The chart builder's name for the cloud cover. */
        val CLOUDINESS get() = CLOUDS
    }
}
