package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.beltalia.michael.weather.R;

import java.util.Locale;

/**
 * The set of weather icons the icon mappers (DelegatingListener) pick from, in the stored icon
 * style (customization). The default style's placeholder art (flat bordered; GENERIC, which the
 * icon-style sheet does not offer, too) has the plain names, each other style's art its name after
 * the icon's (icon_weather_clear_day_bold).
 */
public final class ErrorCodes {
    public final int clearDay;
    public final int clearNight;
    public final int cloudyDay;
    public final int cloudyNight;
    public final int mixedDay;
    public final int mixedNight;
    public final int overcast;
    public final int lightRain;
    public final int rain;
    public final int heavyRain;
    public final int freezingRain;
    public final int rainAndSnow;
    public final int lightSnow;
    public final int snow;
    public final int thunderstorm;
    public final int tornado;
    public final int mist;

    private final Resources resources;
    private final String suffix;

    public ErrorCodes(Context context) {
        DisplayStyle style = new ClockPreferences(context).iconStyleBlocking();
        this.resources = context.getResources();
        this.suffix = style == DisplayStyle.FLAT_BORDERED || style == DisplayStyle.GENERIC ? null : "_" + style.name().toLowerCase(Locale.ROOT);
        this.clearDay = styled(R.drawable.icon_weather_clear_day);
        this.clearNight = styled(R.drawable.icon_weather_clear_night);
        this.cloudyDay = styled(R.drawable.icon_weather_cloudy_day);
        this.cloudyNight = styled(R.drawable.icon_weather_cloudy_night);
        this.mixedDay = styled(R.drawable.icon_weather_mixed_day);
        this.mixedNight = styled(R.drawable.icon_weather_mixed_night);
        this.overcast = styled(R.drawable.icon_weather_overcast);
        this.lightRain = styled(R.drawable.icon_weather_light_rain);
        this.rain = styled(R.drawable.icon_weather_rain);
        this.heavyRain = styled(R.drawable.icon_weather_heavy_rain);
        this.freezingRain = styled(R.drawable.icon_weather_freezing_rain);
        this.rainAndSnow = styled(R.drawable.icon_weather_rain_and_snow);
        this.lightSnow = styled(R.drawable.icon_weather_light_snow);
        this.snow = styled(R.drawable.icon_weather_snow);
        this.thunderstorm = styled(R.drawable.icon_weather_thunderstorm);
        this.tornado = styled(R.drawable.icon_weather_tornado);
        this.mist = styled(R.drawable.icon_weather_mist);
    }

    /** The icon in the stored style. */
    private int styled(int icon) {
        if (suffix == null) {
            return icon;
        }
        return resources.getIdentifier(resources.getResourceEntryName(icon) + suffix, "drawable", resources.getResourcePackageName(icon));
    }
}
