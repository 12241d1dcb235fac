/*
 * Checks that the DataStore-backed ClockPreferences keeps unit, theme, toggle and forecast-time
 * settings, and that WeatherFormatter and UnitFormats format values in whatever units the
 * preferences hold at the moment of each call. freshStore runs before every test and resets the
 * process-wide DataStore, so each test sees only what it writes itself. Writes go through suspend
 * setters inside runBlocking. A second ClockPreferences then reads them back through blocking
 * getters and flows, and the settings file's raw bytes are searched for a key and a value.
 */
package com.beltalia.michael.weather

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ClockPreferences
import unnamed.Day
import unnamed.MeasureUnit
import unnamed.StoredTheme
import unnamed.UnitFormats
import unnamed.WeatherField
import unnamed.WeatherFormatter
import unnamed.WeatherParameter
import unnamed.WeatherProvider
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun freshStore() {
        // The preferencesDataStore delegate keeps its first DataStore for the whole process; it is
        // dropped so that each test gets a store in its own files dir.
        val delegate = Class.forName("unnamed.ClockPreferencesKt").getDeclaredField("dataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        // Nulling the delegate's INSTANCE field makes the next context.dataStore access open a new
        // DataStore, instead of one bound to an earlier test's files.
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        // The cached provider on the companion is cleared as well, so a value read in an earlier
        // test can't answer weatherProvider in this one.
        ClockPreferences.cachedProvider = null
    }

    @Test
    fun settingsAreWrittenToTheFileAndReadBack() = runBlocking {
        val prefs = ClockPreferences(context)
        // The assertions below expect migrateUnits to leave temperature in Fahrenheit, gust in
        // miles per hour and distance in miles. The pressure setting on the next line then
        // overrides one unit.
        prefs.migrateUnits()
        prefs.setUnitPreference(WeatherParameter.AIR_PRESSURE, MeasureUnit.INCH_OF_MERCURY)
        // Despite its name, this call stores the theme, which readStringBlocking later returns as
        // "DARK".
        prefs.updateUnitPreference(StoredTheme.DARK)
        prefs.enableTodayForecast(false)
        prefs.enablePrecipitationNotifications(true)
        // The value is read back with the same false flag, so the flag and the stored time must
        // match.
        prefs.setForecastTime(false, 1_700_000_000_000L)

        val file = File(context.filesDir, "datastore/settings.preferences_pb")
        // ISO_8859_1 maps every byte to exactly one char, so the key and value strings inside the
        // binary protobuf file show up as plain substrings.
        val stored = String(file.readBytes(), Charsets.ISO_8859_1)
        assertTrue(stored.contains("unit_air_pressure") && stored.contains("INCH_OF_MERCURY"))

        // A second instance proves the values come from the store and not from the writing object.
        val read = ClockPreferences(context)
        assertEquals("FAHRENHEIT", read.getUnitBlocking(WeatherParameter.TEMPERATURE))
        assertEquals("MILES_PER_HOUR", read.getUnitBlocking(WeatherParameter.GUST))
        assertEquals("INCH_OF_MERCURY", read.getUnitBlocking(WeatherParameter.AIR_PRESSURE))
        assertEquals("MILES", read.getUnitFlow(WeatherParameter.DISTANCE).first())
        assertEquals("DARK", read.readStringBlocking())
        assertEquals(false, read.isTodayForecastOn.first())
        assertEquals(true, read.arePrecipitationNotificationsEnabled.first())
        assertEquals(1_700_000_000_000L, read.getForecastTime(false))
    }

    @Test
    fun nothingStoredReadsAsTheDefaults() {
        // Nothing is written in this test, so every getter falls back to its default.
        val prefs = ClockPreferences(context)
        assertEquals("CELSIUS", prefs.getUnitBlocking(WeatherParameter.TEMPERATURE))
        assertEquals("KILOMETERS_PER_HOUR", prefs.getUnitBlocking(WeatherParameter.WIND_SPEED))
        assertEquals("HECTOPASCAL", prefs.getUnitBlocking(WeatherParameter.AIR_PRESSURE))
        // the theme read at start, and the provider the workers pick their data source by
        assertEquals("AUTO", prefs.readStringBlocking())
        // valueOf throws if the stored string is not an enum constant name, so this also checks
        // the default is a valid name.
        assertEquals(WeatherProvider.OPEN_METEO, WeatherProvider.valueOf(prefs.weatherProvider))
    }

    @Test
    fun temperatureWindAndPressureAreFormattedInTheChosenUnits() = runBlocking {
        val prefs = ClockPreferences(context)
        val formatter = WeatherFormatter(context, prefs)
        // nothing stored: Celsius, km/h (no suffix), hectopascal
        assertEquals("20°", WeatherFormatter.formatTemperature(formatter, 20.0))
        // The input is evidently in m/s: 10 × 3.6 = 36 km/h. Later, 10 × 2.237 ≈ 22.4 mph rounds
        // to the expected 22.
        assertEquals("36", formatter.formatWind(10.0, false))
        // 1013.25 is rounded to a whole hectopascal, giving 1013.
        assertEquals("1013 hPa", formatter.formatPressure(1013.25, false))

        prefs.migrateUnits()
        prefs.setUnitPreference(WeatherParameter.AIR_PRESSURE, MeasureUnit.INCH_OF_MERCURY)
        // After migrateUnits: 20 × 9/5 + 32 = 68 °F.
        assertEquals("68°", WeatherFormatter.formatTemperature(formatter, 20.0))
        assertEquals("22", formatter.formatWind(10.0, true))
        // 1013.25 hPa × 0.02953 ≈ 29.92 inHg, shown with two decimals.
        assertEquals("29.92 inHg", formatter.formatPressure(1013.25, false))

        prefs.setUnitPreference(WeatherParameter.WIND_SPEED, MeasureUnit.BEAUFORT)
        prefs.setUnitPreference(WeatherParameter.AIR_PRESSURE, MeasureUnit.BAR)
        // 10 m/s lies in Beaufort force 5 (about 8.0 to 10.7 m/s), shown as the bare force number.
        assertEquals("5", formatter.formatWind(10.0, true))
        // 1013.25 hPa ÷ 1000 = 1.01325 bar, cut to three decimals.
        assertEquals("1.013 bar", formatter.formatPressure(1013.25, false))
    }

    @Test
    fun chartValuesAndLabelsAreFormattedInTheChosenUnits() = runBlocking {
        val prefs = ClockPreferences(context)
        prefs.migrateUnits()
        prefs.setUnitPreference(WeatherParameter.AIR_PRESSURE, MeasureUnit.BAR)
        // The charts are built from a single Day, so every data set below has exactly one entry.
        val charts = UnitFormats(context, listOf(Day(rainVolume = 10.0, pressure = 1013.0)))
        // 10 mm of rain in inches: the bar's value and the axis label
        charts.populateEntries(WeatherField.PRECIPITATION)
        val rain = charts.createBarData(WeatherField.PRECIPITATION, context, true, true).dataSets[0]
        // 10 mm ÷ 25.4 ≈ 0.39 in, shown with one decimal as 0.4. The axis label adds the unit.
        assertEquals("0.4", rain.valueFormatter.getFormattedValue(rain.entries[0].y))
        assertEquals("0.4 in", charts.labelFormatter.getAxisLabel(rain.entries[0].y, null))
        // 1013 hPa in bar, with three decimals
        charts.populateEntries(WeatherField.PRESSURE)
        val pressure = charts.createLineData(WeatherField.PRESSURE, context).dataSets[0]
        // 1013 hPa ÷ 1000 = 1.013 bar.
        assertEquals("1.013", pressure.valueFormatter.getFormattedValue(pressure.entries[0].y))
    }
}
