/*
 * Builds and pushes the RemoteViews for a daily-forecast home-screen widget, and also holds thin
 * wrappers over newer platform APIs. updateWidget loads the widget's settings, place, current
 * weather and stored daily forecasts through synchronous database calls. It shows a message view
 * instead when settings or place are missing or the user is not premium. Otherwise it locates
 * today's entry and builds one row per following day, with detail that grows with the widget's
 * minimum width, and hands the rows to the list as RemoteCollectionItems. The EdgeEffect helpers
 * fall back to older calls when the newer ones throw.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.location.Location;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.LongSparseArray;
import android.util.Size;
import android.view.DisplayCutout;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;
import android.widget.EdgeEffect;
import android.widget.RemoteViews;

import androidx.room.util.DBUtil;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.beltalia.michael.weather.R;
import com.beltalia.michael.weather.database.AppDatabase;
import com.beltalia.michael.weather.uiCompose.MainActivity;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public abstract class WidgetHelper {
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // RemoteCollectionItems and other calls below need API 31, so older devices get no update
        // at all.
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        int i;
        // i is the minimum widget width in dp at which the current-weather block shows. It is 200
        // on phones, and on devices at least 600dp in smallest width it is 130 in landscape and
        // 270 otherwise.
        if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            i = context.getResources().getConfiguration().orientation == 2 ? 130 : 270;
        } else {
            i = 200;
        }
        // This widget instance's minimum width in dp as the launcher reports it; every width
        // threshold below is compared with it.
        int i5 = appWidgetManager.getAppWidgetOptions(appWidgetId).getInt("appWidgetMinWidth");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_daily_forecast_list);
        AppDatabase serviceLocatorFrom = AppDatabase.getInstance(context);
        PlaceDao refreshCoordinator = serviceLocatorFrom.getPlaceDao();
        CurrentWeatherRepository typedHolder = new CurrentWeatherRepository(context);
        DailyForecastDao forecastRepository = AppDatabase.getInstance(context).getDailyForecastDao();
        Size size = WidgetSizes.DEFAULT_SIZE;
        WidgetSettings widgetData = FlagValueProvider.getWidgetData(context, appWidgetId);
        // Each of the three early exits pushes a message view before returning, so the widget is
        // updated even when it has no forecast to show.
        if (widgetData == null) {
            FlagValueProvider.showNotConfiguredMessage(context, remoteViews);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }
        int intValue = widgetData.getPlaceId();
        // Runs the place lookup synchronously on the calling thread, and the forecast query below
        // works the same way.
        Place place = (Place) DBUtil.performBlocking(refreshCoordinator.database, true, false, new WeatherQueryFunction(intValue, 19));
        if (place == null) {
            FlagValueProvider.showNoPlaceMessage(context, remoteViews);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }
        boolean zIsNotPremium = FlagValueProvider.isNotPremium(context);
        if (zIsNotPremium) {
            FlagValueProvider.showNoPremiumMessage(context, remoteViews);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }
        FlagValueProvider.showWidgetContent(remoteViews);
        boolean z = widgetData.getUseStaticHeight();
        Integer num = widgetData.getStaticHeight();
        // A missing static height is passed on as 0.
        FlagValueProvider.applyOptionalStyle(z, num != null ? num.intValue() : 0, remoteViews);
        int i6 = place.getId();
        CurrentWeather currentWeather3LoadBlocking = typedHolder.currentWeather(i6);
        // Rows are built in the order this query returns the days, and today's position is an
        // index into this same list.
        List list = (List) DBUtil.performBlocking(forecastRepository.database, true, false, new WeatherQueryFunction(i6, 4));
        WeatherFormatter weatherFormatter = new WeatherFormatter(context);
        remoteViews.setTextViewText(R.id.place_name, place.getName());
        if (currentWeather3LoadBlocking != null) {
            weatherFormatter.updateDailyIcon(remoteViews, R.id.current_weather_icon, currentWeather3LoadBlocking, weatherFormatter.isNightForDaily(currentWeather3LoadBlocking));
            remoteViews.setTextViewText(R.id.current_weather_temp, WeatherFormatter.formatTemperature(weatherFormatter, currentWeather3LoadBlocking.getMainTemperature()));
        }
        if (!list.isEmpty()) {
            // Find the position of today's entry so the list starts there
            Iterator it = list.iterator();
            // i7 ends as the index of the last entry whose date, in that entry's own zone, equals
            // today's local date, or stays 0 if none matches; e.g. yesterday, today, tomorrow
            // gives 1.
            int i7 = 0;
            int i8 = 0;
            while (it.hasNext()) {
                int i9 = i8 + 1;
                Day day = (Day) it.next();
                Calendar.getInstance();
                if (!new ClockPreferences(context).isLocationAllowed()) {
                    DateFormat.is24HourFormat(context);
                }
                Long timestamp = day.getTimestamp();
                // A missing timestamp becomes epoch 0 and a missing zone becomes the empty id,
                // which TimeZone.getTimeZone maps to GMT like any unknown id.
                long millis = timestamp != null ? timestamp.longValue() : 0L;
                String zoneId = day.getTimezone();
                if (zoneId == null) {
                    zoneId = "";
                }
                TimeZone timeZone = TimeZone.getTimeZone(zoneId);
                DateTimeZone zone;
                try {
                    // If Joda cannot convert the zone, the device default zone is used for the
                    // date comparison.
                    zone = DateTimeZone.forTimeZone(timeZone);
                } catch (Exception e) {
                    zone = DateTimeZone.getDefault();
                }
                DateTime dateTime = new DateTime(millis, zone);
                if (new LocalDate().compareTo(new LocalDate(dateTime)) == 0) {
                    i7 = i8;
                }
                i8 = i9;
            }
            RemoteViews.RemoteCollectionItems.Builder builder = new RemoteViews.RemoteCollectionItems.Builder();
            // Starts at today and stops before the final stored entry; e.g. 8 days with today at
            // index 1 builds rows for indices 1 through 6.
            List listSubList = list.subList(i7, list.size() - 1);
            Iterator it2 = listSubList.iterator();
            int i10 = 0;
            while (it2.hasNext()) {
                Day day2 = (Day) it2.next();
                // Row ids run 0, 1, 2 and so on in display order, because i10 is captured before
                // it is incremented.
                long j = i10;
                int i11 = context.getResources().getConfiguration().smallestScreenWidthDp;
                i10++;
                // Widget widths (dp) from which the row uses the large layout or shows more details
                int largeLayoutWidth;
                int uvWidth;
                int detailWidth;
                int popWidth;
                // Large layout, detail, precipitation and UV thresholds are 130/200/270/340 on
                // phones. On large screens they are 70/130/200/270 in landscape and
                // 200/270/340/410 otherwise.
                if (i11 >= 600) {
                    if (context.getResources().getConfiguration().orientation == 2) {
                        largeLayoutWidth = 70;
                        uvWidth = 270;
                        detailWidth = 130;
                        popWidth = 200;
                    } else {
                        uvWidth = 410;
                        popWidth = 340;
                        detailWidth = 270;
                        largeLayoutWidth = 200;
                    }
                } else {
                    uvWidth = 340;
                    detailWidth = 200;
                    largeLayoutWidth = 130;
                    popWidth = 270;
                }
                WeatherFormatter weatherFormatter2 = new WeatherFormatter(context);
                DateFormatter dateFormatter = new DateFormatter(context);
                Long l = day2.getTimestamp();
                Double d = day2.getWindGust();
                Double d2 = day2.getTempMax();
                dateFormatter.setTimeAndZone(l, day2.getTimezone());
                RemoteViews remoteViews2;
                // Strictly greater, unlike the other thresholds; e.g. a 150dp phone widget exceeds
                // 130 and gets the full row layout.
                if (i5 > largeLayoutWidth) {
                    remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.item_day_forecast_list_widget);
                } else {
                    remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.item_day_forecast_list_widget_small);
                }
                Calendar.getInstance();
                if (!new ClockPreferences(context).isLocationAllowed()) {
                    DateFormat.is24HourFormat(context);
                }
                Long timestamp = day2.getTimestamp();
                long millis = timestamp != null ? timestamp.longValue() : 0L;
                String zoneId = day2.getTimezone();
                if (zoneId == null) {
                    zoneId = "";
                }
                TimeZone timeZone = TimeZone.getTimeZone(zoneId);
                DateTimeZone zone;
                try {
                    zone = DateTimeZone.forTimeZone(timeZone);
                } catch (Exception e) {
                    zone = DateTimeZone.getDefault();
                }
                DateTime dateTime = new DateTime(millis, zone);
                // Today's row gets the distinct label form only when the widget reaches
                // detailWidth, and every other row passes true as the first flag when narrower
                // than popWidth.
                remoteViews2.setTextViewText(R.id.day_name,
                        new LocalDate().compareTo(new LocalDate(dateTime)) == 0 && i5 >= detailWidth
                        ? DateFormatter.Companion.dayLabel(dateFormatter, false, true, false, false, false)
                        : DateFormatter.Companion.dayLabel(dateFormatter, i5 < popWidth, false, false, false, false));
                weatherFormatter2.setWeatherIcon(remoteViews2, day2);
                remoteViews2.setTextViewText(R.id.temperature_max, WeatherFormatter.formatTemperature(weatherFormatter2, d2));
                int iA = MathKt.roundToInt(d2);
                // Bands are tested from hottest down on the rounded maximum; e.g. 27.6 rounds to
                // 28, fails 30, passes 25 and gets the hot colour, and anything under -10 is
                // arctic.
                remoteViews2.setTextColor(R.id.temperature_max, context.getColor(iA >= 40 ? R.color.temp_color_extreme : iA >= 30 ? R.color.temp_color_very_hot : iA >= 25 ? R.color.temp_color_hot : iA >= 20 ? R.color.temp_color_warm : iA >= 15 ? R.color.temp_color_comfort : iA >= 10 ? R.color.temp_color_normal : iA >= 5 ? R.color.temp_color_cold : iA >= 0 ? R.color.temp_color_freeze : iA >= -10 ? R.color.temp_color_ice : R.color.temp_color_arctic));
                if (i5 >= detailWidth) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so hidden parts take no space in the
                    // row.
                    remoteViews2.setViewVisibility(R.id.temperature_min, 0);
                    remoteViews2.setTextViewText(R.id.temperature_min, WeatherFormatter.formatTemperature(weatherFormatter2, day2.getTempMin()));
                } else {
                    remoteViews2.setViewVisibility(R.id.temperature_min, 8);
                }
                // The gust marker needs both a strong gust and a detail-width widget, and the
                // extreme tint is added only when isWarm also holds for the same gust value.
                if (WeatherFormatter.isStrongWind(d) && i5 >= detailWidth) {
                    remoteViews2.setViewVisibility(R.id.gust_indicator, 0);
                    if (WeatherFormatter.isWarm(d)) {
                        remoteViews2.setInt(R.id.gust_indicator, "setColorFilter", context.getColor(R.color.gust_color_extreme));
                    }
                } else {
                    remoteViews2.setViewVisibility(R.id.gust_indicator, 8);
                }
                // The UV marker appears only for a high maximum UV index on widgets at least
                // uvWidth wide.
                if (WeatherFormatter.isHigh(day2.getUvIndexMax()) && i5 >= uvWidth) {
                    remoteViews2.setViewVisibility(R.id.uv_index_indicator, 0);
                } else {
                    remoteViews2.setViewVisibility(R.id.uv_index_indicator, 8);
                }
                // A missing precipitation probability is shown as 0.
                if (i5 >= popWidth) {
                    remoteViews2.setViewVisibility(R.id.pop_container, 0);
                    Double d3 = day2.getProbabilityOfPrecipitation();
                    remoteViews2.setTextViewText(R.id.pop, weatherFormatter2.formatRoundedPercent(d3 != null ? d3.doubleValue() : 0.0d));
                } else {
                    remoteViews2.setViewVisibility(R.id.pop_container, 8);
                }
                // 7 & 1 and 7 & 4 are both non-zero, so extra and event are always the empty
                // string here and below.
                String extra = (7 & 1) != 0 ? "" : null;
                String event = (7 & 4) != 0 ? "" : null;
                // Tapping a row opens MainActivity with show_upgrade set to false.
                Intent intent = StopBuilderUtils.createActivityIntent(context, MainActivity.class, 268468224, extra);
                intent.putExtra("show_upgrade", false);
                intent.putExtra("event", event);
                PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 201326592);
                remoteViews2.setOnClickPendingIntent(R.id.item_root, activity);
                builder.addItem(j, remoteViews2);
            }
            // The view type count equals the row count, and this is set only when the forecast
            // list is non-empty.
            remoteViews.setRemoteAdapter(R.id.day_list, builder.setViewTypeCount(listSubList.size()).build());
        }
        if (Build.VERSION.SDK_INT >= 31) {
            int iIntValue = widgetData.getTransparencyLevel();
            Size size2 = WidgetSizes.DEFAULT_SIZE;
            FlagValueProvider.applyAlphaBackground(remoteViews, iIntValue);
        }
        // e.g. a 180dp phone widget is below the 200 threshold, so the current-weather block is
        // hidden.
        if (i5 >= i) {
            remoteViews.setViewVisibility(R.id.current_weather_container, 0);
        } else {
            remoteViews.setViewVisibility(R.id.current_weather_container, 8);
        }
        String extra = (7 & 1) != 0 ? "" : null;
        String event = (7 & 4) != 0 ? "" : null;
        Intent intent = StopBuilderUtils.createActivityIntent(context, MainActivity.class, 268468224, extra);
        intent.putExtra("show_upgrade", false);
        intent.putExtra("event", event);
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 201326592);
        // The widget background gets the same MainActivity tap target as the rows.
        remoteViews.setOnClickPendingIntent(android.R.id.background, activity);
        // Sent once, after the rows, visibility and tap targets are all set.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }



    /**
     * Tries the constructor that takes an attribute set first, and any Throwable, such as the
     * method being absent, falls back to the context-only one.
     */
    public static EdgeEffect createEdgeEffect(Context context) {
        try {
            return new EdgeEffect(context, null);
        } catch (Throwable th) {
            return new EdgeEffect(context);
        }
    }

    public static boolean isMockLocation(Location location) {
        return location.isMock();
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        // Returns 0 when getDistance is unavailable or throws.
        try {
            return edgeEffect.getDistance();
        } catch (Throwable th) {
            return 0.0f;
        }
    }

    public static float pullEdgeEffect(EdgeEffect edgeEffect, float f, float f2) {
        // If onPullDistance is unavailable, onPull applies the pull instead, and since it returns
        // nothing the consumed distance is reported as 0.
        try {
            return edgeEffect.onPullDistance(f, f2);
        } catch (Throwable th) {
            edgeEffect.onPull(f, f2);
            return 0.0f;
        }
    }

    public static void disableAuthentication(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }

    public static Path cutoutPath(DisplayCutout displayCutout) {
        return displayCutout.getCutoutPath();
    }

}
