/*
 * Checks three notification paths of WeatherNotifier against stored rows: the persistent
 * current-weather notification with its periodic work, the daily forecast alarm, and the event
 * notifications for precipitation, air quality and alerts. reset() runs before and after each
 * test, and ForecastAlarmTest calls it too. Both classes therefore start with closed databases, a
 * new DataStore and the notification permission granted. Each test writes preferences and rows,
 * calls the notifier, then reads the shadow notification and alarm managers.
 */
package com.beltalia.michael.weather.services

import android.app.AlarmManager
import android.app.NotificationManager
import androidx.room.util.performBlocking
import androidx.work.WorkInfo
import com.beltalia.michael.weather.database.AppDatabase
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AirPollution
import unnamed.ClockPreferences
import unnamed.CurrentWeather
import unnamed.MinutelyForecast
import unnamed.Place
import unnamed.WeatherAlert
import unnamed.WeatherDataType
import unnamed.WeatherNotifier

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each access sees the database and notification manager of the current
     * application, after reset() has closed the old databases.
     */
    private val db get() = AppDatabase.getInstance(context)
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    @After
    fun reset() {
        // Closed first, so the next AppDatabase.getInstance call opens a new database.
        closeDatabases()
        // each test gets a DataStore in its own files dir
        val delegate = Class.forName("unnamed.ClockPreferencesKt").getDeclaredField("dataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        // The dataStore property delegate is read through reflection, and its cached INSTANCE is
        // set to null, so the next dataStore access builds a new DataStore instead of reusing the
        // previous test's.
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        // Granted so that the notifier may post on Android versions that require
        // POST_NOTIFICATIONS.
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Stores Graz as the selected place and returns the new row id.
     */
    private fun selectedPlace(): Int {
        val dao = db.getPlaceDao()
        return performBlocking(dao.database, false, true) {
            dao.insertAdapter.insertAndReturnId(it, Place(name = "Graz", addressTitle = "Graz", longitude = 15.4, latitude = 47.1, isSelected = true))
        }.toInt()
    }

    @Test
    fun persistentNotificationShowsTheCurrentWeatherAndGoesWhenSwitchedOff() {
        val workManager = testWorkManager(context)
        val id = selectedPlace()
        val current = db.getCurrentWeatherDao()
        performBlocking(current.database, false, true) {
            current.insertAdapter.insert(it, CurrentWeather(internalPlaceId = id, mainTemperature = 14.2, weatherDescription = "light rain"))
        }
        val prefs = ClockPreferences(context)
        runBlocking { prefs.enableCurrentWeatherNotification(true) }
        // The notifier reads the stored weather, so 14.2 appears as 14 in the title, next to the
        // place name.
        WeatherNotifier(context, 10).updatePersistentNotification()

        val shown = notifications.allNotifications.single()
        assertEquals("notification_channel_weather_persistent", shown.channelId)
        assertEquals("14° Graz", shown.extras.getString("android.title"))
        assertEquals("light rain", shown.extras.getString("android.text"))
        // kept fresh by the periodic PERSISTENT_NOTIFICATION work
        assertTrue(!workManager.getWorkInfosForUniqueWork("PERSISTENT_NOTIFICATION").get().single().state.isFinished)

        // Switching off and updating again must remove the notification and also cancel the unique
        // work, not merely leave it waiting.
        runBlocking { prefs.enableCurrentWeatherNotification(false) }
        WeatherNotifier(context, 10).updatePersistentNotification()
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosForUniqueWork("PERSISTENT_NOTIFICATION").get().single().state)
    }

    @Test
    fun forecastAlarmIsSetAtTheStoredTimeAndCancelledWhenOff() {
        // Today's date at 06:45; seconds and milliseconds keep their current values.
        val stored = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 6); set(Calendar.MINUTE, 45) }
        runBlocking { ClockPreferences(context).setForecastTime(true, stored.timeInMillis) }
        WeatherNotifier(context, 10).scheduleForecastAlarm(true, true)

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        val time = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(6, time[Calendar.HOUR_OF_DAY])
        assertEquals(45, time[Calendar.MINUTE])
        // The trigger is after now, so a 06:45 that has already passed today moves to tomorrow: at
        // 10:00 the next trigger is 06:45 the following day.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // The saved intent behind the PendingIntent shows which receiver the alarm targets and
        // that it is the primary one.
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals("com.beltalia.michael.weather.services.notifications.ForecastNotificationBroadcast", intent.component!!.className)
        assertTrue(intent.getBooleanExtra("primary", false))

        WeatherNotifier(context, 10).scheduleForecastAlarm(true, false)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun eventNotificationsArePostedOnlyWhenTheStoredDataCallsForThem() {
        val id = selectedPlace()
        val now = System.currentTimeMillis()
        runBlocking {
            ClockPreferences(context).enablePrecipitationNotifications(true)
            ClockPreferences(context).enableAirQualityWarning(true)
        }
        val notifier = WeatherNotifier(context, 10)
        val minutely = db.getMinutelyForecastDao()
        val air = db.getAirPollutionDao()
        val alerts = db.getWeatherAlertDao()
        // Builds a current air pollution row for the place at now, in which only the given aqi
        // varies; 35 and 72 are the two readings used below.
        fun airQuality(aqi: Int) = AirPollution(null, id, WeatherDataType.CURRENT, now, 2, null, null, null, null, null,
            null, null, null, null, null, null, aqi, null, null, null, null, null, null, null, null)

        // dry next hour, fair air, an alert that has ended: nothing
        performBlocking(minutely.database, false, true) {
            // The dry reading is 10 minutes ahead and the 1.5 reading is two hours ahead, beyond
            // the next hour, so neither calls for a precipitation notification.
            minutely.insertAdapter.insert(it, MinutelyForecast(internalPlaceId = id, timestamp = now + 600_000L, precipitation = 0.0))
            minutely.insertAdapter.insert(it, MinutelyForecast(internalPlaceId = id, timestamp = now + 7_200_000L, precipitation = 1.5))
        }
        performBlocking(air.database, false, true) { air.insertAdapter.insert(it, airQuality(35)) }
        performBlocking(alerts.database, false, true) {
            // This alert ended one minute before now.
            alerts.insertAdapter.insert(it, WeatherAlert(internalPlaceId = id, event = "Storm", description = "Gusts", start = now - 7_200_000L, end = now - 60_000L))
        }
        notifier.notifyForPlace(id)
        assertTrue(notifications.allNotifications.isEmpty())

        // rain in 20 minutes, poor air, an alert in force: one of each
        performBlocking(minutely.database, false, true) {
            minutely.insertAdapter.insert(it, MinutelyForecast(internalPlaceId = id, timestamp = now + 1_200_000L, precipitation = 0.4))
        }
        performBlocking(air.database, false, true) {
            // The old reading is deleted first, so 72 is the only air row for the place.
            it.prepare("DELETE FROM air_pollution").use { s -> s.step() }
            air.insertAdapter.insert(it, airQuality(72))
        }
        performBlocking(alerts.database, false, true) {
            // This alert runs from now for an hour, so it is in force when notifyForPlace runs.
            alerts.insertAdapter.insert(it, WeatherAlert(internalPlaceId = id, event = "Heat", description = "Up to 36°", start = now, end = now + 3_600_000L))
        }
        notifier.notifyForPlace(id)
        // Sorting makes the check independent of the order in which the three notifications are
        // posted.
        val channels = notifications.allNotifications.map { it.channelId }.sorted()
        assertEquals(listOf("notification_channel_weather_air_quality", "notification_channel_weather_alerts",
            "notification_channel_weather_precipitation"), channels)
        // Only the active Heat alert is posted; the ended Storm alert stays out.
        assertEquals("Heat", notifications.allNotifications.single { it.channelId.endsWith("alerts") }.extras.getString("android.title"))
    }
}
