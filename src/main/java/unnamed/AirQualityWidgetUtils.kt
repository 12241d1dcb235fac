/*
 * Fills the air quality widget for one widget id. The widget's stored configuration gives the
 * place, the place's rows give the current air quality, and the filled RemoteViews go to the
 * AppWidgetManager with a click that opens MainActivity. Every exit path, including the two
 * message cases, ends with updateAppWidget, so the widget is redrawn whichever way the method
 * ends.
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

/**
 * Renderer of the air quality widget: the current air quality index of the configured place.
 */
object AirQualityWidgetUtils {
    @JvmStatic
    fun updateWidget(context: Context?, manager: AppWidgetManager, appWidgetId: Int) {
        // A null context throws here, before any view is built.
        context!!
        val views = RemoteViews(context.packageName, R.layout.widget_air_quality)
        val database = AppDatabase.getInstance(context)
        val config = FlagValueProvider.getWidgetData(context, appWidgetId)
        if (config == null) {
            FlagValueProvider.showNotConfiguredMessage(context, views)
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        // A config without a placeId throws at the !!, while an id that matches no place gives
        // null and the no-place message.
        val place = BlockingRunner.performBlocking(database, true, false, WeatherQueryFunction(config.placeId!!, 19)) as Place?
        if (place == null) {
            FlagValueProvider.showNoPlaceMessage(context, views)
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        FlagValueProvider.showWidgetContent(views)
        val rows = BlockingRunner.performBlocking(database, true, false, WeatherQueryFunction(place.id, 0)) as List<*>
        // Only the row marked CURRENT is shown. With none, the place name is still set, but the
        // index, icon tint and rating keep the layout's defaults.
        val airQuality = rows.firstOrNull { (it as AirPollution).dataType == WeatherDataType.CURRENT } as AirPollution?
        views.setTextViewText(R.id.place_name, place.name)
        if (airQuality != null) {
            val index = airQuality.airQualityIndex
            // For example, an index of 35 tints the icon with aqi_color_2 and is labelled
            // aqi_rating_fair. Passing false asks for a resolved colour int rather than a resource
            // id.
            views.setInt(R.id.air_quality_icon, "setColorFilter", AqiColors.colorFor(index, context, false))
            views.setTextViewText(R.id.aqi, index.toString())
            views.setTextViewText(R.id.aqi_rating, AqiLabels.labelFor(context, index))
        }
        // The transparency setting is applied only on API level 31 and above.
        if (Build.VERSION.SDK_INT >= 31) {
            FlagValueProvider.applyAlphaBackground(views, config.transparencyLevel)
        }
        // An empty destination is passed when showing details on click is off.
        val destination = if (config.showDetailsOnClick) "nav_destination_air_quality" else ""
        val intent = IntentFactory.createIntent(context, MainActivity::class.java, 268468224, destination)
        intent.putExtra("show_upgrade", false)
        intent.putExtra("event", "")
        views.setOnClickPendingIntent(android.R.id.background, PendingIntent.getActivity(context, 0, intent, 201326592))
        manager.updateAppWidget(appWidgetId, views)
    }
}
