/*
 * Rebuilds a sunrise and sunset home-screen widget. updateSunWidget picks a layout from the
 * widget's reported size, reads the widget's settings, and makes blocking database queries for the
 * configured place and its daily forecasts. It then fills the sunrise, sunset, daylight-remaining
 * and day-length fields of the RemoteViews. Missing settings, a missing place or a locked state
 * each end the method early after pushing a status view, so the manager is updated on every path.
 * On API 31 and later the background tint is applied, and a tap opens MainActivity, at the
 * today-details destination when the settings ask for it.
 */
package unnamed;

import com.beltalia.michael.weather.database.AppDatabase;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.text.Layout;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RemoteViews;

import androidx.room.util.DBUtil;

import com.beltalia.michael.weather.R;
import com.beltalia.michael.weather.uiCompose.MainActivity;

import java.text.Format;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Declared abstract with only a static member, so it works as a holder for the updater and is not
 * instantiated.
 */
public abstract class WeatherComposeUtils {


    /**
     * Builds a fresh RemoteViews on each call and replaces the widget's whole view with
     * updateAppWidget, so nothing set by an earlier update carries over; the database reads block
     * the calling thread.
     */
    public static void updateSunWidget(Context context, AppWidgetManager manager, int widgetId) {
        manager.getClass();
        int minWidth = manager.getAppWidgetOptions(widgetId).getInt("appWidgetMinWidth");
        RemoteViews views;
        // Height is tested before width. A widget 60 high and 300 wide still gets the tile layout,
        // and the slim layout applies only when the height is above 80 and the width is at most
        // 150.
        if (manager.getAppWidgetOptions(widgetId).getInt("appWidgetMinHeight") <= 80) {
            String packageName = context.getPackageName();
            views = new RemoteViews(packageName, R.layout.widget_sun_tile);
        } else if (minWidth <= 150) {
            String packageName = context.getPackageName();
            views = new RemoteViews(packageName, R.layout.widget_sun_slim);
        } else {
            String packageName = context.getPackageName();
            views = new RemoteViews(packageName, R.layout.widget_sun);
        }
        PlaceDao placeDao = AppDatabase.getInstance(context).getPlaceDao();
        placeDao.getClass();
        DailyForecastDao forecastDao = AppDatabase.getInstance(context).getDailyForecastDao();
        forecastDao.getClass();
        Size defaultSize = WidgetSizes.defaultSize;
        WidgetSettings config = FlagValueProvider.getWidgetData(context, widgetId);
        // A null result means the widget has no saved settings; the view is still pushed so the
        // not-configured message replaces whatever was shown before.
        if (config == null) {
            WidgetViews.showNotConfigured(context, views);
            manager.updateAppWidget(widgetId, views);
            return;
        }
        Integer placeId = config.getPlaceId();
        // getClass() throws NullPointerException when the settings hold no place id, before any
        // query runs.
        placeId.getClass();
        int intValue = placeId;
        // The query helper's second argument selects which query runs; a null place shows the
        // place-missing view instead of content.
        Place place = (Place) DBUtil.performBlocking(placeDao.database, true, false, new WeatherQueryFunction(intValue, 19));
        if (place == null) {
            WidgetViews.showPlaceMissing(context, views);
            manager.updateAppWidget(widgetId, views);
            return;
        }
        // The locked check comes after the place lookup, so a missing place is reported ahead of
        // the locked state.
        if (WidgetViews.isLocked(context)) {
            WidgetViews.showLocked(context, views);
            manager.updateAppWidget(widgetId, views);
            return;
        }
        WidgetViews.showContent(views);
        int placeKey = place.getId();
        // Forecasts are loaded by the stored place's own id. When the list is null or empty, only
        // the place name is filled and the date and sun fields keep the layout's defaults.
        List list = (List) DBUtil.performBlocking(forecastDao.database, true, false, new WeatherQueryFunction(placeKey, 4));
        views.setTextViewText(R.id.place_name, place.getName());
        if (list != null && !list.isEmpty()) {
            Calendar.getInstance().getClass();
            if (!new ClockPreferences(context).isLocationAllowed()) {
                DateFormat.is24HourFormat(context);
            }
            Day today = DateFormatter.Companion.findToday(list);
            DateFormatter formatter = new DateFormatter(context);
            Long date = today.getTimestamp();
            Long sunset = today.getSunset();
            Long sunrise = today.getSunrise();
            formatter.setTimeAndZone(date, today.getTimezone());
            String shortText = formatter.shortDate();
            DateFormatter dateFormatter = new DateFormatter(context);
            dateFormatter.setTimeAndZone(today.getTimestamp(), today.getTimezone());
            String dateText = DateFormatter.Companion.dayLabel(dateFormatter, true, false, false, false, false);
            views.setTextViewText(R.id.today_date, new StringBuilder(dateText).append(" ").append(shortText).toString());
            // The clock view follows either the place's own time zone or the device's, chosen by
            // the widget setting; sunrise and sunset below are always formatted in the place's
            // zone.
            if (config.getUseLocalTimeOfPlace()) {
                views.setString(R.id.widget_clock, "setTimeZone", today.getTimezone());
            } else {
                views.setString(R.id.widget_clock, "setTimeZone", TimeZone.getDefault().getID());
            }
            sunrise.getClass();
            long sunriseMillis = sunrise;
            sunset.getClass();
            long sunsetMillis = sunset;
            DaylightCalculator daylight = new DaylightCalculator(sunriseMillis, sunsetMillis);
            DateFormatter sunriseFormatter = new DateFormatter(context);
            sunriseFormatter.setTimeAndZone(sunrise, today.getTimezone());
            String sunriseText = sunriseFormatter.time(false);
            DateFormatter sunsetFormatter = new DateFormatter(context);
            sunsetFormatter.setTimeAndZone(sunset, today.getTimezone());
            String sunsetText = sunsetFormatter.time(false);
            views.setTextViewText(R.id.sunrise, sunriseText);
            views.setTextViewText(R.id.sunset, sunsetText);
            boolean isDaytime = daylight.isDaytime;
            Format format = daylight.format;
            String remainingText;
            if (isDaytime) {
                Object[] args = new Object[2];
                long remainingMillis = daylight.remainingMillis;
                // Splits milliseconds into whole hours and leftover minutes. For example,
                // 37,800,000 ms gives 10 hours, and 630 % 60 gives 30 minutes; leftover seconds
                // are dropped, not rounded.
                args[0] = format.format(Integer.valueOf((int) (remainingMillis / 3600000L)));
                args[1] = format.format(Integer.valueOf((int) (remainingMillis / 60000L % 60L)));
                remainingText = context.getString(R.string.ph_remaining_daytime_short, args);
                remainingText.getClass();
            } else {
                // At night there is no remaining daylight to count, so a dash is shown instead.
                remainingText = "\u2013";
            }
            views.setTextViewText(R.id.remaining_sunlight, remainingText);
            Object[] args = new Object[2];
            long durationMillis = daylight.dayLengthMillis;
            args[0] = format.format(Integer.valueOf((int) (durationMillis / 3600000L)));
            args[1] = format.format(Integer.valueOf((int) (durationMillis / 60000L % 60L)));
            String durationText = context.getString(R.string.ph_daytime_hours_minutes, args);
            durationText.getClass();
            views.setTextViewText(R.id.daytime_duration, durationText);
            // In polar conditions the bar is full for polar day and empty for polar night.
            // Otherwise it shows the share of daylight left, so 30 percent elapsed draws 70.
            views.setProgressBar(R.id.day_duration_indicator, 100,
                    daylight.polar ? !daylight.polarDay ? 0 : 100 : 100 - daylight.elapsedPercent, false);
            if (isDaytime) {
                // The values 8, 0 and 4 are View.GONE, VISIBLE and INVISIBLE. At night the bar is
                // made INVISIBLE rather than GONE, so it keeps its space in the layout.
                views.setViewVisibility(R.id.nighttime_label, 8);
                views.setViewVisibility(R.id.daytime_label, 0);
                views.setViewVisibility(R.id.day_duration_indicator, 0);
            } else {
                views.setViewVisibility(R.id.daytime_label, 8);
                views.setViewVisibility(R.id.nighttime_label, 0);
                views.setViewVisibility(R.id.day_duration_indicator, 4);
            }
        }
        // Background and container tint are applied only on API 31 and later; older versions keep
        // the layout's colors.
        if (Build.VERSION.SDK_INT >= 31) {
            int color = config.getTransparencyLevel();
            WidgetViews.applyBackground(views, color);
            WidgetViews.applyContainerColor(views, color, R.id.daytime_duration_container);
        }
        boolean openDetails = config.getShowDetailsOnClick();
        String emptyEvent = "";
        PendingIntent activity;
        if (openDetails) {
            // The constant masks fix the choice here: bit 1 of 6 is clear, so the details
            // destination is used, and bit 4 is set, so event gets emptyEvent.
            String destination = (6 & 1) != 0 ? "" : "nav_destination_today_details";
            String event = (6 & 4) == 0 ? null : emptyEvent;
            // 268468224 is FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TASK. The
            // new-task flag is needed to start an activity from a non-activity context, and the
            // clear-task flag replaces any existing task.
            Intent intent = IntentFactory.createIntent(context, MainActivity.class, 268468224, destination);
            intent.putExtra("show_upgrade", false);
            intent.putExtra("event", event);
            // 201326592 is FLAG_UPDATE_CURRENT combined with FLAG_IMMUTABLE. Both branches use
            // request code 0, so when the intent matches an earlier one, that PendingIntent has
            // its extras replaced rather than a new one being created.
            activity = PendingIntent.getActivity(context, 0, intent, 201326592);
            activity.getClass();
        } else {
            // Bit 1 of 7 is set, so destination is the empty string rather than the details
            // destination; event gets emptyEvent as in the other branch.
            String destination = (7 & 1) != 0 ? "" : null;
            String event = (7 & 4) == 0 ? null : emptyEvent;
            Intent intent = IntentFactory.createIntent(context, MainActivity.class, 268468224, destination);
            intent.putExtra("show_upgrade", false);
            intent.putExtra("event", event);
            activity = PendingIntent.getActivity(context, 0, intent, 201326592);
            activity.getClass();
        }
        // The click is bound to the view that carries the framework id android.R.id.background in
        // whichever layout was chosen.
        views.setOnClickPendingIntent(android.R.id.background, activity);
        manager.updateAppWidget(widgetId, views);
    }
}
