/*
 * Turns one CurrentWeather reading into the icon, texts and wind bearing that a weather panel
 * shows, all computed once in the constructor and kept in final fields. Unit preferences on the
 * WeatherFormatter choose the temperature, distance, wind and gust units, and its number format
 * renders most values. Where a reading is null, the inline conversions leave an empty string;
 * pressure, precipitation and direction go to helpers that decide for themselves. The formatter's
 * provider decides both how night is detected when the reading has no isDay flag and which icon
 * helper fills weatherCode.
 */
package unnamed;

import android.content.Context;

import java.text.NumberFormat;
import java.util.Calendar;

public final class WeatherPanel {

    /**
     * Holds the value that the provider's icon helper returns for the day or night case, not the
     * reading's raw code.
     */
    public final int weatherCode;
    /**
     * Filled from the description text through CanvasMatrix.describe.
     */
    public final String timeText;
    public final String highText;
    public final String lowText;
    public final String uvText;
    public final String humidityText;
    public final String pressureText;
    public final String cloudCoverText;
    public final String visibilityText;
    public final String dewPointText;
    public final String precipText;
    public final String precipAmountText;
    public final boolean hasPrecipitation;
    public final String windSpeedText;
    public final String gustText;
    public final String windDirectionText;
    /**
     * Wind direction plus 180 degrees without wrapping, so a direction of 270 gives 450.
     */
    public final float windBearing;

    public WeatherPanel(CurrentWeather w, WeatherFormatter l, Context c) {
        Double d = w.windSpeed;
        Double ff = w.precipitation;
        String xx = w.description;
        Double aa = w.high;
        Double bb = w.low;
        Double dd = w.humidity;
        Double ee = w.dewPoint;
        Double gg = w.uvIndex;
        Double hh = w.cloudCover;
        Integer kk = w.visibility;
        Double mm = w.precipChance;
        Double rr = w.windGust;
        Double pp = w.windDirection;

        UnitPreferences units = l.unitPrefs;
        IconTheme weatherT = l.iconTheme;
        NumberFormat fmt = l.numberFormat;

        Boolean weatherDay = w.isDay;
        boolean isNight;
        // An isDay flag on the reading decides directly; the provider logic below runs only when
        // it is null.
        if (weatherDay != null) {
            isNight = !weatherDay;
        } else {
            switch (l.provider().ordinal()) {
                case 0:
                    Long sunrise = w.sunrise;
                    // A missing sunrise or sunset, or one equal to 0, counts as day.
                    if (sunrise == null || w.sunset == null) {
                        isNight = false;
                    } else {
                        long sr = sunrise;
                        if (sr == 0l) {
                            isNight = false;
                        } else {
                            Long ss = w.sunset;
                            if (ss != null && ss == 0l) {
                                isNight = false;
                            } else {
                                // The UTC offset is added to the millisecond values as is, and
                                // each value is then reduced to milliseconds into the day. Take an
                                // offset of 3600000, now at 20:00, sunrise at 05:00 and sunset at
                                // 19:00: they become 21:00, 06:00 and 20:00, and 21:00 lies after
                                // sunset, so it is night.
                                Calendar cal = Calendar.getInstance();
                                long now = cal.getTimeInMillis();
                                Integer shift = w.utcOffset;
                                long localOffset = shift != null ? shift : 0;
                                now += localOffset;
                                long sunriseMs = w.sunrise != null ? w.sunrise : 0l;
                                long sunsetMs = w.sunset != null ? w.sunset : 0l;
                                sunriseMs += localOffset;
                                sunsetMs += localOffset;
                                long ms = 86400000;
                                long nowOfDay = now % ms;
                                long sunriseOfDay = sunriseMs % ms;
                                long sunsetOfDay = sunsetMs % ms;
                                // It is night unless nowOfDay falls between sunriseOfDay and
                                // sunsetOfDay, with both ends counting as day.
                                isNight = (sunriseOfDay <= nowOfDay) ? !(nowOfDay <= sunsetOfDay) : true;
                            }
                        }
                    }
                    break;
                // These providers default a missing isDay to day; isDay was already found null on
                // this path, so the reading is treated as day.
                case 1:
                case 2:
                    Boolean dayFlag = w.isDay;
                    boolean dayRef = dayFlag != null ? dayFlag : true;
                    isNight = !dayRef;
                    break;
                default:
                    // Provider ordinals above 2 report the case and then fail with a
                    // NullPointerException from throw null.
                    ErrorReporter.reportUnreachable();
                    throw null;
            }
        }
        Integer code = w.weatherCode;
        // A missing code becomes 0 and a missing description becomes an empty string before the
        // icon lookup.
        int codeInt = code != null ? code : 0;
        String descOrEmpty = xx != null ? xx : "";
        // Provider 1 looks icons up by description text; provider 2 and every other ordinal,
        // including 0, look them up by numeric code, each with separate day and night lookups.
        switch (l.provider().ordinal()) {
            case 1:
                DescriptionIcons helper2 = new DescriptionIcons(weatherT, 27);
                int iconRes2 = !(isNight) ? helper2.dayIcon(descOrEmpty) : helper2.nightIcon(descOrEmpty);
                this.weatherCode = iconRes2;
                break;
            case 2:
                AnchorList helper3 = new AnchorList(weatherT, 28);
                if (!isNight) {
                    int iconRes3 = helper3.dayIcon(codeInt);
                    this.weatherCode = iconRes3;
                } else {
                    int iconRes4 = helper3.nightIcon(codeInt);
                    this.weatherCode = iconRes4;
                }
                break;
            default:
                DelegatingListener helper = new DelegatingListener(weatherT, 0);
                int iconRes = isNight ? helper.selectFieldAlt(codeInt) : helper.selectField(codeInt);
                this.weatherCode = iconRes;
                break;
        }
        CanvasMatrix labeler = new CanvasMatrix(l, 25);
        this.timeText = labeler.describe(xx);

        String tempStr = "";
        // Only the F unit converts, using 1.8 times the value plus 32, so 20.0 becomes 68.0; every
        // other unit prints the value unchanged.
        if (aa != null) {
            MeasureUnit unit = MeasureUnit.valueOf(units.getUnit(WeatherParameter.TEMPERATURE));
            double value = aa;
            switch (unit) {
                case F:
                    value = 1.8d * value + 32.0d;
                    break;
            }
            String formatted = fmt.format(value);
            // A format that rounds a small negative value, such as -0.3 with no decimals, gives
            // "-0", which is shown as "0" followed by the degree sign.
            tempStr = (formatted.equals("-0") ? "0" : formatted) + "°";
        }
        this.highText = tempStr;

        String tempStr2 = "";
        // The low temperature uses the same conversion and the same "-0" handling as the high.
        if (bb != null) {
            MeasureUnit unit = MeasureUnit.valueOf(units.getUnit(WeatherParameter.TEMPERATURE));
            double value = bb;
            switch (unit) {
                case F:
                    value = 1.8d * value + 32.0d;
                    break;
            }
            String formatted = fmt.format(value);
            tempStr2 = (formatted.equals("-0") ? "0" : formatted) + "°";
        }
        this.lowText = tempStr2;

        String indexStr = "";
        if (gg != null) {
            WeatherProvider provider = l.provider();
            // The provider compared here gets the general number format for the UV index; all
            // others use preciseFormat.
            indexStr = provider == WeatherProvider.APPLE_WEATHER_KIT
                    ? fmt.format(gg.doubleValue())
                    : l.preciseFormat.format(gg.doubleValue());
        }
        this.uvText = indexStr;

        this.humidityText = dd != null ? l.formatPercent(dd) : "";

        // Pressure goes to the helper even when null, so the helper decides what a missing value
        // shows.
        this.pressureText = TaggedHolder2.formatPressure(new TaggedHolder2(l, 27), w.pressure);

        this.cloudCoverText = hh != null ? l.formatPercent(hh) : "";

        String visibilityStr = "";
        if (kk != null) {
            MeasureUnit unit = MeasureUnit.valueOf(units.getUnit(WeatherParameter.DISTANCE));
            // Visibility is divided by 1000 for ordinal 12 and by 1609.34 for ordinal 13, so 10000
            // becomes 10 or about 6.21; other units keep the raw number.
            double raw = kk.intValue();
            // ordinals of MeasureUnit: 12 is kilometres, 13 is miles
            int unitOrdinal = unit.ordinal();
            if (unitOrdinal == 12) {
                raw /= 1000.0d;
            } else if (unitOrdinal == 13) {
                raw /= 1609.34d;
            }
            String formatted = fmt.format(raw);
            String suffix;
            // Ordinals 0 to 15 each get a fixed label, so a distance preference set to a
            // temperature or wind unit still gets that unit's suffix; a higher ordinal throws.
            switch (unit.ordinal()) {
                case 0:
                case 1:
                    suffix = "°";
                    break;
                case 2:
                    suffix = " km/h";
                    break;
                case 3:
                    suffix = " mph";
                    break;
                case 4:
                    suffix = " m/s";
                    break;
                case 5:
                    suffix = " Bft";
                    break;
                case 6:
                    suffix = " mm";
                    break;
                case 7:
                    suffix = " in";
                    break;
                case 8:
                    suffix = " hPa";
                    break;
                case 9:
                    suffix = " bar";
                    break;
                case 10:
                    suffix = " mBar";
                    break;
                case 11:
                    suffix = " inHg";
                    break;
                case 12:
                    suffix = " km";
                    break;
                case 13:
                    suffix = " mi";
                    break;
                case 14:
                    suffix = "%";
                    break;
                case 15:
                    suffix = "";
                    break;
                default:
                    ErrorReporter.reportUnreachable();
                    throw null;
            }
            visibilityStr = ParcelWriter.concat(formatted, suffix);
        }
        this.visibilityText = visibilityStr;

        String tempStr3 = "";
        // The dew point uses the same conversion and the same "-0" handling as the high
        // temperature.
        if (ee != null) {
            MeasureUnit unit = MeasureUnit.valueOf(units.getUnit(WeatherParameter.TEMPERATURE));
            double value = ee;
            switch (unit) {
                case F:
                    value = 1.8d * value + 32.0d;
                    break;
            }
            String formatted = fmt.format(value);
            tempStr3 = (formatted.equals("-0") ? "0" : formatted) + "°";
        }
        this.dewPointText = tempStr3;

        // Chance and amount use separate formatter instances built with the same arguments.
        this.precipText = new PrecipitationFormatter(l, 20).format(mm, false);
        this.precipAmountText = new PrecipitationFormatter(l, 20).format(ff, false);
        // Only an amount above zero sets this flag; null and 0.0 both leave it false.
        this.hasPrecipitation = ff != null && ff > 0.0d;

        String speedStr = "";
        if (d != null) {
            MeasureUnit unit = MeasureUnit.valueOf(units.getUnit(WeatherParameter.WIND_SPEED));
            // The conversion and the suffix both come from WeatherUtils3 for the chosen wind unit,
            // and the number part uses the shared format.
            double raw = WeatherUtils3.convertWindSpeed(d, unit);
            String formattedNumber = fmt.format(raw);
            String unitSuffixLabel = WeatherUtils3.getUnitSuffix(unit);
            speedStr = ParcelWriter.concat(formattedNumber, unitSuffixLabel);
        }
        this.windSpeedText = speedStr;

        if (d != null) {
            fmt.format(WeatherUtils3.convertWindSpeed(d, MeasureUnit.valueOf(units.getUnit(WeatherParameter.WIND_SPEED))));
        }

        String gustStr = "";
        if (rr != null) {
            // Gust reads its own unit preference, so it can differ from the unit chosen for wind
            // speed.
            MeasureUnit unit = MeasureUnit.valueOf(units.getUnit(WeatherParameter.GUST));
            double raw = WeatherUtils3.convertWindSpeed(rr, unit);
            String formattedNumber = fmt.format(raw);
            String unitLabel = WeatherUtils3.getUnitSuffix(unit);
            gustStr = ParcelWriter.concat(formattedNumber, unitLabel);
        }
        this.gustText = gustStr;

        // The direction label is built with a false flag; the call on the next line passes true
        // and keeps no result.
        this.windDirectionText = new MultiHandler(l, 24).getDirectionLabel(pp, false);

        new MultiHandler(l, 24).getDirectionLabel(pp, true);
        // A missing direction falls back to 0, which makes windBearing 180.
        float bear = pp != null ? (float) pp.doubleValue() : 0.0f;
        this.windBearing = bear + 180.0f;
    }
}
