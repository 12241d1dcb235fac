/*
 * Lists the screens that show a banner ad, pairing each with an ad-unit string resource id and a
 * banner size; Radar alone uses RADAR_SIZE.
 */
package unnamed;

import com.beltalia.michael.weather.R;

import java.util.Objects;

public enum AdBannerPlacement {
    /**
     * requireNonNull makes enum initialization fail if the referenced size is null.
     */
    Home(R.string.admob_banner_id_home, Objects.requireNonNull(BannerSize.DEFAULT_SIZE)),
    DayWeather(R.string.admob_banner_id_day_weather, BannerSize.DEFAULT_SIZE),
    HourWeather(R.string.admob_banner_id_hour_weather, BannerSize.DEFAULT_SIZE),
    Places(R.string.admob_banner_id_places, BannerSize.DEFAULT_SIZE),
    Radar(R.string.admob_banner_id_radar, Objects.requireNonNull(BannerSize.RADAR_SIZE));

    public final BannerSize adSize;
    public final int adUnitResId;

    AdBannerPlacement(int adUnitResId, BannerSize adSize) {
        this.adUnitResId = adUnitResId;
        this.adSize = adSize;
    }

}
