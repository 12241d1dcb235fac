/*
 * Static helpers for views and home-screen widgets: a lookup that searches every view below a
 * given parent for an id, exposed under two names, and a refresh routine that broadcasts an update
 * request to each of fourteen widget provider classes in turn. The methods share no state and can
 * be called in any order.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.beltalia.michael.weather.widgets.AirQualityWidget;
import com.beltalia.michael.weather.widgets.ClockCurrentWeatherWidget;
import com.beltalia.michael.weather.widgets.CurrentValueTileWidget;
import com.beltalia.michael.weather.widgets.CurrentWeatherWidget;
import com.beltalia.michael.weather.widgets.DailyForecastListWidget;
import com.beltalia.michael.weather.widgets.DailyForecastWidget;
import com.beltalia.michael.weather.widgets.DashboardWidget;
import com.beltalia.michael.weather.widgets.FancyCurrentWeatherWidget;
import com.beltalia.michael.weather.widgets.HourlyForecastWidget;
import com.beltalia.michael.weather.widgets.MoonWidget;
import com.beltalia.michael.weather.widgets.MultiPaneWidget;
import com.beltalia.michael.weather.widgets.SunWidget;
import com.beltalia.michael.weather.widgets.UVIndexWidget;
import com.beltalia.michael.weather.widgets.WindWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

import kotlin.jvm.functions.Function1;

import org.xmlpull.v1.XmlPullParser;

/**
 * Abstract only so that it is not instantiated directly; every member is static.
 */
public abstract class ViewCompatUtils {
    @SuppressWarnings("unchecked")
    public static final <T extends View> T findViewByIdRecursive(View parent, int id) {
        // A leaf view has no children to search, so the result is null.
        if (!(parent instanceof ViewGroup)) {
            return null;
        } else {
            ViewGroup group = (ViewGroup) parent;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                // The first child subtree holding the id wins: if children 0 and 2 both contain
                // it, the match under child 0 is returned and child 2 is never visited.
                View childAt = group.getChildAt(i).findViewById(id);
                if (childAt != null) {
                    // The cast is unchecked, so a wrong T shows up as a ClassCastException where
                    // the caller assigns the result, not here.
                    return (T) childAt;
                }
            }

            // Reached with no children or no match.
            return null;
        }
    }

    /**
     * Sends one APPWIDGET_UPDATE broadcast per provider class, fourteen in all, each as a fresh
     * Intent; no widget id extras are attached, so each provider gets a bare update request.
     */
    public static final void updateAllWidgets(Context context) {
        Intent intent1 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        // Setting the ComponentName makes the broadcast explicit, delivered only to the named
        // provider class in this app; a provider left out of this list is not refreshed here.
        intent1.setComponent(new ComponentName(context, CurrentValueTileWidget.class));
        context.sendBroadcast(intent1);

        Intent intent2 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent2.setComponent(new ComponentName(context, UVIndexWidget.class));
        context.sendBroadcast(intent2);

        Intent intent4 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent4.setComponent(new ComponentName(context, WindWidget.class));
        context.sendBroadcast(intent4);

        Intent intent6 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent6.setComponent(new ComponentName(context, ClockCurrentWeatherWidget.class));
        context.sendBroadcast(intent6);

        Intent intent8 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent8.setComponent(new ComponentName(context, FancyCurrentWeatherWidget.class));
        context.sendBroadcast(intent8);

        Intent intent10 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent10.setComponent(new ComponentName(context, SunWidget.class));
        context.sendBroadcast(intent10);

        Intent intent12 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent12.setComponent(new ComponentName(context, MoonWidget.class));
        context.sendBroadcast(intent12);

        Intent intent14 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent14.setComponent(new ComponentName(context, CurrentWeatherWidget.class));
        context.sendBroadcast(intent14);

        Intent intent16 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent16.setComponent(new ComponentName(context, HourlyForecastWidget.class));
        context.sendBroadcast(intent16);

        Intent intent18 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent18.setComponent(new ComponentName(context, DailyForecastWidget.class));
        context.sendBroadcast(intent18);

        Intent intent20 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent20.setComponent(new ComponentName(context, DailyForecastListWidget.class));
        context.sendBroadcast(intent20);

        Intent intent22 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent22.setComponent(new ComponentName(context, DashboardWidget.class));
        context.sendBroadcast(intent22);

        Intent intent24 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent24.setComponent(new ComponentName(context, MultiPaneWidget.class));
        context.sendBroadcast(intent24);

        Intent intent26 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent26.setComponent(new ComponentName(context, AirQualityWidget.class));
        // sendBroadcast is asynchronous, so the providers may handle these updates after this
        // method has already returned.
        context.sendBroadcast(intent26);
    }

    /** ViewBindings.findChildViewById under the name the view-binding code calls. */
    public static final View findChildViewById(View rootView, int id) {
        // Delegates unchanged, so rootView itself is never matched and a non-ViewGroup root yields
        // null.
        return findViewByIdRecursive(rootView, id);
    }
}
