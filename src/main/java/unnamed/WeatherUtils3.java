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

public abstract class WeatherUtils3 {
    public static int defaultVersion = 2;

    public static double convertWindSpeed(Double d, MeasureUnit unitName) {
        unitName.getClass();
        if (d != null) {
            double conversionWindSpeed;
            switch (unitName.ordinal()) {
                case 2:
                    conversionWindSpeed = 3.6;
                    return d * conversionWindSpeed;
                case 3:
                    conversionWindSpeed = 2.237;
                    return d * conversionWindSpeed;
                case 5:
                    // Beaufort number (0 to 12) for the speed
                    if (d.doubleValue() >= 0 && d.doubleValue() <= 0.29) {
                        return 0;
                    } else if (d.doubleValue() >= 0.3 && d.doubleValue() <= 1.59) {
                        return 1;
                    } else if (d.doubleValue() >= 1.6 && d.doubleValue() <= 3.39) {
                        return 2;
                    } else if (d.doubleValue() >= 3.4 && d.doubleValue() <= 5.49) {
                        return 3;
                    } else if (d.doubleValue() >= 5.5 && d.doubleValue() <= 7.99) {
                        return 4;
                    } else if (d.doubleValue() >= 8.0 && d.doubleValue() <= 10.79) {
                        return 5;
                    } else if (d.doubleValue() >= 10.8 && d.doubleValue() <= 13.89) {
                        return 6;
                    } else if (d.doubleValue() >= 13.9 && d.doubleValue() <= 17.19) {
                        return 7;
                    } else if (d.doubleValue() >= 17.2 && d.doubleValue() <= 20.79) {
                        return 8;
                    } else if (d.doubleValue() >= 20.8 && d.doubleValue() <= 24.49) {
                        return 9;
                    } else if (d.doubleValue() >= 24.5 && d.doubleValue() <= 28.49) {
                        return 10;
                    } else if (d.doubleValue() >= 28.5 && d.doubleValue() <= 32.69) {
                        return 11;
                    } else if (d.doubleValue() >= 32.7 && d.doubleValue() <= 1000) {
                        return 12;
                    } else {
                        return 0;
                    }
                default:
                    return d;
            }

        }
        return 0;
    }

    /**
     * Escapes bytes the way C string literals do. Printable 7-bit ASCII
     * characters pass through; backslash, single-quote and double-quote get a
     * backslash; control characters with a short-hand escape get that, and all
     * other bytes are escaped using 3-digit octal sequences.
     */
    public static String escapeBytes(ByteSequence input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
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
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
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
        view.getClass();
        View currentView = view;
        while (currentView != null) {
            Object object = currentView.getTag(R.id.view_tree_lifecycle_owner);
            LifecycleHolder lifecycleOwner = object instanceof LifecycleHolder ? (LifecycleHolder) object : null;
            if (lifecycleOwner != null) {
                return lifecycleOwner;
            }
            ViewParent parent = ViewParentLookup.parentOf(currentView);
            currentView = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static String getUnitName(MeasureUnit unitName) {
        unitName.getClass();
        switch (unitName.ordinal()) {
            case 0:
                return "Celsius (°C)";
            case 1:
                return "Fahrenheit (°F)";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 6:
                return "mm";
            case 7:
                return "";
            case 8:
                return "";
            case 9:
                return "bar";
            case 10:
                return "mBar";
            case 11:
                return "";
            case 12:
                return "";
            case 13:
                return "";
            case 14:
                return "%";
            case 15:
                return "";
            default:
                ErrorReporter.unexpectedValue();
                return null;
        }
    }

    public static String getUnitSuffix(MeasureUnit unitName) {
        switch (unitName.ordinal()) {
            case 0:
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 6:
                return "";
            case 7:
                return "";
            case 8:
                return "";
            case 9:
                return " bar";
            case 10:
                return " mBar";
            case 11:
                return "";
            case 12:
                return "";
            case 13:
                return "";
            case 14:
                return "%";
            case 15:
                return "";
            default:
                ErrorReporter.unexpectedValue();
                return null;
        }
    }

    /**
     * Parses an HTTP date header.
     *
     * @return time in milliseconds since epoch, or 0 if the date can't be parsed
     */
    public static long parseHttpDate(String dateStr) {
        long ret = 0;
        try {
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
        return ret;
    }

    public static String getGoogleAppId(Context context, String str) {
        Checks.checkNotNull(context);
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(str)) {
            str = ResourcePackages.resolvePackageName(context);
        }
        int identifier = resources.getIdentifier("google_app_id", "string", str);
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
            String[] split = str.split("/", -1);
            String key;
            String prefsName;
            if (split.length == 1) {
                key = split[0];
                prefsName = String.valueOf(context.getPackageName()).concat("_preferences");
            } else if (split.length == 2) {
                prefsName = split[0];
                key = split[1];
            } else {
                return null;
            }
            if (!TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(key)) {
                return new PreferenceRef(9, prefsName, key);
            }
        }
        return null;
    }

    public static boolean casObjectField(Unsafe unsafe, AtomicFieldOwner target, long offset, Object expected, Object update) {
        // Retry while the field still holds the expected value
        do {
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
            String[] tokens = cacheControl.split(",", 0);
            int length = tokens.length;
            int i = 0;
            while (i < length) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                if (token.startsWith("max-age=")) {
                    try {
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
        if (hasCacheControl) {
            softExpire = (maxAge * 1000) + currentTimeMillis;
            finalExpire = mustRevalidate ? softExpire : (staleWhileRevalidate * 1000) + softExpire;
        } else if (serverDate <= 0 || serverExpires < serverDate) {
            softExpire = 0;
            finalExpire = softExpire;
        } else {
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
        for (int i = 0, length = Math.min(fromValues.length, toValues.length); i < length; i++) {
            if (x == null && null == fromValues[i] || x != null && x.equals(fromValues[i])) {
                return toValues[i];
            }
        }
        return null;
    }
}
