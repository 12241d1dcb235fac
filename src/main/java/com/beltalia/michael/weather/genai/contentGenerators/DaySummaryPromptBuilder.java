/*
 * Turns one day's forecast, and optionally its hourly forecasts, into formatted strings for an AI
 * day-summary prompt. buildPrompt reads each nullable Day field and formats it with a
 * WeatherFormatter into an AIDayDetails. When hourlyDataMode is set, it converts every hourly
 * entry into an AIHour. It then stores both, with the user's unit set, in promptContent. Callers
 * read promptContent after buildPrompt; it is null before the first call and is replaced on each
 * call.
 */
package com.beltalia.michael.weather.genai.contentGenerators;

import android.content.Context;

import com.beltalia.michael.weather.genai.models.AIDayDetails;
import com.beltalia.michael.weather.genai.models.AIHour;
import com.beltalia.michael.weather.genai.models.UnitSet;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import unnamed.DateFormatter;
import unnamed.Day;
import unnamed.HourlyForecast;
import unnamed.ClockPreferences;
import unnamed.WeatherFormatter;
import unnamed.UnitSets;

public final class DaySummaryPromptBuilder {

    /**
     * Output of the last buildPrompt call; no other method here writes it.
     */
    public DaySummaryAIPromptContent.PromptContent promptContent;

    public final void buildPrompt(Context context, Day day, List hourly, boolean hourlyDataMode) {
        // These getClass calls throw NullPointerException for a null day or hourly list, even when
        // hourlyDataMode is false and the list is never read.
        day.getClass();
        hourly.getClass();
        List hour;
        ClockPreferences preferences = new ClockPreferences(context);
        WeatherFormatter wf = new WeatherFormatter(context);
        Long l = day.getTimestamp();
        // A missing timestamp falls back to the current clock time, so the details always carry a
        // concrete epoch value.
        long dateTime = l != null
                ? l.longValue()
                : System.currentTimeMillis();

        DateFormatter dateFormatter = new DateFormatter(context);
        // The formatter gets the day's own timestamp and timezone, which may be null; the clock
        // fallback above applies only to dateTime.
        dateFormatter.setTimeAndZone(day.getTimestamp(), day.getTimezone());
        String formattedDate = dateFormatter.dayAndShortDate();

        // Every absent numeric field is formatted as 0.0, so a day with no tempMax reports a zero
        // temperature instead of leaving the value out.
        AIDayDetails daySummary = new AIDayDetails(
                dateTime,
                formattedDate,
                WeatherFormatter.formatTemperature(wf, day.getTempMax() != null ? day.getTempMax() : 0.0),
                WeatherFormatter.formatTemperature(wf, day.getTempMin() != null ? day.getTempMin() : 0.0),
                wf.formatRoundedPercent(day.getProbabilityOfPrecipitation() != null ? day.getProbabilityOfPrecipitation() : 0.0),
                wf.formatPrecipitation((day.getRainVolume() != null ? day.getRainVolume() : 0.0), false, true),
                wf.formatPrecipitation((day.getSnowVolume() != null ? day.getSnowVolume() : 0.0), false, true),
                wf.formatWind((day.getWindSpeed() != null
                        ? day.getWindSpeed()
                        : 0.0), true),
                wf.describeWindDirection((day.getWindDegrees() != null
                        ? day.getWindDegrees()
                        : 0.0), false),
                wf.formatGust((day.getWindGust() != null
                        ? day.getWindGust()
                        : 0.0), true),
                wf.formatPressure((day.getPressure() != null
                        ? day.getPressure()
                        : 0.0), true),
                wf.formatWholePercent((day.getHumidity() != null
                        ? day.getHumidity()
                        : 0.0), true),
                wf.formatForSource((day.getClouds() != null
                        ? day.getClouds()
                        : 0.0)),
                wf.formatWholeValue((day.getUvIndexMax() != null
                        ? day.getUvIndexMax()
                        : 0.0), true)
        );
        if (hourlyDataMode) {
            List hourlyForecast = new ArrayList();
            // Each element is cast to HourlyForecast, so a list holding anything else fails with
            // ClassCastException inside the loop.
            for (HourlyForecast item : (Iterable<HourlyForecast>) hourly) {
                Long l2 = item.getTimestamp();
                long timestamp = l2 != null
                        ? l2.longValue()
                        : System.currentTimeMillis();

                // A fresh formatter per hour lets each entry use its own timestamp and timezone.
                DateFormatter dateFormatter1 = new DateFormatter(context);
                dateFormatter1.setTimeAndZone(item.getTimestamp(), item.getTimezone());
                String formattedDate1 = dateFormatter1.dayAndShortDate();

                // Hours carry fewer fields than the day, and the same 0.0 default applies to each
                // missing value.
                AIHour aiHour = new AIHour(
                        timestamp,
                        formattedDate1,
                        WeatherFormatter.formatTemperature(wf, item.getTemp() != null ? item.getTemp() : 0.0),
                        WeatherFormatter.formatTemperature(wf, item.getFeelsLike() != null ? item.getFeelsLike() : 0.0),
                        wf.formatRoundedPercent(item.getProbabilityOfPrecipitation() != null
                                ? item.getProbabilityOfPrecipitation()
                                : 0.0),
                        wf.formatPrecipitation((item.getRainVolumeLast1Hour() != null
                                ? item.getRainVolumeLast1Hour()
                                : 0.0), false, true),
                        wf.formatPrecipitation((item.getSnowVolumeLast1Hour() != null
                                ? item.getSnowVolumeLast1Hour()
                                : 0.0), false, true),
                        wf.formatWind((item.getWindSpeed() != null
                                ? item.getWindSpeed()
                                : 0.0), true),
                        wf.formatGust((item.getWindGust() != null
                                ? item.getWindGust()
                                : 0.0), true),
                        wf.formatWholePercent((item.getClouds() != null
                                ? item.getClouds()
                                : 0.0), true)
                );
                hourlyForecast.add(aiHour);
            }
            hour = hourlyForecast;
        } else {
            // Without hourly data the list is the shared Kotlin empty list rather than null.
            hour = EmptyList.INSTANCE;
        }
        // Units come from the clock preferences built at the start of the method.
        UnitSet weatherUnits = UnitSets.fromPreferences(preferences);
        promptContent = new DaySummaryAIPromptContent.PromptContent(daySummary, hour, weatherUnits);
    }
}
