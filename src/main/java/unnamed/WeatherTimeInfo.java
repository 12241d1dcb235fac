/*
 * Computes the display values for one day's weather screen: a day label, sunrise and sunset text
 * in two formats, day length, remaining daylight or a night label, a progress fraction, and title,
 * icon and color resources. A DaylightCalculator built from the sunrise and sunset times supplies
 * day or night, the lengths and a number format. Each time string comes from its own
 * DateFormatter, set to that time and the day's timezone. A missing timestamp, sunrise or sunset
 * counts as 0.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import com.beltalia.michael.weather.R;

import java.text.Format;
import java.util.Calendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public final class WeatherTimeInfo {
    public final String timeText;
    public final String sunriseText;
    public final String sunsetText;
    public final String sunriseLabel;
    public final String sunsetLabel;
    public final boolean isDaytime;
    public final String daytimeHoursText;
    public final String remainingText;
    public final float dayProgress;
    public final int titleRes;
    public final int iconRes;
    public final int colorRes;

    public WeatherTimeInfo(Day day, Context context) {
        day.getClass();
        Long timeMillis = day.getTimestamp();
        context.getClass();
        long time = 0L;
        Long sunriseValue = day.getSunrise();
        long sunrise = sunriseValue != null ? sunriseValue : 0L;
        Long sunsetValue = day.getSunset();
        long sunset = sunsetValue != null ? sunsetValue : 0L;
        DaylightCalculator daylight = new DaylightCalculator(sunrise, sunset);
        DateFormatter dateFormatter = new DateFormatter(context);
        // This formatter gets the raw timestamp, which may be null, while the DateTime below uses
        // 0 in that case.
        dateFormatter.setTimeAndZone(timeMillis, day.getTimezone());
        Calendar.getInstance().getClass();
        if (!new ClockPreferences(context).isLocationAllowed()) {
            DateFormat.is24HourFormat(context);
        }
        if (timeMillis != null) {
            time = timeMillis;
        }
        String zoneId = day.getTimezone();
        // getTimeZone returns GMT for an id it does not recognise, and if the Joda conversion
        // throws, the device's default zone is used.
        TimeZone timeZone = TimeZone.getTimeZone(zoneId == null ? "" : zoneId);
        DateTimeZone zone;
        try {
            zone = DateTimeZone.forTimeZone(timeZone);
        } catch (Exception exception) {
            zone = DateTimeZone.getDefault();
        }
        DateTime dateTime = new DateTime(time, zone);
        // Today is taken in the device's default zone but the day's date in its own zone, so the
        // two can differ near midnight. A match gives the plain day label; anything else gives the
        // day with its date.
        this.timeText = new LocalDate().compareTo(new LocalDate(dateTime)) == 0
                ? DateFormatter.Companion.dayLabel(dateFormatter, false, true, false, false, false)
                : DateFormatter.Companion.dayWithDate(dateFormatter, 8);
        DateFormatter sunriseFormatter = new DateFormatter(context);
        sunriseFormatter.setTimeAndZone(sunrise, day.getTimezone());
        this.sunriseText = sunriseFormatter.time(false);
        DateFormatter sunsetFormatter = new DateFormatter(context);
        sunsetFormatter.setTimeAndZone(sunset, day.getTimezone());
        this.sunsetText = sunsetFormatter.time(false);
        DateFormatter sunriseLabelFormatter = new DateFormatter(context);
        sunriseLabelFormatter.setTimeAndZone(sunrise, day.getTimezone());
        this.sunriseLabel = sunriseLabelFormatter.time(true);
        DateFormatter sunsetLabelFormatter = new DateFormatter(context);
        sunsetLabelFormatter.setTimeAndZone(sunset, day.getTimezone());
        this.sunsetLabel = sunsetLabelFormatter.time(true);
        boolean bl = daylight.isDaytime;
        this.isDaytime = bl;
        Object[] objectArray = new Object[2];
        long l3 = daylight.dayLengthMillis;
        // Day length splits into whole hours and leftover minutes: 48,300,000 ms gives 13 hours
        // and 805 % 60 = 25 minutes.
        Integer hours = (int)(l3 / 3600000L);
        Format format = daylight.format;
        objectArray[0] = format.format(hours);
        objectArray[1] = format.format(Integer.valueOf((int)(l3 / 60000L % 60L)));
        String daytimeHours = context.getString(R.string.ph_daytime_hours_minutes, objectArray);
        daytimeHours.getClass();
        this.daytimeHoursText = daytimeHours;
        long remainingMillis = daylight.remainingMillis;
        String remaining;
        // By day, the remaining time uses the same hours and minutes split; at night only the
        // nighttime string is shown.
        if (bl) {
            remaining = context.getString(R.string.ph_remaining_daytime,
                    format.format(Integer.valueOf((int)(remainingMillis / 3600000L))),
                    format.format(Integer.valueOf((int)(remainingMillis / 60000L % 60L))));
            remaining.getClass();
        } else {
            remaining = context.getString(R.string.nighttime);
            remaining.getClass();
        }
        this.remainingText = remaining;
        // Polar cases set progress to 1, or to 0 for a polar day. Otherwise a 12-hour day with 3
        // hours remaining gives 1 - 0.25 = 0.75. The division is done in double, so a zero day
        // length here yields NaN or infinity rather than throwing.
        float f = 1.0f;
        if (daylight.polar) {
            if (daylight.polarDay) {
                f = 0.0f;
            }
        } else {
            f = 1.0f - (float)((double)remainingMillis / l3);
        }
        this.dayProgress = f;
        // Title, icon and color all follow isDaytime.
        this.titleRes = bl ? R.string.daytime : R.string.nighttime;
        this.iconRes = bl ? R.drawable.icon_sun : R.drawable.icon_moon;
        this.colorRes = bl ? R.color.sun_color : R.color.night_color;
    }
}
