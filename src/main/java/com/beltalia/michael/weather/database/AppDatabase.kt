/*
 * Holds the app's single Room database and exposes its eleven DAOs through abstract getters, which
 * AppDatabase_Impl implements. getInstance builds the database once under a lock on the companion
 * and caches it in INSTANCE, so later calls get the same object.
 */
package com.beltalia.michael.weather.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.AirPollutionDao
import unnamed.CurrentWeatherDao
import unnamed.DailyForecastDao
import unnamed.FavoritePlaceDao
import unnamed.ForecastSummaryDao
import unnamed.HourlyForecastDao
import unnamed.MinutelyForecastDao
import unnamed.PlaceDao
import unnamed.PlaceGroupDao
import unnamed.WeatherAlertDao
import unnamed.WidgetConfigDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getPlaceDao(): PlaceDao
    abstract fun getCurrentWeatherDao(): CurrentWeatherDao
    abstract fun getHourlyForecastDao(): HourlyForecastDao
    abstract fun getDailyForecastDao(): DailyForecastDao
    abstract fun getForecastSummaryDao(): ForecastSummaryDao
    abstract fun getPlaceGroupDao(): PlaceGroupDao
    abstract fun getFavoritePlaceDao(): FavoritePlaceDao
    abstract fun getWeatherAlertDao(): WeatherAlertDao
    abstract fun getAirPollutionDao(): AirPollutionDao
    abstract fun getMinutelyForecastDao(): MinutelyForecastDao
    abstract fun getWidgetConfigDao(): WidgetConfigDao
    companion object{
        /**
         * Stays null until getInstance builds the database.
         */
        var INSTANCE : AppDatabase? = null

        /**
         * The one AppDatabase of the app, built on first use in the file "weather_database".
         */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase = synchronized(this) {
            // Using the application context keeps the cached database from holding on to an
            // Activity. The elvis skips the build once INSTANCE is set, and `also` stores the new
            // database while the lock is still held.
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "weather_database")
                .allowMainThreadQueries().build().also { INSTANCE = it }
        }
    }

}
