/*
 * Home-screen widget provider that redraws its instances through WeatherUtils2.updateAppWidget,
 * one id per call. The call comes from three triggers: the system's update callback, a change to a
 * widget's size options, and an update broadcast handled in onReceive. Removed ids are given to a
 * PreloadCoroutine, which CoroutineLauncher starts. Because the class has no fields, its callbacks
 * share nothing and need no call order.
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
import unnamed.WeatherUtils2

class MultiPaneWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }
    /**
     * After super, a cleanup coroutine is launched only when both the context and the ids are
     * present; the MultiHandler is created fresh for each deletion.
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
                    PreloadCoroutine(appWidgetIds, context, handler, null, 10),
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
            // One call per id, in array order; an empty array redraws nothing.
            WeatherUtils2.updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Handles one widget whose options changed, such as after a resize; a null context or
        // manager means that widget is not redrawn.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        if (context != null) {
            if (appWidgetManager != null) {
                WeatherUtils2.updateAppWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // The provider's own component name is used to list every placed instance, so the
            // broadcast refreshes them all and ignores any ids it carries.
            val componentName = ComponentName(context!!, MultiPaneWidget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            for (appWidgetId in appWidgetIds) {
                WeatherUtils2.updateAppWidget(context, appWidgetManager, appWidgetId)
            }
        }
        // The base class then processes the intent too; on an update it calls onUpdate for the ids
        // in the extras, so those are drawn twice, and all other actions reach their normal
        // callbacks.
        super.onReceive(context, intent)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
