/*
 * Lists weather metrics, each bundling label, icon, color and on-color resource IDs with an
 * optional WeatherParameter category.
 */
package unnamed;

import com.beltalia.michael.weather.R;

public enum WeatherMetric {
    /**
     * Rain and Precipitation share icon, colors and category and differ only in label; Snow shares
     * only the PRECIPITATION category.
     */
    Precipitation(R.string.precipitation, R.drawable.icon_water, R.color.rain_color, R.color.on_rain_color, WeatherParameter.PRECIPITATION),
    Rain(R.string.rain, R.drawable.icon_water, R.color.rain_color, R.color.on_rain_color, WeatherParameter.PRECIPITATION),
    Snow(R.string.snow, R.drawable.icon_snowflake, R.color.snow_color, R.color.on_snow_color, WeatherParameter.PRECIPITATION),
    /**
     * UvIndex, Humidity and Clouds carry a null category, so readers of category must handle null.
     */
    UvIndex(R.string.uv_index, R.drawable.icon_sun_strength, R.color.uv_color, R.color.on_uv_color, null),
    WindSpeed(R.string.wind_speed, R.drawable.icon_air, R.color.wind_color, R.color.on_wind_color, WeatherParameter.WIND_SPEED),
    Gusts(R.string.gusts, R.drawable.icon_wind, R.color.gust_color, R.color.on_gust_color, WeatherParameter.GUST),
    Pressure(R.string.pressure, R.drawable.icon_gauge, R.color.pressure_color, R.color.on_pressure_color, WeatherParameter.AIR_PRESSURE),
    Humidity(R.string.humidity, R.drawable.icon_humidity, R.color.humidity_color, R.color.on_humidity_color, null),
    Clouds(R.string.clouds, R.drawable.icon_cloud, R.color.cloud_color, R.color.on_cloud_color, null);

    public final WeatherParameter category;
    public final int colorRes;
    public final int iconRes;
    public final int onColorRes;
    public final int stringRes;

    /**
     * The argument order is label, icon, color, on-color, category, unlike the field order;
     * because all four IDs are ints, swapping them still compiles without error.
     */
    WeatherMetric(int stringRes, int iconRes, int colorRes, int onColorRes, WeatherParameter weatherParameter) {
        this.stringRes = stringRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.onColorRes = onColorRes;
        this.category = weatherParameter;
    }
}
