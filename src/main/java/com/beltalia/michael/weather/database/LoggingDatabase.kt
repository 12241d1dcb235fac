package com.beltalia.michael.weather.database

import android.content.Context
import androidx.room.Room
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

        /**
         * Built once in the file "logs" and cached in INSTANCE; later calls reuse it. Main-thread
         * queries are allowed on it.
         */
        @JvmStatic
        fun getInstance(context: Context): LoggingDatabase = synchronized(this) {
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, LoggingDatabase::class.java, "logs")
                .allowMainThreadQueries().build().also { INSTANCE = it }
        }
    }

}
