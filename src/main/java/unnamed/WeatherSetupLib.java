package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The library members of WeatherSetup (class WeatherSetup implements ValueConsumer), moved out of
 * the build as they stand: nothing in the build reaches them. Not compiled (excluded-sources.txt).
 */
public final class WeatherSetupLib implements ValueConsumer {
    private Context context;

    @Override
    public void accept(Object object) {
        ContextAware binding2 = (ContextAware) object;
        binding2.attachContext(context);
    }

    // WeatherSetup(Context context, int mode): the cases of mode 3 and 6
    public WeatherSetupLib(Context context, int mode) {
        switch (mode) {
            case 3:
                CommonHelpers.checkNotNull(context, "Context can not be null");
                this.context = context;
                return;
            case 6:
                new ConcurrentHashMap<>();
                ArgumentChecks.checkArgument(context != null, "Context cannot be null");
                this.context = context.getApplicationContext();
                return;
        }
    }

    /**
     * Builds the provider graph in dependency order, because each provider takes the ones created
     * before it. Throws if context was never set.
     */
    public TransportComponent buildGraph() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        TransportComponent component = new TransportComponent();
        component.rootProvider = SingletonProviders.of(StaticProviders.defaultProvider);
        InstanceProvider contextInstance = new InstanceProvider(context, 1);
        component.contextInstance = contextInstance;
        InstanceProvider wrappedContext = new InstanceProvider(contextInstance, 0);
        component.contextFactoryProvider = SingletonProviders.of(new PairProvider(contextInstance, wrappedContext, 0));
        InstanceProvider contextSource = component.contextInstance;
        // This provider is not wrapped in SingletonProviders, unlike the package-name provider
        // beside it.
        component.databaseProvider = new ContextProvider(contextSource, 1);
        Provider2 packageNameProvider = SingletonProviders.of(new ContextProvider(contextSource, 0));
        ContextProvider databaseProvider = component.databaseProvider;
        Provider2 storeProvider = SingletonProviders.of(new PairProvider(databaseProvider, packageNameProvider, 1));
        component.storeProvider = storeProvider;
        ConstantProvider constantProvider = new ConstantProvider(1);
        InstanceProvider appContext = component.contextInstance;
        TripleProvider schedulerConfig = new TripleProvider(appContext, storeProvider, constantProvider, 0);
        Provider2 rootProvider = component.rootProvider;
        Provider2 contextFactoryProvider = component.contextFactoryProvider;
        SchedulerFactory scheduler = new SchedulerFactory(rootProvider, contextFactoryProvider, schedulerConfig, storeProvider, storeProvider);
        UploaderFactory uploader = new UploaderFactory(appContext, contextFactoryProvider, storeProvider, schedulerConfig, rootProvider, storeProvider, storeProvider);
        InitializerFactory initializer = new InitializerFactory(rootProvider, storeProvider, schedulerConfig, storeProvider);
        component.componentProvider = SingletonProviders.of(new TripleProvider(scheduler, uploader, initializer, 1));
        return component;
    }

    /**
     * One-time setup. Returns TRUE once activated. A null application context is reported and null
     * is returned.
     */
    public Object initialize() {
        ActivationState state = MeasurementSdk.state;
        if(state.activated) {
            return Boolean.TRUE;
        }
        Context applicationContext = this.context.getApplicationContext();
        if(applicationContext != null) {
            if(!state.activated) {
                // The flag is set before the registrations below, so a later call returns early
                // even if one of them throws.
                state.activated = true;
                VolumeTracker tracker = VolumeTracker.getInstance();
                tracker.getClass();
                Handler handler = new Handler();
                tracker.observer = new VolumeObserver(handler, applicationContext, tracker);
                boolean isApplication = applicationContext instanceof Application;
                if(isApplication) {
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
                }

                ViewModelFactories.uiModeManager = (UiModeManager) applicationContext.getSystemService("uimode");
                WindowManager previousWindowManager = DisplayInfo.windowManager;
                DisplayInfo.density = applicationContext.getResources().getDisplayMetrics().density;
                DisplayInfo.windowManager = (WindowManager) applicationContext.getSystemService("window");
                IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
                applicationContext.registerReceiver(new SystemEventReceiver(3), filter);
                ContextHolder.INSTANCE.context = applicationContext.getApplicationContext();
                AppStateTracker appState = AppStateTracker.INSTANCE;
                ForegroundCallbacks callbacks = (ForegroundCallbacks) appState.callbacks;
                // The foreground callbacks are registered and the state is sampled at most once,
                // guarded by started.
                if(!appState.started) {
                    if(isApplication) {
                        ((Application) applicationContext).registerActivityLifecycleCallbacks(callbacks);
                    }

                    callbacks.tracker = appState;
                    callbacks.registered = true;
                    ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(processInfo);
                    // Importance 100 is IMPORTANCE_FOREGROUND, which fixes the foreground state at
                    // start-up.
                    callbacks.inForeground = processInfo.importance == 100;
                    appState.foreground = callbacks.inForeground;
                    appState.started = true;
                }

                ApplicationRef.INSTANCE.contextRef = new WeakReference<>(applicationContext);

                IntentFilter filter2 = new IntentFilter("android.intent.action.SCREEN_OFF");
                filter2.addAction("android.intent.action.SCREEN_ON");
                applicationContext.registerReceiver(new SystemEventReceiver(2), filter2);
            }
            return state.activated;
        }
        Failures.reportInvalid("Application Context cannot be null");
        return null;
    }

    public boolean canResolveIntent(Intent intent) {
        CommonHelpers.checkNotNull(intent, "Intent can not be null");
        // Returns true when at least one activity can handle the intent. A null intent fails the
        // check first.
        return !this.context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
