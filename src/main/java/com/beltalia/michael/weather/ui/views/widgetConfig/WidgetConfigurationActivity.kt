/*
 * Configures an app widget. The activity installs a splash screen and, on Android 12 or later with
 * the preference on, applies dynamic colours. It then inflates its layout edge to edge and applies
 * the stored analytics and crash-reporting switches. Next it records a cancelled result and reads
 * the widget id from the launching intent, finishing at once if no valid id arrives. The id stays
 * in appWidgetId for the rest of the activity's life.
 */
package com.beltalia.michael.weather.ui.views.widgetConfig

import com.beltalia.michael.weather.database.AppDatabase

import unnamed.AnalyticsEvents

import android.appwidget.AppWidgetManager
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import unnamed.DynamicTheme as Util

import androidx.core.view.WindowCompat
import com.beltalia.michael.weather.databinding.ActivityWidgetConfigurationBinding


import kotlinx.coroutines.runBlocking

import unnamed.ClockPreferences
import unnamed.useDynamicColors
import unnamed.isAnalyticsEnabled
import unnamed.isCrashReportingEnabled

import unnamed.CrashReporter

import unnamed.SplashScreenStarter

class WidgetConfigurationActivity : AppCompatActivity() {

    /**
     * Starts at 0, the same value as AppWidgetManager.INVALID_APPWIDGET_ID, so an intent without
     * extras ends in finish().
     */
    var appWidgetId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        val useSystemSplashScreen =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S

        // Below Android 12 (S), SplashScreenStarter provides the splash screen. Either way it is
        // installed before super.onCreate and setContentView.
        val splashScreen = if (useSystemSplashScreen) {
            SplashScreenStarter(this, 2)
        } else {
            SplashScreenStarter(this)
        }
        splashScreen.install()

        super.onCreate(savedInstanceState)

        val pref = ClockPreferences(this)
        // Runs after super.onCreate but before the layout is inflated, so the views built below
        // pick up the applied theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && pref.useDynamicColors()
        ) {
            Util.applyTheme(this)
        }

        val binding = ActivityWidgetConfigurationBinding.inflate(layoutInflater)
        val content = binding.root
        setContentView(content)

        // With decor fitting off, the content draws behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val widgetConfigDao = AppDatabase.getInstance(applicationContext).getWidgetConfigDao()

        val settings = ClockPreferences(this)

        var isSystemDark = false
        // runBlocking holds the main thread until the analytics preference is read, so collection
        // is switched on or off before onCreate continues. Despite its name, isSystemDark holds
        // that analytics flag.
        runBlocking { isSystemDark = settings.isAnalyticsEnabled() }

        AnalyticsEvents.getInstance().setAnalyticsCollectionEnabled(isSystemDark)

        var isWidgetTheme = false
        // The same blocking read, this time for the crash-reporting flag, which goes straight to
        // CrashReporter.
        runBlocking { isWidgetTheme = settings.isCrashReportingEnabled() }
        CrashReporter.getInstance().setCollectionEnabled(isWidgetTheme)

        // With RESULT_CANCELED set first, leaving before configuration finishes tells the widget
        // host that placing the widget was cancelled.
        setResult(RESULT_CANCELED)

        val extras = intent.extras
        if (extras != null) {
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        // INVALID_APPWIDGET_ID, whether from a missing extra or the default, means there is no
        // widget to configure, so the activity closes.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }

    }

}
