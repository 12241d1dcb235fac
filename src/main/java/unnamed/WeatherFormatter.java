/*
 * Turns raw weather values into localized text, text colors and icon resources for views and
 * widget RemoteViews. Most methods read the selected unit for one WeatherParameter from
 * ClockPreferences through a blocking call and convert the value: Celsius to Fahrenheit,
 * millimetres to inches, hPa to bar or inHg, and wind through WeatherUtils3. They format the
 * result with one of three shared DecimalFormats and often add a suffix chosen by the MeasureUnit
 * ordinal. The stored weather provider decides whether night comes from sunrise and sunset times,
 * how icons are looked up, and how condition text is localized.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.beltalia.michael.weather.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.math.MathKt;
import kotlin.text.CharsKt;

public final class WeatherFormatter {
    public final Context context;
    /**
     * Shows exactly one fraction digit, as set in the constructor. For example, 0.34 formats as
     * "0.3".
     */
    public final DecimalFormat decimalFormat;
    /**
     * The "#" pattern has no fraction digits and no grouping. DecimalFormat rounds half to even by
     * default, so 2.5 gives "2" and 1013.4 gives "1013".
     */
    public final DecimalFormat integerFormat;
    public final ClockPreferences unitPrefs;
    /**
     * Shows one or two fraction digits, so 0.1 gives "0.1" and 0.125 gives "0.12".
     */
    public final DecimalFormat twoDecimalFormat;

    public WeatherFormatter(Context context) {
        this(context, new ClockPreferences(context));
    }

    /**
     * The three formats are mutable DecimalFormat instances shared by every method, and
     * DecimalFormat is not thread-safe. One formatter should therefore not format from several
     * threads at once.
     */
    public WeatherFormatter(Context context, ClockPreferences unitPrefs) {
        this.context = context;
        this.unitPrefs = unitPrefs;
        this.integerFormat = new DecimalFormat("#");
        this.decimalFormat = new DecimalFormat();
        this.twoDecimalFormat = new DecimalFormat();
        this.decimalFormat.setMinimumFractionDigits(1);
        this.decimalFormat.setMaximumFractionDigits(1);
        this.twoDecimalFormat.setMinimumFractionDigits(1);
        this.twoDecimalFormat.setMaximumFractionDigits(2);
    }

    /**
     * Bands are 80 and above, 50 to 80, 20 to 50, and below 20, where the text is empty. NaN fails
     * every comparison, so it lands in the medium band. For example, 35 gives the medium string.
     */
    public final String describeCloudiness(double cloudiness) {
        if (cloudiness >= 80.0d) {
            String string = this.context.getString(R.string.cloudiness_level_very_high);
            return string;
        }
        if (cloudiness >= 50.0d) {
            String string = this.context.getString(R.string.cloudiness_level_high);
            return string;
        }
        if (cloudiness < 20.0d) {
            return "";
        }
        String string = this.context.getString(R.string.cloudiness_level_medium);
        return string;
    }

    /**
     * Each threshold is inclusive. Anything below 30, including NaN and negative values, gives the
     * very-low string, and 55 gives moderate.
     */
    public final String describeHumidity(double humidity) {
        if (humidity >= 80.0d) {
            String string = this.context.getString(R.string.humidity_level_very_high);
            return string;
        }
        if (humidity >= 60.0d) {
            String string = this.context.getString(R.string.humidity_level_high);
            return string;
        }
        if (humidity >= 50.0d) {
            String string = this.context.getString(R.string.humidity_level_moderate);
            return string;
        }
        if (humidity >= 30.0d) {
            String string = this.context.getString(R.string.humidity_level_low);
            return string;
        }
        String string = this.context.getString(R.string.humidity_level_very_low);
        return string;
    }

    /**
     * The detailed flag only switches between the descriptive and short string sets. Both use the
     * same inclusive bands at 12, 9, 6 and 3. For example, 7.5 gives the high text, and values
     * under 3 give the low text.
     */
    public final String describeIntensity(double index, boolean detailed) {
        if (detailed) {
            if (index >= 12.0d) {
                String string = this.context.getString(R.string.intensity_extreme_descriptive);
                return string;
            }
            if (index >= 9.0d) {
                String string = this.context.getString(R.string.intensity_very_high_high_descriptive);
                return string;
            }
            if (index >= 6.0d) {
                String string = this.context.getString(R.string.intensity_high_descriptive);
                return string;
            }
            if (index >= 3.0d) {
                String string = this.context.getString(R.string.intensity_medium_descriptive);
                return string;
            }
            String string = this.context.getString(R.string.intensity_low_high_descriptive);
            return string;
        }
        if (index >= 12.0d) {
            String string = this.context.getString(R.string.intensity_extreme);
            return string;
        }
        if (index >= 9.0d) {
            String string = this.context.getString(R.string.intensity_very_high);
            return string;
        }
        if (index >= 6.0d) {
            String string = this.context.getString(R.string.intensity_high);
            return string;
        }
        if (index >= 3.0d) {
            String string = this.context.getString(R.string.intensity_medium);
            return string;
        }
        String string = this.context.getString(R.string.intensity_low);
        return string;
    }

    /**
     * Input is taken as Celsius, and null counts as 0, so in Fahrenheit null gives 32. Kotlin
     * roundToInt rounds half up and throws on NaN. For example, 21.5 °C becomes 70.7 and then 71.
     */
    public final int getRoundedTemperature(Double temperature) {
        MeasureUnit measurementUnit = MeasureUnit.valueOf(this.unitPrefs.getUnitBlocking(WeatherParameter.TEMPERATURE));
        double doubleValue = temperature != null ? temperature.doubleValue() : 0.0d;
        // These ordinal cases depend on the declaration order of MeasureUnit. Reordering its
        // constants changes these branches and the suffix tables below.
        switch (measurementUnit.ordinal()) {
            // Fahrenheit
            case 1:
                doubleValue = doubleValue * 1.8d + 32.0d;
                break;
            default:
                break;
        }
        return MathKt.roundToInt(doubleValue);
    }

    /**
     * Enum.valueOf throws IllegalArgumentException if the stored provider name matches no
     * constant.
     */
    public final WeatherProvider getProvider() {
        return WeatherProvider.valueOf(this.unitPrefs.getWeatherProvider());
    }

    /**
     * When isDaylight is present, night is its negation. Without it, only provider ordinal 0 uses
     * sunrise and sunset. Ordinals 1 and 2 report day, and any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    public final boolean isNightForDaily(CurrentWeather forecast) {
        Boolean bool = forecast.isDaylight();
        if (bool != null) {
            return !bool.booleanValue();
        }
        int ordinal = getProvider().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            if (bool != null) {
                return !bool.booleanValue();
            }
            return false;
        }
        // Without a daylight flag, compare the time of day with sunrise and sunset
        Long sunrise = forecast.getSysSunrise();
        // The time comparison runs only when both times are present and non-zero. Otherwise the
        // method falls through and reports day.
        if (sunrise != null && forecast.getSysSunset() != null && sunrise.longValue() != 0) {
            Long sunset = forecast.getSysSunset();
            if (sunset == null || sunset.longValue() != 0) {
                // The current clock time is used here. The forecast's own time is not consulted.
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                Integer num = forecast.getTimezoneOffset();
                // The offset is added unscaled to millisecond values, and a null offset counts as
                // 0.
                long intValue = num != null ? num.intValue() : 0L;
                long now = timeInMillis + intValue;
                Long sunriseValue = forecast.getSysSunrise();
                long sunriseTime = (sunriseValue != null ? sunriseValue.longValue() : 0L) + intValue;
                Long sunsetValue = forecast.getSysSunset();
                long sunsetTime = (sunsetValue != null ? sunsetValue.longValue() : 0L) + intValue;
                // Taking each value modulo one day in milliseconds drops the date, so only time of
                // day is compared. Java's % keeps the sign, so a negative sum gives a negative
                // remainder.
                long nowOfDay = now % 86400000;
                long sunriseOfDay = sunriseTime % 86400000;
                long sunsetOfDay = sunsetTime % 86400000;
                // Night means before sunrise or after sunset, and the exact boundaries count as
                // day. For example, sunrise 21600000, sunset 72000000 and now 79200000 give night.
                return sunriseOfDay > nowOfDay || nowOfDay > sunsetOfDay;
            }
        }
        return false;
    }

    public final boolean isNightForHourly(HourlyForecast forecast) {
        Boolean bool = forecast.isDaylight();
        if (bool != null) {
            return !bool.booleanValue();
        }
        int ordinal = getProvider().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            if (bool != null) {
                return !bool.booleanValue();
            }
            return false;
        }
        // Without a daylight flag, compare the forecast time of day with sunrise and sunset
        Long sunrise = forecast.getSysSunrise();
        if (sunrise != null && forecast.getSysSunset() != null && sunrise.longValue() != 0) {
            Long sunset = forecast.getSysSunset();
            if (sunset == null || sunset.longValue() != 0) {
                Integer num = forecast.getTimezoneOffset();
                int offset = num != null ? num.intValue() : 0;
                // Unlike isNightForDaily, this uses the forecast's timestamp rather than the
                // current time, and a null timestamp counts as 0.
                Long forecastTime = forecast.getTimestamp();
                long time = forecastTime != null ? forecastTime.longValue() : 0L;
                long intValue = offset;
                long localTime = time + intValue;
                Long sunriseValue = forecast.getSysSunrise();
                long sunriseTime = (sunriseValue != null ? sunriseValue.longValue() : 0L) + intValue;
                Long sunsetValue = forecast.getSysSunset();
                long sunsetTime = (sunsetValue != null ? sunsetValue.longValue() : 0L) + intValue;
                long timeOfDay = localTime % 86400000;
                long sunriseOfDay = sunriseTime % 86400000;
                long sunsetOfDay = sunsetTime % 86400000;
                return sunriseOfDay > timeOfDay || timeOfDay > sunsetOfDay;
            }
        }
        // Missing or zero sunrise or sunset data means day.
        return false;
    }

    /**
     * Thresholds here and in isHigh, isWarm and isVeryHigh are inclusive, and null always gives
     * false.
     */
    public static boolean isStrongWind(Double speed) {
        return speed != null && speed.doubleValue() >= 13.9d;
    }

    public static boolean isHigh(Double uvIndex) {
        return uvIndex != null && uvIndex.doubleValue() >= 6.0d;
    }

    public static boolean isWarm(Double temp) {
        return temp != null && temp.doubleValue() >= 20.8d;
    }

    /**
     * A null value returns at once, so the view keeps its previous text and color.
     */
    public final void setTemperatureText(TextView textView, Double d) {
        if (d == null) {
            return;
        }
        textView.setText(formatTemperature(this, d));
        int roundedTemperature = getRoundedTemperature(d);
        MeasureUnit measurementUnit = MeasureUnit.valueOf(this.unitPrefs.getUnitBlocking(WeatherParameter.TEMPERATURE));
        // The color uses the rounded value after unit conversion together with the unit, so 21.5
        // °C shown in Fahrenheit passes 71.
        textView.setTextColor(new WeatherSetup(this.context, 0).getTemperatureColor(roundedTemperature, measurementUnit, false));
    }

    /**
     * Eight sectors, with north wrapping past 335 and through 25. North, east, south and west span
     * 50 degrees, and the diagonal sectors span 40. Negative degrees count as north, and 300 gives
     * north-west. Only null or NaN reach the empty string.
     */
    public final String describeWindDirection(Double degrees, boolean compact) {
        if (degrees != null) {
            if (compact) {
                if (degrees > 335.0d || degrees <= 25.0d) {
                    String string = this.context.getString(R.string.direction_short_north_short);
                    return string;
                }
                if (degrees > 25.0d && degrees <= 65.0d) {
                    String string = this.context.getString(R.string.direction_short_north_east_short);
                    return string;
                }
                if (degrees > 65.0d && degrees <= 115.0d) {
                    String string = this.context.getString(R.string.direction_short_east_short);
                    return string;
                }
                if (degrees > 115.0d && degrees <= 155.0d) {
                    String string = this.context.getString(R.string.direction_short_south_east_short);
                    return string;
                }
                if (degrees > 155.0d && degrees <= 205.0d) {
                    String string = this.context.getString(R.string.direction_short_south_short);
                    return string;
                }
                if (degrees > 205.0d && degrees <= 245.0d) {
                    String string = this.context.getString(R.string.direction_short_south_west_short);
                    return string;
                }
                if (degrees > 245.0d && degrees <= 295.0d) {
                    String string = this.context.getString(R.string.direction_short_west_short);
                    return string;
                }
                if (degrees > 295.0d && degrees <= 335.0d) {
                    String string = this.context.getString(R.string.direction_short_north_west_short);
                    return string;
                }
            } else {
                if (degrees > 335.0d || degrees <= 25.0d) {
                    String string = this.context.getString(R.string.direction_short_north);
                    return string;
                }
                if (degrees > 25.0d && degrees <= 65.0d) {
                    String string = this.context.getString(R.string.direction_short_north_east);
                    return string;
                }
                if (degrees > 65.0d && degrees <= 115.0d) {
                    String string = this.context.getString(R.string.direction_short_east);
                    return string;
                }
                if (degrees > 115.0d && degrees <= 155.0d) {
                    String string = this.context.getString(R.string.direction_short_south_east);
                    return string;
                }
                if (degrees > 155.0d && degrees <= 205.0d) {
                    String string = this.context.getString(R.string.direction_short_south);
                    return string;
                }
                if (degrees > 205.0d && degrees <= 245.0d) {
                    String string = this.context.getString(R.string.direction_short_south_west);
                    return string;
                }
                if (degrees > 245.0d && degrees <= 295.0d) {
                    String string = this.context.getString(R.string.direction_short_west);
                    return string;
                }
                if (degrees > 295.0d && degrees <= 335.0d) {
                    String string = this.context.getString(R.string.direction_short_north_west);
                    return string;
                }
            }
        }
        return "";
    }

    public static boolean isVeryHigh(Double uvIndex) {
        return uvIndex != null && uvIndex.doubleValue() >= 9.0d;
    }

    /**
     * A null weather id becomes 0 and a null icon code becomes empty. The day flag is the negation
     * of isNight, so only one of the two is set.
     */
    public final void setHourlyIcon(RemoteViews remoteViews, HourlyForecast forecast, boolean isNight) {
        Integer num = forecast.getWeatherId();
        int intValue = num != null ? num.intValue() : 0;
        String str = forecast.getWeatherIcon();
        if (str == null) {
            str = "";
        }
        remoteViews.setImageViewResource(R.id.hour_weather_icon, getIconResource(intValue, str, !isNight, isNight));
    }

    /**
     * Always requests the day icon.
     */
    public final void setWeatherIcon(RemoteViews remoteViews, Day forecast) {
        Integer num = forecast.getWeatherId();
        int intValue = num != null ? num.intValue() : 0;
        String str = forecast.getWeatherIcon();
        if (str == null) {
            str = "";
        }
        remoteViews.setImageViewResource(R.id.weather_icon, getIconResource(intValue, str, true, false));
    }

    /**
     * Under APPLE_WEATHER_KIT, 3.46 formats as "3". Other providers show one decimal, giving
     * "3.5".
     */
    public final String formatForSource(double value) {
        if (getProvider() == WeatherProvider.APPLE_WEATHER_KIT) {
            String format = this.integerFormat.format(value);
            return format;
        }
        String format = this.decimalFormat.format(value);
        return format;
    }

    /**
     * Both branches round to a whole number. wholeNumber only drops the unit suffix from
     * WeatherUtils3. Conversion uses the gust unit, while formatWind uses the wind speed unit.
     */
    public final String formatGust(Double speed, boolean wholeNumber) {
        MeasureUnit measurementUnit = MeasureUnit.valueOf(this.unitPrefs.getUnitBlocking(WeatherParameter.GUST));
        double convertWindSpeed = WeatherUtils3.convertWindSpeed(speed, measurementUnit);
        NumberFormat numberFormat = this.integerFormat;
        if (wholeNumber) {
            String format = numberFormat.format(convertWindSpeed);
            return format;
        }
        return numberFormat.format(convertWindSpeed) + WeatherUtils3.getUnitSuffix(measurementUnit);
    }

    /**
     * Provider ordinal 1 looks up by the iconCode string and ignores weatherId. Ordinal 2 looks up
     * by numeric id and picks day or night from isDay. Every other ordinal uses the numeric id and
     * picks the alternate field from isNight. A null weatherId counts as 0. A new lookup object is
     * built on every call.
     */
    public final int getIconResource(Integer weatherId, String iconCode, boolean isDay, boolean isNight) {
        int ordinal = getProvider().ordinal();
        Context context = this.context;
        if (ordinal != 1) {
            int id = 0;
            if (ordinal != 2) {
                DelegatingListener delegatingListener = new DelegatingListener(new ErrorCodes(context), 0);
                if (weatherId != null) {
                    id = weatherId.intValue();
                }
                if (isNight) {
                    return delegatingListener.selectFieldAlt(id);
                }
                return delegatingListener.selectField(id);
            }
            DelegatingListener anchorList = new DelegatingListener(new ErrorCodes(context), 28);
            if (weatherId != null) {
                id = weatherId.intValue();
            }
            if (isDay) {
                return anchorList.dayIcon(id);
            }
            return anchorList.nightIcon(id);
        }
        DelegatingListener iconLookup = new DelegatingListener(new ErrorCodes(context), 27);
        if (isDay) {
            return iconLookup.dayIcon(iconCode);
        }
        return iconLookup.nightIcon(iconCode);
    }

    /**
     * Null formats as "0%". Rounding is half to even, so 45.6 gives "46%".
     */
    public final String formatPercent(Double value) {
        Object obj = value;
        if (value == null) {
            obj = 0;
        }
        return this.integerFormat.format(obj) + "%";
    }

    /**
     * Input is taken in millimetres. Unboxing the value means null throws NullPointerException.
     */
    public final String formatPrecipitation(Double value, boolean simplified, boolean exactValuesOnly) {
        double doubleValue = value;
        MeasureUnit measurementUnit = MeasureUnit.valueOf(this.unitPrefs.getUnitBlocking(WeatherParameter.PRECIPITATION));
        if (measurementUnit == MeasureUnit.INCHES) {
            doubleValue /= 25.4d;
        }
        // Round to two decimal places
        double factor = 1.0d;
        for (int i = 0; i < 2; i++) {
            factor *= 10.0d;
        }
        // Math.rint rounds half to even at two places. For example, 3 mm in inches is 0.11811,
        // which becomes 12 hundredths and gives "0.12 in".
        double rounded = Math.rint(doubleValue * factor) / factor;
        NumberFormat numberFormat = this.integerFormat;
        String format;
        // Format choice runs in this order: zero gives "0", inches use up to two decimals,
        // simplified uses one decimal, a value between 0 and 0.5 keeps one decimal such as "0.3",
        // and anything else is rounded whole, so 2.46 gives "2".
        if (rounded == 0.0d) {
            format = numberFormat.format(rounded);
        } else if (measurementUnit == MeasureUnit.INCHES) {
            format = this.twoDecimalFormat.format(rounded);
        } else if (simplified) {
            DecimalFormat oneDecimalFormat = new DecimalFormat();
            oneDecimalFormat.setMinimumFractionDigits(1);
            oneDecimalFormat.setMaximumFractionDigits(1);
            format = oneDecimalFormat.format(rounded);
        } else if (rounded > 0.0d && rounded < 0.5d) {
            format = this.decimalFormat.format(rounded);
        } else {
            format = numberFormat.format(rounded);
        }
        // exactValuesOnly returns the number without any unit suffix.
        if (exactValuesOnly) {
            return format;
        }
        // Suffix chosen by unit ordinal; ordinals 0 and 1 keep the degree sign. formatPressure
        // repeats this table, and both must follow MeasureUnit's order.
        String suffix = "\u00b0";
        switch (measurementUnit.ordinal()) {
            case 0:
            case 1:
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
                throw new NoWhenBranchMatchedException();
        }
        return format.concat(suffix);
    }

    /**
     * Input is taken in hPa, and null counts as 0. Bar multiplies by 0.001, inHg by the given
     * factor, and every other unit, mBar included, is shown unconverted as a whole number. For
     * example, 1013 becomes "1.013 bar", "29.91 inHg" or "1013 hPa".
     */
    public final String formatPressure(Double value, boolean exactValuesOnly) {
        double doubleValue = value != null ? value.doubleValue() : 0.0d;
        MeasureUnit measurementUnit = MeasureUnit.valueOf(this.unitPrefs.getUnitBlocking(WeatherParameter.AIR_PRESSURE));
        int ordinal = measurementUnit.ordinal();
        if (ordinal != 9) {
            // inHg
            if (ordinal == 11) {
                doubleValue *= 0.029529983071445d;
            }
        } else {
            // bar
            doubleValue *= 0.001d;
        }
        String format;
        if (ordinal != 9) {
            if (ordinal != 11) {
                format = this.integerFormat.format(doubleValue);
            } else {
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.setMinimumFractionDigits(2);
                decimalFormat.setMaximumFractionDigits(2);
                format = decimalFormat.format(doubleValue);
            }
        } else {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setMinimumFractionDigits(3);
            decimalFormat.setMaximumFractionDigits(3);
            format = decimalFormat.format(doubleValue);
        }
        // The suffix table uses the same ordinal mapping as formatPrecipitation.
        if (exactValuesOnly) {
            return format;
        }
        String suffix = "\u00b0";
        switch (measurementUnit.ordinal()) {
            case 0:
            case 1:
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
                throw new NoWhenBranchMatchedException();
        }
        return format + suffix;
    }

    /**
     * The value is a fraction: it is scaled by 100, truncated toward zero, and then rounded half
     * up to a multiple of ten. For example, 0.25 gives 25, then (5+25)/10*10 = 30, giving "30%".
     * Any negative input gives "-" whatever was computed.
     */
    public final String formatRoundedPercent(double value) {
        // Percentage rounded to the nearest multiple of ten
        int percent = (int) (100.0d * value);
        int half = 10 / 2;
        int rounded = percent >= 0 ? (half + percent) / 10 * 10 : (percent - half) / 10 * 10;
        if (value < 0.0d) {
            return "-";
        }
        return this.integerFormat.format(Integer.valueOf(rounded)) + "%";
    }

    /**
     * Converts the same way as getRoundedTemperature, but rounds with integerFormat, which rounds
     * half to even, so 22.5 gives "22°". Small negative values such as -0.3 format as "-0", and
     * the method shows them as "0°".
     */
    public static String formatTemperature(WeatherFormatter weatherFormatter, Double value) {
        MeasureUnit measurementUnit = MeasureUnit.valueOf(weatherFormatter.unitPrefs.getUnitBlocking(WeatherParameter.TEMPERATURE));
        double doubleValue = value != null ? value.doubleValue() : 0.0d;
        switch (measurementUnit.ordinal()) {
            // Fahrenheit
            case 1:
                doubleValue = doubleValue * 1.8d + 32.0d;
                break;
            default:
                break;
        }
        String format = weatherFormatter.integerFormat.format(doubleValue);
        return (format.equals("-0") ? "0" : format).concat("\u00b0");
    }

    /**
     * wholeNumber gives a bare rounded number with no "%". Otherwise the value goes through
     * formatPercent. Null counts as 0 on both paths.
     */
    public final String formatWholePercent(Double value, boolean wholeNumber) {
        if (wholeNumber) {
            Number number = value == null ? (Number) Integer.valueOf(0) : value;
            String format = this.integerFormat.format(number);
            return format;
        }
        return formatPercent(value);
    }

    /**
     * Same behaviour as formatWholePercent: the percent sign appears only when wholeNumber is
     * false.
     */
    public final String formatWholeValue(Double value, boolean wholeNumber) {
        if (wholeNumber) {
            Number number = value == null ? (Number) Integer.valueOf(0) : value;
            String format = this.integerFormat.format(number);
            return format;
        }
        return formatPercent(value);
    }

    public final String formatWind(Double speed, boolean wholeNumber) {
        MeasureUnit measurementUnit = MeasureUnit.valueOf(this.unitPrefs.getUnitBlocking(WeatherParameter.WIND_SPEED));
        double convertWindSpeed = WeatherUtils3.convertWindSpeed(speed, measurementUnit);
        NumberFormat numberFormat = this.integerFormat;
        if (wholeNumber) {
            String format = numberFormat.format(convertWindSpeed);
            return format;
        }
        return numberFormat.format(convertWindSpeed) + WeatherUtils3.getUnitSuffix(measurementUnit);
    }

    /**
     * Null gives an empty string. Provider 1 maps the text through a category string resource,
     * provider 2 through a description resource, and every other provider keeps the raw text. The
     * first character is then title-cased in the default locale if it is lowercase, so "light
     * rain" becomes "Light rain". Empty text is returned unchanged.
     */
    public final String localizeCondition(String condition) {
        if (condition == null) {
            return "";
        }
        String text = condition;
        int ordinal = getProvider().ordinal();
        Context context = this.context;
        if (ordinal != 1) {
            if (ordinal == 2) {
                text = context.getString(SystemUtils.getWeatherDescriptionRes(condition));
            }
        } else {
            text = context.getString(SystemUtils.getWeatherCategoryRes(condition));
        }
        if (text.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char charAt = text.charAt(0);
            String first;
            if (Character.isLowerCase(charAt)) {
                Locale locale = Locale.getDefault();
                first = CharsKt.titlecase(charAt, locale);
            } else {
                first = String.valueOf(charAt);
            }
            return builder.append((Object) first).append(text.substring(1)).toString();
        }
        return text;
    }

    /**
     * The weather description, not an icon code, is passed as the code for the string-based
     * lookup. A missing daylight flag counts as day, and the isNight flag is passed separately.
     */
    public final void updateDailyIcon(RemoteViews remoteViews, int i, CurrentWeather forecast, boolean isNight) {
        Integer num = forecast.getWeatherId();
        int intValue = num != null ? num.intValue() : 0;
        String str = forecast.getWeatherDescription();
        if (str == null) {
            str = "";
        }
        Boolean bool = forecast.isDaylight();
        remoteViews.setImageViewResource(i, getIconResource(intValue, str, bool != null ? bool.booleanValue() : true, isNight));
    }
}
