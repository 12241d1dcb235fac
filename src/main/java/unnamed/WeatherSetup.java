package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import com.beltalia.michael.weather.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class WeatherSetup implements ValueConsumer {
    public Context context;

    static {
        new ValueRange(0.0, 0.29);
        new ValueRange(0.3, 1.59);
        new ValueRange(1.6, 3.39);
        new ValueRange(3.4, 5.49);
        new ValueRange(5.5, 7.99);
        new ValueRange(8.0, 10.79);
        new ValueRange(10.8, 13.89);
        new ValueRange(13.9, 17.19);
        new ValueRange(17.2, 20.79);
        new ValueRange(20.8, 24.49);
        new ValueRange(24.5, 28.49);
        new ValueRange(28.5, 32.69);
        new ValueRange(32.7, 1000.0);
    }

    /**
     * Maps a temperature to a color. With asResource set it returns the resource id; otherwise it
     * returns the resolved color. Any value that no branch matches keeps the ice color.
     */
    public int getTemperatureColor(int temperature, MeasureUnit unit, boolean asResource) {
        unit.getClass();
        MeasureUnit fahrenheit = MeasureUnit.FAHRENHEIT;
        int colorRes = R.color.temp_color_ice;
        // Fahrenheit uses its own thresholds; every other unit uses the Celsius scale below.
        if(unit == fahrenheit) {
            if(temperature < 105) {
                if(temperature >= 90) {
                    colorRes = R.color.temp_color_very_hot;
                } else if(temperature >= 80) {
                    colorRes = R.color.temp_color_hot;
                } else if(temperature >= 70) {
                    colorRes = R.color.temp_color_warm;
                } else if(temperature >= 60) {
                    colorRes = R.color.temp_color_comfort;
                } else if(temperature >= 50) {
                    colorRes = R.color.temp_color_normal;
                } else if(temperature >= 40) {
                    colorRes = R.color.temp_color_cold;
                } else if(temperature >= 32) {
                    colorRes = R.color.temp_color_freeze;
                } else if(temperature < 15) {
                    colorRes = R.color.temp_color_arctic;
                }
            } else {
                colorRes = R.color.temp_color_extreme;
            }
        } else if(temperature < 40) {
            if(temperature >= 30) {
                colorRes = R.color.temp_color_very_hot;
            } else if(temperature >= 25) {
                colorRes = R.color.temp_color_hot;
            } else if(temperature >= 20) {
                colorRes = R.color.temp_color_warm;
            } else if(temperature >= 15) {
                colorRes = R.color.temp_color_comfort;
            } else if(temperature >= 10) {
                colorRes = R.color.temp_color_normal;
            } else if(temperature >= 5) {
                colorRes = R.color.temp_color_cold;
            } else if(temperature >= 0) {
                colorRes = R.color.temp_color_freeze;
            } else if(temperature < -10) {
                colorRes = R.color.temp_color_arctic;
            }
        } else {
            colorRes = R.color.temp_color_extreme;
        }

        if(asResource) {
            return colorRes;
        }
        // This needs context to be set; after the no-argument constructor it throws
        // NullPointerException.
        return this.context.getColor(colorRes);
    }

    @Override
    public void accept(Object object) {
        ContextAware binding2 = (ContextAware) object;
        binding2.attachContext(context);
    }

    /**
     * Mode 3 keeps the context as given. Mode 6 stores the application context. Any other mode
     * keeps the context after a null check.
     */
    public WeatherSetup(Context context, int mode) {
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
            default:
                context.getClass();
                this.context = context;
                return;
        }
    }
    public WeatherSetup() {}

    /**
     * The char only selects this overload. There is no null check, so a null context fails later,
     * when it is used.
     */
    public WeatherSetup(Context context, char cr) {
        this.context = context;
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
