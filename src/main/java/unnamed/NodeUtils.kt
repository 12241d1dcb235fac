/*
 * Builds and pushes the RemoteViews for one clock-and-weather widget instance. It reads the
 * widget's stored config and loads the configured place from the database through BlockingRunner.
 * It then fetches that place's current weather from CurrentWeatherRepository. When the config or
 * the place is missing, it pushes a message view and returns early, so the widget is still updated
 * on each path.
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
import java.util.TimeZone
import androidx.compose.runtime.Composable
import java.util.AbstractList
import java.util.Date
import kotlin.math.sqrt

abstract class NodeUtils {
companion object {

    /**
     * Renderer of the clock and current weather widget: a clock (in the place's zone when the
     * config asks for it), the date, and the place's current weather, with the description as
     * the additional data.
     */
    @JvmStatic
    fun updateWidget(context: Context?, manager: AppWidgetManager, appWidgetId: Int) {
        // Throws NullPointerException when context is null, which lets the later code use it as
        // non-null.
        context!!
        val views = RemoteViews(context.packageName, R.layout.widget_clock_current_weather)
        val database = AppDatabase.getInstance(context)
        val config = FlagValueProvider.getWidgetData(context, appWidgetId)
        if (config == null) {
            FlagValueProvider.showNotConfiguredMessage(context, views)
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        // A stored config without a placeId throws here.
        val place = BlockingRunner.performBlocking(database, true, false, WeatherQueryFunction(config.placeId!!, 19)) as Place?
        if (place == null) {
            FlagValueProvider.showNoPlaceMessage(context, views)
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        FlagValueProvider.showWidgetContent(views)
        FlagValueProvider.applyOptionalStyle(config.useStaticHeight, config.staticHeight ?: 0, views)
        val weather = CurrentWeatherRepository(context).currentWeather(place.id)
        views.setTextViewText(R.id.place_name, place.name)
        // Falls back to the device zone when local-time mode is off or the weather has no zone,
        // for example when no current weather exists yet.
        val timeZone = if (config.useLocalTimeOfPlace && weather?.timezone != null) weather.timezone else TimeZone.getDefault().id
        // setString calls the named method on the remote view, so the clock and the date show the
        // same zone.
        views.setString(R.id.widget_clock, "setTimeZone", timeZone)
        views.setString(R.id.widget_date, "setTimeZone", timeZone)
        if (weather != null) {
            val formatter = WeatherFormatter(context)
            formatter.updateDailyIcon(views, R.id.weather_icon, weather, formatter.isNightForDaily(weather))
            views.setTextViewText(R.id.temperature, WeatherFormatter.formatTemperature(formatter, weather.mainTemperature))
            views.setTextViewText(R.id.weather_description, formatter.localizeCondition(weather.weatherDescription))
        }
        // Visibility is set even when weather is null, in which case the description text is left
        // unchanged.
        views.setViewVisibility(R.id.weather_description, if (config.showAdditionalData) View.VISIBLE else View.GONE)
        if (Build.VERSION.SDK_INT >= 31) {
            FlagValueProvider.applyAlphaBackground(views, config.transparencyLevel)
        }
        // An empty destination is passed when clicking through to details is turned off.
        val destination = if (config.showDetailsOnClick) "nav_destination_current" else ""
        val intent = IntentFactory.createIntent(context, MainActivity::class.java, 268468224, destination)
        intent.putExtra("show_upgrade", false)
        intent.putExtra("event", "")
        views.setOnClickPendingIntent(android.R.id.background, PendingIntent.getActivity(context, 0, intent, 201326592))
        // Pushed last, so every view change above reaches the widget in one update.
        manager.updateAppWidget(appWidgetId, views)
    }

}
}
