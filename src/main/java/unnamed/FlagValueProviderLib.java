/*
 * Gathers unrelated single-purpose behaviours behind one final class whose instances differ only
 * by the kind number passed to the constructor. getFlagValue and toString switch on kind, while
 * the other interface methods ignore it and either do nothing, return fixed values or hand work to
 * another object. The static helpers stand alone: one opens a private preferences file, one swaps
 * a protobuf list field for a mutable copy, and one performs a blocking HTTP request whose headers
 * headersToList turns into a flat list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.widget.RemoteViews;

import com.beltalia.michael.weather.R;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.EmptyList;

/**
 * Library members R8 merged into FlagValueProvider (measurement and Remote Config flags, Crashlytics
 * logging, Volley-style HTTP, Media3 extractor factories, protobuf list helper), moved here as they
 * stood. Nothing in the build reaches them; not compiled (excluded-sources.txt).
 */
public final class FlagValueProvider implements AnalyticsEventLogger, ErrorReporter, TimeSource, ExtensionConstructorSupplier, ExtractorSetFactory, ErrorLogger, TaskConsumer, FlagSupplier, ResultListener, StreamSeeker {

    /**
     * The preset kinds match getFlagValue's cases, except 29, which has no case and takes the
     * default branch.
     */
    public static final FlagValueProvider INSTANCE_17 = new FlagValueProvider(17);

    public static final FlagValueProvider INSTANCE_18 = new FlagValueProvider(18);

    public static final FlagValueProvider INSTANCE_21 = new FlagValueProvider(21);

    public static final FlagValueProvider INSTANCE_22 = new FlagValueProvider(22);

    public static final FlagValueProvider INSTANCE_24 = new FlagValueProvider(24);

    public static final FlagValueProvider INSTANCE_29 = new FlagValueProvider(29);

    /**
     * Read only by toString and getFlagValue.
     */
    public final int kind;

    public FlagValueProvider(int kind) {
        this.kind = kind;
    }
    @Override
    public void logNonFatal(Throwable error, String message, float sampleRate) {
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long getContentLength(ExtractorInput extractorInput) {
        // -1 reports the content length as unknown, whatever input is given.
        return -1L;
    }

    @Override
    public String toString() {
        // Only kind 0 has a name of its own; every preset kind falls back to Object's
        // class-and-hash text.
        switch (this.kind) {
            case 0:
                return "ReusedSlotId";
            default:
                return super.toString();
        }
    }

    @Override
    public Object getFlagValue() {
        // Cases 21, 24 and the default first call MeasurementFlagsProvider.INSTANCE.get(), then
        // build a flag from the factory with a name, a number and a default value and read it.
        switch (this.kind) {
            case 17:
                FeatureFlags flagStore = (FeatureFlags) FeatureFlagsHolder.INSTANCE.supplier.value;
                boolean booleanValue = (Boolean) FeatureFlags.flag.get();
                return new Boolean(booleanValue);
            case 18:
                ExperimentFlags flagStore2 = (ExperimentFlags) ExperimentFlagsHolder.INSTANCE.supplier.value;
                boolean booleanValue2 = (Boolean) ExperimentFlags.flag.get();
                return new Boolean(booleanValue2);
            case 21:
                List list = FlagNameList.names;
                MeasurementFlagsProvider.INSTANCE.get();
                return (String) MeasurementFlags.factory.createString("measurement.gbraid_campaign.campaign_params_triggering_info_update", 4, "gclid,gbraid,gad_campaignid").get();
            case 22:
                List list2 = FlagNameList.names;
                StringFlags flagStore3 = (StringFlags) StringFlagsHolder.INSTANCE.supplier.value;
                return (String) StringFlags.flag.get();
            case 24:
                List list3 = FlagNameList.names;
                MeasurementFlagsProvider.INSTANCE.get();
                // The Long is narrowed to int, so the default 10000L comes back as the Integer
                // 10000.
                return (int) ((Long) MeasurementFlags.factory.createLong("measurement.upload.max_conversions_per_day", 10000L, 68).get()).longValue();
            default:
                List list4 = FlagNameList.names;
                MeasurementFlagsProvider.INSTANCE.get();
                // The default 86400000 ms is one day (24 × 60 × 60 × 1000).
                return (Long) MeasurementFlags.factory.createLong("measurement.monitoring.sample_period_millis", 86400000L, 29).get();
        }
    }
    /**
     * Mode 0 is Context.MODE_PRIVATE; on IllegalStateException it logs a warning and returns null,
     * so callers must accept null.
     */
    public static final SharedPreferences getAdsFlagPreferences(Context context) {
        try {
            return context.getSharedPreferences("google_ads_flags", 0);
        } catch (IllegalStateException e) {
            LogUtils.logWarning("", e);
            return null;
        }
    }

    /**
     * Copy-on-write: an immutable list is replaced by a mutable copy, which is written back into
     * the field so later calls see the same list. Capacity doubles the size (3 gives 6), or is 10
     * for an empty list.
     */
    public static final ProtoList ensureMutableList(Object target, long offset) {
        ProtoList protoList = (ProtoList) UnsafeAccess.getObject(target, offset);
        if (!((AbstractProtoList) protoList).isMutable) {
            int size = protoList.size();
            protoList = protoList.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
            UnsafeAccess.putObject(target, offset, protoList);
        }
        return protoList;
    }
    /**
     * The given map goes in first and the request's own headers second, so a request header
     * replaces a same-named one from the map.
     */
    public static HttpResponse performHttpRequest(HttpRequest httpRequest, Map map) throws IOException {
        String str = httpRequest.url;
        HashMap hashMap = new HashMap();
        hashMap.putAll(map);
        hashMap.putAll(httpRequest.getHeaders());
        URL url = new URL(str);
        HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
        // Redirect following takes the process-wide default rather than a per-request choice.
        httpUrlConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        // One timeout from the retry policy serves for both connecting and reading.
        int timeoutMs = httpRequest.retryPolicy.timeoutMs;
        httpUrlConnection.setConnectTimeout(timeoutMs);
        httpUrlConnection.setReadTimeout(timeoutMs);
        httpUrlConnection.setUseCaches(false);
        httpUrlConnection.setDoInput(true);
        if ("https".equals(url.getProtocol())) {
        }
        boolean tearDownConnection = false;
        try {
            for (String str2 : (Set<String>) hashMap.keySet()) {
                httpUrlConnection.setRequestProperty(str2, (String) hashMap.get(str2));
            }
            // Method 0 sends GET; any other value is sent as POST.
            if (httpRequest.method != 0) {
                httpUrlConnection.setRequestMethod("POST");
                byte[] httpRequestBody = httpRequest.getBody();
                if (httpRequestBody != null) {
                    httpUrlConnection.setDoOutput(true);
                    // The form-encoded default is set only when the merged headers carry no
                    // Content-Type.
                    if (!httpUrlConnection.getRequestProperties().containsKey("Content-Type")) {
                        httpUrlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    DataOutputStream out = new DataOutputStream(httpUrlConnection.getOutputStream());
                    out.write(httpRequestBody);
                    out.close();
                }
            } else {
                httpUrlConnection.setRequestMethod("GET");
            }
            int responseCode = httpUrlConnection.getResponseCode();
            // getResponseCode gives -1 when the reply is not valid HTTP.
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            // 1xx, 204 and 304 responses carry no body, so they get length -1 and no closer, and
            // finally disconnects. A 204 thus returns with only its code and headers.
            if (responseCode >= 100 && responseCode < 200 || responseCode == 204 || responseCode == 304) {
                HttpResponse httpResponse = new HttpResponse(responseCode, headersToList(httpUrlConnection.getHeaderFields()), -1, null);
                return httpResponse;
            } else {
                // The response body is read later, so the connection stays open here.
                tearDownConnection = true;
                // The ConnectionCloser takes ownership of the open connection; getContentLength
                // may itself be -1 when the server sends no length.
                HttpResponse httpResponse2 = new HttpResponse(responseCode, headersToList(httpUrlConnection.getHeaderFields()), httpUrlConnection.getContentLength(), new ConnectionCloser(httpUrlConnection, 1));
                return httpResponse2;
            }
        } finally {
            // Runs for bodyless responses and for any exception thrown before the flag was set, so
            // a failed request never leaves the connection open.
            if (!tearDownConnection) {
                httpUrlConnection.disconnect();
            }
        }
    }

    /**
     * The capacity is the header count, and the list grows when a header has several values.
     */
    public static ArrayList headersToList(Map map) {
        ArrayList list = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // HttpURLConnection files the status line under a null key; it is skipped so only real
            // headers remain.
            if (entry.getKey() != null) {
                // Each value of a repeated header becomes its own HttpHeader, in the map's order.
                for (String value : (List<String>) entry.getValue()) {
                    list.add(new HttpHeader((String) entry.getKey(), value));
                }
            }
        }
        return list;
    }
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        AtomicInteger atomicInteger = ConfigFlags.instanceCounter;
        // Fresh extractor instances are built on each call, so no parsing state carries over
        // between uses.
        return new Extractor[]{new PrimaryExtractor(), new SecondaryExtractor()};
    }

    @Override
    public void logError(String message, Throwable error) {
    }

    @Override
    public SeekMap createSeekMap() {
        // The first argument equals Long.MIN_VALUE + 1, the value Media3 uses for an unset time.
        return new SeekMapImpl(-9223372036854775807L, 0L);
    }

    @Override
    public void onSeekTo(long position) {
    }

    @Override
    public void logCrashlyticsEvent(Bundle bundle) {
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for that
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public void postTask(Object obj) {
        TaskRequest taskRequest = (TaskRequest) obj;
        // A non-TaskRequest argument throws ClassCastException here; otherwise the task runs later
        // on the I/O executor and this returns at once.
        ExecutorHolder.ioExecutor.execute(new ExecutorTask(taskRequest, 2));
    }

    @Override
    public Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Loaded by name, so the class only has to exist at run time. A missing class throws
        // ClassNotFoundException, and a class that is not an Extractor throws ClassCastException
        // from asSubclass.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
    }
}
