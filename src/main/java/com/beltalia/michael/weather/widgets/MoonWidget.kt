/*
 * Home-screen widget provider whose instances are drawn by UiHelpers.updateMoonWidget, one widget
 * id at a time. The system's update callback, a change to a widget's options, and an update
 * broadcast received in onReceive all lead to that same call. Deleted widget ids are passed to a
 * PreloadCoroutine, which is started via CoroutineLauncher. No fields exist, so calls share no
 * state and their order does not matter to this class.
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
import unnamed.UiHelpers

class MoonWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }
    /**
     * The base class runs first; nothing is launched when either the ids or the context is null,
     * and every call creates its own MultiHandler.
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
                    PreloadCoroutine(appWidgetIds, context, handler, null, 9),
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
            // Draws each requested id in turn; an empty array leaves every widget as it was.
            UiHelpers.updateMoonWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Reached when one widget's size options change; just that id is redrawn, and the redraw
        // is skipped without error if the context or manager is null.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        if (context != null) {
            if (appWidgetManager != null) {
                UiHelpers.updateMoonWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // All ids bound to MoonWidget are fetched from the manager, so a broadcast redraws
            // every placed moon widget regardless of the ids it carries.
            val componentName = ComponentName(context!!, MoonWidget::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            for (appWidgetId in appWidgetIds) {
                UiHelpers.updateMoonWidget(context, appWidgetManager, appWidgetId)
            }
        }
        // Called last so other widget actions still reach their callbacks; for an update the base
        // class also calls onUpdate with the extras' ids, which redraws those widgets a second
        // time.
        super.onReceive(context, intent)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
