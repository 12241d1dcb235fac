/*
 * Home-screen widget provider that draws each instance with CompatUtils.updateWidget, one widget
 * id per call. The system's update callback, a change to a widget's options, and an update
 * broadcast handled in onReceive all reach that call. Only onUpdate first asks AppDatabase for its
 * place DAO; the resize and broadcast paths go straight to the redraw. Removed ids are handed to a
 * PreloadCoroutine started through CoroutineLauncher. No fields are kept, so no state links the
 * callbacks.
 */
package com.beltalia.michael.weather.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import unnamed.CompatUtils
import unnamed.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.MultiHandler
import unnamed.PreloadCoroutine
import com.beltalia.michael.weather.database.AppDatabase

class WindWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {

    }

    /**
     * Runs super, then launches the cleanup coroutine only when both the ids and the context are
     * non-null, with a MultiHandler made for this call alone.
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
                    PreloadCoroutine(appWidgetIds, context, handler, null, 13),
                    3,
                )
            }
        }
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    /**
     * AppDatabase.getInstance(context).getPlaceDao() runs once per call, ahead of every per-id redraw.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // There may be multiple widgets active, so update all of them
        AppDatabase.getInstance(context).getPlaceDao()
        for (appWidgetId in appWidgetIds) {
            // Each id is drawn in turn; an empty array draws nothing, but the DAO lookup above
            // still runs.
            CompatUtils.updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Fired when one widget's size options change; that id alone is redrawn, with no DAO
        // lookup, and nothing happens when the context or manager is null.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        if (context != null) {
            if (appWidgetManager != null) {
                CompatUtils.updateWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // The manager supplies every id bound to WindWidget, so all placed instances are
            // redrawn instead of only the ids in the intent.
            val componentName = ComponentName(context!!, WindWidget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            for (appWidgetId in appWidgetIds) {
                CompatUtils.updateWidget(context, appWidgetManager, appWidgetId)
            }
        }
        // The base class handles the intent afterwards; on an update it calls onUpdate with the
        // extras' ids. For example, three placed widgets and two ids in the extras give five
        // redraws and one DAO lookup.
        super.onReceive(context, intent)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
