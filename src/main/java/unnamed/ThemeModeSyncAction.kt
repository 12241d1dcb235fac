package unnamed

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import kotlin.jvm.internal.Ref

suspend fun syncThemeMode(modeRef: Ref.IntRef, host: SettingsFragment) {
    // selected index: 0 = light, 1 = dark, 2 = auto; any other index stores nothing
    val newMode = when (modeRef.element) { 0 -> StoredTheme.LIGHT; 1 -> StoredTheme.DARK; 2 -> StoredTheme.AUTO; else -> null }
    // Other indices skip the write but still re-apply the persisted theme below.
    if (newMode != null) {
        host.preferences.updateUnitPreference(newMode)
    }
    // apply the night mode that matches the stored theme, if it is not already active
    val persistedMode = host.preferences.readStringBlocking()
    // An unknown or missing stored name changes nothing. Each branch skips setDefaultNightMode when that mode
    // is already active.
    when {
        persistedMode == StoredTheme.LIGHT.name && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO ->
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        persistedMode == StoredTheme.DARK.name && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES ->
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        persistedMode == StoredTheme.AUTO.name && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
            // Below API 28, AUTO maps to MODE_NIGHT_AUTO_BATTERY instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            }
        }
    }
}
