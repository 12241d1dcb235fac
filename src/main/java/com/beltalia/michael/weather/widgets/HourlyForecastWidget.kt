/*
 * Home-screen widget provider whose instances are all drawn by WeatherHelpers.updateHourlyWidget,
 * one widget id per call. That call is made from three places: the system's update callback, a
 * change to a widget's size options, and an update broadcast that reaches onReceive. Removed ids
 * go to a PreloadCoroutine, which CoroutineLauncher starts. The provider holds no fields, so no
 * state passes between callbacks and they need no particular order.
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
import unnamed.WeatherHelpers

class HourlyForecastWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {

    }
    /**
     * super runs first; the cleanup coroutine is only launched when both the ids and the context
     * are non-null, with a new MultiHandler for each call.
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
                    PreloadCoroutine(appWidgetIds, context, handler, null, 8),
                    3,
                )
            }
        }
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
            // Each id is redrawn separately in the order given; no ids means no work.
            WeatherHelpers.updateHourlyWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Triggered when one widget's options change, for example on resize; only that id is
        // redrawn, and a missing context or manager silently skips it.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        if (context != null) {
            if (appWidgetManager != null) {
                WeatherHelpers.updateHourlyWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // The ids come from the manager for this provider's component, not from the intent, so
            // every placed hourly widget is redrawn.
            val componentName = ComponentName(context!!, HourlyForecastWidget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            for (appWidgetId in appWidgetIds) {
                WeatherHelpers.updateHourlyWidget(context, appWidgetManager, appWidgetId)
            }
        }
        // The base class then handles the same intent; for an update it calls onUpdate with the
        // extras' ids, so those widgets are drawn again after the loop above.
        super.onReceive(context, intent)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
