package unnamed;

import android.content.Context;

import com.beltalia.michael.weather.R;

/**
 * The set of weather icons the icon mappers (DelegatingListener) pick from. One set of placeholder
 * art stands for every icon style until the styled art exists.
 */
public final class ErrorCodes {
    public final int clearDay = R.drawable.icon_weather_clear_day;
    public final int clearNight = R.drawable.icon_weather_clear_night;
    public final int cloudyDay = R.drawable.icon_weather_cloudy_day;
    public final int cloudyNight = R.drawable.icon_weather_cloudy_night;
    public final int mixedDay = R.drawable.icon_weather_mixed_day;
    public final int mixedNight = R.drawable.icon_weather_mixed_night;
    public final int overcast = R.drawable.icon_weather_overcast;
    public final int lightRain = R.drawable.icon_weather_light_rain;
    public final int rain = R.drawable.icon_weather_rain;
    public final int heavyRain = R.drawable.icon_weather_heavy_rain;
    public final int freezingRain = R.drawable.icon_weather_freezing_rain;
    public final int rainAndSnow = R.drawable.icon_weather_rain_and_snow;
    public final int lightSnow = R.drawable.icon_weather_light_snow;
    public final int snow = R.drawable.icon_weather_snow;
    public final int thunderstorm = R.drawable.icon_weather_thunderstorm;
    public final int tornado = R.drawable.icon_weather_tornado;
    public final int mist = R.drawable.icon_weather_mist;

    public ErrorCodes(Context context) {
    }
}
