/*
 * Renders the current value tile widget into RemoteViews and gives FlagValueProvider's widget
 * helpers other names. updateWidget reads the stored config for the app widget id and then the
 * config's place. If either is missing, it pushes a message layout instead of content. Otherwise
 * it fills in the place name, one labelled value and a click intent, then hands the views to
 * AppWidgetManager. Each path that returns ends in one updateAppWidget call.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.uiCompose.MainActivity

object WidgetUiUtils {
    @JvmStatic fun findNavController(fragment: androidx.fragment.app.Fragment) = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
    // The UV index widget calls FlagValueProvider's widget helpers under these names.
    @JvmStatic fun getWidgetConfig(context: Context, appWidgetId: Int) = FlagValueProvider.getWidgetData(context, appWidgetId)
    /**
     * These three swap the layout between its messages and its content, as updateWidget below does
     * for the tile.
     */
    @JvmStatic fun showMissingConfig(context: Context, views: RemoteViews) = FlagValueProvider.showNotConfiguredMessage(context, views)
    @JvmStatic fun showMissingPlace(context: Context, views: RemoteViews) = FlagValueProvider.showNoPlaceMessage(context, views)
    @JvmStatic fun showContent(views: RemoteViews) = FlagValueProvider.showWidgetContent(views)
    /**
     * A disabled option or a null static height can be passed here as false and 0, as updateWidget
     * does.
     */
    @JvmStatic fun applyBackground(enabled: Boolean, height: Int, views: RemoteViews) = FlagValueProvider.applyOptionalStyle(enabled, height, views)
    @JvmStatic fun applyColors(views: RemoteViews, alpha: Int) = FlagValueProvider.applyAlphaBackground(views, alpha)

    /**
     * Renderer of the current value tile widget: one current value of the configured place, the
     * one named by the config's value type (wind speed when none is stored).
     */
    @JvmStatic
    fun updateWidget(context: Context?, manager: AppWidgetManager, appWidgetId: Int) {
        // A null context throws NullPointerException here, before any view is built; the smart
        // cast lets the rest use it as non-null.
        context!!
        val views = RemoteViews(context.packageName, R.layout.widget_current_values_tile)
        val database = AppDatabase.getInstance(context)
        val config = FlagValueProvider.getWidgetData(context, appWidgetId)
        if (config == null) {
            FlagValueProvider.showNotConfiguredMessage(context, views)
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        // placeId!! throws if the stored config has no place. The result is cast to Place?, so a
        // missing row takes the no-place branch.
        val place = BlockingRunner.performBlocking(database, true, false, WeatherQueryFunction(config.placeId!!, 19)) as Place?
        if (place == null) {
            FlagValueProvider.showNoPlaceMessage(context, views)
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        // Content is shown only once both the config and its place exist.
        FlagValueProvider.showWidgetContent(views)
        FlagValueProvider.applyOptionalStyle(config.useStaticHeight, config.staticHeight ?: 0, views)
        // weather can be null, so every branch below reads it through safe calls and formats a
        // null or, for pressure, 0.0.
        val weather = CurrentWeatherRepository(context).currentWeather(place.id)
        views.setTextViewText(R.id.place_name, place.name)
        val formatter = WeatherFormatter(context)
        // A null or unlisted value type takes the else branch, wind speed. In the visibility case,
        // + binds tighter than to, so " m" is added to the formatted value: a visibility of 10000
        // shows the formatted whole value followed by " m".
        val (label, value) = when (config.valueType ?: "WIND_SPEED") {
            "CLOUDS" -> R.string.cloudiness to formatter.formatWholePercent(weather?.cloudsAll, false)
            "HUMIDITY" -> R.string.humidity to formatter.formatWholePercent(weather?.mainHumidity, false)
            "PRESSURE" -> R.string.pressure to formatter.formatPressure(weather?.mainPressure ?: 0.0, false)
            "VISIBILITY" -> R.string.visibility to formatter.formatWholeValue(weather?.visibility?.toDouble(), true) + " m"
            "DEW_POINT" -> R.string.dew_point to WeatherFormatter.formatTemperature(formatter, weather?.mainDewPoint)
            else -> R.string.wind_speed to formatter.formatWind(weather?.windSpeed, false)
        }
        views.setTextViewText(R.id.value_label, context.getString(label))
        // Without a weather row only the label is set, and the value view keeps what the layout
        // holds.
        if (weather != null) {
            views.setTextViewText(R.id.value, value)
        }
        // The transparency level is applied only on API 31 and above.
        if (Build.VERSION.SDK_INT >= 31) {
            FlagValueProvider.applyAlphaBackground(views, config.transparencyLevel)
        }
        // An empty destination is passed when the widget should open without going to the current
        // weather screen.
        val destination = if (config.showDetailsOnClick) "nav_destination_current" else ""
        val intent = IntentFactory.createIntent(context, MainActivity::class.java, 268468224, destination)
        intent.putExtra("show_upgrade", false)
        intent.putExtra("event", "")
        views.setOnClickPendingIntent(android.R.id.background, PendingIntent.getActivity(context, 0, intent, 201326592))
        manager.updateAppWidget(appWidgetId, views)
    }
}
