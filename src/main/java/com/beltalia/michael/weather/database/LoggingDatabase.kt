package com.beltalia.michael.weather.database

import androidx.room.RoomDatabase
import unnamed.ApiLogDao
import unnamed.WorkManagerLogDao

/**
 * Separate Room database for API and WorkManager logs, kept apart from AppDatabase.
 */
abstract class LoggingDatabase : RoomDatabase() {
    abstract fun getApiLogDao(): ApiLogDao
    abstract fun getWorkManagerLogDao(): WorkManagerLogDao

    companion object {
        var INSTANCE: LoggingDatabase? = null
    }

}
