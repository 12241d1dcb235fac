/*
 * Exercises the Room layer directly. Rows are written through DAO insert adapters inside write
 * transactions and read back through query classes run by performBlocking, whose two flags are
 * read-only and in-transaction: (true, false) for reads, (false, true) for writes. The test also
 * covers the rate-limit check against the API log database, and opening a database file left at an
 * older schema version. Databases are closed before and after each test, so each getInstance call
 * builds a database over the test's own files.
 */
package com.beltalia.michael.weather.database

import com.beltalia.michael.weather.services.closeDatabases
import android.database.sqlite.SQLiteDatabase
import android.os.Parcel
import androidx.room.util.performBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiLogEntry
import unnamed.CheckUtils
import unnamed.ConfigBlock
import unnamed.CurrentWeather
import unnamed.Day
import unnamed.FavoritePlaceView
import unnamed.HourlyForecast
import unnamed.HourlyForecastQuery
import unnamed.Place
import unnamed.PlaceGroup
import unnamed.WeatherProvider
import unnamed.WeatherQueryFunction
import unnamed.WeatherRowMapper

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun freshDatabases() {
        // Running this both before and after each test keeps a database opened by one test from
        // being reused by the next.
        closeDatabases()
    }

    @Test
    fun placeAndForecastAreStoredAndReadBackThroughTheDaos() {
        val db = AppDatabase.getInstance(context)
        val placeDao = db.getPlaceDao()
        // insertAndReturnId gives the row id as a Long; it is narrowed to Int for the Int-typed
        // place id fields below.
        val id = performBlocking(placeDao.database, false, true) {
            placeDao.insertAdapter.insertAndReturnId(it, Place(name = "Graz", addressTitle = "Graz, Austria",
                country = "Austria", longitude = 15.44, latitude = 47.07, isSelected = true, creationDate = 5L))
        }.toInt()
        val days = db.getDailyForecastDao()
        performBlocking(days.database, false, true) {
            // The days are inserted out of timestamp order, 200 before 100.
            days.insertAdapter.insert(it, listOf(Day(internalPlaceId = id, timestamp = 200L, tempMax = 21.5),
                Day(internalPlaceId = id, timestamp = 100L, tempMax = 18.0)))
        }
        val hours = db.getHourlyForecastDao()
        performBlocking(hours.database, false, true) {
            hours.insertAdapter.insert(it, HourlyForecast(internalPlaceId = id, timestamp = 3_600_000L, temp = 12.5, isDaylight = true))
        }
        val current = db.getCurrentWeatherDao()
        performBlocking(current.database, false, true) {
            current.insertAdapter.insert(it, CurrentWeather(internalPlaceId = id, mainTemperature = 14.0, sysType = 2))
        }

        val place = performBlocking(placeDao.database, true, false, WeatherQueryFunction(id, 19)) as Place
        assertEquals("Graz, Austria", place.addressTitle)
        assertTrue(place.isSelected)
        val stored = performBlocking(days.database, true, false, WeatherQueryFunction(id, 4)) as List<*>
        // Read back ordered by timestamp: 100 (18.0) comes before 200 (21.5).
        assertEquals(listOf(18.0, 21.5), stored.map { (it as Day).tempMax })
        // The window 0 to 7 200 000 ms contains the single hour at 3 600 000 ms.
        val hourly = performBlocking(hours.database, true, false, HourlyForecastQuery(id, 0L, 7_200_000L)) as List<*>
        assertEquals(true, (hourly.single() as HourlyForecast).isDaylight)
        val weather = performBlocking(current.database, true, false,
            WeatherRowMapper(0, "SELECT * FROM current_weather WHERE internal_place_id = ?", listOf(id))) as List<*>
        assertEquals(2, (weather.single() as CurrentWeather).sysType)
    }

    @Test
    fun placeGroupsAndFavouritesAreStoredAndReadBack() {
        val db = AppDatabase.getInstance(context)
        val groups = db.getPlaceGroupDao()
        // The id is null, so the table assigns one; in a fresh table that is 1, as the next
        // assertion expects.
        performBlocking(groups.database, false, true) { groups.insertAdapter.insert(it, PlaceGroup("Trips", 9L, null)) }
        val group = (performBlocking(groups.database, true, false, ConfigBlock(24)) as List<*>).single() as PlaceGroup
        assertEquals(PlaceGroup("Trips", 9L, 1), group)
        // The group travels in a Parcel between screens and comes back equal.
        val parcel = Parcel.obtain()
        group.writeToParcel(parcel, 0)
        // Rewinding to position 0 is needed; otherwise createFromParcel would start reading at the
        // end of the written data.
        parcel.setDataPosition(0)
        assertEquals(group, PlaceGroup.CREATOR.createFromParcel(parcel))

        val places = db.getPlaceDao()
        performBlocking(places.database, false, true) {
            // Graz is selected and has no group, while Linz is in group 1. Both are favourites.
            places.insertAdapter.insert(it, Place(name = "Graz", addressTitle = "Graz", longitude = 15.4, latitude = 47.1,
                isSelected = true, isFavorite = true))
            places.insertAdapter.insert(it, Place(name = "Linz", addressTitle = "Linz", country = "Austria", longitude = 14.3, latitude = 48.3,
                isFavorite = true, placeGroupId = 1))
        }
        assertEquals("Graz", (performBlocking(places.database, true, false, ConfigBlock(21)) as Place).name)
        assertEquals(listOf("Graz"), (performBlocking(places.database, true, false, ConfigBlock(15)) as List<*>).map { (it as Place).name })
        // Only Linz belongs to group 1, so exactly one view row comes back, carrying the group's
        // name.
        val grouped = performBlocking(places.database, true, false, WeatherQueryFunction(1, 8)) as List<*>
        assertEquals("Trips", (grouped.single() as FavoritePlaceView).placeGroupName)
        assertEquals(2, performBlocking(places.database, true, false, ConfigBlock(17)))
        // A write query (read-only false, in a transaction). After it runs, query 21 no longer
        // finds a place.
        performBlocking(places.database, false, true, ConfigBlock(23))
        assertNull(performBlocking(places.database, true, false, ConfigBlock(21)))
    }

    @Test
    fun rateLimitIsDueForANewPlaceAndNotRightAfterALoggedCall() {
        // Place 7 has no logged call, so an update is due.
        assertTrue(CheckUtils.shouldUpdate(7, "one call", context, 30, WeatherProvider.OPEN_METEO))
        val dao = LoggingDatabase.getInstance(context).getApiLogDao()
        performBlocking(dao.database, false, true) {
            // Logged with the current time, which puts it inside the 30-minute window.
            dao.insertAdapter.insert(it, ApiLogEntry(null, 7, "one call", WeatherProvider.OPEN_METEO.name, System.currentTimeMillis()))
        }
        assertFalse(CheckUtils.shouldUpdate(7, "one call", context, 30, WeatherProvider.OPEN_METEO))
        // The limit is per place, per kind of call and per provider.
        assertTrue(CheckUtils.shouldUpdate(8, "one call", context, 30, WeatherProvider.OPEN_METEO))
        assertTrue(CheckUtils.shouldUpdate(7, "current weather", context, 30, WeatherProvider.OPEN_METEO))
        assertTrue(CheckUtils.shouldUpdate(7, "one call", context, 30, WeatherProvider.OPEN_WEATHER_MAP))
        // A call logged longer ago than the window is due again.
        performBlocking(dao.database, false, true) {
            // 31 × 60 000 ms = 31 minutes ago, one minute past the 30-minute window.
            dao.insertAdapter.insert(it, ApiLogEntry(null, 9, "one call", WeatherProvider.OPEN_METEO.name, System.currentTimeMillis() - 31 * 60_000L))
        }
        assertTrue(CheckUtils.shouldUpdate(9, "one call", context, 30, WeatherProvider.OPEN_METEO))
    }

    @Test
    fun databaseAtAnOlderVersionOpensAndMigratesToTheCurrentOne() {
        val file = context.getDatabasePath("weather_database")
        // The databases directory may not exist yet, and SQLite cannot create the file without it.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            // Only the five columns of the old schema; later columns must be added by migrations.
            it.execSQL("CREATE TABLE place (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, " +
                "address_title TEXT NOT NULL, longitude REAL NOT NULL, latitude REAL NOT NULL)")
            it.execSQL("INSERT INTO place (id, name, address_title, longitude, latitude) VALUES (3, 'Linz', 'Linz, Austria', 14.3, 48.3)")
            // Stamping version 1 makes Room see an old database and run its migrations up to the
            // current version.
            it.version = 1
        }

        val db = AppDatabase.getInstance(context)
        val place = performBlocking(db.getPlaceDao().database, true, false, WeatherQueryFunction(3, 19)) as Place
        assertEquals("Linz", place.name)
        // The migrated row gets the default for the added favourite column.
        assertFalse(place.isFavorite)
        val favourites = performBlocking(db.getFavoritePlaceDao().database, true, false, WeatherQueryFunction(1, 8)) as List<*>
        assertTrue(favourites.isEmpty())
        // Opening through Room left the file at schema version 20.
        assertEquals(20, db.openHelper.readableDatabase.version)
    }
}
