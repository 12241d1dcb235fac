package com.beltalia.michael.weather.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle

import java.util.Objects

import unnamed.CommonUtils
import unnamed.PreloadCoroutine
import unnamed.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import unnamed.MultiHandler
import com.beltalia.michael.weather.database.AppDatabase
import kotlinx.coroutines.Dispatchers

/**
 * Implementation of Current Weather widget.
 */
class CurrentWeatherWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The database and its place DAO are called once per onUpdate, before any widget is
        // drawn, not once per id. The result is not kept.
        val repo = AppDatabase.getInstance(context)

        repo.getPlaceDao()

        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            CommonUtils.updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
            context: Context?,
            appWidgetManager: AppWidgetManager?,
            appWidgetId: Int,
            newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // Without a context or manager nothing can be redrawn, so this change is dropped.
        if (context == null || appWidgetManager == null) {
            return
        }
        CommonUtils.updateWidget(context, appWidgetManager, appWidgetId)
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // A broadcast always comes with a context; the redraw below needs it.
        context!!
        // Every placed instance is refreshed, not only the ids in the intent extras.
        // super.onReceive then calls onUpdate for those extras, which also runs the repository
        // step again.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val awm = AppWidgetManager.getInstance(context)
            val widgetIds = awm.getAppWidgetIds(ComponentName(Objects.requireNonNull(context), CurrentWeatherWidget::class.java))
            for (appWidgetId in widgetIds) {
                CommonUtils.updateWidget(context, awm, appWidgetId)
            }
        }
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {}
    override fun onDisabled(context: Context) {}
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (appWidgetIds == null || context == null) {
            return
        }
        // Reached only after super.onDeleted with both arguments present. This provider passes 3
        // to PreloadCoroutine. The launch does not block.
        val multiHandler = MultiHandler(context, 25)
        // Launch a background coroutine that handles the deleted widget ids
        CoroutineLauncher.launch(
            CoroutineScope(Dispatchers.IO), null, null,
            PreloadCoroutine(appWidgetIds, context, multiHandler, null, 3), 3
        )
    }
}
