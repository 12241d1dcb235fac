/*
 * Implements AppDatabase by building each of its eleven DAOs on first request and casting it to
 * the type its getter returns. It also tells Room what it needs to run the schema: no
 * auto-migration specs, no type converters, the ten tables and one view that change tracking
 * watches, and an ordered list of version steps. createOpenDelegate ties opening the database to
 * starting the invalidation tracker.
 */
package com.beltalia.michael.weather.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import unnamed.AirPollutionDao
import unnamed.CurrentWeatherDao
import unnamed.DaoProvider
import unnamed.DailyForecastDao
import unnamed.FavoritePlaceDao
import unnamed.ForecastSummaryDao
import unnamed.HourlyForecastDao
import unnamed.MigrationStep
import unnamed.MinutelyForecastDao
import unnamed.OpenHelperFactory
import unnamed.PlaceDao
import unnamed.PlaceGroupDao
import unnamed.SchemaMigration
import unnamed.WeatherAlertDao
import unnamed.WidgetConfigDao
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "CAN_BE_PRIVATE", "MemberVisibilityCanBePrivate")
public class AppDatabase_Impl : AppDatabase() {

    // Each DAO is created lazily on first access; the index selects which DAO the provider builds.
    private val placeDao: Lazy<Any> = lazy(DaoProvider(this, 0))
    /**
     * Indices run from 0 to 10 and each is used once. They follow the provider's numbering, not
     * the order here: hourlyForecastDao and widgetConfigDao take 1 and 2 although they are
     * declared last. Reusing an index makes one getter's cast fail. Kotlin's default lazy is
     * synchronized, so each DAO is built at most once.
     */
    private val dailyForecastDao: Lazy<Any> = lazy(DaoProvider(this, 3))
    private val forecastSummaryDao: Lazy<Any> = lazy(DaoProvider(this, 4))
    private val favoritePlaceDao: Lazy<Any> = lazy(DaoProvider(this, 5))
    private val placeGroupDao: Lazy<Any> = lazy(DaoProvider(this, 6))
    private val currentWeatherDao: Lazy<Any> = lazy(DaoProvider(this, 7))
    private val weatherAlertDao: Lazy<Any> = lazy(DaoProvider(this, 8))
    private val airPollutionDao: Lazy<Any> = lazy(DaoProvider(this, 9))
    private val minutelyForecastDao: Lazy<Any> = lazy(DaoProvider(this, 10))
    private val hourlyForecastDao: Lazy<Any> = lazy(DaoProvider(this, 1))
    private val widgetConfigDao: Lazy<Any> = lazy(DaoProvider(this, 2))

    /**
     * The cast throws ClassCastException if the provider index builds a different DAO, so an index
     * mix-up shows on the first call to that getter.
     */
    override fun getPlaceDao(): PlaceDao = placeDao.value as PlaceDao
    override fun getDailyForecastDao(): DailyForecastDao = dailyForecastDao.value as DailyForecastDao
    override fun getForecastSummaryDao(): ForecastSummaryDao = forecastSummaryDao.value as ForecastSummaryDao
    override fun getFavoritePlaceDao(): FavoritePlaceDao = favoritePlaceDao.value as FavoritePlaceDao
    override fun getPlaceGroupDao(): PlaceGroupDao = placeGroupDao.value as PlaceGroupDao
    override fun getCurrentWeatherDao(): CurrentWeatherDao = currentWeatherDao.value as CurrentWeatherDao
    override fun getWeatherAlertDao(): WeatherAlertDao = weatherAlertDao.value as WeatherAlertDao
    override fun getAirPollutionDao(): AirPollutionDao = airPollutionDao.value as AirPollutionDao
    override fun getMinutelyForecastDao(): MinutelyForecastDao = minutelyForecastDao.value as MinutelyForecastDao
    override fun getHourlyForecastDao(): HourlyForecastDao = hourlyForecastDao.value as HourlyForecastDao
    override fun getWidgetConfigDao(): WidgetConfigDao = widgetConfigDao.value as WidgetConfigDao

    /**
     * An empty set means Room needs no AutoMigrationSpec instance for any step in
     * createAutoMigrations.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val providerKeys: LinkedHashSet<KClass<out AutoMigrationSpec>> = linkedSetOf()
        return providerKeys
    }

    /**
     * Maps every DAO to an empty list, which declares that none of the eleven needs a type
     * converter. A DAO added to the getters belongs here too.
     */
    override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val result: LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf()
        result.put(PlaceDao::class, emptyList())
        result.put(DailyForecastDao::class, emptyList())
        result.put(ForecastSummaryDao::class, emptyList())
        result.put(FavoritePlaceDao::class, emptyList())
        result.put(PlaceGroupDao::class, emptyList())
        result.put(CurrentWeatherDao::class, emptyList())
        result.put(WeatherAlertDao::class, emptyList())
        result.put(AirPollutionDao::class, emptyList())
        result.put(MinutelyForecastDao::class, emptyList())
        result.put(HourlyForecastDao::class, emptyList())
        result.put(WidgetConfigDao::class, emptyList())
        return result
    }

    /**
     * A write to place, current_weather, daily_forecast or place_group also notifies observers of
     * favorite_place_view, because the view is listed against those four tables. The ten table
     * names are the same ones clearAllTables uses.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            database = this,
            shadowTablesMap = mutableMapOf(),
            viewTables = mutableMapOf("favorite_place_view" to mutableSetOf("place", "current_weather", "daily_forecast", "place_group")),
            tableNames = *arrayOf(
                "current_weather", "daily_forecast", "hourly_forecast", "place",
                "weather_alert", "air_pollution", "minutely_forecast", "place_group",
                "widget_configs", "forecast_summary",
            ),
        )

    /**
     * The lambda passes whatever OpenHelperFactory hands it on to internalInitInvalidationTracker.
     */
    override fun createOpenDelegate(): RoomOpenDelegateMarker = OpenHelperFactory(this) { internalInitInvalidationTracker(it) }

    /**
     * Deletes rows from the same ten tables the tracker watches. A table added to only one of the
     * two lists is either not tracked or not cleared.
     */
    override fun clearAllTables() {
        super.performClear(false, "current_weather", "daily_forecast", "hourly_forecast", "place",
            "weather_alert", "air_pollution", "minutely_forecast", "place_group", "widget_configs",
            "forecast_summary")
    }

    /**
     * Entries are ordered by their first two arguments, which rise by one from 1,2 to 14,15 and
     * then from 18,19 to 19,20. SchemaMigration(0) sits between those two runs.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf(
            MigrationStep(1, 2, 17),
            MigrationStep(2, 3, 18),
            MigrationStep(3, 4, 19),
            MigrationStep(4, 5, 20),
            MigrationStep(5, 6, 21),
            MigrationStep(6, 7, 22),
            MigrationStep(7, 8, 23),
            MigrationStep(8, 9, 24),
            MigrationStep(9, 10, 25),
            MigrationStep(10, 11, 10),
            MigrationStep(11, 12, 11),
            MigrationStep(12, 13, 12),
            MigrationStep(13 , 14, 13),
            MigrationStep(14, 15, 14),
            SchemaMigration(0),
            MigrationStep(18, 19, 15),
            MigrationStep(19, 20, 16),
        )
    }
}
