/*
 * Each member forwards its arguments unchanged to one FlagValueProvider helper and returns that
 * helper's result. A change to a helper's parameters has to be made here as well.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

/** The dashboard widget calls FlagValueProvider's widget helpers under these names. */
object WidgetUtils {
    @JvmStatic fun getWidgetByAppWidgetIdA(context: Context, appWidgetId: Int) = FlagValueProvider.getWidgetData(context, appWidgetId)
    @JvmStatic fun drawBlankWidget(context: Context, views: RemoteViews) = FlagValueProvider.showNotConfiguredMessage(context, views)
    @JvmStatic fun drawNoPlaceConfiguredWidget(context: Context, views: RemoteViews) = FlagValueProvider.showNoPlaceMessage(context, views)
    /**
     * True means the user is not premium; the dashboard pairs it with drawLockedWidget.
     */
    @JvmStatic fun isWidgetLocked(context: Context) = FlagValueProvider.isNotPremium(context)
    @JvmStatic fun drawLockedWidget(context: Context, views: RemoteViews) = FlagValueProvider.showNoPremiumMessage(context, views)
    @JvmStatic fun showWidgetContent(views: RemoteViews) = FlagValueProvider.showWidgetContent(views)
    /**
     * Despite its name, this goes to the same alpha background helper as the other wrappers.
     */
    @JvmStatic fun applyTextColorA(views: RemoteViews, alpha: Int) = FlagValueProvider.applyAlphaBackground(views, alpha)
    /**
     * The ids are spread back into the helper's vararg, so an empty list reaches it as an empty
     * array.
     */
    @JvmStatic fun applyBackgroundColorA(views: RemoteViews, alpha: Int, vararg viewIds: Int) = FlagValueProvider.applyBackgroundToViews(views, alpha, *viewIds)
}
