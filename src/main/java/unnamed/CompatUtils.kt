package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context

/** The wind widget calls its renderer, mc6.updateWindWidget, under this name. */
object CompatUtils {
    @JvmStatic
    fun updateWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) = mc6.updateWindWidget(context, manager, appWidgetId)
}
