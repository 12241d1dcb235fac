/*
 * Static helpers for home-screen widgets built on RemoteViews. They load a widget's stored
 * settings from the Room database, read the current plan, map transparency levels to background
 * color resources, and swap between a message view and the content view. The show*Message methods
 * and showWidgetContent set widget_message and widget_content to opposite visibilities, so exactly
 * one is shown after any of them. The short aliases at the end forward to the same helpers.
 */
package unnamed;

import com.beltalia.michael.weather.database.AppDatabase;

import android.content.Context;
import android.os.Build;
import android.util.Size;
import android.widget.RemoteViews;

import androidx.room.util.DBUtil;

import dagger.hilt.EntryPoints;

import com.beltalia.michael.weather.R;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * The widgets' helpers: stored widget config, premium lock, message views and backgrounds. The
 * library members R8 merged into this class are in FlagValueProviderLib.java.
 */
public final class FlagValueProvider {

    /**
     * The switch is on the enum's ordinal, so reordering WidgetId's constants changes which
     * widgets get which size list. Ordinal 5 gets the alternate sizes, ordinals 2, 3, 4, 7, 10 and
     * 11 get the default sizes, and all others get an empty list.
     */
    public static List<Integer> listForState(WidgetId widgetType) {
        widgetType.getClass();
        switch (widgetType.ordinal()) {
            case 2:
                return WidgetSizes.defaultSizes;
            case 3:
                return WidgetSizes.defaultSizes;
            case 4:
                return WidgetSizes.defaultSizes;
            case 5:
                return WidgetSizes.alternateSizes;
            case 7:
                return WidgetSizes.defaultSizes;
            case 10:
                return WidgetSizes.defaultSizes;
            case 11:
                return WidgetSizes.defaultSizes;
            default:
                return EmptyList.INSTANCE;
        }
    }

    /**
     * Levels 0 to 4 step down from fully opaque (100) to fully transparent (0), and any other
     * level is treated as opaque.
     */
    public static int alphaForLevel(int level) {
        switch (level) {
            case 0:
                return 100;
            case 1:
                return 70;
            case 2:
                return 50;
            case 3:
                return 30;
            case 4:
                return 0;
            default:
                return 100;
        }
    }

    /**
     * Only 0, 10, 30, 50 and 70 have a color; anything else, including 100 from level 0, returns
     * 0, which callers treat as clearing the background.
     */
    public static int colorResForAlpha(int alpha) {
        switch (alpha) {
            case 0:
                return R.color.widget_background_transparent_0;
            case 10:
                return R.color.widget_background_transparent_10;
            case 30:
                return R.color.widget_background_transparent_30;
            case 50:
                return R.color.widget_background_transparent_50;
            case 70:
                return R.color.widget_background_transparent_70;
            default:
                return 0;
        }
    }


    public static WidgetSettings getWidgetData(Context context, int widgetId) {
        context.getClass();
        WidgetConfigDao component = AppDatabase.getInstance(context).getWidgetConfigDao();
        component.getClass();
        // Runs the read-only query on the calling thread without a transaction and returns its
        // result cast to WidgetSettings.
        return (WidgetSettings) DBUtil.performBlocking(component.database, true, false, new WeatherQueryFunction(widgetId, 23));
    }

    public static boolean isNotPremium(Context context) {
        // The application context is used so the entry point is resolved from the app-level
        // component.
        Context appContext = context.getApplicationContext();
        appContext.getClass();
        PremiumEntryPoint mainComponent = EntryPoints.get(appContext, PremiumEntryPoint.class);
        // Reads the plan flow's current value once, so the answer is a snapshot and does not
        // follow later plan changes.
        Plan planLevel = mainComponent.getState().getPlanFlow().getValue();
        return !planLevel.isPremium();
    }

    public static void showWidgetContent(RemoteViews remoteViews) {
        // 8 is View.GONE and 0 is View.VISIBLE.
        remoteViews.setViewVisibility(R.id.widget_message, 8);
        remoteViews.setViewVisibility(R.id.widget_content, 0);
    }

    public static void applyOptionalStyle(boolean enabled, int styleValue, RemoteViews remoteViews) {
        // The style is applied only when asked for and on API level 31 or higher; on older devices
        // the call is skipped.
        if (enabled && Build.VERSION.SDK_INT >= 31) {
            CompatApi.applyStyle(remoteViews, styleValue);
        }
    }

    /**
     * Uses the same alpha-to-color table as colorResForAlpha for every view id, clearing the
     * background where there is no entry; an empty id list changes nothing.
     */
    public static void applyBackgroundToViews(RemoteViews remoteViews, int alpha, int... viewIds) {
        int bgRes;
        for (int viewId : viewIds) {
            switch (alpha) {
                case 0:
                    bgRes = R.color.widget_background_transparent_0;
                    break;
                case 10:
                    bgRes = R.color.widget_background_transparent_10;
                    break;
                case 30:
                    bgRes = R.color.widget_background_transparent_30;
                    break;
                case 50:
                    bgRes = R.color.widget_background_transparent_50;
                    break;
                case 70:
                    bgRes = R.color.widget_background_transparent_70;
                    break;
                default:
                    bgRes = 0;
                    break;
            }
            if (bgRes != 0) {
                CompatApi.setBackgroundColor(remoteViews, viewId, bgRes);
            } else {
                CompatApi.clearBackgroundColor(remoteViews, viewId);
            }
        }
    }

    public static void showNoPlaceMessage(Context context, RemoteViews remoteViews) {
        context.getClass();
        remoteViews.setTextViewText(R.id.widget_message, context.getString(R.string.widget_message_no_place_selected));
        remoteViews.setViewVisibility(R.id.widget_message, 0);
        remoteViews.setViewVisibility(R.id.widget_content, 8);
    }

    public static void showNoPremiumMessage(Context context, RemoteViews remoteViews) {
        remoteViews.setTextViewText(R.id.widget_message, context.getString(R.string.widget_message_no_premium_status));
        remoteViews.setViewVisibility(R.id.widget_message, 0);
        remoteViews.setViewVisibility(R.id.widget_content, 8);
    }

    public static void applyAlphaBackground(RemoteViews remoteViews, int alpha) {
        Size size = WidgetSizes.baseSize;
        // An alpha with no color entry, such as 100, clears the widget background rather than
        // setting one.
        int colorResForAlpha = colorResForAlpha(alpha);
        if (colorResForAlpha != 0) {
            CompatApi.setWidgetBackgroundColor(remoteViews, colorResForAlpha);
        } else {
            CompatApi.clearWidgetBackgroundColor(remoteViews);
        }
    }


    public static void showNotConfiguredMessage(Context context, RemoteViews remoteViews) {
        context.getClass();
        remoteViews.setTextViewText(R.id.widget_message, context.getString(R.string.widget_message_not_configured));
        remoteViews.setViewVisibility(R.id.widget_message, 0);
        remoteViews.setViewVisibility(R.id.widget_content, 8);
    }

    // The moon widget calls the helpers above under these names.
    public static WidgetSettings loadWidgetConfig(Context context, int widgetId) { return getWidgetData(context, widgetId); }
    public static void showNotConfigured(Context context, RemoteViews remoteViews) { showNotConfiguredMessage(context, remoteViews); }
    public static void showPlaceMissing(Context context, RemoteViews remoteViews) { showNoPlaceMessage(context, remoteViews); }
    public static boolean requiresUpgrade(Context context) { return isNotPremium(context); }
    public static void showUpgradeMessage(Context context, RemoteViews remoteViews) { showNoPremiumMessage(context, remoteViews); }
    public static void showContent(RemoteViews remoteViews) { showWidgetContent(remoteViews); }
    public static void applyWidgetTheme(RemoteViews remoteViews, int alpha) { applyAlphaBackground(remoteViews, alpha); }
}
