package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.beltalia.michael.weather.R;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigManager {
    public static volatile RemoteConfigManager instance;
    public static final CacheKeyHolder lockObject = new CacheKeyHolder(26);
    public final FeatureFlags remoteConfig;
    public final MutableStateFlow enabledState;

    /**
     * If the config lookup throws, remoteConfig stays null. enabledState is then set to TRUE at
     * once and no fetch happens.
     */
    public RemoteConfigManager() {
        FeatureFlags firebaseRemoteConfig;
        try {
            firebaseRemoteConfig = ((ConfigComponent) ModelProvider.getInstance().get(ConfigComponent.class)).get("firebase");
        } catch (Exception e) {
            firebaseRemoteConfig = null;
        }
        this.remoteConfig = firebaseRemoteConfig;
        MutableStateFlow construct = ContentRenderer.stateFlowOf(Boolean.FALSE);
        this.enabledState = construct;
        instance = this;
        if (firebaseRemoteConfig != null) {
            ConfigSettings settingsBuilder = new ConfigSettings(1);
            // Fetch at most once an hour. Because this is a non-negative constant, the error
            // branch below never runs.
            long interval = 3600;
            if (interval >= 0) {
                settingsBuilder.minimumFetchIntervalSeconds = interval;
            } else {
                ErrorReporter.invalidArgument(StringBuilderUtils.formatMessage("Minimum interval between fetches has to be a non-negative number. ", " is an invalid argument", interval));
            }
            ConfigSettings settings = new ConfigSettings();
            settings.fetchTimeoutSeconds = settingsBuilder.fetchTimeoutSeconds;
            settings.minimumFetchIntervalSeconds = settingsBuilder.minimumFetchIntervalSeconds;
            SerializationUtils.call(this.remoteConfig.executor, new IndexedCallable(2, this.remoteConfig, settings));
            Context applicationContext = this.remoteConfig.context;
            HashMap defaults = new HashMap<>();
            // Read the key/value entries of the bundled defaults XML
            try {
                Resources resources = applicationContext.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
                } else {
                    XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                    String currentTag = null;
                    String key = null;
                    String value = null;
                    // Event codes are the XmlPullParser constants: 1 END_DOCUMENT, 2 START_TAG, 3
                    // END_TAG, 4 TEXT.
                    for (int eventType = xml.getEventType(); eventType != 1; eventType = xml.next()) {
                        if (eventType == 2) {
                            currentTag = xml.getName();
                        } else if (eventType == 3) {
                            // An entry is stored only when both key and value were seen. Both are
                            // reset after each entry, so a missing tag can't borrow the previous
                            // entry's text.
                            if (xml.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    defaults.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                key = null;
                                value = null;
                            }
                            // Cleared on every end tag, so whitespace between elements is never
                            // taken as key or value text.
                            currentTag = null;
                        } else if (eventType == 4 && currentTag != null) {
                            int hashCode = currentTag.hashCode();
                            // The constants are String.hashCode of "key" and "value". equals still
                            // guards against collisions.
                            if (hashCode == 106079 && currentTag.equals("key")) {
                                key = xml.getText();
                            } else if (hashCode == 111972721 && currentTag.equals("value")) {
                                value = xml.getText();
                            } else {
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            }
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e2) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e2);
            }
            setDefaults:
            {
                ConfigSnapshot defaultConfig;
                try {
                    SampleDataReader c = ConfigSnapshot.newBuilder();
                    c.metadata = new JSONObject(defaults);
                    defaultConfig = c.build();
                } catch (JSONException e3) {
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e3);
                    SerializationUtils.forResult(null);
                    // Bad defaults skip only the defaults step. The refresh below still runs.
                    break setDefaults;
                }
                this.remoteConfig.defaultsCache.put(defaultConfig).onSuccessTask(CallbackExecutor.INSTANCE, new FactoryFunction(25));
            }
            // Along this path the constructor never sets enabledState itself.
            this.remoteConfig.refresh().addListener(new PurchasesListener(this, 17));
            return;
        }
        construct.setValue(Boolean.TRUE);
    }

    /**
     * A null config enables every category. Otherwise weather_intelligence_enabled gates all of
     * them before the per-category flag is read.
     */
    public final boolean isFeatureEnabled(DataCategory category) {
        FeatureFlags featureFlags = this.remoteConfig;
        if (featureFlags == null || featureFlags.getBoolean("weather_intelligence_enabled")) {
            // Relies on DataCategory declaration order: 0 week summary, 1 news article, 2 day
            // summary.
            int ordinal = category.ordinal();
            if (ordinal == 0) {
                FeatureFlags featureFlags2 = this.remoteConfig;
                if (featureFlags2 == null) {
                    return true;
                }
                return featureFlags2.getBoolean("generated_week_forecast_summary_enabled");
            }
            if (ordinal == 1) {
                FeatureFlags featureFlags3 = this.remoteConfig;
                if (featureFlags3 == null) {
                    return true;
                }
                return featureFlags3.getBoolean("generated_week_forecast_news_article_enabled");
            }
            // An unknown ordinal is reported and treated as disabled.
            if (ordinal != 2) {
                ErrorReporter.unexpectedBranch();
                return false;
            }
            FeatureFlags featureFlags4 = this.remoteConfig;
            if (featureFlags4 == null) {
                return true;
            }
            return featureFlags4.getBoolean("generated_day_summary_enabled");
        }
        return false;
    }
}
