/*
 * Static and instance helpers for platform queries and argument checks: the user-unlock state, the
 * network type, the files directory with one retry, a task handle wired to its completion, keyset
 * parsing through a serialization registry, reduce and filter over script arrays, and
 * CookieManager access. Failures are signalled in three ways: thrown exceptions, null returns
 * after ErrorReporter calls, and the AssertionHelper or ImmutableGuard calls made by the check
 * methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.os.UserManager;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * The library members of SystemUtils, moved out of the build as they stand: nothing in the build
 * reaches them. Not compiled (excluded-sources.txt).
 */
public class SystemUtilsLib {
    public static Thread backgroundThread;

    public static boolean isStorageUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }

    public int getNetworkType2(Context context) {
        // The service is looked up by its string name and cast to TelephonyManager, so a null
        // service fails here with NullPointerException rather than giving a type code.
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    public void onActivityCreated(Activity activity) {
    }

    public int getRingerMode(AudioManager audioManager) {
        return 0;
    }

    /**
     * The files directory is read at most twice. A null first result sleeps the calling thread for
     * 100 ms and retries. A second null is reported through ErrorReporter and returned, so callers
     * must handle null.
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

    public static TaskHandle createTask(PendingTask task) {
        TaskHandle handle = new TaskHandle();
        handle.task = task;
        // The handle gets its task before the listener is attached, so the DelegatingListener
        // built with the handle and 22 already sees a filled handle.
        task.addCompletionListener(ImmediateExecutor.INSTANCE, new DelegatingListener(handle, 22));
        return handle;
    }

    public static KeyParameters parseKeysetHandle(byte[] serialized) throws GeneralSecurityException {
        ProtoTemplate template;
        try {
            ProtoExtensions extensions = ProtoExtensions.INSTANCE;
            ProtoRuntime runtime = ProtoRuntime.INSTANCE;
            // A parse failure signalled by IOException is rethrown as GeneralSecurityException,
            // the only checked type this method declares.
            template = ProtoTemplate.parseFrom(serialized, ProtoExtensions.EMPTY_REGISTRY);
        } catch (IOException e) {
            throw new GeneralSecurityException("Failed to parse proto", e);
        }
        SerializationRegistryHolder holder = SerializationRegistryHolder.GLOBAL;
        TypeIdentifier typeIdentifier = IdentifierUtil.fromTypeId(template.getIdentifier());
        ProtoSerialization serialization = new ProtoSerialization(template, typeIdentifier);
        // The registry snapshot is read once and checked for a parser keyed by ProtoSerialization
        // and the template's type identifier; holder.parse is reached only when that parser
        // exists.
        RegistrySnapshot registry = (RegistrySnapshot) holder.registryRef.get();
        ParserKey parserKey = new ParserKey(ProtoSerialization.class, typeIdentifier);
        // Types without a registered parser are kept as legacy parameters
        if (!registry.parsers.containsKey(parserKey)) {
            return new LegacyParameters(serialization);
        }
        return holder.parse(serialization);
    }

    public static void checkIndex(int index, int size) {
        // Valid indices are 0 to size - 1. With size 3, both index 3 and index -1 throw, and any
        // index throws when size is 0.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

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
                // Without an initial value the seed is the first visited element. An empty array
                // is rejected here, and a one-element array returns that element without calling
                // the callback.
                if (array.length() == 0) {
                    ErrorReporter.reportFailure("Empty array with no initial value error");
                    return null;
                }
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
            // The loop runs while (end - i) * step is not negative, which covers both directions.
            // Forward on length 3 without a seed visits 1 and 2; backward visits 1 and 0. Indices
            // that array.has rejects are skipped. The callback receives the accumulator, the
            // element, the index as a ScriptNumber and the array, and a ScriptFailure result stops
            // the walk with null.
            for (; (end - i) * step >= 0; i += step) {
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

    public static void requireNonNull(Object obj) {
        if (obj == null) {
            AssertionHelper.fail();
        }
    }

    /**
     * Visits the indices the array yields, skipping those it doesn't hold, and calls the callback
     * with the element, the index and the array. A result whose boolean equals stopValue ends the
     * walk before it is stored. Otherwise the callback's result, not the element, is stored at the
     * same index when keepValue is null or matches, so the result can have gaps.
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
        // For Android's root (0) and system (1000) uids, null is returned without touching
        // CookieManager. Otherwise any Throwable from getInstance is logged, reported to the crash
        // reporter under a fixed tag and turned into null.
        if (myUid == 0 || myUid == 1000) {
            return null;
        }
        try {
            return CookieManager.getInstance();
        } catch (Throwable th) {
            WeatherNotificationHelper.logError("Failed to obtain CookieManager.", th);
            services.crashReporter.report("ApiLevelUtil.getCookieManager", th);
            return null;
        }
    }
}
