/*
 * Bundles several unrelated jobs behind one class whose eight untyped fields mean something
 * different in each constructor. The jobs are remote-config fetching with etag caching and
 * exponential backoff, loading cached settings, building signal parameter maps, handling
 * consent-form actions and sending a consent HTTP request, plus holders for calendar styles, work
 * objects and weather-alert display text. Each method casts the fields to the types one particular
 * constructor stores, so it only works on an instance whose fields hold those types; otherwise the
 * casts throw ClassCastException. The fetch methods read and write FetchMetadata preferences
 * (etag, template version, backoff), and the consent handlers consume one-shot listeners by
 * clearing them atomically. getInstance hands out one lazily built instance for the whole
 * application.
 */
package unnamed;

import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.work.impl.WorkDatabase;

import com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient;
import com.beltalia.michael.weather.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.json.JSONObject;

/**
 * Implements ConsentActionHandler through onAction and getExecutor, so handleConsentAction can
 * pass this instance as one of the listeners for a form action.
 */
public final class ConsentManager implements ConsentActionHandler {
    /**
     * Backoff steps in minutes, doubling from 2 to 256; fetch indexes this array with the failure
     * count minus one, capped at the eighth entry.
     */
    public static final int[] backoffMinutes;
    public static ConsentManager instance;
    /**
     * The eight fields below hold whatever the chosen constructor assigns: views, factories, style
     * objects, strings or service objects. Every method casts them to the types it needs, and only
     * cache is non-final.
     */
    public final Object context;
    public final Object provider;
    public final Object executor;
    public final Object storage;
    public final Object handler;
    public final Object httpClient;
    public final Object state;
    public Object cache;

    static {
        backoffMinutes = new int[]{2, 4, 8, 16, 32, 64, 128, 256};
    }

    /**
     * Stores the eight remaining arguments in field order; the first ViewGroup parameter is not
     * kept.
     */
    public ConsentManager(ViewGroup linearLayout2, View view2, Object floatEvaluator, View view3, View view4, View view5, FrameLayout frameLayout2, View button, View button2) {
        this.context = view2;
        this.provider = floatEvaluator;
        this.executor = view3;
        this.storage = view4;
        this.handler = view5;
        this.httpClient = frameLayout2;
        this.state = button;
        this.cache = button2;
    }

    /**
     * Generic constructor for service objects. The fetch, consent and parameter methods depend on
     * the caller passing the types they cast to, for example a ConfigFetchHttpClient as
     * httpClient, a FetchMetadata as state and a Random as storage for fetch.
     */
    public ConsentManager(Object context, Object provider, Object executor, Object storage, Object handler, Object httpClient, Object state, Object cache) {
        this.context = context;
        this.provider = provider;
        this.executor = executor;
        this.storage = storage;
        this.handler = handler;
        this.httpClient = httpClient;
        this.state = state;
        this.cache = cache;
    }

    /**
     * Builds an object graph from the application, with context pointing back to this instance.
     * The order matters: provider must exist before executor's factory, and executor, storage,
     * handler and httpClient must exist before GraphFactory and the state provider, because each
     * is passed into the next constructor.
     */
    public ConsentManager(Application application) {
        this.context = this;

        this.provider = new ComponentFactory(application, 9);

        this.executor = LazyProvider.of(new LinkedFactory(this.provider, 1));
        this.storage = LazyProvider.of(WeatherUiUtils2.executorD);

        SelfFactory selfFactory = new SelfFactory(this, 24);
        this.handler = LazyProvider.of(new ComponentFactory(selfFactory, 1));
        PairFactory pairFactory = new PairFactory(28, this.provider, this.executor);

        this.httpClient = LazyProvider.of(new ConstantFactory(3));
        // cache holds the same FactoryLink that the notifier receives, so both refer to one
        // instance.
        FactoryLink factoryLink = new FactoryLink((ComponentFactory) this.provider, (LazyProvider) this.executor);
        this.cache = factoryLink;
        WeatherNotifier notifier = new WeatherNotifier(this.httpClient, factoryLink, this.executor);
        GraphFactory graphFactory = new GraphFactory(this.provider, this.storage, this.executor, this.handler, pairFactory, notifier, this.httpClient);
        this.state = LazyProvider.of(new CanvasContext(this.executor, graphFactory, this.handler));
    }

    /**
     * Settings variant: state becomes an AtomicReference seeded with default settings built from
     * executorHelper, and cache an AtomicReference holding a new SettingsTaskSource.
     * executorHelper itself is not stored. loadCachedSettings and getSettings read the fields set
     * here.
     */
    public ConsentManager(Context context, SettingsRequestData settingsRequest, ExecutorHelper executorHelper, CanvasMatrix parser, CompositeHelper cacheIo, SettingsFetcher settingsFetcher, CollectionArbiter arbiter) {
        this.state = new AtomicReference();
        this.cache = new AtomicReference(new SettingsTaskSource());
        this.context = context;
        this.provider = settingsRequest;
        this.executor = parser;
        this.storage = cacheIo;
        this.handler = settingsFetcher;
        this.httpClient = arbiter;
        AtomicReference<Settings> settingsRef = (AtomicReference)this.state;
        Settings defaults = FactoryHelper.createDefaultSpec(executorHelper);
        settingsRef.set(defaults);
    }

    /**
     * Reads the material calendar style from the theme and turns each of its resource ids into a
     * CellStyle. A missing attribute reads as resource 0 because of the default passed to
     * getResourceId.
     */
    public ConsentManager(Context context) {
        /*
            Create temporary array of calendar style attributes
        */
        TypedArray calendarStyles = context.obtainStyledAttributes(
            WeatherUtils2.getRequiredThemeAttr(
                R.attr.materialCalendarStyle,
                context,
                CalendarState.class.getCanonicalName()
            ).data,
            StateStyleable.calendarAttrs
        );

        this.context = CellStyle.fromStyle(context, calendarStyles.getResourceId(4, 0));
        this.state = CellStyle.fromStyle(context, calendarStyles.getResourceId(2, 0));
        this.provider = CellStyle.fromStyle(context, calendarStyles.getResourceId(3, 0));
        this.executor = CellStyle.fromStyle(context, calendarStyles.getResourceId(5, 0));

        // The colour list at attribute index 7 is resolved while the TypedArray is still valid,
        // because only its default colour is used later for the Paint.
        ColorStateList textColor = WidgetUiUtils.resolveColorStateList(context, calendarStyles, 7);
        this.storage = CellStyle.fromStyle(context, calendarStyles.getResourceId(9, 0));
        this.handler = CellStyle.fromStyle(context, calendarStyles.getResourceId(8, 0));
        this.httpClient = CellStyle.fromStyle(context, calendarStyles.getResourceId(10, 0));

        /*
            Create paint in the default color of the style's color list
        */
        Paint paint = new Paint();
        this.cache = paint;
        paint.setColor(textColor.getDefaultColor());

        // Release the typed array
        calendarStyles.recycle();
    }

    /**
     * Work variant: the getClass calls throw NullPointerException at once if context or
     * workProcessor is null. state keeps the application context, not the context passed in, and
     * cache gets a fresh CanvasContext.
     */
    public ConsentManager(Context context, PickerBinding binding, WeatherDataSource dataSource, WorkProcessor workProcessor, WorkDatabase database, WorkSpecRecord workSpec, ArrayList tags) {
        context.getClass();
        workProcessor.getClass();
        this.context = binding;
        this.provider = dataSource;
        this.executor = workProcessor;
        this.storage = database;
        this.handler = workSpec;
        this.httpClient = tags;
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        this.state = applicationContext;
        this.cache = new CanvasContext(14);
    }

    /**
     * Weather-alert variant that precomputes display strings. context and provider get the start
     * and end times, executor and storage the start and end dates, and handler the capitalized
     * title. httpClient gets the subtitle, state the sender and cache the summary line. A null
     * title, subtitle or sender becomes an empty string.
     */
    public ConsentManager(AlertInfo alert, ContextHolder holder, Context context) {
        alert.getClass();
        Long endTime = alert.endTime;
        holder.getClass();
        Context appContext = holder.context;
        context.getClass();
        DateFormatter startFormatter = new DateFormatter(context);
        Long startTime = alert.startTime;
        // Here a null start or end time is formatted as epoch 0. The display section below calls
        // getClass on startTime, endTime and timeZoneId, however, so all three must be non-null
        // for the constructor to finish.
        startFormatter.setTime(startTime != null ? startTime.longValue() : 0L, alert.timeZoneId);
        DateFormatter endFormatter = new DateFormatter(context);
        endFormatter.setTime(endTime != null ? endTime.longValue() : 0L, alert.timeZoneId);
        this.context = startFormatter.formatTime(true);
        this.provider = endFormatter.formatTime(true);
        this.executor = DateFormatter.format(startFormatter, false, true, false, 29);
        this.storage = DateFormatter.format(endFormatter, false, true, false, 29);
        String title = alert.title;
        if(title == null) {
            title = "";
        }else if(title.length() > 0) {
            // Capitalize the first character
            StringBuilder builder = new StringBuilder();
            // Only the first character can change: a lowercase first letter goes through
            // kotlin.text.a.c with the default locale. Any other first character is kept as is,
            // and the rest of the title is appended unchanged.
            char first = title.charAt(0);
            String firstText;
            if(Character.isLowerCase(first)) {
                Locale locale = Locale.getDefault();
                locale.getClass();
                firstText = kotlin.text.a.c(first, locale);
            }else {
                firstText = String.valueOf(first);
            }
            title = builder.append((Object) firstText).append(title.substring(1)).toString();
        }

        this.handler = title;
        String subtitle = alert.subtitle;
        this.httpClient = subtitle == null ? "" : subtitle;
        String sender = alert.sender;
        this.state = sender != null ? sender : "";

        // startParts fills the two-placeholder space-separated string: the start date from
        // DateFormatter.format first, then the start time.
        Object[] startParts = new Object[2];
        DateFormatter startDisplay = new DateFormatter(appContext);
        startTime.getClass();
        startDisplay.setTime(startTime, alert.timeZoneId);
        DateFormatter endDisplay = new DateFormatter(appContext);
        endTime.getClass();
        endDisplay.setTime(endTime, alert.timeZoneId);
        // Whether the alert is open-ended changes two things: the third argument of the end-date
        // formatting, and whether the summary uses the valid-until string instead of a
        // start-to-end time frame.
        boolean validUntilOnly = alert.isOpenEnded();
        String startTimeText = startDisplay.formatTime(true);
        String endText = endDisplay.formatTime(true);
        startParts[0] = DateFormatter.format(startDisplay, true, true, false, 28);
        startParts[1] = startTimeText;
        String endDateText = DateFormatter.format(endDisplay, true, validUntilOnly, false, 28);
        String startText = appContext.getString(R.string.ph_2_items_space_separated, startParts);
        startText.getClass();
        Calendar.getInstance().getClass();
        if(!new ClockPreferences(appContext).isLocationAllowed()) {
            DateFormat.is24HourFormat(appContext);
        }

        long endMillis = endTime;
        String timeZoneId = alert.timeZoneId;
        timeZoneId.getClass();
        // TimeZone.getTimeZone yields GMT for an unknown id instead of failing. If DateTimeZone.d
        // throws, DateTimeZone.e() supplies the zone instead.
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);

        DateTimeZone zone;
        try {
            zone = DateTimeZone.d(timeZone);
        } catch (Exception e) {
            zone = DateTimeZone.e();
        }

        // The end instant is placed in the alert's zone so that its calendar date, not the UTC
        // date, is compared with today.
        DateTime endDateTime = new DateTime(endMillis, zone);
        // Prefix the end date when the alert does not end today
        if((new LocalDate()).c(new LocalDate(endDateTime)) != 0) {
            // When the end falls on another day, open-ended alerts join the end date and time with
            // the ph_2_items_comma_separated string and bounded alerts with the space-separated
            // one. An alert ending today shows only the time.
            if(validUntilOnly) {
                endText = appContext.getString(R.string.ph_2_items_comma_separated, endDateText, endText);
                endText.getClass();
            } else {
                endText = appContext.getString(R.string.ph_2_items_space_separated, endDateText, endText);
                endText.getClass();
            }
        }

        String summary;
        // Open-ended alerts show only the end; all others show the start text and the end text in
        // the time-frame string.
        if(validUntilOnly) {
            summary = appContext.getString(R.string.ph_valid_until_time, endText);
            summary.getClass();
        } else {
            summary = appContext.getString(R.string.ph_time_frame, startText, endText);
            summary.getClass();
        }

        this.cache = summary;
    }

    /**
     * The message is built before the level check, so the JSON is serialized even when nothing is
     * logged. Level 3 is Log.DEBUG for the FirebaseCrashlytics tag.
     */
    public static void logJson(String prefix, JSONObject json) {
        final String message = new StringBuilder(prefix)
            .append(json.toString())
            .toString();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls build it
     * only once. Later calls return the same object whatever context they pass, and the given
     * context itself is never stored.
     */
    public static ConsentManager getInstance(Context context) {
        synchronized (ConsentManager.class) {
            if (instance == null) {
                // getApplicationContext must return an Application subclass, or this cast throws
                // ClassCastException.
                Application application = (Application) context.getApplicationContext();
                application.getClass();
                instance = new ConsentManager(application);
            }
            return instance;
        }
    }

    /**
     * Performs one remote-config fetch. It sends the installation id, auth token, analytics user
     * properties, the stored etag and custom signals. On success it records the template version
     * and new etag and clears the backoff. Server errors update the backoff state and are rethrown
     * as ThrottledException or as a ServerException with a readable message.
     */
    public final FetchResponse fetch(String installationId, String authToken, Date date, HashMap customHeaders) throws RemoteConfigException {
        try {
            HttpURLConnection connection = ((ConfigFetchHttpClient) this.httpClient).b();
            ConfigFetchHttpClient configFetchHttpClient = (ConfigFetchHttpClient) this.httpClient;

            Map<String, String> allCustomParams = buildCustomParams();

            FetchMetadata metadata = (FetchMetadata) this.state;
            // The etag from the previous successful fetch, or null when none has been stored yet.
            String lastEtag = metadata.preferences.getString("last_fetch_etag", null);

            ComponentProvider analyticsProvider = (ComponentProvider) provider;
            AnalyticsBridge analytics = (AnalyticsBridge) analyticsProvider.get();
            // The '_fot' user property is looked up separately, with true as the third argument,
            // and passed as a Long. It is null when no analytics bridge is available.
            FetchResponse response = configFetchHttpClient.fetch(connection, installationId, authToken, allCustomParams, lastEtag, customHeaders, analytics == null ? null : (Long) ((AnalyticsBridgeImpl) analytics).sdk.client.getUserProperties(null, null, true).get("_fot"), date, ((FetchMetadata) this.state).getCustomSignals());

            ConfigTemplate template = response.template;
            // The template version and etag are persisted only when the response carries them,
            // each inside the metadata lock so edits from concurrent callers do not interleave.
            if (template != null) {
                FetchMetadata templateMetadata = (FetchMetadata) this.state;
                long templateVersion = template.templateVersion;
                synchronized (templateMetadata.lock) {
                    templateMetadata.preferences.edit().putLong("last_template_version", templateVersion).apply();
                }
            }
            String etag = response.etag;
            if (etag != null) {
                FetchMetadata etagMetadata = (FetchMetadata) this.state;
                synchronized (etagMetadata.lock) {
                    etagMetadata.preferences.edit().putString("last_fetch_etag", etag).apply();
                }
            }
            ((FetchMetadata) this.state).setBackoff(0, FetchMetadata.NO_BACKOFF_TIME);
            return response;
        } catch (ServerException serverException) {
            int statusCode = serverException.httpStatus;
            FetchMetadata backoffState = (FetchMetadata) this.state;
            // Only 429, 502, 503 and 504 grow the backoff; other statuses leave the failure count
            // and end time unchanged.
            if (statusCode == 429 || statusCode == 502 || statusCode == 503 || statusCode == 504) {
                // Exponential backoff with a random part
                int failedFetches = backoffState.getBackoffMetadata().numFailedFetches + 1;
                // Example: with no earlier failures, failedFetches is 1 and the step is
                // backoffMinutes[0] = 2 minutes = 120000 ms. A tenth failure is capped at index 7,
                // which is 256 minutes.
                long milliseconds = TimeUnit.MINUTES.toMillis(backoffMinutes[Math.min(failedFetches, 8) - 1]);
                // The delay is half the step plus a random amount below the full step. For 120000
                // ms it lies between 60000 and 179999 ms, so the backoff ends one to three minutes
                // after date.
                long millis = (milliseconds / 2) + ((Random) this.storage).nextInt((int) milliseconds);
                backoffState.setBackoff(failedFetches, new Date(date.getTime() + millis));
            }
            BackoffMetadata backoff = backoffState.getBackoffMetadata();
            int status = serverException.httpStatus;
            // More than one recorded failure, or any 429, is reported as throttling instead of the
            // server error. A first 503 therefore still surfaces as a ServerException with the
            // unavailable message.
            if (backoff.numFailedFetches > 1 || status == 429) {
                backoff.backoffEndTime.getTime();
                throw new ThrottledException("Fetch was throttled.");
            }
            String message = "The server returned an unexpected error.";
            if (status == 401) {
                message = "The request did not have the required credentials. Please make sure your google-services.json is valid.";
            } else if (status == 403) {
                message = "The user is not authorized to access the project. Please make sure you are using the API key that corresponds to your Firebase project.";
            } else if (status == 429) {
                throw new ClientException("The throttled response from the server was not handled correctly by the FRC SDK.");
            }
            // The 500 and 502–504 texts override the default message; 401 and 403 keep the
            // credential messages set above.
            switch (status) {
                case 500:
                    message = "There was an internal server error.";
                    break;
                case 502:
                case 503:
                case 504:
                    message = "The server is unavailable. Please try again later.";
                    break;
            }
            // The new exception keeps the original HTTP status and wraps the caught exception as
            // its cause.
            throw new ServerException(serverException.httpStatus, "Fetch failed: ".concat(message), serverException);
        }
    }

    /**
     * Decides whether a fetch is needed. A recent fetch within the interval returns a ready
     * FetchResponse at once, and an active backoff returns a failed task. Otherwise the
     * installation id and token are awaited before fetching. Every path is then continued with
     * FetchCallback on the same executor.
     */
    public final PendingTask fetchWithThrottle(BaseTask throttleThreshold, long lastFetchTimestamp, HashMap customParams) {
        Executor executor2;
        PendingTask task;

        InstallationsApi result = (InstallationsApi) this.context;
        executor2 = (Executor) executor;
        FetchMetadata stateChange = (FetchMetadata) state;

        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        // The interval shortcut applies only when throttleThreshold has succeeded; otherwise the
        // backoff is the only gate.
        if (throttleThreshold.isSuccessful()) {
            // -1 is read when no fetch time is stored. A date equal to FetchMetadata.NO_FETCH_YET
            // skips the interval test and falls through to the backoff check.
            long lastFetchMillis = stateChange.preferences.getLong("last_fetch_time_in_millis", -1L); // default if missing
            Date date2 = new Date(lastFetchMillis);
            boolean withinInterval = false;

            if (!date2.equals(FetchMetadata.NO_FETCH_YET)) {
                long time = date2.getTime();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // lastFetchTimestamp is used as an interval in seconds. With a last fetch at
                // 1000000 ms and a value of 3600, any call before 4600000 ms counts as within the
                // interval.
                long milliseconds = timeUnit.toMillis(lastFetchTimestamp);
                date2 = new Date(time + milliseconds);
                if (date.before(date2)) {
                    withinInterval = true;
                }
            }

            if (withinInterval) {
                // No network call is made on this path, and the response carries neither a
                // template nor an etag.
                return SerializationUtils.forResult(new FetchResponse(2, null, null));
            }
        }

        BackoffMetadata backoff = stateChange.getBackoffMetadata();
        Date backoffEnd = backoff.backoffEndTime;
        Date throttledUntil = null;
        // The backoff is checked only after the interval test, so a recent answer is still
        // returned during a backoff.
        if (date.before(backoffEnd)) {
            throttledUntil = backoffEnd;
        }
        if (throttledUntil != null) {
            // The remaining wait is formatted in whole seconds by DateUtils.formatElapsedTime; 90
            // seconds left shows as 01:30.
            String message = "Fetch is throttled. Please wait before calling fetch again: " + DateUtils.formatElapsedTime((throttledUntil.getTime() - date.getTime()) / 1000);
            throttledUntil.getTime();
            task = SerializationUtils.forException(new ThrottledException(message));
        } else {
            InstallationsClient taskResult = (InstallationsClient) result;
            PendingTask idTask = taskResult.getId();
            PendingTask tokenTask = taskResult.getToken();
            // whenAllComplete waits for both installation tasks whether they succeed or fail.
            // FetchContinuation then gets both tasks together with the request date and custom
            // params.
            task = SerializationUtils.whenAllComplete(idTask, tokenTask).continueWith(
                    executor2,
                    new FetchContinuation(this, idTask, tokenTask, date, customParams)
            );
        }

        return task.continueWith(
                executor2,
                new FetchCallback(2, this, date));
    }

    @Override
    public final boolean onAction(String action, JSONObject args) {
        ConsentFormHost form = (ConsentFormHost) state;
        switch (action) {
            case "load_complete":
                // getAndSet(null) consumes the listener, so repeated load_complete messages call
                // onFormLoaded at most once.
                FormLoadListener loadListener = (FormLoadListener) form.loadListener.getAndSet(null);
                if (loadListener == null) {
                    return true;
                }
                loadListener.onFormLoaded(form);
                return true;
            case "configure_app_assets":
                // Asset configuration is handed to the executor in storage instead of running in
                // the calling thread.
                AppAssetsTask runnable = new AppAssetsTask(this, 1);
                ((Executor) storage).execute(runnable);
                return true;
            case "browser":
                // The checks below only log. The view intent is attempted either way, and an
                // ActivityNotFoundException is logged, not thrown, so this action returns true in
                // every case.
                String url = args.optString("url");
                if(TextUtils.isEmpty(url)) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty url.");
                }

                Uri uri = Uri.parse(url);
                if(uri.getScheme() == null) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty scheme: ".concat(String.valueOf(url)));
                }

                try {
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    HostActivity activity = (HostActivity) provider;
                    activity.startActivity(intent);
                    return true;
                }catch (ActivityNotFoundException e) {
                    Log.d("UserMessagingPlatform", "Action[browser]: can not open url: ".concat(String.valueOf(url)), e);
                }

                return true;
            case "dismiss":
                String status = args.optString("status");
                switch (status) {
                    case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                    case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                    case "CONSENT_SIGNAL_SUFFICIENT":
                    case "non_personalized":
                    case "personalized": {
                        // Known status: close the form and store the consent status
                        Dialog dialog = form.dialog;
                        if(dialog != null) {
                            dialog.dismiss();
                            form.dialog = null;
                        }

                        form.formHolder.target = null;
                        // getAndSet(null) ensures the lifecycle callbacks are unregistered only
                        // once, even if dismiss arrives twice.
                        LifecycleWatcher watcher = (LifecycleWatcher) form.lifecycleWatcher.getAndSet(null);
                        if(watcher != null) {
                            Application app = watcher.appHolder.application;
                            app.unregisterActivityLifecycleCallbacks(watcher);
                        }

                        ConsentGate gate = (ConsentGate) form.dismissListener.getAndSet(null);
                        if(gate == null) {
                            return true;
                        }
                        // The status is stored only when a dismiss listener was still registered,
                        // and before initializeAdsIfConsented runs. A second dismiss finds no
                        // listener and stores nothing.
                        form.consentStorage.preferences.edit().putInt("consent_status", 3).apply();
                        gate.initializeAdsIfConsented();
                        return true;
                    }
                    default: {
                        // Unknown status: close the form with an error
                        ConsentException error = new ConsentException(1, "We are getting something wrong with the webview.");
                        Dialog dialog = form.dialog;
                        if(dialog != null) {
                            dialog.dismiss();
                            form.dialog = null;
                        }

                        form.formHolder.target = null;
                        LifecycleWatcher watcher = (LifecycleWatcher) form.lifecycleWatcher.getAndSet(null);
                        if(watcher != null) {
                            Application app = watcher.appHolder.application;
                            app.unregisterActivityLifecycleCallbacks(watcher);
                        }

                        ConsentGate gate = (ConsentGate) form.dismissListener.getAndSet(null);
                        if(gate == null) {
                            return true;
                        }
                        error.toError();
                        gate.initializeAdsIfConsented();
                        return true;
                    }
                }
            default:
                return false;
        }
    }

    /**
     * Copies the shared header map so the per-call fetch-type header does not end up in later
     * fetches; number 3 gives the value REALTIME/3. The continuation runs on the executor once the
     * config cache's get task finishes.
     */
    public final PendingTask fetchRealtime(final int number) {
        final HashMap map;
        map = new HashMap((Map) cache);
        map.put("X-Firebase-RC-Fetch-Type", "REALTIME/" + number);

        return ((ConfigCache) handler).get().continueWith(
                (Executor) executor,
                new FetchCallback(3, this, map));
    }

    /**
     * Returns cached settings or null. A mode matching 2 skips the cache entirely, a mode matching
     * 3 accepts expired entries, and any exception is logged and returns null.
     */
    public final Settings loadCachedSettings(int mode) {
        Settings cachedSettings = null;

        try {
            if (CanvasRestore.isSame(2, mode)) return null;

            // Receive cached settings
            JSONObject cachedJson = ((CompositeHelper) this.storage).readCachedSettings();
            if (cachedJson == null) {
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null);
                }
                return null;
            }
            Settings parsedSettings = ((CanvasMatrix) this.executor).parseSettings(cachedJson);
            logJson("Loaded cached settings: ", cachedJson);
            long currentTimeMillis = System.currentTimeMillis();
            // Example: expiresAtMillis 5000 with the clock at 6000 returns null, unless the mode
            // matches 3.
            if (!CanvasRestore.isSame(3, mode) && parsedSettings.expiresAtMillis < currentTimeMillis) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Cached settings have expired.", null);
                }
                return null;
            }
            cachedSettings = parsedSettings;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Returning cached settings.", null);
            }
            return parsedSettings;
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
            // cachedSettings is assigned only after the expiry check passes, so a failure while
            // reading or parsing returns null.
            return cachedSettings;
        }

    }

    /**
     * Reads the current settings without locking. With the settings constructor, the reference
     * starts out holding the defaults built there.
     */
    public final Settings getSettings() {
        return (Settings)((AtomicReference)state).get();
    }

    /**
     * User property values are converted with toString. Here getUserProperties gets false as its
     * third argument, unlike the '_fot' lookup in fetch.
     */
    public final HashMap buildCustomParams() {
        // Copy the analytics user properties as strings
        HashMap hashMap = new HashMap();

        ComponentProvider analyticsProvider = (ComponentProvider) provider;
        AnalyticsBridge analytics = (AnalyticsBridge) analyticsProvider.get();
        if (analytics != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((AnalyticsBridgeImpl) analytics).sdk.client.getUserProperties(null, null, false).entrySet()) {
                hashMap.put((String) entry.getKey(), entry.getValue().toString());
            }
        }
        return hashMap;
    }

    /**
     * Extends buildBaseParams with app and device signals, falling back to
     * DeviceSignalDefaults.EMPTY when the device task has not succeeded.
     */
    public final HashMap buildDeviceInfo() {
        HashMap baseParams;
        SignalRecord signals;
        ClientInfo device = (ClientInfo) context;
        SignalTasks signalTasks;
        PendingTask deviceTask;

        baseParams = buildBaseParams();
        signalTasks = (SignalTasks) provider;
        deviceTask = (PendingTask) signalTasks.deviceTask;

        signals = DeviceSignalDefaults.EMPTY;

        // Use the task's result when it succeeded, else the defaults
        if (deviceTask.isSuccessful()) {
            signals = (SignalRecord) deviceTask.getResult();
        }

        // Add all key-value-pairs to result HashMap
        baseParams.put("gai", device.appId);
        baseParams.put("did", signals.deviceId());
        // dst is sent one lower than deviceState; a state of 3 is sent as 2.
        baseParams.put("dst", signals.deviceState() - 1);
        baseParams.put("doo", signals.deviceOrigin());

        return baseParams;
    }

    /**
     * Posts a JSON description of the consent request and parses the reply into a
     * ComponentBuilder. A timeout becomes ConsentException code 4. Any other I/O failure,
     * including a non-200 reply, becomes code 2.
     */
    public final ComponentBuilder sendConsentRequest(ConsentRequest request) throws ConsentException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://fundingchoicesmessages.google.com/a/consent").openConnection();
            // The User-Agent is the WebView default for this application, so context must hold an
            // Application for this method.
            connection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent((Application) context));
            // Connecting may take at most 10 s and each read at most 30 s; exceeding either raises
            // SocketTimeoutException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");

            // try-with-resources closes the writer, and with it the request body, before
            // getResponseCode reads the reply.
            try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                 JsonWriter jsonWriter = new JsonWriter(outputStreamWriter)) {
                // Each field is written only when it is non-null. storedInfos and debugParams are
                // the exceptions: they must be non-null and are left out only when empty.
                JsonWriter jsonWriterBeginObject = jsonWriter.beginObject();
                String appId = (String) request.admobAppId;
                if (appId != null) {
                    jsonWriterBeginObject.name("admob_app_id");
                    jsonWriterBeginObject.value(appId);
                }
                DeviceInfo deviceInfo = (DeviceInfo) request.deviceInfo;
                if (deviceInfo != null) {
                    jsonWriterBeginObject.name("device_info");
                    jsonWriterBeginObject.beginObject();
                    // os_type is written only when osType is not 1; an osType of 2 is sent as
                    // ANDROID.
                    if (deviceInfo.osType != 1) {
                        jsonWriterBeginObject.name("os_type");
                        switch (deviceInfo.osType - 1) {
                            case 0:
                                jsonWriterBeginObject.value("UNKNOWN");
                                break;
                            case 1:
                                jsonWriterBeginObject.value("ANDROID");
                                break;
                        }
                    }
                    String model = (String) deviceInfo.model;
                    if (model != null) {
                        jsonWriterBeginObject.name("model");
                        jsonWriterBeginObject.value(model);
                    }
                    Integer apiLevel = (Integer) deviceInfo.apiLevel;
                    if (apiLevel != null) {
                        jsonWriterBeginObject.name("android_api_level");
                        jsonWriterBeginObject.value(apiLevel);
                    }
                    jsonWriterBeginObject.endObject();
                }
                String languageCode = (String) request.languageCode;
                if (languageCode != null) {
                    jsonWriterBeginObject.name("language_code");
                    jsonWriterBeginObject.value(languageCode);
                }
                Boolean underAge = (Boolean) request.underAgeOfConsent;
                if (underAge != null) {
                    jsonWriterBeginObject.name("tag_for_under_age_of_consent");
                    jsonWriterBeginObject.value(underAge.booleanValue());
                }
                Map map = (Map) request.storedInfos;
                if (!map.isEmpty()) {
                    jsonWriterBeginObject.name("stored_infos_map");
                    jsonWriterBeginObject.beginObject();
                    // Keys and values are cast to String; each entry becomes one member of
                    // stored_infos_map.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        jsonWriterBeginObject.name((String) entry.getKey());
                        jsonWriterBeginObject.value((String) entry.getValue());
                    }
                    jsonWriterBeginObject.endObject();
                }
                ScreenInfo screenInfo = (ScreenInfo) request.screenInfo;
                if (screenInfo != null) {
                    jsonWriterBeginObject.name("screen_info");
                    jsonWriterBeginObject.beginObject();
                    Integer width = (Integer) screenInfo.width;
                    if (width != null) {
                        jsonWriterBeginObject.name("width");
                        jsonWriterBeginObject.value(width);
                    }
                    Integer height = (Integer) screenInfo.height;
                    if (height != null) {
                        jsonWriterBeginObject.name("height");
                        jsonWriterBeginObject.value(height);
                    }
                    Double density = (Double) screenInfo.density;
                    if (density != null) {
                        jsonWriterBeginObject.name("density");
                        jsonWriterBeginObject.value(density);
                    }
                    // Each inset becomes an object that holds only its non-null sides; an empty
                    // list leaves out screen_insets.
                    List list = (List) screenInfo.insets;
                    if (!list.isEmpty()) {
                        jsonWriterBeginObject.name("screen_insets");
                        jsonWriterBeginObject.beginArray();
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            ScreenInset inset = (ScreenInset) it.next();
                            jsonWriterBeginObject.beginObject();
                            Integer top = inset.top;
                            if (top != null) {
                                jsonWriterBeginObject.name("top");
                                jsonWriterBeginObject.value(top);
                            }
                            Integer left = inset.left;
                            if (left != null) {
                                jsonWriterBeginObject.name("left");
                                jsonWriterBeginObject.value(left);
                            }
                            Integer right = inset.right;
                            if (right != null) {
                                jsonWriterBeginObject.name("right");
                                jsonWriterBeginObject.value(right);
                            }
                            Integer bottom = inset.bottom;
                            if (bottom != null) {
                                jsonWriterBeginObject.name("bottom");
                                jsonWriterBeginObject.value(bottom);
                            }
                            jsonWriterBeginObject.endObject();
                        }
                        jsonWriterBeginObject.endArray();
                    }
                    jsonWriterBeginObject.endObject();
                }
                AppInfo appInfo = (AppInfo) request.appInfo;
                if (appInfo != null) {
                    jsonWriterBeginObject.name("app_info");
                    jsonWriterBeginObject.beginObject();
                    String packageName = (String) appInfo.packageName;
                    if (packageName != null) {
                        jsonWriterBeginObject.name("package_name");
                        jsonWriterBeginObject.value(packageName);
                    }
                    String publisherName = (String) appInfo.publisherName;
                    if (publisherName != null) {
                        jsonWriterBeginObject.name("publisher_display_name");
                        jsonWriterBeginObject.value(publisherName);
                    }
                    String version = (String) appInfo.version;
                    if (version != null) {
                        jsonWriterBeginObject.name("version");
                        jsonWriterBeginObject.value(version);
                    }
                    jsonWriterBeginObject.endObject();
                }
                if (((SdkInfo) request.sdkInfo) != null) {
                    jsonWriterBeginObject.name("sdk_info");
                    jsonWriterBeginObject.beginObject();
                    jsonWriterBeginObject.name("version");
                    // Only the presence of sdkInfo matters; the version string written is fixed.
                    jsonWriterBeginObject.value("3.1.0");
                    jsonWriterBeginObject.endObject();
                }
                List debugParams = (List) request.debugParams;
                if (!debugParams.isEmpty()) {
                    jsonWriterBeginObject.name("debug_params");
                    jsonWriterBeginObject.beginArray();
                    Iterator it2 = debugParams.iterator();
                    while (it2.hasNext()) {
                        // Debug params are sent by enum ordinal; ordinals above 6 add nothing to
                        // the array.
                        switch (((DebugParam) it2.next()).ordinal()) {
                            case 0:
                                jsonWriterBeginObject.value("DEBUG_PARAM_UNKNOWN");
                                break;
                            case 1:
                                jsonWriterBeginObject.value("ALWAYS_SHOW");
                                break;
                            case 2:
                                jsonWriterBeginObject.value("GEO_OVERRIDE_EEA");
                                break;
                            case 3:
                                jsonWriterBeginObject.value("GEO_OVERRIDE_REGULATED_US_STATE");
                                break;
                            case 4:
                                jsonWriterBeginObject.value("GEO_OVERRIDE_OTHER");
                                break;
                            case 5:
                                jsonWriterBeginObject.value("GEO_OVERRIDE_NON_EEA");
                                break;
                            case 6:
                                jsonWriterBeginObject.value("PREVIEWING_DEBUG_MESSAGES");
                                break;
                            default:
                                break;
                        }
                    }
                    jsonWriterBeginObject.endArray();
                }
                jsonWriterBeginObject.endObject();
            }

            int responseCode = connection.getResponseCode();
            // A non-200 reply reads the whole error stream as one token using the \A delimiter and
            // disconnects. It then throws an IOException that the outer catch turns into
            // ConsentException code 2.
            if (responseCode != 200) {
                String errorBody;
                try (Scanner errorScanner = new Scanner(connection.getErrorStream())) {
                    errorBody = errorScanner.useDelimiter("\\A").next();
                } finally {
                    connection.disconnect();
                }
                throw new IOException("Http error code - " + responseCode + ".\n" + errorBody);
            }
            // When the x-ump-using-header header is present, the result is parsed from that header
            // as JSON and the body is kept unparsed in rawBody.
            String headerField = connection.getHeaderField("x-ump-using-header");
            if (headerField != null) {
                ComponentBuilder headerResult = ComponentBuilder.fromJson(new JsonReader(new StringReader(headerField)));
                try (Scanner bodyScanner = new Scanner(connection.getInputStream())) {
                    headerResult.rawBody = bodyScanner.useDelimiter("\\A").next();
                }
                return headerResult;
            }
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                // Skip the first line before the JSON body
                bufferedReader.readLine();
                try (JsonReader jsonReader = new JsonReader(bufferedReader)) {
                    return ComponentBuilder.fromJson(jsonReader);
                }
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is a subclass of IOException, so it must be caught first to
            // get its own error code.
            throw new ConsentException(4, "The server timed out.", e);
        } catch (IOException e) {
            throw new ConsentException(2, "Error making request.", e);
        }
    }

    /**
     * Collects signals shared by all reports: version, GMS version, integrity and attestation
     * values from the base task or BaseSignalDefaults.EMPTY, uptime, and a Throwable. When state
     * is non-null it also adds queue counters, the network type and view timing.
     */
    public final HashMap buildBaseParams() {
        HashMap hashMap = new HashMap();
        ClientInfo eventWrapper = (ClientInfo) context;
        SignalTasks signalTasks = (SignalTasks) provider;
        PendingTask baseTask = (PendingTask) signalTasks.baseTask;

        SignalRecord requestData = BaseSignalDefaults.EMPTY;

        // Use the task's result when it succeeded, else the defaults
        if (baseTask.isSuccessful()) {
            requestData = (SignalRecord) baseTask.getResult();
        }

        // Add all key-value-pairs to result HashMap
        hashMap.put("v", eventWrapper.version);
        hashMap.put("gms", ((ClientInfo) context).gmsVersion);
        hashMap.put("int", requestData.integrityValue());
        hashMap.put("attts", requestData.attestation().timestamp());
        hashMap.put("att", requestData.attestation().token());
        hashMap.put("attkid", requestData.attestation().keyId());

        hashMap.put("up", ((UptimeInfo) storage).value);
        // The Throwable is created here, so its stack trace records the call path that reached
        // buildBaseParams.
        hashMap.put("t", new Throwable());

        QueueCounters counters = (QueueCounters)state;
        if (counters != null) {
            hashMap.put("tcq", counters.tcq);
            hashMap.put("tpq", ((QueueCounters) state).tpq);
            hashMap.put("tcv", ((QueueCounters) state).tcv);
            hashMap.put("tpv", ((QueueCounters) state).tpv);
            hashMap.put("tchv", ((QueueCounters) state).tchv);
            hashMap.put("tphv", ((QueueCounters) state).tphv);
            hashMap.put("tcc", ((QueueCounters) state).tcc);
            hashMap.put("tpc", ((QueueCounters) state).tpc);

            // Network type
            MultiHandler multiHandler = (MultiHandler)handler;
            // -1 means no capabilities are known. The checks run in order, so transport 4 (VPN)
            // wins over 1 (Wi-Fi) and 0 (cellular); a VPN running over Wi-Fi reports 2.
            long netType = -1L;
            if (multiHandler != null) {
                // The class lock covers all three reads of target, so they see one value.
                synchronized (MultiHandler.class) {
                    if (multiHandler.target != null && ((NetworkCapabilities)multiHandler.target).hasTransport(4)) {
                        netType = 2L;
                    }else if(
                            multiHandler.target != null &&
                            ((NetworkCapabilities)multiHandler.target).hasTransport(1)
                            )
                    {
                        netType = 1L;
                    }else if(
                            multiHandler.target != null &&
                            ((NetworkCapabilities)multiHandler.target).hasTransport(0)
                            )
                    {
                        netType = 0L;
                    }
                }

                hashMap.put("nt", netType);
            }

            ViewTimer voucherManager = (ViewTimer)httpClient;
            if (voucherManager != null) {
                voucherManager = (ViewTimer)httpClient;
                // vs is the measured span when the timer completed, for example start 1000 and end
                // 1450 give 450; otherwise it is -1.
                long vs = voucherManager.completed ? voucherManager.endMillis - voucherManager.startMillis : -1L;

                hashMap.put("vs", vs);

                voucherManager = (ViewTimer)httpClient;
                // vf is reported only once: a second call before a new value is stored sends -1.
                long vf = voucherManager.lastValue;

                // Reset the value once it is read
                voucherManager.lastValue = -1L;
                hashMap.put("vf", vf);
            }
        }

        return hashMap;
    }

    // Handles an action URL sent by the consent form
    public final void handleConsentAction(String actionData) {
        // Action URLs carry the action name and its JSON arguments as query parameters, for
        // example action=dismiss&args={...}. A missing parameter yields null.
        Log.d("UserMessagingPlatform", "Receive consent action: ".concat(String.valueOf(actionData)));

        Uri data = Uri.parse(actionData);
        String actionName = data.getQueryParameter("action");

        // Extract JSON string
        String arguments = data.getQueryParameter("args");

        // Both this instance and the TypedHolder in httpClient receive the action. handler must
        // hold an ActionExecutor, whose executor runs the dispatch task.
        final ConsentActionHandler[] listeners = new ConsentActionHandler[]{
            this,
            (TypedHolder) httpClient
        };

        // Dispatch the action to the handlers on the executor
        final ActionExecutor actionExecutor = (ActionExecutor)this.handler;
        ActionDispatchTask taskRunner = new ActionDispatchTask(actionName, arguments, listeners, 10);
        actionExecutor.executor.execute(taskRunner);
    }

    /**
     * Wraps the Handler stored in executor; every call creates a new HandlerExecutor.
     */
    @Override
    public final Executor getExecutor() {
        final Handler handler;
        handler = (Handler) this.executor;
        return new HandlerExecutor(handler, 6);
    }
}
