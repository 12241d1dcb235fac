/*
 * Every member is a one-line forward to a FlagValueProvider helper, keeping its argument order and
 * returning its result.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

/** The fancy current weather widget calls FlagValueProvider's widget helpers under these names. */
object WidgetViewHelper {
    @JvmStatic fun loadConfig(context: Context, appWidgetId: Int) = FlagValueProvider.getWidgetData(context, appWidgetId)
    @JvmStatic fun showNotConfigured(context: Context, views: RemoteViews) = FlagValueProvider.showNotConfiguredMessage(context, views)
    @JvmStatic fun showPlaceMissing(context: Context, views: RemoteViews) = FlagValueProvider.showNoPlaceMessage(context, views)
    /**
     * Returns true when the user is not premium, which is the case to pair with showLocked.
     */
    @JvmStatic fun isLocked(context: Context) = FlagValueProvider.isNotPremium(context)
    @JvmStatic fun showLocked(context: Context, views: RemoteViews) = FlagValueProvider.showNoPremiumMessage(context, views)
    @JvmStatic fun showContent(views: RemoteViews) = FlagValueProvider.showWidgetContent(views)
    @JvmStatic fun applyBackgroundAlpha(views: RemoteViews, alpha: Int) = FlagValueProvider.applyAlphaBackground(views, alpha)
    /**
     * The ids are spread back into the helper's vararg unchanged.
     */
    @JvmStatic fun applyBackgroundAlphaTo(views: RemoteViews, alpha: Int, vararg viewIds: Int) = FlagValueProvider.applyBackgroundToViews(views, alpha, *viewIds)
}
