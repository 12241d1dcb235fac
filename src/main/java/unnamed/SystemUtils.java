package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.os.UserManager;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;

import com.beltalia.michael.weather.R;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Static helpers for weather description resources, platform service lookups, and reduce and
 * filter over script arrays.
 */
public class SystemUtils {
    public static Thread backgroundThread;

    /**
     * True once the current user is unlocked, which is when credential-encrypted storage becomes
     * readable.
     */
    public static boolean isStorageUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }

    /**
     * Matching is exact and case-sensitive. A null or unlisted label falls back to the cloudy
     * description, so a label with different wording silently shows as cloudy.
     */
    public static int getWeatherDescriptionRes(String systemCondition) {
        if (systemCondition == null) {
            return R.string.weather_description_cloudy;
        }
        switch (systemCondition) {
            case "Drizzle: Light intensity":
            case "Drizzle: Moderate intensity":
            case "Drizzle: Dense intensity":
                return R.string.weather_description_drizzle;
            case "Clear sky":
                return R.string.weather_description_clear;
            case "Mainly clear":
                return R.string.weather_description_mostly_clear;
            case "Rain: Slight intensity":
            case "Rain showers: Slight intensity":
                return R.string.weather_description_rain_light;
            case "Rain: Moderate intensity":
            case "Rain showers: Moderate intensity":
                return R.string.weather_description_rain_moderate;
            // Violent showers share the heavy-rain resource because there is no separate violent
            // description.
            case "Rain: Heavy intensity":
            case "Rain showers: Violent intensity":
                return R.string.weather_description_rain_heavy;
            case "Partly cloudy":
                return R.string.weather_description_partly_cloudy;
            case "Overcast":
                return R.string.weather_description_mostly_cloudy;
            case "Snow showers: Slight intensity":
            case "Snow fall: Slight intensity":
            case "Snow fall: Moderate intensity":
            case "Snow grains":
                return R.string.weather_description_snow;
            case "Snow showers: Heavy intensity":
            case "Snow fall: Heavy intensity":
                return R.string.weather_description_heavy_snow;
            case "Freezing drizzle: Light intensity":
            case "Freezing drizzle: Dense intensity":
                return R.string.weather_description_freezing_drizzle;
            case "Freezing rain: Light intensity":
            case "Freezing rain: Heavy intensity":
                return R.string.weather_description_freezing_rain;
            case "Fog":
            case "Depositing rime fog":
                return R.string.weather_description_foggy;
            case "Thunderstorm: Slight or moderate intensity":
                return R.string.weather_description_thunderstorms;
            case "Thunderstorm with slight hail":
                return R.string.weather_description_thunderstorms_light_hail;
            case "Thunderstorm with heavy hail":
                return R.string.weather_description_thunderstorms_heavy_hail;
            default:
                return R.string.weather_description_cloudy;
        }
    }

    public int getNetworkType2(Context context) {
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    public void onActivityCreated(Activity activity) {
    }

    /**
     * Two-stage lookup: the first switch turns the key into an index, and the second turns the
     * index into a resource. A new key needs a case in both switches. Null and unknown keys give
     * the cloudy description.
     */
    public static int getWeatherCategoryRes(String category) {
        if (category == null) {
            return R.string.weather_description_cloudy;
        }
        // 65535 is never used as an index, so a key that matches no case reaches the default
        // branch.
        char caseIndex = 65535;
        switch (category.hashCode()) {
            // Each case label must be the exact String.hashCode() of its key. The equals check is
            // still needed because different strings can share a hash.
            case -2077379983:
                if (category.equals("Hurricane")) {
                    caseIndex = 0;
                    break;
                }
                break;
            case -2065290307:
                if (category.equals("MostlyClear")) {
                    caseIndex = 1;
                    break;
                }
                break;
            case -2047122083:
                if (category.equals("WintryMix")) {
                    caseIndex = 2;
                    break;
                }
                break;
            case -2032786008:
                if (category.equals("Flurries")) {
                    caseIndex = 3;
                    break;
                }
                break;
            case -2009706943:
                if (category.equals("StrongStorms")) {
                    caseIndex = 4;
                    break;
                }
                break;
            case -1971448613:
                if (category.equals("HeavyRain")) {
                    caseIndex = 5;
                    break;
                }
                break;
            case -1971406134:
                if (category.equals("HeavySnow")) {
                    caseIndex = 6;
                    break;
                }
                break;
            case -1490405778:
                if (category.equals("Thunderstorms")) {
                    caseIndex = 7;
                    break;
                }
                break;
            case -950460288:
                if (category.equals("FreezingDrizzle")) {
                    // The character literals are plain index values: '\b' is 8, '\t' 9, '\n' 10,
                    // '\f' 12, '\r' 13, ' ' 32 and '!' 33. Both switches must use the same values.
                    caseIndex = '\b';
                    break;
                }
                break;
            case -750023372:
                if (category.equals("Blizzard")) {
                    caseIndex = '\t';
                    break;
                }
                break;
            case -709811020:
                if (category.equals("Drizzle")) {
                    caseIndex = '\n';
                    break;
                }
                break;
            case -611278379:
                if (category.equals("IsolatedThunderstorms")) {
                    caseIndex = 11;
                    break;
                }
                break;
            case -472217851:
                if (category.equals("TropicalStorm")) {
                    caseIndex = '\f';
                    break;
                }
                break;
            case 72749:
                if (category.equals("Hot")) {
                    caseIndex = '\r';
                    break;
                }
                break;
            case 2021315844:
                if (category.equals("Cloudy")) {
                    caseIndex = 14;
                    break;
                }
                break;
            case 2033799586:
                if (category.equals("BlowingDust")) {
                    caseIndex = 15;
                    break;
                }
                break;
            case 2034239603:
                if (category.equals("BlowingSnow")) {
                    caseIndex = 16;
                    break;
                }
                break;
            case 2112552357:
                if (category.equals("Frigid")) {
                    caseIndex = 17;
                    break;
                }
                break;
            case 2581923:
                if (category.equals("Snow")) {
                    caseIndex = 18;
                    break;
                }
                break;
            case 2241532:
                if (category.equals("Hail")) {
                    caseIndex = 19;
                    break;
                }
                break;
            case 2242052:
                if (category.equals("Haze")) {
                    caseIndex = 20;
                    break;
                }
                break;
            case 2539444:
                if (category.equals("Rain")) {
                    caseIndex = 21;
                    break;
                }
                break;
            case 65193517:
                if (category.equals("Clear")) {
                    caseIndex = 22;
                    break;
                }
                break;
            case 68055568:
                if (category.equals("Foggy")) {
                    caseIndex = 23;
                    break;
                }
                break;
            case 79969979:
                if (category.equals("Sleet")) {
                    caseIndex = 24;
                    break;
                }
                break;
            case 80009571:
                if (category.equals("Smoky")) {
                    caseIndex = 25;
                    break;
                }
                break;
            case 83583313:
                if (category.equals("Windy")) {
                    caseIndex = 26;
                    break;
                }
                break;
            case 372103652:
                if (category.equals("PartlyCloudy")) {
                    caseIndex = 27;
                    break;
                }
                break;
            case 400826740:
                if (category.equals("MostlyCloudy")) {
                    caseIndex = 28;
                    break;
                }
                break;
            case 528135633:
                if (category.equals("ScatteredThunderstorms")) {
                    caseIndex = 29;
                    break;
                }
                break;
            case 670334932:
                if (category.equals("SunFlurries")) {
                    caseIndex = 30;
                    break;
                }
                break;
            case 1034499944:
                if (category.equals("FreezingRain")) {
                    caseIndex = 31;
                    break;
                }
                break;
            case 1997915215:
                if (category.equals("Breezy")) {
                    caseIndex = ' ';
                    break;
                }
                break;
            case 2018031997:
                if (category.equals("SunShowers")) {
                    caseIndex = '!';
                    break;
                }
                break;
        }
        switch (caseIndex) {
            case 0:
                return R.string.weather_description_hurricane;
            case 1:
                return R.string.weather_description_mostly_clear;
            case 2:
                return R.string.weather_description_wintry_mix;
            case 3:
                return R.string.weather_description_flurries;
            case 4:
                return R.string.weather_description_strong_storms;
            case 5:
                return R.string.weather_description_rain_heavy;
            case 6:
                return R.string.weather_description_heavy_snow;
            case 7:
                return R.string.weather_description_thunderstorms;
            case '\b':
                return R.string.weather_description_freezing_drizzle;
            case '\t':
                return R.string.weather_description_blizzard;
            case '\n':
                return R.string.weather_description_drizzle;
            case 11:
                return R.string.weather_description_isolated_thunderstorms;
            case '\f':
                return R.string.weather_description_tropical_storm;
            case '\r':
                return R.string.weather_description_hot;
            case 14:
                return R.string.weather_description_cloudy;
            case 15:
                return R.string.weather_description_blowing_dust;
            case 16:
                return R.string.weather_description_blowing_snow;
            case 17:
                return R.string.weather_description_frigid;
            case 18:
                return R.string.weather_description_snow;
            case 19:
                return R.string.weather_description_hail;
            case 20:
                return R.string.weather_description_haze;
            // Rain without an intensity maps to the moderate-rain description.
            case 21:
                return R.string.weather_description_rain_moderate;
            case 22:
                return R.string.weather_description_clear;
            case 23:
                return R.string.weather_description_foggy;
            case 24:
                return R.string.weather_description_sleet;
            case 25:
                return R.string.weather_description_smoky;
            case 26:
                return R.string.weather_description_windy;
            case 27:
                return R.string.weather_description_partly_cloudy;
            case 28:
                return R.string.weather_description_mostly_cloudy;
            case 29:
                return R.string.weather_description_scattered_thunderstorms;
            case 30:
                return R.string.weather_description_sun_flurries;
            case 31:
                return R.string.weather_description_freezing_rain;
            case ' ':
                return R.string.weather_description_breezy;
            case '!':
                return R.string.weather_description_sun_showers;
            default:
                return R.string.weather_description_cloudy;
        }
    }

    public int getRingerMode(AudioManager audioManager) {
        return 0;
    }

    /**
     * When getFilesDir returns null, it is retried once after 100 ms. If the second call is also
     * null, the failure is reported and null is returned, so callers must handle null.
     */
    public static File getFilesDirSafe(Context ctx) {
        File filesDir = ctx.getFilesDir();
        if (filesDir == null) {
            SystemClock.sleep(100L);
            File filesDir2 = ctx.getFilesDir();
            if (filesDir2 != null) {
                return filesDir2;
            }
            ErrorReporter.reportFailure("getFilesDir returned null twice.");
            return null;
        }
        return filesDir;
    }

    /**
     * Returns the handle at once. Completion of the task is delivered through the
     * DelegatingListener registered on it.
     */
    public static TaskHandle createTask(PendingTask task) {
        TaskHandle handle = new TaskHandle();
        handle.task = task;
        task.addCompletionListener(ImmediateExecutor.INSTANCE, new DelegatingListener(handle, 22));
        return handle;
    }

    /**
     * An IOException from parsing becomes a GeneralSecurityException that carries the cause.
     */
    public static KeyParameters parseKeysetHandle(byte[] serialized) throws GeneralSecurityException {
        ProtoTemplate template;
        try {
            ProtoExtensions extensions = ProtoExtensions.INSTANCE;
            ProtoRuntime runtime = ProtoRuntime.INSTANCE;
            template = ProtoTemplate.parseFrom(serialized, ProtoExtensions.EMPTY_REGISTRY);
        } catch (IOException e) {
            throw new GeneralSecurityException("Failed to parse proto", e);
        }
        SerializationRegistryHolder holder = SerializationRegistryHolder.GLOBAL;
        TypeIdentifier typeIdentifier = IdentifierUtil.fromTypeId(template.getIdentifier());
        ProtoSerialization serialization = new ProtoSerialization(template, typeIdentifier);
        RegistrySnapshot registry = (RegistrySnapshot) holder.registryRef.get();
        ParserKey parserKey = new ParserKey(ProtoSerialization.class, typeIdentifier);
        // Types without a registered parser are kept as legacy parameters
        if (!registry.parsers.containsKey(parserKey)) {
            return new LegacyParameters(serialization);
        }
        return holder.parse(serialization);
    }

    /**
     * The valid range is 0 <= index < size. With size 0, every index is rejected. The exception
     * carries no message.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Shared body of reduce and its reverse form, selected by forward. It takes one or two
     * arguments: the callback and an optional initial value. The callback receives (accumulator,
     * element, index, array). Every failure is reported and yields null.
     */
    public static ScriptValue reduceArray(ScriptArray array, ScriptEnvironment environment, ArrayList args, boolean forward) {
        ArgumentChecks.checkMinArgs(1, "reduce", args);
        ArgumentChecks.checkMaxArgs("reduce", 2, args);
        ScriptValue callback = ((ScriptEvaluator) environment.evaluator).evaluate(environment, (ScriptValue) args.get(0));
        if (callback instanceof ScriptFunction) {
            ScriptValue accumulator;
            if (args.size() == 2) {
                accumulator = ((ScriptEvaluator) environment.evaluator).evaluate(environment, (ScriptValue) args.get(1));
                if (accumulator instanceof ScriptFailure) {
                    ErrorReporter.reportInvalid("Failed to parse initial value");
                    return null;
                }
            } else {
                // Without an initial value, an empty array has nothing to seed the accumulator
                // with, so this is an error.
                if (array.length() == 0) {
                    ErrorReporter.reportFailure("Empty array with no initial value error");
                    return null;
                }
                // null marks "no initial value". The step below then seeds from the starting index
                // and moves past it.
                accumulator = null;
            }
            ScriptFunction function = (ScriptFunction) callback;
            int length = array.length();
            // forward walks from the first index to the last, otherwise from the last to the first
            int i = forward ? 0 : length - 1;
            int end = forward ? length - 1 : 0;
            int step = forward ? 1 : -1;
            if (accumulator == null) {
                accumulator = array.get(i);
                i += step;
            }
            // The product stays non-negative until i passes end, in either direction. Example with
            // length 3 and no initial value: forward seeds from 0 and then visits 1 and 2;
            // backward seeds from 2 and then visits 1 and 0. A one-element array without an
            // initial value makes no calls and returns that element.
            for (; (end - i) * step >= 0; i += step) {
                // Absent indices are skipped, so holes never reach the callback.
                if (array.has(i)) {
                    accumulator = function.call(environment, Arrays.asList(accumulator, array.get(i), new ScriptNumber(Double.valueOf(i)), array));
                    if (accumulator instanceof ScriptFailure) {
                        ErrorReporter.reportFailure("Reduce operation failed");
                        return null;
                    }
                }
            }
            return accumulator;
        }
        ErrorReporter.reportInvalid("Callback should be a method");
        return null;
    }

    /**
     * Fails through AssertionHelper when obj is null.
     */
    public static void requireNonNull(Object obj) {
        if (obj == null) {
            AssertionHelper.fail();
        }
    }

    /**
     * Calls the callback for each present index, in the order array.indices() yields them. The
     * callback's result is stored at the element's original index, so the result can have gaps.
     * Iteration stops, without storing, at the first result whose boolean equals stopValue, so a
     * null stopValue never stops it. A null keepValue keeps every result.
     */
    public static ScriptArray filterArray(ScriptArray array, ScriptEnvironment environment, ScriptCallable callback, Boolean stopValue, Boolean keepValue) {
        ScriptArray result = new ScriptArray();
        Iterator indices = array.indices();
        while (indices.hasNext()) {
            int intValue = ((Integer) indices.next()).intValue();
            if (array.has(intValue)) {
                ScriptValue value = array.get(intValue);
                ScriptValue mapped = callback.call(environment, Arrays.asList(value, new ScriptNumber(Double.valueOf(intValue)), array));
                if (mapped.asBoolean().equals(stopValue)) {
                    break;
                }
                if (keepValue == null || mapped.asBoolean().equals(keepValue)) {
                    result.set(intValue, mapped);
                }
            }
        }
        return result;
    }

    public static void checkState(boolean z) {
        if (!z) {
            ImmutableGuard.reject();
        }
    }

    public static void logIfFalse(String str, boolean z) {
        if (!z) {
            ErrorReporter.reportInvalid(str);
        }
    }

    public static void assertTrue(boolean z) {
        if (!z) {
            AssertionHelper.fail();
        }
    }

    public final CookieManager getCookieManagerSafe() {
        ServiceRegistry services = ServiceRegistry.INSTANCE;
        PlatformHelper platformHelper = services.platformHelper;
        int myUid = android.os.Process.myUid();
        // UIDs 0 and 1000 are root and system. WebView, which backs CookieManager, is not allowed
        // in such privileged processes, so no instance is requested there.
        if (myUid == 0 || myUid == 1000) {
            return null;
        }
        // getInstance can throw, for example when WebView cannot be loaded. Any Throwable is
        // logged, reported and turned into null.
        try {
            return CookieManager.getInstance();
        } catch (Throwable th) {
            WeatherNotificationHelper.logError("Failed to obtain CookieManager.", th);
            services.crashReporter.report("ApiLevelUtil.getCookieManager", th);
            return null;
        }
    }
}
