/*
 * Mutable precipitation state for one forecast view. It keeps the context, forecast, entry and
 * region lists plus many display fields, and offers helpers that classify a rate into an intensity
 * level, turn a level into localized text and format a forecast's timestamp into timeLabel. Within
 * this class only formatTime writes a field after construction.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import com.beltalia.michael.weather.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** A data holder class */
public final class PrecipitationState implements Serializable {
   public final Context context;
   public final HourlyForecast repository;
   public final List entries;
   public final List regions;

   public final WeatherFormatter formatter;
   public boolean isLoaded;
   public String label;
   public PrecipitationType state;
   public String timeText;
   public IntensityLevel previousIntensity;
   public IntensityLevel currentIntensity;
   public int intensityCode;
   public boolean isRaining;
   public boolean isSnowing;
   public double meanRate;
   public double totalRate;
   public double peakRate;
   public int startHour;
   public int endHour;
   public int sampleCount;
   public double minRate;
   public double maxRate;
   public boolean isActive;
   public boolean isFlagged;
   public boolean isExpanded;
   public boolean hasAlert;
   public boolean isDirty;
   public String timeLabel;

   public PrecipitationState(Context context, HourlyForecast repository, List entries, List regions) {
      this.context = context;
      this.repository = repository;
      this.entries = entries;
      this.regions = regions;
      this.formatter = new WeatherFormatter(context);

      // Text and enum fields start as empty strings and NONE rather than null; numeric and boolean
      // fields keep Java's zero and false defaults.
      this.label = "";
      this.state = PrecipitationType.NONE;
      this.timeText = "";
      this.previousIntensity = IntensityLevel.NONE;
      this.currentIntensity = IntensityLevel.NONE;
      this.timeLabel = "";
   }

   /** Converts precipitation rate to intensity level. */
   public static IntensityLevel intensityOf(double rate) {
      // Thresholds are inclusive upper bounds: 0.5 gives LIGHT, 2.5 fails 2.0 and passes 3.0 for
      // HEAVY, and 8.0 gives VIOLENT. Only exactly 0.0 is NONE, so a negative rate falls to LIGHT,
      // and NaN fails every test and ends as EXTREME.
      if (rate == 0.0) {
         return IntensityLevel.NONE;
      } else if (rate <= 1.0) {
         return IntensityLevel.LIGHT;
      } else if (rate <= 2.0) {
         return IntensityLevel.MEDIUM;
      } else if (rate <= 3.0) {
         return IntensityLevel.HEAVY;
      } else if (rate <= 4.0) {
         return IntensityLevel.VERY_HEAVY;
      } else if (rate <= 8.0) {
         return IntensityLevel.VIOLENT;
      } else {
         return IntensityLevel.EXTREME;
      }
   }

   /** Returns localized intensity description. */
   public final String intensityText(IntensityLevel level, boolean descriptive) {
      Context context = this.context;
      String text;
      if (descriptive) {
         // The text is chosen by enum ordinal, from ordinal 0 for the light string through ordinal
         // 6 for none, so reordering the IntensityLevel constants changes the text shown.
         switch (level.ordinal()) {
            case 0:
               text = context.getString(R.string.intensity_light_descriptive);
               // getClass serves as a null check and throws NullPointerException if getString
               // returned null.
               text.getClass();
               return text;
            case 1:
               text = context.getString(R.string.intensity_medium_descriptive);
               text.getClass();
               return text;
            case 2:
               text = context.getString(R.string.intensity_heavy_descriptive);
               text.getClass();
               return text;
            case 3:
               text = context.getString(R.string.intensity_very_heavy_descriptive);
               text.getClass();
               return text;
            case 4:
               text = context.getString(R.string.intensity_violent_descriptive);
               text.getClass();
               return text;
            case 5:
               text = context.getString(R.string.intensity_extreme_descriptive);
               text.getClass();
               return text;
            case 6:
               text = context.getString(R.string.intensity_none_descriptive);
               text.getClass();
               return text;
            default:
               // Reached only for an ordinal above 6; Assertions.fail runs before null is
               // returned.
               Assertions.fail();
               return null;
         }
      } else {
         switch (level.ordinal()) {
            case 0:
               text = context.getString(R.string.intensity_light);
               text.getClass();
               return text;
            case 1:
               text = context.getString(R.string.intensity_medium);
               text.getClass();
               return text;
            case 2:
               text = context.getString(R.string.intensity_heavy);
               text.getClass();
               return text;
            case 3:
               text = context.getString(R.string.intensity_very_heavy);
               text.getClass();
               return text;
            case 4:
               text = context.getString(R.string.intensity_violent);
               text.getClass();
               return text;
            case 5:
               text = context.getString(R.string.intensity_extreme);
               text.getClass();
               return text;
            case 6:
               text = context.getString(R.string.intensity_none);
               text.getClass();
               return text;
            default:
               Assertions.fail();
               return null;
         }
      }
   }

   /** Formats timestamp according to user preferences. */
   public final void formatTime(HourlyForecast entity) {
      Context context = this.context;
      context.getClass();
      Calendar calendar = Calendar.getInstance();
      calendar.getClass();
      // 24-hour output is used when ClockPreferences.isLocationAllowed returns true or the system
      // is set to 24-hour time; either one is enough.
      boolean use24Hour = new ClockPreferences(context).isLocationAllowed() || DateFormat.is24HourFormat(context);
      Long timeMillis = entity.timestamp;
      // A null timestamp or timezone stops here with NullPointerException.
      timeMillis.getClass();
      String timeZoneId = entity.timezone;
      timeZoneId.getClass();
      long millis = timeMillis;
      calendar.setTimeInMillis(millis);
      calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
      String pattern;
      if (use24Hour) {
         // getBestDateTimePattern adapts the skeleton to the locale: HH:mm yields hours and
         // minutes on a 24-hour clock, while j yields only the hour in the locale's preferred
         // cycle, for example a 12-hour hour with an AM/PM marker.
         pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "HH:mm");
      } else {
         pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "j");
      }

      java.text.DateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
      // The formatter also uses the entity's zone, so the text shows the time in that zone;
      // TimeZone.getTimeZone falls back to GMT for an unrecognized ID.
      format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
      String formatted = format.format(new Date(millis));
      formatted.getClass();
      this.timeLabel = StringSearch.padLeft(formatted, "0");
   }
}
