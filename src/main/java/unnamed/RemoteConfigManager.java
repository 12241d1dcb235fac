/*
 * Wraps Firebase Remote Config to answer whether generated forecast features are enabled, and
 * exposes a flag that turns true once configuration is ready. The constructor gets the Firebase
 * instance and falls back to null if that call throws. It then sets a one-hour minimum fetch
 * interval, loads XML defaults and starts fetchAndActivate, and it sets the flow to true when that
 * task completes. With no Firebase instance the flow turns true at once, and categories 0 to 2 all
 * read as enabled.
 */
package unnamed;

import com.beltalia.michael.weather.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RemoteConfigManager {
    /**
     * Overwritten with the newest instance each time the constructor runs.
     */
    public static volatile RemoteConfigManager instance;
    public static final Object lockObject = new Object();
    public final FirebaseRemoteConfig remoteConfig;
    /**
     * Starts false and becomes true either after the fetch completes or right away when Firebase
     * is absent. No code here sets it back to false.
     */
    public final MutableStateFlow enabledState;

    public RemoteConfigManager() {
        FirebaseRemoteConfig firebaseRemoteConfig;
        try {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Exception e) {
            firebaseRemoteConfig = null;
        }
        this.remoteConfig = firebaseRemoteConfig;
        MutableStateFlow construct = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.enabledState = construct;
        instance = this;
        if (firebaseRemoteConfig != null) {
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            long interval = 3600;
            // The builder rejects a negative interval with IllegalArgumentException.
            settingsBuilder.setMinimumFetchIntervalInSeconds(interval);
            this.remoteConfig.setConfigSettingsAsync(settingsBuilder.build());
            // The defaults the app sets (res/xml/remote_config_defaults.xml) answer until a fetch
            // has been activated, and offline.
            this.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            // The listener runs on success and on failure alike, so true means the attempt has
            // finished, not that fresh values were applied.
            this.remoteConfig.fetchAndActivate().addOnCompleteListener(task -> construct.setValue(Boolean.TRUE));
            return;
        }
        construct.setValue(Boolean.TRUE);
    }

    public final boolean isFeatureEnabled(DataCategory category) {
        FirebaseRemoteConfig featureFlags = this.remoteConfig;
        // weather_intelligence_enabled acts as a master switch. When Firebase is present and that
        // flag is false, every category returns false.
        if (featureFlags == null || featureFlags.getBoolean("weather_intelligence_enabled")) {
            // Ordinals 0, 1 and 2 select the week-summary, week-news-article and day-summary
            // flags, so reordering DataCategory changes which flag is read. With no Firebase
            // instance, each of the three returns true.
            int ordinal = category.ordinal();
            if (ordinal == 0) {
                FirebaseRemoteConfig featureFlags2 = this.remoteConfig;
                if (featureFlags2 == null) {
                    return true;
                }
                return featureFlags2.getBoolean("generated_week_forecast_summary_enabled");
            }
            if (ordinal == 1) {
                FirebaseRemoteConfig featureFlags3 = this.remoteConfig;
                if (featureFlags3 == null) {
                    return true;
                }
                return featureFlags3.getBoolean("generated_week_forecast_news_article_enabled");
            }
            // An unknown ordinal is treated as disabled.
            if (ordinal != 2) {
                return false;
            }
            FirebaseRemoteConfig featureFlags4 = this.remoteConfig;
            if (featureFlags4 == null) {
                return true;
            }
            return featureFlags4.getBoolean("generated_day_summary_enabled");
        }
        return false;
    }
}
