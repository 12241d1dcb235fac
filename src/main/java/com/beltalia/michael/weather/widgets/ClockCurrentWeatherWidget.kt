package com.beltalia.michael.weather.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle

import java.util.Objects

import unnamed.PreloadCoroutine
import unnamed.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import unnamed.MultiHandler
import unnamed.NodeUtils
import kotlinx.coroutines.Dispatchers

class ClockCurrentWeatherWidget : AppWidgetProvider() {

    /**
     * Each id is redrawn on its own, and an empty array does nothing.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            NodeUtils.updateWidget(
                context, appWidgetManager, appWidgetId
            )
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // Without a context or manager nothing can be redrawn, so this option or size change is
        // dropped.
        if (context == null || appWidgetManager == null) {
            return
        }
        NodeUtils.updateWidget(
            context, appWidgetManager, appWidgetId
        )
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // A broadcast always comes with a context; the redraw below needs it.
        context!!
        // Every placed clock widget is refreshed, not only the ids in the intent extras.
        // super.onReceive then calls onUpdate for those extras, so the listed ids are drawn twice.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val awm = AppWidgetManager.getInstance(context)
            val widgetIds = awm.getAppWidgetIds(
                ComponentName(
                    Objects.requireNonNull(context),
                    ClockCurrentWeatherWidget::class.java
                )
            )
            for (appWidgetId in widgetIds) {
                NodeUtils.updateWidget(
                    context, awm, appWidgetId
                )
            }
        }
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (appWidgetIds == null || context == null) {
            return
        }
        // Reached only after super.onDeleted with both arguments present. This provider passes 1
        // to PreloadCoroutine. The launch does not block, and nothing waits for it to finish.
        val multiHandler = MultiHandler(context, 25)
        // Launch a background coroutine that handles the deleted widget ids
        CoroutineLauncher.launch(
            CoroutineScope(Dispatchers.IO), null, null,
            PreloadCoroutine(appWidgetIds, context, multiHandler, null, 1), 3
        )
    }
}
