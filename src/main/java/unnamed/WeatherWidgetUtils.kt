/*
 * Rebuilds one home-screen weather widget instance and pushes it through AppWidgetManager. It
 * chooses a large or small layout from the widget's reported minimum width, then loads the saved
 * widget config. If the widget is not configured, its place can't be found, or the lock check
 * passes, it shows a status view and stops. Otherwise it fills in the place name and current
 * weather, sets the background shape, applies transparency on newer platforms and attaches a click
 * intent. Each path ends in exactly one updateAppWidget call.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.util.Size
import android.util.TypedValue
import android.view.DragEvent
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.RemoteViews

import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

import org.xmlpull.v1.XmlPullParserException

/**
 * Never instantiated; the work is exposed as a JVM static method on the companion.
 */
abstract class WeatherWidgetUtils {
    companion object {

        @JvmStatic
        fun updateWeatherWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
            // The width needed for the large layout depends on the device. A device with
            // smallestScreenWidthDp 720 and orientation value 2 needs 130, so a widget 150 wide
            // gets the large layout. A phone needs 200, so the same 150-wide widget gets the small
            // one.
            val largeThreshold = if (context.resources.configuration.smallestScreenWidthDp >= 600) {
                if (context.resources.configuration.orientation == 2) 130 else 270
            } else {
                200
            }
            val minWidth = manager.getAppWidgetOptions(appWidgetId).getInt("appWidgetMinWidth")
            manager.getAppWidgetOptions(appWidgetId).getInt("appWidgetMinHeight")
            val placeDao = AppDatabase.getInstance(context).getPlaceDao()
            val weatherCache = WeatherCache(context)
            val defaultSize: Size = WidgetSizes.defaultSize
            val config = WidgetViewHelper.loadConfig(context, appWidgetId)
            // The same flag later chooses the small or full-size squared background, so layout and
            // background stay matched.
            val isLarge = minWidth >= largeThreshold
            val views = if (isLarge) {
                RemoteViews(context.packageName, R.layout.widget_fancy_current_weather)
            } else {
                RemoteViews(context.packageName, R.layout.widget_fancy_current_weather_small)
            }
            // Unconfigured widgets still get a status view pushed, so the host never keeps showing
            // a stale or blank layout.
            if (config == null) {
                WidgetViewHelper.showNotConfigured(context, views)
                manager.updateAppWidget(appWidgetId, views)
                return
            }
            // A stored config whose placeId is null throws NullPointerException here, before any
            // view is pushed.
            val placeId = config.placeId!!
            // Blocks the calling thread on the database lookup, so this method must run off the
            // main thread.
            val place = BlockingRunner.performBlocking(placeDao.database, true, false, WeatherQueryFunction(placeId, 19)) as Place?
            if (place == null) {
                WidgetViewHelper.showPlaceMissing(context, views)
                manager.updateAppWidget(appWidgetId, views)
                return
            }
            if (WidgetViewHelper.isLocked(context)) {
                WidgetViewHelper.showLocked(context, views)
                manager.updateAppWidget(appWidgetId, views)
                return
            }
            WidgetViewHelper.showContent(views)
            // A null result skips the icon, temperature, description and gust indicator, which
            // then keep the values they have in the layout.
            val weather = weatherCache.currentWeatherFor(place.id)
            views.setTextViewText(R.id.place_name, place.name)
            if (weather != null) {
                val formatter = WeatherFormatter(context)
                formatter.updateDailyIcon(views, R.id.weather_icon, weather, formatter.isNightForDaily(weather))
                views.setTextViewText(R.id.temperature, WeatherFormatter.formatTemperature(formatter, weather.mainTemperature))
                views.setTextViewText(R.id.weather_description, formatter.localizeCondition(weather.weatherCode))
                val gust = weather.windGust
                // A strong gust shows the indicator. The extreme tint is applied only when isWarm
                // also holds for the gust; otherwise the layout's own tint remains.
                if (WeatherFormatter.isStrongWind(gust)) {
                    views.setViewVisibility(R.id.gust_indicator, View.VISIBLE)
                    if (WeatherFormatter.isWarm(gust)) {
                        views.setInt(R.id.gust_indicator, "setColorFilter", context.getColor(R.color.gust_color_extreme))
                    }
                } else {
                    views.setViewVisibility(R.id.gust_indicator, View.GONE)
                }
            }
            val shape = config.variantId
            views.setInt(
                R.id.form_container, "setBackgroundResource",
                when (shape) {
                    0 -> R.drawable.background_widget_fancy_circular
                    1 -> if (isLarge) R.drawable.background_widget_fancy_squared else R.drawable.background_widget_fancy_squared_small
                    else -> R.drawable.background_widget_fancy_circular
                }
            )
            // On platforms below SDK 31 the configured transparency level is ignored.
            if (Build.VERSION.SDK_INT >= 31) {
                val alpha = config.transparencyLevel
                WidgetViewHelper.applyBackgroundAlpha(views, alpha)
                WidgetViewHelper.applyBackgroundAlphaTo(views, alpha, R.id.form_container)
            }
            val activity: PendingIntent
            // Both branches build the same intent with request code 0. They differ only in the
            // navigation destination string, which is empty when details-on-click is off.
            if (config.showDetailsOnClick) {
                val intent = IntentFactory.createIntent(context, MainActivity::class.java, 268468224, "nav_destination_current")
                intent.putExtra("show_upgrade", false)
                intent.putExtra("event", "")
                activity = PendingIntent.getActivity(context, 0, intent, 201326592)
            } else {
                val intent = IntentFactory.createIntent(context, MainActivity::class.java, 268468224, "")
                intent.putExtra("show_upgrade", false)
                intent.putExtra("event", "")
                activity = PendingIntent.getActivity(context, 0, intent, 201326592)
            }
            // The click is bound to the platform background id, so tapping the widget root opens
            // MainActivity.
            views.setOnClickPendingIntent(android.R.id.background, activity)
            manager.updateAppWidget(appWidgetId, views)
        }
    }
}
