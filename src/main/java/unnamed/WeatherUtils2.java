/*
 * Builds the remote views for a multi-pane weather home-screen widget and pushes them through
 * AppWidgetManager. updateAppWidget reads the widget's settings, its place, the current weather,
 * hourly rows for the next seven hours and daily rows from the Room database with blocking calls.
 * It then fills the header and indicators itself, and hands each hour and day cell to
 * updateHourView or updateDayView, which build a small component layout and swap it into a frame
 * of the parent views. A missing configuration, a missing place or the non-premium check each show
 * a message and stop early. Otherwise width, Android version and transparency adjust visibility
 * and backgrounds, and a click intent that opens MainActivity is attached before the one
 * updateAppWidget call on that path. A separate helper reads Hilt's fragment getContext flag from
 * the application component.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Size;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.RemoteViews;

import androidx.room.util.DBUtil;

import com.beltalia.michael.weather.R;
import com.beltalia.michael.weather.database.AppDatabase;
import com.beltalia.michael.weather.uiCompose.MainActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Holds only static helpers and is declared abstract, so it is never instantiated itself.
 */
public abstract class WeatherUtils2 {
    /**
     * Hilt's FragmentGetContextFix flag for a Hilt fragment's getContext(). An app component
     * without the flag's entry point binds no @DisableFragmentGetContextFix value: the fix is on.
     */
    public static boolean isGetContextFixDisabled(Context context) {
        // The application context must be a Hilt GeneratedComponentManager, or this cast throws
        // ClassCastException before any flag is read.
        Object component = ((dagger.hilt.internal.GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
        // The instanceof test short-circuits, so the flag is queried only when the component
        // implements the entry point; otherwise the result is false.
        return component instanceof dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
            && dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }


    /**
     * Renders one daily forecast cell (day label, icon, max and min temperature, gust and UV
     * markers) into a fresh component layout. It then replaces whatever frameId held in the parent
     * views, so calling it again for the same frame leaves a single child.
     */
    public static void updateDayView(Context context, Day dayData, int frameId, RemoteViews views) {
        WeatherFormatter temperatureDailyFormat = new WeatherFormatter(context);
        RemoteViews dayViews = new RemoteViews(context.getPackageName(), R.layout.component_widget_day);
        DateFormatter dateFormatter = new DateFormatter(context);
        dateFormatter.setTimeAndZone(dayData.getTimestamp(), dayData.getTimezone());
        dayViews.setTextViewText(R.id.day_name, DateFormatter.Companion.dayLabel(dateFormatter, false, true, false, false, false));
        temperatureDailyFormat.setWeatherIcon(dayViews, dayData);
        dayViews.setTextViewText(R.id.temperature_max, WeatherFormatter.formatTemperature(temperatureDailyFormat, dayData.getTempMax()));
        dayViews.setTextViewText(R.id.temperature_min, WeatherFormatter.formatTemperature(temperatureDailyFormat, dayData.getTempMin()));
        Double windGust = dayData.getWindGust();
        if (WeatherFormatter.isStrongWind(windGust)) {
            dayViews.setViewVisibility(R.id.gust_indicator, View.VISIBLE);
            // The extreme gust tint is applied only when both checks pass. A strong gust that
            // fails isWarm keeps the indicator's layout color.
            if (WeatherFormatter.isWarm(windGust)) {
                dayViews.setInt(R.id.gust_indicator, "setColorFilter", context.getColor(R.color.gust_color_extreme));
            }
        } else {
            dayViews.setViewVisibility(R.id.gust_indicator, View.GONE);
        }
        if (WeatherFormatter.isHigh(dayData.getUvIndexMax())) {
            dayViews.setViewVisibility(R.id.uv_index_indicator, View.VISIBLE);
        } else {
            dayViews.setViewVisibility(R.id.uv_index_indicator, View.GONE);
        }
        // Clearing the frame before adding matters because RemoteViews.addView appends. Repeated
        // widget updates would otherwise stack old cells under new ones.
        views.removeAllViews(frameId);
        views.addView(frameId, dayViews);
        views.setViewVisibility(frameId, View.VISIBLE);
    }

    /**
     * Hourly counterpart of updateDayView: time, temperature and an icon chosen by
     * isNightForHourly, placed into frameId by the same clear-then-add sequence.
     */
    public static void updateHourView(Context context, HourlyForecast hourData, int frameId, RemoteViews views) {
        RemoteViews hourViews = new RemoteViews(context.getPackageName(), R.layout.component_widget_hour);
        WeatherFormatter temperatureHourFormat = new WeatherFormatter(context);
        DateFormatter dateFormatter = new DateFormatter(context);

        dateFormatter.setTimeAndZone(hourData.getTimestamp(), hourData.getTimezone());

        boolean isNight = temperatureHourFormat.isNightForHourly(hourData);

        hourViews.setTextViewText(R.id.hour_temperature, WeatherFormatter.formatTemperature(temperatureHourFormat, hourData.getTemp()));
        hourViews.setTextViewText(R.id.hour_time, dateFormatter.time(false));

        temperatureHourFormat.setHourlyIcon(hourViews, hourData, isNight);

        views.removeAllViews(frameId);
        views.addView(frameId, hourViews);
        views.setViewVisibility(frameId, View.VISIBLE);
    }

    /**
     * Rebuilds the whole widget for one appWidgetId from the database on the calling thread,
     * because every query goes through DBUtil.performBlocking. Each exit path calls
     * appWidgetManager.updateAppWidget exactly once.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Width threshold in dp for showing the sixth hour and fourth day. A smallest width of at
        // least 600 dp gives 270 in landscape (orientation 2) and 410 otherwise; smaller screens
        // use 340. For example, a 300 dp widget is full-width on a landscape tablet but not on a
        // phone.
        int minWidthForFullLayout = context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                ? context.getResources().getConfiguration().orientation == 2 ? 270 : 410 : 340;
        int minWidth = appWidgetManager.getAppWidgetOptions(appWidgetId).getInt("appWidgetMinWidth");
        appWidgetManager.getAppWidgetOptions(appWidgetId).getInt("appWidgetMinHeight");
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_multi_pane);

        PlaceDao placeRepository = AppDatabase.getInstance(context).getPlaceDao();
        CurrentWeatherRepository weatherRepository = new CurrentWeatherRepository(context);
        HourlyForecastDao hourlyRepository = AppDatabase.getInstance(context).getHourlyForecastDao();
        DailyForecastDao dailyRepository = AppDatabase.getInstance(context).getDailyForecastDao();
        Size widgetSize = WidgetSizes.DEFAULT_SIZE;
        // A null result means the widget has no stored settings, so it shows the not-configured
        // message instead of weather.
        WidgetSettings settings = FlagValueProvider.getWidgetData(context, appWidgetId);
        if (settings == null) {
            FlagValueProvider.showNotConfiguredMessage(context, views);
            appWidgetManager.updateAppWidget(appWidgetId, views);
            return;
        }

        Integer placeId = settings.getPlaceId();
        // Auto-unboxing throws NullPointerException if the stored settings carry a null place id.
        int placeIdValue = placeId;
        Place place = (Place) DBUtil.performBlocking(placeRepository.database, true, false, new WeatherQueryFunction(placeIdValue, 19));
        if (place == null) {
            FlagValueProvider.showNoPlaceMessage(context, views);
            appWidgetManager.updateAppWidget(appWidgetId, views);
            return;
        }

        // The premium check runs only after the place is known to exist, so the messages take
        // priority: not configured, then no place, then no premium.
        if (FlagValueProvider.isNotPremium(context)) {
            FlagValueProvider.showNoPremiumMessage(context, views);
            appWidgetManager.updateAppWidget(appWidgetId, views);
            return;
        }

        FlagValueProvider.showWidgetContent(views);

        int placeC = place.getId();
        CurrentWeather weather = weatherRepository.currentWeather(placeC);
        long currentTimeMillis = System.currentTimeMillis();
        // The hourly query covers now to now plus 7 × 3,600,000 ms, that is 25,200,000 ms or seven
        // hours.
        List hourlyForecasts = (List) DBUtil.performBlocking(hourlyRepository.database, true, false, new HourlyForecastQuery(placeC, currentTimeMillis, currentTimeMillis + 7 * 3600000L));
        List dailyForecasts = (List) DBUtil.performBlocking(dailyRepository.database, true, false, new WeatherQueryFunction(placeC, 4));

        views.setTextViewText(R.id.place_name, place.getName());

        // Without current weather, the icon, temperature, indicators and all hour frames are left
        // as the layout defines them.
        if (weather != null) {
            WeatherFormatter formatter = new WeatherFormatter(context);

            formatter.updateDailyIcon(views, R.id.weather_icon, weather, formatter.isNightForDaily(weather));

            views.setTextViewText(R.id.temperature, WeatherFormatter.formatTemperature(formatter, weather.getMainTemperature()));
            views.setTextViewText(R.id.weather_description, formatter.localizeCondition(weather.getWeatherDescription()));
            // The container is hidden first, and either indicator that becomes visible turns it
            // back on. It stays visible only if a gust or UV marker is shown.
            views.setViewVisibility(R.id.indicator_container, View.GONE);

            Double windGust = weather.getWindGust();
            if (WeatherFormatter.isStrongWind(windGust)) {
                views.setViewVisibility(R.id.gust_indicator, View.VISIBLE);
                views.setViewVisibility(R.id.indicator_container, View.VISIBLE);
                if (WeatherFormatter.isWarm(windGust)) {
                    views.setInt(R.id.gust_indicator, "setColorFilter", context.getColor(R.color.gust_color_extreme));
                }
            } else {
                views.setViewVisibility(R.id.gust_indicator, View.GONE);
            }

            if (WeatherFormatter.isHigh(weather.getMainUVI())) {
                views.setViewVisibility(R.id.uv_index_indicator, View.VISIBLE);
                views.setViewVisibility(R.id.indicator_container, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.uv_index_indicator, View.GONE);
            }

            // Seven rows are required, yet only the first six fill frames.
            if (hourlyForecasts.size() >= 7) {
                updateHourView(context, (HourlyForecast) hourlyForecasts.get(0), R.id.hour_frame_1, views);
                updateHourView(context, (HourlyForecast) hourlyForecasts.get(1), R.id.hour_frame_2, views);
                updateHourView(context, (HourlyForecast) hourlyForecasts.get(2), R.id.hour_frame_3, views);
                updateHourView(context, (HourlyForecast) hourlyForecasts.get(3), R.id.hour_frame_4, views);
                updateHourView(context, (HourlyForecast) hourlyForecasts.get(4), R.id.hour_frame_5, views);
                updateHourView(context, (HourlyForecast) hourlyForecasts.get(5), R.id.hour_frame_6, views);
            }
        }
        String eventType = "";
        // At least five daily rows are needed because todayIndex can be 1, and the fourth day cell
        // then reads index 4.
        if (dailyForecasts.size() >= 5) {
            Calendar.getInstance();
            if (!new ClockPreferences(context).isLocationAllowed()) {
                DateFormat.is24HourFormat(context);
            }
            Long epochMillis = ((Day) dailyForecasts.get(0)).getTimestamp();
            // A null timestamp falls back to epoch 0, which almost never matches today's date, so
            // the first row would be skipped.
            long longObj = epochMillis != null ? epochMillis.longValue() : 0L;

            String forecastTimeZone = ((Day) dailyForecasts.get(0)).getTimezone();
            // A null zone id is replaced before lookup, because TimeZone.getTimeZone needs a
            // non-null id.
            TimeZone timeZone = TimeZone.getTimeZone(forecastTimeZone == null ? "" : forecastTimeZone);
            DateTimeZone zone;
            try {
                zone = DateTimeZone.forTimeZone(timeZone);
            } catch (Exception e) {
                // If the Java zone cannot be converted to a Joda zone, the device default zone is
                // used instead.
                zone = DateTimeZone.getDefault();
            }
            DateTime firstDay = new DateTime(longObj, zone);

            // skip the first entry unless it is today
            int todayIndex = (new LocalDate().compareTo(new LocalDate(firstDay)) == 0 ? 1 : 0) ^ 1;
            // The XOR flips the comparison result. If the first row's date equals today in the
            // default zone, todayIndex is 0; if it is yesterday, todayIndex is 1, and the cells
            // show rows 1 to 4.
            Day day_1 = (Day) dailyForecasts.get(todayIndex);
            Day day_2 = (Day) dailyForecasts.get(todayIndex + 1);
            Day day_3 = (Day) dailyForecasts.get(todayIndex + 2);
            Day day_4 = (Day) dailyForecasts.get(todayIndex + 3);

            updateDayView(context, day_1, R.id.day_frame_1, views);
            updateDayView(context, day_2, R.id.day_frame_2, views);
            updateDayView(context, day_3, R.id.day_frame_3, views);
            updateDayView(context, day_4, R.id.day_frame_4, views);
        }
        // This runs after the frame updates, which set frames VISIBLE. A narrow widget therefore
        // hides the sixth hour and fourth day again here.
        if (minWidth >= minWidthForFullLayout) {
            views.setViewVisibility(R.id.hour_frame_6, View.VISIBLE);
            views.setViewVisibility(R.id.day_frame_4, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.hour_frame_6, View.GONE);
            views.setViewVisibility(R.id.day_frame_4, View.GONE);
        }
        // Background alpha and colors are applied only on Android 12 (API 31) and newer; older
        // versions keep the layout backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int transparency = settings.getTransparencyLevel();
            FlagValueProvider.applyAlphaBackground(views, transparency);
            FlagValueProvider.applyBackgroundToViews(views, transparency, R.id.hour_frame_1, R.id.hour_frame_2, R.id.hour_frame_3, R.id.hour_frame_4, R.id.hour_frame_5, R.id.hour_frame_6, R.id.day_frame_1, R.id.day_frame_2, R.id.day_frame_3, R.id.day_frame_4);
            int[] viewIds = {R.id.place_container,
                    R.id.weather_icon_container,
                    R.id.temperature_container,
                    R.id.hours_container,
                    R.id.days_container};
            for (int currentViewId : viewIds) {
                int colorResId = FlagValueProvider.colorResForAlpha(transparency);
                // A zero resource id from colorResForAlpha means no tint color, so the background
                // is cleared instead of colored.
                if (colorResId != 0) {
                    CompatApi.setBackgroundColor(views, currentViewId, colorResId);
                } else {
                    CompatApi.clearBackground(views, currentViewId);
                }
            }
        }
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context, and
        // CLEAR_TASK replaces any existing task of the app.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        Intent intent = IntentFactory.createIntent(context, MainActivity.class, flags, eventType);
        intent.putExtra("show_upgrade", false);
        intent.putExtra("event", eventType);
        // FLAG_IMMUTABLE gives the explicit mutability that Android 12 and later require. With
        // request code 0, all widgets share one PendingIntent, and FLAG_UPDATE_CURRENT refreshes
        // its extras each time.
        int pendingFlags = (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingFlags);
        views.setOnClickPendingIntent(android.R.id.background, pendingIntent);
        // All earlier changes only modify the local RemoteViews; nothing reaches the home screen
        // until this call.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
