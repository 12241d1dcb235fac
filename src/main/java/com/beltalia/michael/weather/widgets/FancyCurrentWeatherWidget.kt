/*
 * Home-screen widget provider that redraws each placed instance through
 * WeatherWidgetUtils.updateWeatherWidget, one id per call. A redraw is triggered when the system
 * asks for an update, when a widget's size options change, or when an update broadcast arrives.
 * Deleted ids are passed to a PreloadCoroutine, which is started through CoroutineLauncher. The
 * class has no fields, so these callbacks share no state and can run in any order.
 */
package com.beltalia.michael.weather.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import unnamed.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.MultiHandler
import unnamed.PreloadCoroutine
import unnamed.WeatherWidgetUtils

class FancyCurrentWeatherWidget : AppWidgetProvider() {
    /**
     * Calls super first, then does nothing unless both the context and the id array are non-null;
     * each deletion call builds its own MultiHandler.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (appWidgetIds != null) {
            if (context != null) {
                val handler = MultiHandler(context, 25)
                // Handles the removed widget ids in a coroutine on the main dispatcher
                CoroutineLauncher.launch(
                    CoroutineScope(Dispatchers.Main),
                    null,
                    null,
                    PreloadCoroutine(appWidgetIds, context, handler, null, 7),
                    3,
                )
            }
        }
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // Ids are drawn in array order; an empty array draws nothing.
            WeatherWidgetUtils.updateWeatherWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // The host calls this after it changes one widget's size options, so only that id is
        // redrawn; a null context or manager skips the redraw without error.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        if (context != null) {
            if (appWidgetManager != null) {
                WeatherWidgetUtils.updateWeatherWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Every id bound to this provider's component is looked up rather than read from the
            // intent, so all placed instances are redrawn, even ones the broadcast did not name.
            val componentName = ComponentName(context!!, FancyCurrentWeatherWidget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            for (appWidgetId in appWidgetIds) {
                WeatherWidgetUtils.updateWeatherWidget(context, appWidgetManager, appWidgetId)
            }
        }
        // Runs after the custom handling, so other widget actions still reach their callbacks. For
        // an update, the base class also calls onUpdate with the ids in the intent's extras. With
        // two placed widgets and one id in the extras, that makes three redraws.
        super.onReceive(context, intent)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
