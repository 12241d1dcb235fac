/*
 * Groups static helpers used in several places. roundUpToInt rounds a float up to an int.
 * updateWindWidget fills the wind home-screen widget from its saved settings, the stored place and
 * that place's current weather. The Bundle helpers write a value only when it or a flag allows it.
 * getCustomTabsPackage picks a browser package that offers a Custom Tabs service and keeps the
 * result in the static cachedPackageName.
 */
package unnamed;

import com.beltalia.michael.weather.database.AppDatabase;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.widget.RemoteViews;

import androidx.room.util.DBUtil;

import com.beltalia.michael.weather.R;
import com.beltalia.michael.weather.uiCompose.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class mc6 {
    /**
     * Takes the ceiling first, then rounds. For example, 2.1 becomes 3.0 and then 3, and -2.5
     * becomes -2.0 and then -2.
     */
    public static final int roundUpToInt(float x) {
        return Math.round((float) Math.ceil(x));
    }

    /**
     * Shows one of three states in order: not configured, no location, or content. Each early exit
     * pushes its views before returning.
     */
    public static void updateWindWidget(Context context, AppWidgetManager manager, int widgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_wind);
        PlaceDao locationDao = AppDatabase.getInstance(context).getPlaceDao();
        CurrentWeatherRepository repository = new CurrentWeatherRepository(context);
        Size defaultSize = WidgetSizes.DEFAULT_SIZE;
        WidgetSettings config = FlagValueProvider.getWidgetData(context, widgetId);
        if (config == null) {
            WidgetViews.showNotConfigured(context, views);
            manager.updateAppWidget(widgetId, views);
            return;
        }
        Integer configuredId = config.getPlaceId();
        // configuredId must be non-null here, because unboxing a null Integer throws
        // NullPointerException.
        int locationId = configuredId;
        // performBlocking blocks the calling thread until the place lookup returns.
        Place location = (Place) DBUtil.performBlocking(locationDao.database, true, false, new WeatherQueryFunction(locationId, 19));
        if (location == null) {
            WidgetViews.showNoLocation(context, views);
            manager.updateAppWidget(widgetId, views);
            return;
        }
        WidgetViews.showContent(views);
        boolean customBackground = config.getUseStaticHeight();
        Integer backgroundColor = config.getStaticHeight();
        // A null static height is passed as 0.
        WidgetViews.applyBackground(customBackground, backgroundColor != null ? backgroundColor.intValue() : 0, views);
        CurrentWeather conditions = repository.currentWeather(location.getId());
        WeatherFormatter formatter = new WeatherFormatter(context);
        views.setTextViewText(R.id.place_name, location.getName());
        // The place name is always set. With no current weather, the wind fields keep whatever the
        // layout shows.
        if (conditions != null) {
            String direction = context.getString(R.string.ph_wind_direction_from,
                    formatter.describeWindDirection(conditions.getWindDirectionDegrees(), true));
            views.setTextViewText(R.id.wind_direction, direction);
            views.setTextViewText(R.id.wind_speed, formatter.formatWind(conditions.getWindSpeed(), false));
            Double windGust = conditions.getWindGust();
            views.setTextViewText(R.id.wind_gust,
                    formatter.formatWind(windGust != null ? windGust.doubleValue() : 0.0, false));
        }
        // Rounded corners are applied only on API level 31 and above.
        if (Build.VERSION.SDK_INT >= 31) {
            WidgetViews.applyRoundedCorners(views, config.getTransparencyLevel());
        }
        boolean openDetails = config.getShowDetailsOnClick();
        String empty = "";
        PendingIntent activity;
        // constant-folded default arguments of the intent builder
        if (openDetails) {
            // 1 & 6 is 0, so destination is "nav_destination_current". 6 & 4 is 4, so event is the
            // empty string.
            String destination = (1 & 6) != 0 ? "" : "nav_destination_current";
            String event = (6 & 4) == 0 ? null : empty;
            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, and 201326592 is
            // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE. Both branches use request code 0, so they
            // share one PendingIntent and the latest extras replace the earlier ones.
            Intent intent = IntentFactory.createIntent(context, MainActivity.class, 268468224, destination);
            intent.putExtra("show_upgrade", false);
            intent.putExtra("event", event);
            activity = PendingIntent.getActivity(context, 0, intent, 201326592);
        } else {
            // 1 & 7 is 1, so destination is "". 7 & 4 is 4, so event is again "". This branch
            // differs from the first only in the destination.
            String destination = (1 & 7) != 0 ? "" : null;
            String event = (7 & 4) == 0 ? null : empty;
            Intent intent = IntentFactory.createIntent(context, MainActivity.class, 268468224, destination);
            intent.putExtra("show_upgrade", false);
            intent.putExtra("event", event);
            activity = PendingIntent.getActivity(context, 0, intent, 201326592);
        }
        views.setOnClickPendingIntent(android.R.id.background, activity);
        manager.updateAppWidget(widgetId, views);
    }

    /**
     * Maps 0 to 4 onto 1 to 5. Every other input, including negative numbers, gives 0.
     */
    public static int toOneBasedCode(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * A new Bundle returned here is not stored in bundle, so changes to it are lost unless the
     * caller puts it back.
     */
    public static Bundle getOrCreateBundle(String key, Bundle bundle) {
        Bundle nested = bundle.getBundle(key);
        return nested == null ? new Bundle() : nested;
    }

    /**
     * A non-null cached name is returned without querying. A null result is not treated as cached,
     * so the lookup runs again on the next call.
     */
    public static String getCustomTabsPackage(Context context) {
        String cached = mc6.cachedPackageName;
        if (cached != null) {
            return cached;
        }
        PackageManager packageManager = context.getPackageManager();
        // A generic http URL is used to list every activity that can browse the web.
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
        ResolveInfo defaultInfo = packageManager.resolveActivity(viewIntent, 0);
        String defaultPackageName = defaultInfo != null ? defaultInfo.activityInfo.packageName : null;
        List<ResolveInfo> resolvedActivities = packageManager.queryIntentActivities(viewIntent, 0);
        ArrayList customTabsPackages = new ArrayList();
        for (ResolveInfo resolveInfo : resolvedActivities) {
            Intent serviceIntent = new Intent();
            // A browser counts only if its package also resolves the Custom Tabs service action.
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(resolveInfo.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                customTabsPackages.add(resolveInfo.activityInfo.packageName);
            }
        }
        if (customTabsPackages.isEmpty()) {
            mc6.cachedPackageName = null;
        } else if (customTabsPackages.size() == 1) {
            mc6.cachedPackageName = (String) customTabsPackages.get(0);
        } else {
            // a default browser with specialized handlers is not preferred
            specializedHandlerFound:
            {
                if (!TextUtils.isEmpty(defaultPackageName)) {
                    try {
                        // Flag 64 is GET_RESOLVED_FILTER, which fills handler.filter. A filter
                        // with both data authorities and data paths ends the block early, and the
                        // default browser is then not preferred.
                        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(viewIntent, 64);
                        if (handlers != null && handlers.size() != 0) {
                            Iterator<ResolveInfo> iterator = handlers.iterator();
                            while (iterator.hasNext()) {
                                ResolveInfo handler = iterator.next();
                                IntentFilter intentFilter = handler.filter;
                                if (intentFilter != null && intentFilter.countDataAuthorities() != 0
                                        && intentFilter.countDataPaths() != 0 && handler.activityInfo != null) {
                                    break specializedHandlerFound;
                                }
                            }
                        }
                    } catch (RuntimeException e) {
                        Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                    }
                    // The default browser is chosen only when no such handler was found and it
                    // supports Custom Tabs. A RuntimeException from the query is logged and still
                    // reaches this check.
                    if (customTabsPackages.contains(defaultPackageName)) {
                        mc6.cachedPackageName = defaultPackageName;
                        return mc6.cachedPackageName;
                    }
                }
            }
            // Fallback order is stable Chrome, then beta, then dev. If none is present, the result
            // is null even though other Custom Tabs browsers exist.
            if (customTabsPackages.contains("com.android.chrome")) {
                mc6.cachedPackageName = "com.android.chrome";
            } else if (customTabsPackages.contains("com.chrome.beta")) {
                mc6.cachedPackageName = "com.chrome.beta";
            } else {
                mc6.cachedPackageName = customTabsPackages.contains("com.chrome.dev") ? "com.chrome.dev" : null;
            }
        }
        return mc6.cachedPackageName;
    }

    public static void putStringIfNotNull(String key, String value, Bundle bundle) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }

    public static void putStringArrayListIfNotNull(Bundle bundle, String key, List list) {
        if (list != null) {
            // The list is copied into a new ArrayList because putStringArrayList takes an
            // ArrayList.
            bundle.putStringArrayList(key, new ArrayList<>(list));
        }
    }

    public static void putIntIfTrue(Bundle bundle, String key, int value, boolean condition) {
        if (condition) {
            bundle.putInt(key, value);
        }
    }

    public static void putStringIfTrue(Bundle bundle, String key, String value, boolean condition) {
        // Both the flag and a non-null value are required; a null value is skipped even when the
        // flag is true.
        if (condition && value != null) {
            bundle.putString(key, value);
        }
    }

    public static void putBooleanIfTrue(Bundle bundle, String key, boolean value, boolean condition) {
        if (condition) {
            bundle.putBoolean(key, value);
        }
    }

    /**
     * One cache shared by every caller of getCustomTabsPackage.
     */
    public static String cachedPackageName;

    public mc6() {
        new ConcurrentHashMap<>();
    }
}
