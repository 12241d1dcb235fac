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
import unnamed.WidgetUiUtils;

public final class DaySummaryPromptBuilder {

    public DaySummaryAIPromptContent.PromptContent promptContent;

    public final void buildPrompt(Context context, Day day, List hourly, boolean hourlyDataMode) {
        day.getClass();
        hourly.getClass();
        List hour;
        ClockPreferences preferences = new ClockPreferences(context);
        WeatherFormatter wf = new WeatherFormatter(context);
        Long l = day.dateTime;
        long dateTime = l != null
                ? l.longValue()
                : System.currentTimeMillis();

        DateFormatter dateFormatter = new DateFormatter(context);
        dateFormatter.setTimeAndZone(day.dateTime, day.timeZone);
        String formattedDate = dateFormatter.dayAndShortDate();

        AIDayDetails daySummary = new AIDayDetails(
                dateTime,
                formattedDate,
                WeatherFormatter.formatTemperature(wf, day.temperatureMax != null ? day.temperatureMax : 0.0),
                WeatherFormatter.formatTemperature(wf, day.temperatureMin != null ? day.temperatureMin : 0.0),
                wf.formatRoundedPercent(day.precipitationProbability != null ? day.precipitationProbability : 0.0),
                wf.formatPrecipitation((day.rainAmount != null ? day.rainAmount : 0.0), false, true),
                wf.formatPrecipitation((day.snowAmount != null ? day.snowAmount : 0.0), false, true),
                wf.formatWind((day.windSpeed != null
                        ? day.windSpeed
                        : 0.0), true),
                wf.describeWindDirection((day.windDirection != null
                        ? day.windDirection
                        : 0.0), false),
                wf.formatGust((day.windGust != null
                        ? day.windGust
                        : 0.0), true),
                wf.formatPressure((day.pressure != null
                        ? day.pressure
                        : 0.0), true),
                wf.formatWholeValue((day.uvIndex != null
                        ? day.uvIndex
                        : 0.0), true),
                wf.formatWholePercent((day.humidity != null
                        ? day.humidity
                        : 0.0), true),
                wf.formatForSource((day.visibility != null
                        ? day.visibility
                        : 0.0))
        );
        if (hourlyDataMode) {
            List hourlyForecast = new ArrayList();
            for (HourlyForecast item : (Iterable<HourlyForecast>) hourly) {
                Long l2 = item.dateTime;
                long timestamp = l2 != null
                        ? l2.longValue()
                        : System.currentTimeMillis();

                DateFormatter dateFormatter1 = new DateFormatter(context);
                dateFormatter1.setTimeAndZone(item.dateTime, item.timeZone);
                String formattedDate1 = dateFormatter1.dayAndShortDate();

                AIHour aiHour = new AIHour(
                        timestamp,
                        formattedDate1,
                        WeatherFormatter.formatTemperature(wf, item.temperature != null ? item.temperature : 0.0),
                        WeatherFormatter.formatTemperature(wf, item.apparentTemperature != null ? item.apparentTemperature : 0.0),
                        wf.formatRoundedPercent(item.precipitationProbability != null
                                ? item.precipitationProbability
                                : 0.0),
                        wf.formatPrecipitation((item.rainAmount != null
                                ? item.rainAmount
                                : 0.0), false, true),
                        wf.formatPrecipitation((item.snowAmount != null
                                ? item.snowAmount
                                : 0.0), false, true),
                        wf.formatWind((item.windSpeed != null
                                ? item.windSpeed
                                : 0.0), true),
                        wf.formatGust((item.windGust != null
                                ? item.windGust
                                : 0.0), true),
                        wf.formatWholePercent((item.humidity != null
                                ? item.humidity
                                : 0.0), true)
                );
                hourlyForecast.add(aiHour);
            }
            hour = hourlyForecast;
        } else {
            hour = EmptyList.INSTANCE;
        }
        UnitSet weatherUnits = WidgetUiUtils.toUnitSet(preferences);
        promptContent = new DaySummaryAIPromptContent.PromptContent(daySummary, hour, weatherUnits);
    }
}
