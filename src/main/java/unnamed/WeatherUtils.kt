/*
 * Renders the daily forecast app widget into RemoteViews. It reads the widget's minimum width and
 * stored config, loads the place and its days through blocking database queries, then fills in the
 * current weather and up to five day frames. A missing config or place replaces the content with a
 * message and pushes the update at once. It also wraps a coroutine Channel of the given capacity
 * in an EventChannel.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.uiCompose.MainActivity

object WeatherUtils {
    /** Channel's compiled form with its defaults (a rendezvous channel): the welcome's events. */
    @JvmStatic
    fun createChannel(capacity: Int, mask: Int, onUndelivered: Any?) = EventChannel(kotlinx.coroutines.channels.Channel(capacity))

    /**
     * Day frame ids in display order; the loop index is the offset in days from today.
     */
    private val dayFrames = intArrayOf(R.id.day_frame_1, R.id.day_frame_2, R.id.day_frame_3, R.id.day_frame_4, R.id.day_frame_5)

    /**
     * Renderer of the daily forecast widget: the current weather (unless the config hides it) and
     * the days from today on, one frame each as in the multi pane widget; narrow widgets show three.
     */
    @JvmStatic
    fun updateWidget(context: Context?, manager: AppWidgetManager, appWidgetId: Int) {
        // Throws NullPointerException if no context is passed.
        context!!
        val minWidth = manager.getAppWidgetOptions(appWidgetId).getInt("appWidgetMinWidth")
        val views = RemoteViews(context.packageName, R.layout.widget_daily_forecast)
        val database = AppDatabase.getInstance(context)
        val config = FlagValueProvider.getWidgetData(context, appWidgetId)
        // Returning after pushing the message means the widget still shows something instead of
        // stale content.
        if (config == null) {
            FlagValueProvider.showNotConfiguredMessage(context, views)
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        // Throws if the config holds no place id.
        val place = BlockingRunner.performBlocking(database, true, false, WeatherQueryFunction(config.placeId!!, 19)) as Place?
        if (place == null) {
            FlagValueProvider.showNoPlaceMessage(context, views)
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        FlagValueProvider.showWidgetContent(views)
        FlagValueProvider.applyOptionalStyle(config.useStaticHeight, config.staticHeight ?: 0, views)
        val weather = CurrentWeatherRepository(context).currentWeather(place.id)
        val days = BlockingRunner.performBlocking(database, true, false, WeatherQueryFunction(place.id, 4)) as List<*>
        views.setTextViewText(R.id.place_name, place.name)
        if (weather != null) {
            val formatter = WeatherFormatter(context)
            formatter.updateDailyIcon(views, R.id.weather_icon, weather, formatter.isNightForDaily(weather))
            views.setTextViewText(R.id.temperature, WeatherFormatter.formatTemperature(formatter, weather.mainTemperature))
        }
        views.setViewVisibility(R.id.current_weather_container, if (config.hideCurrentWeather) View.GONE else View.VISIBLE)
        // For example, a 200 dp minimum width shows three frames and hides frames 4 and 5, while
        // 300 dp shows all five.
        val shown = if (minWidth > 250) dayFrames.size else 3
        // If today is at index 2 of seven days, the frames show days 2 through 6; an empty list
        // starts at 0 and every frame is hidden.
        val first = if (days.isEmpty()) 0 else days.indexOf(DateFormatter.findToday(days.map { it as Day }))
        // A frame is hidden when it is past the shown count or has no matching day.
        for ((index, frame) in dayFrames.withIndex()) {
            val day = days.getOrNull(first + index) as Day?
            if (day != null && index < shown) {
                WeatherUtils2.updateDayView(context, day, frame, views)
            } else {
                views.setViewVisibility(frame, View.GONE)
            }
        }
        // The alpha background is applied only on API 31 and above.
        if (Build.VERSION.SDK_INT >= 31) {
            FlagValueProvider.applyAlphaBackground(views, config.transparencyLevel)
        }
        val intent = IntentFactory.createIntent(context, MainActivity::class.java, 268468224, "")
        intent.putExtra("show_upgrade", false)
        intent.putExtra("event", "")
        // Tapping the widget background opens MainActivity with these extras.
        views.setOnClickPendingIntent(android.R.id.background, PendingIntent.getActivity(context, 0, intent, 201326592))
        // Sends the finished views only after every field and visibility is set.
        manager.updateAppWidget(appWidgetId, views)
    }
}
