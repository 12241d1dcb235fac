package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context

/** The dashboard widget calls its renderer, updateDashboardWidget, under this name. */
object DashboardWidgetHelpers {
    @JvmStatic
    fun updateWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) = updateDashboardWidget(context, manager, appWidgetId)
}

/** The UV index widget calls its renderer, updateUvWidget, under this name. */
object ViewUtils {
    @JvmStatic
    fun updateUvWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) = unnamed.updateUvWidget(context, manager, appWidgetId)
}
