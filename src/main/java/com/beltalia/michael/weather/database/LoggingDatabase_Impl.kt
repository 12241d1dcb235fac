/*
 * Implements LoggingDatabase the same way AppDatabase_Impl implements AppDatabase, for two DAOs
 * and the two tables api_log and work_manager_log. Each DAO is built lazily by LogDaoProvider and
 * cast to its getter's type. No type converters or auto-migration specs are required, no view is
 * tracked, and two version steps are listed.
 */
package com.beltalia.michael.weather.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import unnamed.ApiLogDao
import unnamed.LogDaoProvider
import unnamed.MigrationStep
import unnamed.OpenHelperFactory
import unnamed.WorkManagerLogDao
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "CAN_BE_PRIVATE", "MemberVisibilityCanBePrivate")
class LoggingDatabase_Impl : LoggingDatabase() {

    // Each DAO is created lazily on first access; the index selects which DAO the provider builds.
    private val apiLogDao: Lazy<Any> = lazy(LogDaoProvider(this, 0))
    /**
     * Indices 0 and 1 are each used once; reusing one would make a getter's cast fail.
     */
    private val workManagerLogDao: Lazy<Any> = lazy(LogDaoProvider(this, 1))

    override fun getApiLogDao(): ApiLogDao = apiLogDao.value as ApiLogDao
    override fun getWorkManagerLogDao(): WorkManagerLogDao = workManagerLogDao.value as WorkManagerLogDao

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return linkedSetOf()
    }

    override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val result: LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf()
        result.put(ApiLogDao::class, emptyList())
        result.put(WorkManagerLogDao::class, emptyList())
        return result
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            database = this,
            shadowTablesMap = mutableMapOf(),
            viewTables = mutableMapOf(),
            tableNames = *arrayOf("api_log", "work_manager_log"),
        )

    override fun createOpenDelegate(): RoomOpenDelegateMarker = OpenHelperFactory(this) { internalInitInvalidationTracker(it) }

    /**
     * Clears the same two tables the tracker watches.
     */
    override fun clearAllTables() {
        super.performClear(false, "api_log", "work_manager_log")
    }

    /**
     * The steps are ordered by their first two arguments, 1,2 and then 2,3.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf(
            MigrationStep(1, 2, 26),
            MigrationStep(2, 3, 27),
        )
    }
}
