/*
 * Renders the dashboard home-screen widget into RemoteViews and sends it through AppWidgetManager.
 * updateDashboardWidget first looks up the widget record and its place, and falls back to a blank,
 * no-place or locked layout when one is missing or the widget is locked. Otherwise it reads
 * current weather, alerts and the next seven hours of hourly forecasts and fills the layout,
 * showing more of it the wider the widget reports itself. updateHourFrame builds one nested hour
 * layout and swaps it into a frame container of the parent views. Every path ends with exactly one
 * updateAppWidget call for the given id, so the views must be complete before it.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.icu.util.TimeZone
import android.os.Build
import android.provider.AlarmClock
import android.provider.CalendarContract
import android.util.Size
import android.view.KeyEvent
import android.view.View
import android.widget.RemoteViews

import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.uiCompose.MainActivity

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CharsetEncoder
import java.util.WeakHashMap
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Rebuilds the whole widget from a fresh RemoteViews on each call, so anything not set here falls
 * back to the widget_dashboard layout's values, for example the gust and UV indicators when no
 * current weather is stored.
 */
fun updateDashboardWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    // Minimum width for the alert indicator and offset for the hour frame widths
    val paddingFrames: Int
    // Despite its name, this is a signed offset added to every hour-frame width threshold below.
    // Landscape tablets lower each threshold by 70, portrait tablets raise it by 70, and phones
    // use the base values.
    val statusBarHeight: Int
    val configuration = context.resources.configuration
    // smallestScreenWidthDp and the widget's reported minimum width are both in dp, so the
    // thresholds here and below compare like units.
    if (configuration.smallestScreenWidthDp >= 600) { // Tablet

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paddingFrames = 270
            statusBarHeight = -70
        } else {
            paddingFrames = 410
            statusBarHeight = 70
        }
    } else {
        paddingFrames = 340
        statusBarHeight = 0
    }

    val options =
        appWidgetManager.getAppWidgetOptions(appWidgetId)
    // Only the minimum width is read. On a phone a width of 400 shows hour frames 1 to 4
    // (thresholds 234, 288, 342, 396) and hides 5 to 7, and it also allows the alert indicator,
    // since 400 is at least 340.
    val width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)

    // Construct the RemoteViews object
    val views = RemoteViews(context.packageName, R.layout.widget_dashboard)
    val placeRepository = AppDatabase.getInstance(context).getPlaceDao()
    val actionDispatcher = CurrentWeatherRepository(context)
    val hourForecastRepository =
        AppDatabase.getInstance(context).getHourlyForecastDao()
    val notificationRepository =
        AppDatabase.getInstance(context).getWeatherAlertDao()
    val defaultSize: Size = WidgetSizes.DEFAULT_SIZE
    // Each early exit sends its own updateAppWidget call, because the return skips the final
    // update at the end. A missing widget record draws the blank layout.
    val widget = WidgetUtils.getWidgetByAppWidgetIdA(context, appWidgetId) ?: run {
        WidgetUtils.drawBlankWidget(context, views)
        appWidgetManager.updateAppWidget(appWidgetId, views)
        return
    }
    // The widget record must carry a place id here; the not-null assertion throws on null instead
    // of reaching the no-place branch below.
    val widgetPlaceId = widget.placeId!!
    val place = BlockingRunner.performBlocking(
        placeRepository.database, true, false, WeatherQueryFunction(widgetPlaceId, 19)
    ) as Place? ?: run {
        // no place selected
        WidgetUtils.drawNoPlaceConfiguredWidget(context, views)
        appWidgetManager.updateAppWidget(appWidgetId, views)
        return
    }
    // The lock check runs only after both lookups succeed, so a widget without a record or a place
    // shows those states even while locked.
    if (WidgetUtils.isWidgetLocked(context)) {
        WidgetUtils.drawLockedWidget(context, views)
        appWidgetManager.updateAppWidget(appWidgetId, views)
        return
    }
    WidgetUtils.showWidgetContent(views)

    // Fetch current weather for the location
    val placeId = place.id
    val currentWeather = actionDispatcher.getCurrentWeather(placeId)
    val notifications = BlockingRunner.performBlocking(
        notificationRepository.database, true, false, WeatherQueryFunction(placeId, 21)
    ) as List<*>
    val currentTimeMillis = System.currentTimeMillis()
    // The query window runs from now to 7 × 3,600,000 = 25,200,000 ms ahead, which matches the
    // seven hour frames filled below.
    val nextHourForecasts = BlockingRunner.performBlocking(
        hourForecastRepository.database, true, false,
        HourlyForecastQuery(placeId, currentTimeMillis, currentTimeMillis + 7 * 3600000L)
    ) as List<*>
    views.setTextViewText(R.id.place_name, place.name)
    // With no current weather, every text and indicator in this block keeps its layout default,
    // while the alert and hour-frame sections below still run.
    if (currentWeather != null) {
        val uvIndex = currentWeather.mainUVI
        val gust = currentWeather.windGust
        val weatherFormatter = WeatherFormatter(context)
        val isNight = weatherFormatter.isNightForDaily(currentWeather)
        val dateText = DateFormatter(context).also { formatterDate ->
            formatterDate.setTime(
                System.currentTimeMillis(),
                currentWeather.timezone)
        }.formatTime()

        // The date line is this formatted date, a space, and the time formatted just above, both
        // set from the current moment in currentWeather's time zone.
        val todayText =
            DateFormatter.formatDate(
                DateFormatter(context).also { formatter ->
                    formatter.setTime(
                        System.currentTimeMillis(),
                        currentWeather.timezone)
                },
                true,
                false,
                false,
                30
            )

        views.setTextViewText(
            R.id.today_date,
            StringBuilder(todayText).append(" ").append(dateText).toString()
        )
        // The clock view receives a time zone id string through a setTimeZone call made by method
        // name: the place's zone when the widget uses the place's local time, otherwise the device
        // default.
        if(widget.useLocalTimeOfPlace){
            val timeZone = currentWeather.timezone
            views.setString(R.id.widget_clock, "setTimeZone", timeZone)
        }
        else {
            val timeZone = TimeZone.getDefault()
            views.setString(R.id.widget_clock, "setTimeZone", timeZone.id)
        }

        views.setTextViewText(
            R.id.weather_description,
            weatherFormatter.localizeCondition(currentWeather.weatherCode)
        )
        weatherFormatter.updateDailyIcon(
            views,
            R.id.weather_icon,
            currentWeather,
            isNight
        )
        views.setTextViewText(
            R.id.temperature,
            WeatherFormatter.formatTemperature(weatherFormatter, currentWeather.mainTemperature)
        )
        views.setTextViewText(
            R.id.temperature_feels_like,
            context.getString(
                R.string.ph_temp_feels,
                WeatherFormatter.formatTemperature(weatherFormatter, currentWeather.mainFeelsLike)
            )
        )
        views.setTextViewText(
            R.id.wind_speed,
            weatherFormatter.formatWind(currentWeather.windSpeed, false)
        )
        views.setTextViewText(
            R.id.clouds,
            weatherFormatter.formatWholePercent(currentWeather.cloudsAll, false)
        )
        // The gust indicator shows only for strong gusts. It is tinted with the extreme colour
        // only when isWarm also holds; otherwise it keeps the layout's tint.
        if (WeatherFormatter.isStrongWind(gust)) {
            views.setViewVisibility(
                R.id.gust_indicator,
                View.VISIBLE
            )
            if (WeatherFormatter.isWarm(gust))
                views.setInt(R.id.gust_indicator,
                    "setColorFilter",
                    context.getColor(R.color.gust_color_extreme))
        } else {
            views.setViewVisibility(
                R.id.gust_indicator,
                View.GONE
            )
        }
        // UV follows the same pattern: the indicator shows when the index is high and is tinted
        // with uv_color only when it is very high.
        if (WeatherFormatter.isHigh(uvIndex)) {
            views.setViewVisibility(
                R.id.uv_index_indicator,
                View.VISIBLE
            )
            if (WeatherFormatter.isVeryHigh(uvIndex))
                views.setInt(R.id.uv_index_indicator,
                    "setColorFilter",
                    context.getColor(R.color.uv_color))

        } else {
            views.setViewVisibility(
                R.id.uv_index_indicator,
                View.GONE
            )
        }
    }

    // The alert count is the list size. It shows only when the widget is at least paddingFrames
    // wide, for example 270 dp on a landscape tablet, so a narrower widget hides the indicator
    // even with active alerts.
    if (notifications.isNotEmpty() && width >= paddingFrames) {
        views.setTextViewText(
            R.id.weather_alert_counter,
            notifications.size.toString()
        )
        views.setViewVisibility(
            R.id.weather_alert_indicator,
            View.VISIBLE
        )
    }
    else {
        views.setViewVisibility(
            R.id.weather_alert_indicator,
            View.GONE
        )
    }

    // Add hour frames if the list holds at least 7 entries
    if (nextHourForecasts.size >= 7) {
        // Frames are filled only when all seven hours are present. With six or fewer entries none
        // is filled, yet the width checks below can still make those unfilled frames visible.
        updateHourFrame(context, nextHourForecasts[0] as HourlyForecast, R.id.hour_frame_1, views)
        updateHourFrame(context, nextHourForecasts[1] as HourlyForecast, R.id.hour_frame_2, views)
        updateHourFrame(context, nextHourForecasts[2] as HourlyForecast, R.id.hour_frame_3, views)
        updateHourFrame(context, nextHourForecasts[3] as HourlyForecast, R.id.hour_frame_4, views)
        updateHourFrame(context, nextHourForecasts[4] as HourlyForecast, R.id.hour_frame_5, views)
        updateHourFrame(context, nextHourForecasts[5] as HourlyForecast, R.id.hour_frame_6, views)
        updateHourFrame(context, nextHourForecasts[6] as HourlyForecast, R.id.hour_frame_7, views)
    }

    // Colours derived from the widget's transparency level are applied only on API 31 and later;
    // older versions keep the layout's colours.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val transparencyLevel = widget.transparencyLevel
        WidgetUtils.applyTextColorA(views, transparencyLevel)
        WidgetUtils.applyBackgroundColorA(views, transparencyLevel, R.id.hour_frame_1, R.id.hour_frame_2,
            R.id.hour_frame_3, R.id.hour_frame_4, R.id.hour_frame_5, R.id.hour_frame_6,
            R.id.hour_frame_7, R.id.current_weather_container)

    }

    // Each later frame needs 54 dp more width. With the portrait-tablet offset of 70, frame 1
    // needs 304 dp and frame 7 needs 628 dp; with the landscape offset of -70 they need 164 and
    // 488.
    views.setViewVisibility(
        R.id.hour_frame_1,
        if (width >= 234 + statusBarHeight)
            View.VISIBLE else View.GONE
    )
    views.setViewVisibility(
        R.id.hour_frame_2,
        if (width >= 288 + statusBarHeight)
            View.VISIBLE else View.GONE
    )
    views.setViewVisibility(
        R.id.hour_frame_3,
        if (width >= 342 + statusBarHeight)
            View.VISIBLE else View.GONE
    )
    views.setViewVisibility(
        R.id.hour_frame_4,
        if (width >= 396 + statusBarHeight)
            View.VISIBLE else View.GONE
    )
    views.setViewVisibility(
        R.id.hour_frame_5,
        if (width >= 450 + statusBarHeight)
            View.VISIBLE else View.GONE
    )
    views.setViewVisibility(
        R.id.hour_frame_6,
        if (width >= 504 + statusBarHeight)
            View.VISIBLE else View.GONE
    )
    views.setViewVisibility(
        R.id.hour_frame_7,
        if (width >= 558 + statusBarHeight)
            View.VISIBLE else View.GONE
    )

    // Create an Intent to open MainActivity
    val selectedPage = ""
    val event = ""
    val launchIntent = IntentUtils.createActivityIntent(
        context,
        MainActivity::class.java,
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
        selectedPage
    )
    launchIntent.putExtra("show_upgrade", false)
    launchIntent.putExtra("event", event)
    // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, and
    // FLAG_IMMUTABLE stops the host from changing the intent when it fires it.
    val launchPendingIntent: PendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    // The app launch is attached to the view with id android.R.id.background, while the clock and
    // date get their own click targets below.
    views.setOnClickPendingIntent(android.R.id.background, launchPendingIntent)

    // Create an Intent to open the alarm clocks when the user clicks the clock
    val alarmClockIntent = Intent(AlarmClock.ACTION_SHOW_ALARMS).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    // All three PendingIntents use request code 0. The alarm and calendar ones still stay distinct
    // from each other because their action and data differ, and intents that differ there do not
    // match.
    views.setOnClickPendingIntent(
        R.id.widget_clock,
        PendingIntent.getActivity(
            context,
            0,
            alarmClockIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    )

    // Builds a calendar time URI ending in the current epoch milliseconds, so the calendar view
    // opens at that moment. The timestamp is fixed when the widget updates, not when it is tapped.
    val builder = CalendarContract.CONTENT_URI.buildUpon()
        .appendPath("time")
    ContentUris.appendId(builder, System.currentTimeMillis())
    val calendarIntent = Intent(Intent.ACTION_VIEW)
        .setData(builder.build())
    views.setOnClickPendingIntent(
        R.id.widget_date,
        PendingIntent.getActivity(
            context,
            0,
            calendarIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    )

    // Update the widget
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

/**
 * Inflates a fresh hour layout on each call and clears the frame's children before adding it, so
 * repeated widget updates do not stack old hour views inside the container.
 */
fun updateHourFrame(context: Context, hour: HourlyForecast, frameId: Int, views: RemoteViews) {
    val frameViews = RemoteViews(context.packageName, R.layout.component_widget_hour_dashboard)
    val weatherFormatter = WeatherFormatter(context)
    val dateFormatter = DateFormatter(context)
    // The hour label is formatted from the forecast's own timestamp and time zone, not from the
    // device clock or zone.
    dateFormatter.setTime(hour.time, hour.timeZone)
    val isNight = weatherFormatter.isNightForHourly(hour)
    frameViews.setTextViewText(R.id.hour_temperature, WeatherFormatter.formatTemperature(weatherFormatter, hour.temperature))
    frameViews.setTextViewText(R.id.hour_time, dateFormatter.formatHour(false))
    weatherFormatter.setHourlyIcon(frameViews, hour, isNight)
    views.removeAllViews(frameId)
    views.addView(frameId, frameViews)
}
