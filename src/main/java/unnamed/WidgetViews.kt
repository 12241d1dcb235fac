/*
 * Every member forwards its arguments unchanged to one FlagValueProvider helper. Several names
 * lead to the same helper, so callers using different names get the same drawing.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

/**
 * The sun and wind widgets call FlagValueProvider's widget helpers (stored config, messages,
 * premium lock, backgrounds) under these names.
 */
object WidgetViews {
    @JvmStatic fun loadConfig(context: Context, appWidgetId: Int) = FlagValueProvider.getWidgetData(context, appWidgetId)
    @JvmStatic fun showNotConfigured(context: Context, views: RemoteViews) = FlagValueProvider.showNotConfiguredMessage(context, views)
    /**
     * showPlaceMissing and showNoLocation both draw the no-place message.
     */
    @JvmStatic fun showPlaceMissing(context: Context, views: RemoteViews) = FlagValueProvider.showNoPlaceMessage(context, views)
    @JvmStatic fun showNoLocation(context: Context, views: RemoteViews) = FlagValueProvider.showNoPlaceMessage(context, views)
    @JvmStatic fun isLocked(context: Context) = FlagValueProvider.isNotPremium(context)
    @JvmStatic fun showLocked(context: Context, views: RemoteViews) = FlagValueProvider.showNoPremiumMessage(context, views)
    @JvmStatic fun showContent(views: RemoteViews) = FlagValueProvider.showWidgetContent(views)
    /**
     * applyBackground with views and alpha, applyOpacity and applyRoundedCorners all call
     * applyAlphaBackground, whatever their names say.
     */
    @JvmStatic fun applyBackground(views: RemoteViews, alpha: Int) = FlagValueProvider.applyAlphaBackground(views, alpha)
    /**
     * This overload is told apart by its leading Boolean and height and goes to the optional
     * static-height style instead.
     */
    @JvmStatic fun applyBackground(enabled: Boolean, height: Int, views: RemoteViews) = FlagValueProvider.applyOptionalStyle(enabled, height, views)
    /**
     * applyContainerColor and applyContainerOpacity both colour only the given view ids, through
     * applyBackgroundToViews.
     */
    @JvmStatic fun applyContainerColor(views: RemoteViews, alpha: Int, vararg viewIds: Int) = FlagValueProvider.applyBackgroundToViews(views, alpha, *viewIds)
    @JvmStatic fun applyOpacity(views: RemoteViews, alpha: Int) = FlagValueProvider.applyAlphaBackground(views, alpha)
    @JvmStatic fun applyContainerOpacity(views: RemoteViews, alpha: Int, vararg viewIds: Int) = FlagValueProvider.applyBackgroundToViews(views, alpha, *viewIds)
    @JvmStatic fun applyRoundedCorners(views: RemoteViews, alpha: Int) = FlagValueProvider.applyAlphaBackground(views, alpha)
}
