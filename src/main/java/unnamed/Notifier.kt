package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** The configurations DataStore: files/datastore/configurations.preferences_pb. */
val Context.configurationsStore: DataStore<Preferences> by preferencesDataStore(name = "configurations")

/**
 * The app's configuration values, kept apart from the settings in their own DataStore; the
 * defaults are applied where they are read (SwitchingFlowCollector kinds 5 to 12).
 */
class Notifier(val context: Context) {
    companion object {
        val countKey = longPreferencesKey("count")
        val startKey = longPreferencesKey("start")
        val endKey = longPreferencesKey("end")
        val offsetKey = longPreferencesKey("offset")
        val idsKey = stringSetPreferencesKey("ids")
        val intervalKey = longPreferencesKey("interval")
        val valueKey = stringPreferencesKey("value")
        val enabledKey = booleanPreferencesKey("enabled")
    }
}
