package com.beltalia.michael.weather.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import unnamed.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import unnamed.updateDashboardWidget
import kotlinx.coroutines.Dispatchers
import unnamed.MultiHandler
import unnamed.PreloadCoroutine
import com.beltalia.michael.weather.database.AppDatabase

/**
 * Provider for the dashboard widget. Every redraw path (onUpdate, a resize, an update broadcast)
 * goes through updateDashboardWidget, one id at a time.
 */
class DashboardWidget : AppWidgetProvider() {
    override fun onDeleted(
        context: Context?,
        appWidgetIds: IntArray?,
    ) {
        super.onDeleted(context, appWidgetIds)
        // Both arguments are nullable in this override. If either is null, no work is launched for
        // the removed ids.
        if (appWidgetIds != null) {
            if (context != null) {
                val handler = MultiHandler(context, 25)
                // Handles the removed widget ids in a coroutine on the main dispatcher
                CoroutineLauncher.launch(
                    CoroutineScope(Dispatchers.Main),
                    null,
                    null,
                    PreloadCoroutine(appWidgetIds, context, handler, null, 6),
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

    /**
     * AppDatabase.getInstance(context).getPlaceDao() runs once per call, before any id in the array is
     * redrawn.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // There may be multiple widgets active, so update all of them
        AppDatabase.getInstance(context).getPlaceDao()
        // An empty id array leaves every widget as it is.
        for (appWidgetId in appWidgetIds) {
            updateDashboardWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Only the one resized instance is redrawn. A null context or manager skips the redraw,
        // but super has already run.
        if (context != null) {
            if (appWidgetManager != null) {
                updateDashboardWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // Redraws every placed instance of this provider, not only the ids in the intent. With
        // none placed, the loop does nothing.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context!!, DashboardWidget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            for (appWidgetId in appWidgetIds) {
                updateDashboardWidget(context, appWidgetManager, appWidgetId)
            }
        }
        // Runs after the custom handling and still routes this and other widget broadcasts to
        // onUpdate, onDeleted and onAppWidgetOptionsChanged.
        super.onReceive(context, intent)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
