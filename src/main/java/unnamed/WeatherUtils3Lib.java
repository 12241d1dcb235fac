/*
 * Static helpers for escaping bytes, finding a lifecycle holder on a view's ancestors, reading a
 * string resource and a preference reference, a compare-and-swap retry, and mapping between
 * parallel arrays. The HTTP part works as one path: buildCacheEntry reads the response header map
 * and passes the Date, Expires and Last-Modified values through parseHttpDate. It then turns the
 * Cache-Control directives or the Expires minus Date span into absolute soft and hard expiry
 * times. The methods are static and keep no state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.beltalia.michael.weather.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import sun.misc.Unsafe;

/**
 * The library members of WeatherUtils3, moved out of the build as they stand: nothing in the build
 * reaches them. Not compiled (excluded-sources.txt).
 */
public abstract class WeatherUtils3Lib {
    public static int defaultVersion = 2;

    /**
     * Escapes bytes the way C string literals do. Printable 7-bit ASCII
     * characters pass through; backslash, single-quote and double-quote get a
     * backslash; control characters with a short-hand escape get that, and all
     * other bytes are escaped using 3-digit octal sequences.
     */
    public static String escapeBytes(ByteSequence input) {
        // The capacity only fits the unescaped case; each escape adds one to three characters and
        // the builder grows as needed.
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            // Java bytes are signed, so every byte from 0x80 up is negative here, fails the
            // printable test and takes the octal branch.
            byte b = input.byteAt(i);
            switch (b) {
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case 7:
                case 11:
                case '\n':
                case '\r':
                case '\t':
                case '\f':
                case '\b':
                    builder.append("");
                    break;
                default:
                    // The range is printable ASCII from space to '~'; DEL (0x7f) and all control
                    // bytes fall to octal.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        // The masks keep only the low 8 bits of the sign-extended int, giving
                        // three octal digits. For 0x80 (b = -128) the digits are 2, 0 and 0,
                        // giving "\200", and 0xFF gives "\377".
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }


    public static final LifecycleHolder findViewTreeLifecycleOwner(View view) {
        // The call forces a NullPointerException for a null view before the walk starts.
        view.getClass();
        View currentView = view;
        while (currentView != null) {
            Object object = currentView.getTag(R.id.view_tree_lifecycle_owner);
            // A tag of any other type counts as absent, and the walk moves on to the parent.
            LifecycleHolder lifecycleOwner = object instanceof LifecycleHolder ? (LifecycleHolder) object : null;
            if (lifecycleOwner != null) {
                return lifecycleOwner;
            }
            ViewParent parent = ViewParentLookup.parentOf(currentView);
            // A parent that is not a View ends the walk, so the result is null when no ancestor
            // carries the tag.
            currentView = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /**
     * Parses an HTTP date header.
     *
     * @return time in milliseconds since epoch, or 0 if the date can't be parsed
     */
    public static long parseHttpDate(String dateStr) {
        long ret = 0;
        try {
            // A new format is built on each call, so concurrent callers share no SimpleDateFormat
            // instance.
            DateFormat format = new SimpleDateFormat("", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            ret = format.parse(dateStr).getTime();

        } catch (ParseException e) {
            // "0" and "-1" are logged without the exception
            if (!"0".equals(dateStr) && !"-1".equals(dateStr)) {
                Log.e("Volley", HttpLog.formatMessage("Unable to parse dateStr: %s, falling back to 0", dateStr), e);
            } else {
                HttpLog.logQuietly("Unable to parse dateStr: %s, falling back to 0", dateStr);
            }
        }
        // Callers cannot tell an unparseable date from the epoch, because both come back as 0.
        return ret;
    }

    public static String getGoogleAppId(Context context, String str) {
        Checks.checkNotNull(context);
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(str)) {
            // The package name is resolved only when no package is given, whether it is null or
            // empty.
            str = ResourcePackages.resolvePackageName(context);
        }
        int identifier = resources.getIdentifier("google_app_id", "string", str);
        // getIdentifier reports a missing resource as 0, so this path returns null without calling
        // getString.
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException unused) {
            return null;
        }
    }

    public static PreferenceRef buildPrefsHandle(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            // The limit of -1 keeps trailing empty pieces, so "settings/" gives two pieces with an
            // empty key and returns null.
            String[] split = str.split("/", -1);
            String key;
            String prefsName;
            // A bare "theme" uses the app's default preferences file "<package>_preferences".
            // "settings/theme" splits into file "settings" and key "theme", and "a/b/c" returns
            // null.
            if (split.length == 1) {
                key = split[0];
                prefsName = String.valueOf(context.getPackageName()).concat("_preferences");
            } else if (split.length == 2) {
                prefsName = split[0];
                key = split[1];
            } else {
                return null;
            }
            // An empty file name or key, as in "/theme", gives null.
            if (!TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
                return new PreferenceRef(9, prefsName, key);
            }
        }
        return null;
    }

    public static boolean casObjectField(Unsafe unsafe, AtomicFieldOwner target, long offset, Object expected, Object update) {
        // Retry while the field still holds the expected value
        do {
            // A successful swap returns at once. After a failed swap the loop tries again while
            // the field still reads as expected, and returns false once it holds another value.
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected || unsafe.getObject(target, offset) == expected);
        return false;
    }

    /**
     * Builds a cache entry from the response headers.
     *
     * @return the entry, or null if there are no headers or they forbid caching
     */
    public static CacheRecord buildCacheEntry(HttpResponseData response) {
        long currentTimeMillis = System.currentTimeMillis();
        Map headers = response.headers;
        if (headers == null) {
            return null;
        }
        String dateHeader = (String) headers.get("Date");
        long serverDate = dateHeader != null ? parseHttpDate(dateHeader) : 0L;
        String cacheControl = (String) headers.get("Cache-Control");
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        long staleWhileRevalidate = 0;
        long maxAge = 0;
        if (cacheControl != null) {
            // The limit of 0 drops trailing empty tokens, and each token is trimmed before
            // matching, so "max-age=60, no-store" is read correctly.
            String[] tokens = cacheControl.split(",", 0);
            int length = tokens.length;
            int i = 0;
            while (i < length) {
                String token = tokens[i].trim();
                // no-cache or no-store anywhere in the header returns null, even after other
                // directives have been read.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                if (token.startsWith("max-age=")) {
                    try {
                        // A later max-age overwrites an earlier one. A non-numeric value leaves
                        // the previous value, or 0, in place.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception unused) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception unused2) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
                i++;
            }
            hasCacheControl = true;
        }
        String expiresHeader = (String) headers.get("Expires");
        long serverExpires = expiresHeader != null ? parseHttpDate(expiresHeader) : 0L;
        String lastModifiedHeader = (String) headers.get("Last-Modified");
        long lastModified = lastModifiedHeader != null ? parseHttpDate(lastModifiedHeader) : 0L;
        String etag = (String) headers.get("ETag");
        long softExpire;
        long finalExpire;
        // Cache-Control takes precedence over Expires. For "max-age=60, stale-while-revalidate=30"
        // at time T, softTtl is T+60000 and ttl is T+90000, or both are T+60000 when
        // must-revalidate is present.
        if (hasCacheControl) {
            softExpire = (maxAge * 1000) + currentTimeMillis;
            finalExpire = mustRevalidate ? softExpire : (staleWhileRevalidate * 1000) + softExpire;
        } else if (serverDate <= 0 || serverExpires < serverDate) {
            softExpire = 0;
            finalExpire = softExpire;
        } else {
            // The server's Expires minus Date span is applied to the local clock. Date D with
            // Expires D+3600000 gives T+3600000 for both TTLs.
            softExpire = currentTimeMillis + (serverExpires - serverDate);
            finalExpire = softExpire;
        }
        CacheRecord entry = new CacheRecord();
        entry.data = response.data;
        entry.etag = etag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.allResponseHeaders = response.allHeaders;
        return entry;
    }

    public static String mapValue(String x, String[] fromValues, String[] toValues) {
        // Pairs past the shorter array are ignored, so mapValue("b", {"a","b"}, {"x"}) returns
        // null.
        for (int i = 0, length = Math.min(fromValues.length, toValues.length); i < length; i++) {
            // The first match wins, and a null x matches only a null entry in fromValues.
            if (x == null && null == fromValues[i] || x != null && x.equals(fromValues[i])) {
                return toValues[i];
            }
        }
        return null;
    }
}
