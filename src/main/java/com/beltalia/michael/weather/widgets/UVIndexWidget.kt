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
import unnamed.updateUvWidget

/**
 * Provider for the UV index widget. All redraw paths go through updateUvWidget for one
 * id at a time.
 */
class UVIndexWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Both arguments are nullable in this override. If either is null, the removed ids are not
        // passed on to any coroutine.
        if (appWidgetIds != null) {
            if (context != null) {
                val handler = MultiHandler(context, 25)
                // Handles the removed widget ids in a coroutine on the main dispatcher
                CoroutineLauncher.launch(
                    CoroutineScope(Dispatchers.Main),
                    null,
                    null,
                    PreloadCoroutine(appWidgetIds, context, handler, null, 12),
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
            // An empty id array redraws nothing. Otherwise each id is handled separately.
            updateUvWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Only the resized instance is redrawn. A null context or manager skips it, after super
        // has run.
        if (context != null) {
            if (appWidgetManager != null) {
                updateUvWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // Every placed instance of this provider is refreshed, looked up by component name. When
        // none are placed, nothing is drawn.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context!!, UVIndexWidget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            for (appWidgetId in appWidgetIds) {
                updateUvWidget(context, appWidgetManager, appWidgetId)
            }
        }
        // Kept after the custom block so the base class still routes widget broadcasts to
        // onUpdate, onDeleted and the options callback.
        super.onReceive(context, intent)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
