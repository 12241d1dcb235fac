/*
 * Refreshes one UV index home-screen widget by filling a RemoteViews and publishing it through
 * AppWidgetManager. The widget's stored config is read first, then the place it names; if either
 * is missing, a placeholder state is published and the function returns. Otherwise it shows the
 * content, applies background and, on Android 12 and later, colors, writes the UV value and
 * rating, and sets a tap intent opening MainActivity. Every path ends in exactly one
 * updateAppWidget call.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.StrictMode
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.reflect.KClass

/**
 * Updates the UV index widget.
 */
internal fun updateUvWidget(context: Context, weatherWidgetManager: AppWidgetManager, weatherWidgetId: Int) {
    // All later edits go into this RemoteViews; nothing reaches the screen until updateAppWidget.
    val widgetView = RemoteViews(context.packageName, R.layout.widget_uv_index)
    val repository = AppDatabase.getInstance(context).getPlaceDao()
    val ohHelperUVWidget = CurrentWeatherRepository(context)
    val workManager = WidgetSizes.size
    val widgetData = WidgetUiUtils.getWidgetConfig(context, weatherWidgetId)

    // Without a config there is no place to show, so the missing-config state is published
    // instead.
    if (widgetData == null) {
        WidgetUiUtils.showMissingConfig(context, widgetView)
        weatherWidgetManager.updateAppWidget(weatherWidgetId, widgetView)
        return
    }
    // Get the data to display
    val placeId = widgetData.placeId!!
    // The place is loaded synchronously through BlockingRunner and cast to Place?; the placeId!!
    // above throws if the config holds no place id.
    val place = BlockingRunner.performBlocking(repository.database, true, false, WeatherQueryFunction(placeId, 19)) as Place?
    if (place == null) {
        WidgetUiUtils.showMissingPlace(context, widgetView)
        weatherWidgetManager.updateAppWidget(weatherWidgetId, widgetView)
        return
    }
    WidgetUiUtils.showContent(widgetView)

    // A null static height is passed as 0.
    WidgetUiUtils.applyBackground(widgetData.useStaticHeight, widgetData.staticHeight ?: 0, widgetView)

    // When no current weather row exists, the UV text and rating views are left as the layout
    // defines them.
    val ohHelper = ohHelperUVWidget.currentWeather(place.id)
    val textFormatter = WeatherFormatter(context)

    widgetView.apply {
        // Title
        setTextViewText(R.id.place_name, place.name)

        // UV
        if (ohHelper != null) {
            // A missing UV value is shown and rated as 0.0.
            val value = ohHelper.mainUVI ?: 0.0
            // Both rating views get the same text; which one shows depends only on isHigh below.
            val ratingUV = textFormatter.describeIntensity(value, false)
            setTextViewText(R.id.uv_index, textFormatter.formatForSource(value))
            setTextViewText(R.id.uv_index_rating, ratingUV)
            setTextViewText(R.id.uv_index_rating_high, ratingUV)
            setTextViewText(R.id.uv_index_rating, ratingUV)
            setTextViewText(R.id.uv_index_rating_high, ratingUV)

            // High values use the separate high rating view.
            if (WeatherFormatter.isHigh(value)) {
                setViewVisibility(R.id.uv_index_rating, View.GONE)
                setViewVisibility(R.id.uv_index_rating_high, View.VISIBLE)
            } else {
                setViewVisibility(R.id.uv_index_rating_high, View.GONE)
                setViewVisibility(R.id.uv_index_rating, View.VISIBLE)
            }
        }

        // Colors
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            WidgetUiUtils.applyColors(widgetView, widgetData.transparencyLevel)
        }
    }

    // Open the app on tap
    val pendingTap = if (widgetData.showDetailsOnClick) {
        // The two branches differ only in the destination argument: nav_destination_current when
        // details are enabled, an empty one otherwise.
        val intent = IntentFactory.createIntent(
            context,
            MainActivity::class.java,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            "nav_destination_current"
        )
        intent.putExtra("show_upgrade", false)
        intent.putExtra("event", "")

        // Request code 0 with FLAG_UPDATE_CURRENT lets an existing matching PendingIntent be
        // reused with these extras; an explicit mutability flag such as FLAG_IMMUTABLE is required
        // on Android 12 and later.
        PendingIntent.getActivity(
            context,
            /*requestCode*/0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    } else {
        val intent = IntentFactory.createIntent(
            context,
            MainActivity::class.java,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            ""
        )
        intent.putExtra("show_upgrade", false)
        intent.putExtra("event", "")

        PendingIntent.getActivity(
            context,
            /*requestCode*/0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    // Set pending intent
    widgetView.setOnClickPendingIntent(android.R.id.background, pendingTap)
    // The tap handler is bound to android.R.id.background just above, and this call publishes all
    // the changes.
    weatherWidgetManager.updateAppWidget(
        /*appWidgetId*/weatherWidgetId,
        /*views*/widgetView)
}
