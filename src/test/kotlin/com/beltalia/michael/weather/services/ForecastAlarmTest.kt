/*
 * Checks that the daily forecast alarm, once fired, posts today's forecast for the selected place.
 * The test stores Graz and one day row, schedules the alarm, sends its PendingIntent as
 * AlarmManager would and reads the single notification from the shadow NotificationManager.
 */
package com.beltalia.michael.weather.services

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import androidx.room.util.performBlocking
import com.beltalia.michael.weather.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Day
import unnamed.Place
import unnamed.WeatherNotifier

@RunWith(RobolectricTestRunner::class)
class ForecastAlarmTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Reuses NotificationsTest's reset through a throwaway instance, before and after the test, so
     * the databases and the DataStore start fresh.
     */
    @Before
    @After
    fun reset() = NotificationsTest().reset()

    @Test
    fun forecastAlarmPostsTodaysForecastOfTheSelectedPlace() {
        // Sets up the test WorkManager before the receiver runs; its handle is not needed here.
        testWorkManager(context)
        val db = AppDatabase.getInstance(context)
        val places = db.getPlaceDao()
        val id = performBlocking(places.database, false, true) {
            places.insertAdapter.insertAndReturnId(it, Place(name = "Graz", addressTitle = "Graz", longitude = 15.4, latitude = 47.1, isSelected = true))
        }.toInt()
        val daily = db.getDailyForecastDao()
        performBlocking(daily.database, false, true) {
            daily.insertAdapter.insert(it, Day(internalPlaceId = id, timestamp = 1L, tempMin = 9.0, tempMax = 21.0, weatherDescription = "Clear sky"))
        }
        WeatherNotifier(context, 10).scheduleForecastAlarm(true, true)

        // the AlarmManager fires the alarm's PendingIntent: the broadcast reaches ForecastNotificationBroadcast
        shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single().operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("notification_channel_weather_forecast", shown.channelId)
        assertEquals("Today in Graz", shown.extras.getString("android.title"))
        // The maximum comes before the minimum: 21.0 and 9.0 become "21° / 9°".
        assertEquals("21° / 9°  Clear", shown.extras.getString("android.text"))
    }
}
