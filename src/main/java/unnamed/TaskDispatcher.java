/*
 * Packages one deferred action as a Runnable: a constructor records an integer kind and two
 * untyped operands, and run() switches on that kind, casts the operands to the types that branch
 * expects and performs one action, such as cancelling work, restoring or saving an App Check
 * token, writing a non-fatal crash event or updating a view. Instances share nothing beyond the
 * objects passed in. Callers must pair each kind with operands of the matching types, because
 * run() casts without checking and a mismatch fails with ClassCastException when the task runs,
 * not when it is built.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.work.impl.WorkDatabase;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.ai.type.AudioThreadFactory;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.beltalia.michael.weather.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several small deferred tasks; {@code kind} selects the task and
 * {@code first} and {@code second} hold its two operands.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch of run(); the values 0 to 28 have their own cases and any other value
     * goes to the default branch.
     */
    public final int kind;
    /**
     * First operand, usually the object acted on; its runtime type must match what the chosen kind
     * casts it to.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the three values as given, with no check that kind and operands agree.
     */
    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the bounds task, kind 18, which later passes view and rect to
     * ViewBoundsHelper.applyBounds.
     */
    public TaskDispatcher(ViewBoundsHelper helper, View view, Rect rect) {
        this.kind = 18;
        this.first = view;
        this.second = rect;
    }

    /**
     * Builds the non-fatal crash task, kind 11, which records throwable through reporter's
     * controller.
     */
    public TaskDispatcher(CrashReporter reporter, Throwable throwable) {
        this.kind = 11;
        Map map = Collections.EMPTY_MAP;
        this.first = reporter;
        this.second = throwable;
    }

    @Override
    public final void run() {
        // str stays null unless case 16 serializes a token, and i is the loop index for case 19.
        String str = null;
        int i = 0;
        switch (this.kind) {
            case 0:
                SparseArrayHelper.apply((SparseArrayTarget) this.first, (LongSparseArray) this.second);
                return;
            case 1:
                SerialExecutor serialExecutor = (SerialExecutor) this.first;
                Runnable runnable = (Runnable) this.second;
                // drainNext sits in finally, so the executor takes its next step whether runnable
                // returns normally or throws.
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.drainNext();
                }
            case 2:
                AppStartTrace appStartTrace = (AppStartTrace) this.first;
                MessageBuilder metricBuilder = (TraceMetricBuilder) this.second;
                PerfLogger perfLogger = AppStartTrace.Z;
                // The builder is built only now, at run time, so the metric includes everything
                // set on the builder before this task ran.
                appStartTrace.D.c((TraceMetric) metricBuilder.build(), ProcessState.FOREGROUND_BACKGROUND);
                return;
            case 3:
                AudioThreadFactory.a((AudioThreadFactory) this.first, (Runnable) this.second);
                return;
            case 4:
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                WorkController workController = (WorkController) this.second;
                WorkTagQueries tagQueries = workDatabase.x();
                tagQueries.getClass();
                // For each work spec id string the query returns, cancelWork is called with
                // workController; an empty result cancels nothing.
                for (String workSpecId : (List<String>) QueryExecutor.execute(tagQueries.database, true, false,
                        new QueryCallback(24))) {
                    SerializationUtils.cancelWork(workController, workSpecId);
                }
                return;
            case 5:
                WorkController idController = (WorkController) this.first;
                // The UUID is turned into its string form because cancelWork takes the id as a
                // String, as in case 4.
                String uuid = ((UUID) this.second).toString();
                uuid.getClass();
                SerializationUtils.cancelWork(idController, uuid);
                return;
            case 6:
                HostActivity hostActivity = (HostActivity) this.first;
                ResultDispatcher resultDispatcher = (ResultDispatcher) this.second;
                // Hands a new LifecycleCallback built from resultDispatcher and hostActivity to
                // the activity's lifecycle object.
                hostActivity.getLifecycle().a(new LifecycleCallback(0, resultDispatcher, hostActivity));
                return;
            case 7:
                DeferredProvider deferredProvider = (DeferredProvider) this.first;
                ValueProvider newProvider = (ValueProvider) this.second;
                // A provider may be supplied only once: the delegate must still be EMPTY_PROVIDER,
                // otherwise Errors.illegalState is called.
                if (deferredProvider.delegate == DeferredProvider.EMPTY_PROVIDER) {
                    ProviderHandler handler;
                    // The pending handler is taken and cleared and the delegate replaced in one
                    // synchronized block, so other code locking the same provider sees both
                    // changes together; the handler is called only after the lock is released.
                    synchronized (deferredProvider) {
                        handler = deferredProvider.pendingHandler;
                        deferredProvider.pendingHandler = null;
                        deferredProvider.delegate = newProvider;
                    }
                    handler.handle(newProvider);
                } else {
                    Errors.illegalState("provide() can be called only once.");
                }
                return;
            case 8:
                LazySet lazySet = (LazySet) this.first;
                ValueProvider valueProvider = (ValueProvider) this.second;
                synchronized (lazySet) {
                    // While values is null, the provider is kept in providers for later; once
                    // values exists, get() is called right away and its value added, and holding
                    // the set's lock keeps this check and the add together.
                    if (lazySet.values == null) {
                        lazySet.providers.add(valueProvider);
                    } else {
                        lazySet.values.add(valueProvider.get());
                    }
                }
                return;
            case 9:
                Iterable stateListeners = (List) this.first;
                StateHolder stateHolder = (StateHolder) this.second;
                // Each listener receives the holder's state as read at call time, in list order;
                // an empty list notifies no one.
                for (StateListener listener : (Iterable<StateListener>) stateListeners) {
                    listener.onStateChanged(stateHolder.state);
                }
                return;
            case 10:
                CrashReportController reportController = (CrashReportController) this.first;
                String sessionValue = (String) this.second;
                reportController.submit(Boolean.FALSE, sessionValue);
                return;
            case 11:
                CrashReporter crashReporter = (CrashReporter) this.first;
                Throwable throwable = (Throwable) this.second;
                final Map map = Collections.EMPTY_MAP;
                CrashReportController controller = crashReporter.controller;
                final Thread currentThread = Thread.currentThread();
                controller.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                ShutdownGuard shutdownGuard = controller.shutdownGuard;
                // Nothing is written while a shutdown is under way; a null guard counts as not
                // shutting down.
                if (shutdownGuard == null || !shutdownGuard.shuttingDown.get()) {
                    // Integer division drops the milliseconds, for example 12345 ms becomes 12
                    // seconds.
                    long timestampSeconds = currentTimeMillis / 1000;
                    String sessionId = controller.currentSessionId();
                    // With no open session there is nothing to attach the event to, so a warning
                    // is logged and the event dropped.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        return;
                    }
                    // The metadata pairs the session id and the seconds timestamp with an empty
                    // map of custom keys.
                    final EventMetadata metadata = new EventMetadata(sessionId, timestampSeconds, map);
                    final SessionWriter sessionWriter = controller.sessionWriter;
                    String logMessage = "Persisting non-fatal event for session ".concat(sessionId);
                    // Level 2 is Log.VERBOSE, so this message is emitted only when verbose logging
                    // is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", logMessage, null);
                    }
                    // currentThread is the thread running this task, which can differ from the
                    // thread where throwable arose.
                    sessionWriter.persistEvent(throwable, currentThread, "error", metadata, false);
                    return;
                }
                return;
            case 12:
                ThreadSettings threadSettings = (ThreadSettings) this.first;
                Runnable task = (Runnable) this.second;
                // Priority and StrictMode policy are applied to the current thread before the task
                // runs, so the task executes under them; a null policy leaves the thread's
                // existing policy in place.
                android.os.Process.setThreadPriority(threadSettings.priority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
            case 13:
                DateInputWatcher watcher = (DateInputWatcher) this.first;
                String input = (String) this.second;
                TextInputLayout textInputLayout = watcher.textInputLayout;
                DateFormat dateFormat = watcher.dateFormat;
                Context context = textInputLayout.getContext();
                String invalidFormat = context.getString(R.string.mtrl_picker_invalid_format);
                String useTemplate = context.getString(R.string.mtrl_picker_invalid_format_use);
                // Spaces become U+00A0 no-break spaces so the quoted input and the example date
                // are not split across lines inside the error text.
                String escapedInput = input.replace(' ', (char) 160);
                Object[] useArgs = new Object[1];
                useArgs[0] = escapedInput;
                String useHint = String.format(useTemplate, useArgs);
                String exampleTemplate = context.getString(R.string.mtrl_picker_invalid_format_example);
                // The example is today's date in the watcher's own format, showing the user a
                // valid value.
                Date date = new Date(CalendarUtils.today().getTimeInMillis());
                Object[] exampleArgs = new Object[1];
                exampleArgs[0] = dateFormat.format(date).replace(' ', (char) 160);
                String exampleHint = String.format(exampleTemplate, exampleArgs);
                // The three messages are joined by newlines into a single error on the layout
                // before onInvalidInput runs.
                textInputLayout.setError(invalidFormat + "\n" + useHint + "\n" + exampleHint);
                watcher.onInvalidInput();
                return;
            case 14:
                ModelProvider modelProvider = (ModelProvider) this.first;
                ResultSink secretSink = (ResultSink) this.second;
                modelProvider.ensureValid();
                Context appContext = modelProvider.context;
                String persistenceKey = modelProvider.persistenceKey();
                Preconditions.checkNotNull(appContext);
                Preconditions.checkNotEmpty(persistenceKey);
                // The preferences file name ends with the persistence key, so each key gets its
                // own debug-secret store.
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("com.google.firebase.appcheck.debug.store.".concat(persistenceKey), 0);
                String debugSecret = sharedPreferences.getString("com.google.firebase.appcheck.debug.DEBUG_SECRET", null);
                // On first use no secret exists, so a random UUID is generated and saved with
                // apply(); later runs read back and return that same value.
                if (debugSecret == null) {
                    debugSecret = UUID.randomUUID().toString();
                    sharedPreferences.edit().putString("com.google.firebase.appcheck.debug.DEBUG_SECRET", debugSecret).apply();
                }
                secretSink.setResult(debugSecret);
                return;
            case 15:
                TokenManager tokenManager = (TokenManager) this.first;
                ResultSink tokenSink = (ResultSink) this.second;
                TokenStorage tokenStorage = tokenManager.storage;
                String logTag = TokenStorage.LOG.tag;
                LazyValue preferences = tokenStorage.preferences;
                String tokenType = ((SharedPreferences) preferences.get())
                        .getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                String storedToken = ((SharedPreferences) preferences.get())
                        .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                // 1 = default token type, 2 = unknown token type
                int typeOrdinal = 2;
                StoredToken restoredToken;
                parsed: {
                    invalid: {
                        // Both the type and the token must be stored; if either is missing,
                        // parsing is skipped and restoredToken ends up null.
                        if (tokenType != null && storedToken != null) {
                            try {
                                if (tokenType != null) {
                                    // Maps the stored type name onto typeOrdinal:
                                    // "DEFAULT_APP_CHECK_TOKEN" gives 1, "UNKNOWN_APP_CHECK_TOKEN"
                                    // keeps 2, and any other name calls Errors.illegalArgument and
                                    // sets 0.
                                    if (tokenType.equals("DEFAULT_APP_CHECK_TOKEN")) {
                                        typeOrdinal = 1;
                                    } else if (!tokenType.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                                        Errors.illegalArgument("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType."
                                                .concat(tokenType));
                                        typeOrdinal = 0;
                                    }
                                } else {
                                    Errors.nullPointer("Name is null");
                                    typeOrdinal = 0;
                                }
                                // The index returned by CanvasRestore.ordinal selects the parser:
                                // 0 uses fromJson and 1 uses fromRaw; any other value falls
                                // through to the error log below.
                                int ordinal = CanvasRestore.ordinal(typeOrdinal);
                                if (ordinal == 0) {
                                    restoredToken = StoredToken.fromJson(storedToken);
                                    break parsed;
                                }
                                if (ordinal == 1) {
                                    restoredToken = StoredToken.fromRaw(storedToken);
                                    break parsed;
                                }
                            } catch (IllegalArgumentException parseError) {
                                // An IllegalArgumentException from the type lookup or from parsing
                                // logs the type and deletes both stored keys, so a later restore
                                // finds nothing and skips parsing; restoredToken then becomes
                                // null.
                                Log.e(logTag,
                                        CanvasRestore.builderOf("Failed to parse TokenType of stored token  with type [", tokenType,
                                        "] with exception: ").append(parseError.getMessage()).toString(), null);
                                ((SharedPreferences) preferences.get()).edit()
                                        .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                                        .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                                break invalid;
                            }
                            Log.e(logTag, "Reached unreachable section in #retrieveAppCheckToken()", null);
                        }
                    }
                    restoredToken = null;
                }
                // Only a restored token replaces the cache; when restoring fails, any existing
                // cachedToken stays as it was.
                if (restoredToken != null) {
                    tokenManager.cachedToken = restoredToken;
                }
                // The sink is completed with null on each path that reaches here, whether or not a
                // token was found.
                tokenSink.setResult(null);
                return;
            case 16:
                TokenManager manager = (TokenManager) this.first;
                StoredToken token = (StoredToken) this.second;
                LazyValue tokenPreferences = manager.storage.preferences;
                if (token != null) {
                    SharedPreferences.Editor edit = ((SharedPreferences) tokenPreferences.get()).edit();
                    try {
                        // The token is saved as JSON with token, receivedAt and expiresIn and
                        // tagged DEFAULT_APP_CHECK_TOKEN, the form that case 15 parses with
                        // fromJson.
                        JSONObject json = new JSONObject();
                        json.put("token", token.token);
                        json.put("receivedAt", token.receivedAt);
                        json.put("expiresIn", token.expiresIn);
                        str = json.toString();
                    } catch (JSONException serializeError) {
                        // If serialization fails, the error is logged and str stays null, so null
                        // is written under the token key.
                        Log.e("ob1", "Could not serialize token: " + serializeError.getMessage());
                    }
                    edit.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", str).putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN").apply();
                    return;
                }
                ((SharedPreferences) tokenPreferences.get()).edit().putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token.token).putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN").apply();
                return;
            case 17:
                ((androidx.fragment.app.h) this.first).a((androidx.fragment.app.i0) this.second);
                return;
            case 18:
                ViewBoundsHelper.applyBounds((View) this.first, (Rect) this.second);
                return;
            case 19:
                androidx.fragment.app.g effect = (androidx.fragment.app.g) this.first;
                ViewGroup viewGroup = (ViewGroup) this.second;
                ArrayList operations = effect.c;
                int operationCount = operations.size();
                // Walks the effect's operations by index; for each operation whose fragment has a
                // view, that view and viewGroup go to a call on the state manager, and operations
                // without a view are skipped.
                while (i < operationCount) {
                    Object entry = operations.get(i);
                    i++;
                    androidx.fragment.app.i0 stateManager = ((OperationInfo) entry).operation;
                    View view = stateManager.c.getView();
                    if (view != null) {
                        stateManager.a.a(view, viewGroup);
                    }
                }
                return;
            case 20:
                Callable callable = (Callable) this.first;
                // The wrapper's future receives the callable's return value, or the exception if
                // call() throws, so code waiting on the future sees either outcome.
                ResultFuture future = (CallableFuture) ((TaskWrapper) this.second).result;
                try {
                    future.set(callable.call());
                } catch (Exception callError) {
                    future.setException(callError);
                }
                return;
            case 21:
                PerfPreferences perfPreferences = (PerfPreferences) this.first;
                Context prefsContext = (Context) this.second;
                // The FirebasePerfSharedPrefs store is opened at most once: a field that is
                // already set, or a null context, leaves the field unchanged.
                if (perfPreferences.sharedPreferences == null && prefsContext != null) {
                    perfPreferences.sharedPreferences = prefsContext.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    return;
                }
                return;
            case 22:
                EventHandler eventHandler = (EventHandler) this.first;
                UiEvent uiEvent = (UiEvent) this.second;
                eventHandler.handle(uiEvent);
                return;
            case 23:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int schedulerCode = JobInfoSchedulerService.C;
                // Reports the job as done with needsReschedule set to false, so JobScheduler does
                // not retry it.
                jobService.jobFinished(jobParameters, false);
                return;
            case 24:
                MaterialButton materialButton = (MaterialButton) this.first;
                Runnable layoutChange = (Runnable) this.second;
                int[] stateArray = MaterialButton.t0;
                // The layout change runs first; any saved layout params are then reapplied and
                // cleared, and a layout pass is requested whether or not params were saved.
                layoutChange.run();
                LinearLayout.LayoutParams layoutParams = materialButton.i0;
                if (layoutParams != null) {
                    materialButton.setLayoutParams(layoutParams);
                    materialButton.i0 = null;
                    materialButton.f0 = -2.14748365E9f;
                }
                materialButton.requestLayout();
                return;
            case 25:
                ((KeyedStore) this.first).put((StoreKey) this.second, Unit.INSTANCE);
                return;
            case 26:
                WorkProcessor workProcessor = (WorkProcessor) this.first;
                WorkId jobKey = (WorkId) this.second;
                // While the processor's lock is held, each execution listener in list order
                // receives onExecuted with jobKey and false.
                synchronized (workProcessor.lock) {
                    ArrayList listeners = workProcessor.listeners;
                    int listenerCount = listeners.size();
                    int listenerIndex = 0;
                    while (listenerIndex < listenerCount) {
                        Object listenerEntry = listeners.get(listenerIndex);
                        listenerIndex++;
                        ((ExecutionListener) listenerEntry).onExecuted(jobKey, false);
                    }
                }
                return;
            case 27:
                EventFlusher flusher = (EventFlusher) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                try {
                    PickerBinding pickerBinding = flusher.binding;
                    EventPriority priority = EventPriority.HIGHEST;
                    // Uploads with the binding's event context raised to HIGHEST priority, passing
                    // 1 as the second argument.
                    EventContext eventContext = ((EventContext) pickerBinding.first).withPriority(priority);
                    RuntimeHolder.getInstance().uploader.upload(eventContext, 1);
                } catch (Exception uploadError) {
                    // Upload failures are ignored; the latch is released either way.
                }
                countDownLatch.countDown();
                return;
            case 28:
                ((NodeUtils) this.first).applyTypeface((Typeface) this.second);
                return;
            default:
                // Handles every kind without its own case; the state manager is removed from two
                // collections held by the tracker.
                androidx.fragment.app.j0 tracker = (androidx.fragment.app.j0) this.first;
                androidx.fragment.app.i0 fragmentStateManager = (androidx.fragment.app.i0) this.second;
                tracker.b.remove(fragmentStateManager);
                tracker.c.remove(fragmentStateManager);
                return;
        }
    }
}
