/*
 * Renders one hourly-forecast widget from stored rows: the saved config, the configured place, its
 * current weather and up to six coming hours go into one RemoteViews. Three gates run first, in
 * order: no config, then no place, then no premium. Each gate paints its message, pushes the views
 * and returns. Past the gates, the content is shown, the frames are sized by width, the tap intent
 * is set, and the views are pushed once.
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

object WeatherHelpers {
    /**
     * The six hour slots in layout order. The loop pairs slot i with the i-th stored hour, and the
     * slot count also sets the length of the query window.
     */
    private val hourFrames = intArrayOf(R.id.hour_frame_1, R.id.hour_frame_2, R.id.hour_frame_3, R.id.hour_frame_4, R.id.hour_frame_5, R.id.hour_frame_6)

    /**
     * Renderer of the hourly forecast widget (a premium widget): the current weather (unless the
     * config hides it) and the next hours, one frame each as in the multi pane widget; narrow
     * widgets show four.
     */
    @JvmStatic
    fun updateHourlyWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        // Bundle.getInt gives 0 when the option is missing, which falls into the narrow four-frame
        // case below.
        val minWidth = manager.getAppWidgetOptions(appWidgetId).getInt("appWidgetMinWidth")
        val views = RemoteViews(context.packageName, R.layout.widget_hourly_forecast)
        val database = AppDatabase.getInstance(context)
        val config = FlagValueProvider.getWidgetData(context, appWidgetId)
        if (config == null) {
            FlagValueProvider.showNotConfiguredMessage(context, views)
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        // The place id comes from the config, so this lookup can only run after the null-config
        // gate. A config whose placeId is null throws at the !!.
        val place = BlockingRunner.performBlocking(database, true, false, WeatherQueryFunction(config.placeId!!, 19)) as Place?
        if (place == null) {
            FlagValueProvider.showNoPlaceMessage(context, views)
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        if (FlagValueProvider.isNotPremium(context)) {
            FlagValueProvider.showNoPremiumMessage(context, views)
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        FlagValueProvider.showWidgetContent(views)
        FlagValueProvider.applyOptionalStyle(config.useStaticHeight, config.staticHeight ?: 0, views)
        val weather = CurrentWeatherRepository(context).currentWeather(place.id)
        val now = System.currentTimeMillis()
        // Asks for hours from now to six hours ahead: 6 × 3600000 ms = 21600000 ms.
        val hours = BlockingRunner.performBlocking(
            database, true, false, HourlyForecastQuery(place.id, now, now + hourFrames.size * 3600000L)
        ) as List<*>
        views.setTextViewText(R.id.place_name, place.name)
        if (weather != null) {
            val formatter = WeatherFormatter(context)
            formatter.updateDailyIcon(views, R.id.weather_icon, weather, formatter.isNightForDaily(weather))
            views.setTextViewText(R.id.temperature, WeatherFormatter.formatTemperature(formatter, weather.mainTemperature))
        }
        views.setViewVisibility(R.id.current_weather_container, if (config.hideCurrentWeather) View.GONE else View.VISIBLE)
        // Widths above 250 show all six frames, and 250 or less shows four; for example, minWidth
        // 200 hides frames 5 and 6 even when those hours exist.
        val shown = if (minWidth > 250) hourFrames.size else 4
        // Each frame is either filled or set GONE, so a frame beyond the fetched list or beyond
        // the shown count is hidden.
        for ((index, frame) in hourFrames.withIndex()) {
            val hour = hours.getOrNull(index) as HourlyForecast?
            if (hour != null && index < shown) {
                WeatherUtils2.updateHourView(context, hour, frame, views)
            } else {
                views.setViewVisibility(frame, View.GONE)
            }
        }
        if (Build.VERSION.SDK_INT >= 31) {
            FlagValueProvider.applyAlphaBackground(views, config.transparencyLevel)
        }
        val intent = IntentFactory.createIntent(context, MainActivity::class.java, 268468224, "")
        intent.putExtra("show_upgrade", false)
        intent.putExtra("event", "")
        views.setOnClickPendingIntent(android.R.id.background, PendingIntent.getActivity(context, 0, intent, 201326592))
        manager.updateAppWidget(appWidgetId, views)
    }
}
