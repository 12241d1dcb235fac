/*
 * Builds and pushes the RemoteViews for a current-weather home-screen widget.
 * updateCurrentWeatherWidget reads the widget's saved settings and loads the configured place. It
 * then loads current weather, alerts, daily forecasts and air-pollution rows for that place
 * through BlockingRunner queries, and writes formatted values into a full or slim layout chosen by
 * the widget's minimum width. Missing settings or a missing place stop early with a status view,
 * pushed at once. Otherwise the views get a click intent into MainActivity before one final
 * updateAppWidget call, and updateWidget forwards a nullable Context to the same routine.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase
import androidx.lifecycle.viewModelScope

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.RemoteViews
import androidx.cardview.widget.CardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.net.ProtocolException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Reflection
import kotlin.math.ceil
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.chrono.BaseChronology
import org.joda.time.chrono.ISOChronology

abstract class CommonUtils {
    companion object {
        /**
         * Exposes the ViewModel's viewModelScope extension property through a static method so JVM
         * callers can reach it.
         */
        @JvmStatic
        fun getViewModelScope(viewModel: androidx.lifecycle.ViewModel) = viewModel.viewModelScope


        /** The current weather widget calls updateCurrentWeatherWidget under this name. */
        @JvmStatic
        fun updateWidget(context: Context?, manager: AppWidgetManager, appWidgetId: Int) = updateCurrentWeatherWidget(context!!, manager, appWidgetId)

        /**
         * Every path that returns normally ends in exactly one updateAppWidget call for
         * appWidgetId. The RemoteViews object is built fresh on each call, so nothing set by an
         * earlier update carries over.
         */
        @JvmStatic
        fun updateCurrentWeatherWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
            // Minimum width in dp above which the extra current-data container is shown. A
            // smallest screen width of 600 or more selects 270 or 410 by orientation, and anything
            // else uses 340. For example, on a phone a 360 dp widget shows the container and a 300
            // dp one hides it.
            val wideThreshold = if (context.resources.configuration.smallestScreenWidthDp >= 600) {
                if (context.resources.configuration.orientation == 2) 270 else 410
            } else {
                340
            }
            // Bundle.getInt returns 0 when the key is absent, which selects the slim layout and
            // hides the container.
            val minWidth = manager.getAppWidgetOptions(appWidgetId).getInt("appWidgetMinWidth")
            // The full layout needs more than 150 dp, so exactly 150 still gets the slim one.
            val views: RemoteViews = if (minWidth > 150) {
                RemoteViews(context.packageName, R.layout.widget_current_weather)
            } else {
                RemoteViews(context.packageName, R.layout.widget_current_weather_slim)
            }
            val placeDao: PlaceDao = AppDatabase.getInstance(context).getPlaceDao()
            val repository = CurrentWeatherRepository(context)
            val airQualityDao: AirPollutionDao = AppDatabase.getInstance(context).getAirPollutionDao()
            val alertDao: WeatherAlertDao = AppDatabase.getInstance(context).getWeatherAlertDao()
            val forecastDao: DailyForecastDao = AppDatabase.getInstance(context).getDailyForecastDao()
            val widgetSize: Size = WidgetSizes.defaultSize
            // Settings are stored per appWidgetId, and null means the widget was never configured.
            val config: WidgetSettings? = WidgetViews.loadConfig(context, appWidgetId)
            if (config == null) {
                WidgetViews.showNotConfigured(context, views)
                manager.updateAppWidget(appWidgetId, views)
                return
            }
            // The place id is asserted non-null, so a settings record without one throws here
            // instead of reaching the missing-place view.
            val placeId: Int = config.placeId!!
            // The configured place may no longer exist in the database, and a null result shows
            // the missing-place status instead of stale data.
            val place = BlockingRunner.performBlocking(placeDao.database, true, false, WeatherQueryFunction(placeId, 19)) as Place?
            if (place == null) {
                WidgetViews.showPlaceMissing(context, views)
                manager.updateAppWidget(appWidgetId, views)
                return
            }
            WidgetViews.showContent(views)
            val id = place.id
            val weather: CurrentWeather? = repository.currentWeather(id)
            // Alerts and forecasts are cast straight to List<*>, so a null query result would
            // throw rather than count as empty.
            val alerts = BlockingRunner.performBlocking(alertDao.database, true, false, WeatherQueryFunction(id, 21)) as List<*>
            val forecasts = BlockingRunner.performBlocking(forecastDao.database, true, false, WeatherQueryFunction(id, 4)) as List<*>
            // The first forecast row is treated as today's entry; an empty list leaves the
            // high/low fields unset.
            val today: Day? = if (!forecasts.isEmpty()) {
                forecasts[0] as Day
            } else {
                null
            }
            // Of all air-pollution rows for the place, only the first whose dataType is CURRENT is
            // used. If none matches, the AQI icon and label are left untouched.
            val airQuality = (BlockingRunner.performBlocking(
                airQualityDao.database, true, false,
                WeatherQueryFunction(id, 0)
            ) as List<*>).firstOrNull { (it as AirPollution).dataType == WeatherDataType.CURRENT } as AirPollution?
            views.setTextViewText(R.id.place_name, place.name)
            // Without current weather only this block is skipped; place name, alerts, today's
            // range and AQI still update.
            if (weather != null) {
                val gust = weather.windGust
                val uvIndex = weather.mainUVI
                // Single-element argument array spread into getString to fill the ph_temp_feels
                // placeholder.
                val args = arrayOfNulls<Any>(1)
                val formatter = WeatherFormatter(context)
                val isNightTime = formatter.isNightForDaily(weather)
                views.setTextViewText(R.id.weather_description, formatter.localizeCondition(weather.weatherCode))
                formatter.updateDailyIcon(views, R.id.weather_icon, weather, isNightTime)
                views.setTextViewText(R.id.temperature, WeatherFormatter.formatTemperature(formatter, weather.mainTemperature))
                args[0] = WeatherFormatter.formatTemperature(formatter, weather.mainFeelsLike)
                views.setTextViewText(R.id.temperature_feels_like, context.getString(R.string.ph_temp_feels, *args))
                views.setTextViewText(R.id.wind_speed, formatter.formatWind(weather.windSpeed, false))
                views.setTextViewText(R.id.clouds, formatter.formatWholePercent(weather.cloudsAll, false))
                // A missing UV index or pressure is formatted as 0.0 instead of hiding the field.
                val fallback = 0.0
                val uvValue: Double = uvIndex ?: 0.0
                views.setTextViewText(R.id.uv_index, formatter.formatForSource(uvValue))
                val pressure = weather.mainPressure
                views.setTextViewText(R.id.pressure, formatter.formatPressure(pressure ?: fallback, false))
                // The color filter is applied only when isWarm also holds. Otherwise the indicator
                // keeps the layout's own tint, because the views were freshly inflated.
                if (WeatherFormatter.isStrongWind(gust)) {
                    views.setViewVisibility(R.id.gust_indicator, View.VISIBLE)
                    if (WeatherFormatter.isWarm(gust)) {
                        views.setInt(R.id.gust_indicator, "setColorFilter", context.getColor(R.color.gust_color_extreme))
                    }
                } else {
                    views.setViewVisibility(R.id.gust_indicator, View.GONE)
                }
                if (WeatherFormatter.isHigh(uvIndex)) {
                    views.setViewVisibility(R.id.uv_index_indicator, View.VISIBLE)
                    if (WeatherFormatter.isVeryHigh(uvIndex)) {
                        views.setInt(R.id.uv_index_indicator, "setColorFilter", context.getColor(R.color.uv_color))
                    }
                } else {
                    views.setViewVisibility(R.id.uv_index_indicator, View.GONE)
                }
            }
            // The badge shows the raw alert count and is hidden entirely when there are none.
            if (!alerts.isEmpty()) {
                views.setTextViewText(R.id.weather_alert_counter, alerts.size.toString())
                views.setViewVisibility(R.id.weather_alert_indicator, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.weather_alert_indicator, View.GONE)
            }
            if (today != null) {
                val formatter = WeatherFormatter(context)
                views.setTextViewText(R.id.today_high_temperature, WeatherFormatter.formatTemperature(formatter, today.maxTemperature))
                views.setTextViewText(R.id.today_low_temperature, WeatherFormatter.formatTemperature(formatter, today.minTemperature))
            }
            if (airQuality != null) {
                val index = airQuality.index
                views.setInt(R.id.air_quality_icon, "setColorFilter", AqiColors.colorFor(index, context, false))
                views.setTextViewText(R.id.aqi, AqiLabels.labelFor(context, index))
            }
            // The comparison is strict, so a widget whose minimum width equals the threshold hides
            // the container.
            if (minWidth > wideThreshold) {
                views.setViewVisibility(R.id.current_data_container, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.current_data_container, View.GONE)
            }
            // Transparency settings take effect only on API 31 and above; older devices ignore
            // transparencyLevel.
            if (Build.VERSION.SDK_INT >= 31) {
                val opacity = config.transparencyLevel
                WidgetViews.applyOpacity(views, opacity)
                WidgetViews.applyContainerOpacity(views, opacity, R.id.current_data_container, R.id.high_low_temperatures_container)
            }
            val activity: PendingIntent
            // Both branches build the same intent, flags and request code 0. They differ only in
            // the destination string: nav_destination_current when details-on-click is enabled,
            // empty otherwise.
            if (config.showDetailsOnClick) {
                val destination = "nav_destination_current"
                val event = ""
                val intent = IntentFactory.forActivity(context, MainActivity::class.java, 268468224, destination)
                intent.putExtra("show_upgrade", false)
                intent.putExtra("event", event)
                activity = PendingIntent.getActivity(context, 0, intent, 201326592)
            } else {
                val destination = ""
                val event = ""
                val intent = IntentFactory.forActivity(context, MainActivity::class.java, 268468224, destination)
                intent.putExtra("show_upgrade", false)
                intent.putExtra("event", event)
                activity = PendingIntent.getActivity(context, 0, intent, 201326592)
            }
            // The click target is the root background view, so a tap anywhere on the widget fires
            // the intent.
            views.setOnClickPendingIntent(android.R.id.background, activity)
            manager.updateAppWidget(appWidgetId, views)
        }
    }

}
