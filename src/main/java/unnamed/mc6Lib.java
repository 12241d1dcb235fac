/*
 * Combines static argument checks with abstract typeface hooks. f registers an observer on a
 * lifecycle only while its state ranks above DESTROYED. checkPriority and priorityToString accept
 * the same four codes: 100, 102, 104 and 105. checkNoNullElements scans only the first count slots
 * of an array. Subclasses must supply b, c and e. d rejects every call unless it is overridden.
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

import com.beltalia.michael.weather.R;
import com.beltalia.michael.weather.uiCompose.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Library members R8 merged into mc6 (Compose's dispose-on-lifecycle, Play services location
 * priority checks, TypefaceCompat's API 29 fallbacks), moved here as they stood. Nothing in the
 * build reaches them; not compiled (excluded-sources.txt).
 */
public abstract class mc6Lib {
    public static final dc f(w0 view, nd3 lifecycle) {
        // A lifecycle whose state compares equal to DESTROYED skips registration and goes to the
        // error helper.
        if (lifecycle.b().compareTo(md3.DESTROYED) > 0) {
            tb2 observer = new tb2(view, 4);
            lifecycle.a(observer);
            // The result carries both the lifecycle and the observer just added to it.
            return new dc(9, lifecycle, observer);
        }
        ThrowHelpers.throwIllegalState("Cannot configure ", view, " to disposeComposition at Lifecycle ON_DESTROY: ",
                lifecycle, "is already destroyed");
        return null;
    }

    public static void checkPriority(int i) {
        // Only these four values pass. For example, 102 is accepted and 101 is not.
        boolean z = i == 100 || i == 102 || i == 104 || i == 105;
        pa7.k(z, "priority %d must be a Priority.PRIORITY_* constant", i);
    }

    public static void checkNoNullElements(int count, Object[] elements) {
        // Slots at count and beyond are never examined. The scan stops at the first null, so for
        // [a, null, null] with count 3 the message names index 1.
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                NullPointerHelper.raise(StringBuilderUtils.concat(index, "at index "));
                break;
            }
        }
    }

    /**
     * Any code outside the four handled here reaches ImmutableGuard.fail(), followed by a null
     * return.
     */
    public static String priorityToString(int i) {
        if (i == 100) {
            return "HIGH_ACCURACY";
        }
        if (i == 102) {
            return "BALANCED_POWER_ACCURACY";
        }
        if (i == 104) {
            return "LOW_POWER";
        }
        if (i == 105) {
            return "PASSIVE";
        }
        ImmutableGuard.fail();
        return null;
    }

    public abstract Typeface b(Context context, x82 fontInfo, Resources resources, int style);

    public abstract Typeface c(Context context, i92[] fonts, int style);

    /**
     * Subclasses meant for API 29 and later must override this method. The base version throws for
     * every input.
     */
    public Typeface d(Context context, List list, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract Typeface e(Context context, Resources resources, int id, String path);
}
