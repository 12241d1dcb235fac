/*
 * Declares one DAO per table of AppDatabase, each holding the RoomDatabase and, for most tables, a
 * RowInsertAdapter that pairs the statement from insertSql with a lambda listing one entity's
 * values. The values are listed in a fixed order per table, and that list is what the adapter
 * receives for each row, so a new column needs its value added to the matching lambda. DaoProvider
 * chooses which DAO to build from an integer index. Only ForecastSummaryDao runs SQL of its own, a
 * suspending delete of one place's summaries of one type.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import unnamed.OpenHelperFactory.Companion.insertSql

// The DAOs of AppDatabase. Their queries are the generated functions run on `database` with
// DBUtil (ConfigBlock, WeatherQueryFunction, HourlyForecastQuery, ForecastSummaryQuery,
// WeatherRowMapper); each DAO holds the database and the insert adapter of its table.

class PlaceDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RowInsertAdapter<Place>(insertSql("place")) {
        // Sixteen values per place, from id to lastUpdate.
        listOf(it.id, it.name, it.addressTitle, it.adminArea, it.country, it.countryCode, it.longitude,
            it.latitude, it.resultCategory, it.isSelected, it.isFavorite, it.listPosition, it.placeGroupId,
            it.isLocation, it.creationDate, it.lastUpdate)
    }
}

class CurrentWeatherDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RowInsertAdapter<CurrentWeather>(insertSql("current_weather")) {
        // Thirty-nine values, with creationDate last.
        listOf(it.id, it.internalPlaceId, it.weatherId, it.weatherMain, it.weatherDescription, it.weatherIcon,
            it.isDaylight, it.base, it.mainTemperature, it.mainFeelsLike, it.mainPressure, it.mainHumidity,
            it.mainDewPoint, it.mainUVI, it.mainTempMin, it.mainTempMax, it.mainSeaLevel, it.mainGroundLevel,
            it.visibility, it.windSpeed, it.windDirectionDegrees, it.windGust, it.cloudsAll, it.rainLast1Hours,
            it.rainLast3Hours, it.snowLast1Hours, it.snowLast3Hours, it.sysType, it.sysId, it.sysMessage,
            it.sysCountry, it.sysSunrise, it.sysSunset, it.timezone, it.timezoneOffset, it.timestampCalculation,
            it.cityId, it.cityCod, it.creationDate)
    }
}

class HourlyForecastDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RowInsertAdapter<HourlyForecast>(insertSql("hourly_forecast")) {
        // Here isDaylight comes after creationDate, unlike in current_weather, so each table's
        // order is its own and cannot be copied from another list.
        listOf(it.id, it.internalPlaceId, it.timestamp, it.localTimestamp, it.timezone, it.timezoneOffset, it.temp,
            it.feelsLike, it.pressure, it.humidity, it.dewPoint, it.windSpeed, it.windGust, it.windDegrees,
            it.clouds, it.uvIndexMax, it.probabilityOfPrecipitation, it.rainVolumeLast1Hour,
            it.snowVolumeLast1Hour, it.weatherId, it.weatherMain, it.weatherDescription, it.weatherIcon,
            it.sysSunrise, it.sysSunset, it.creationDate, it.isDaylight)
    }
}

class DailyForecastDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RowInsertAdapter<Day>(insertSql("daily_forecast")) {
        // Thirty-seven values, from id to creationDate.
        listOf(it.id, it.internalPlaceId, it.timestamp, it.localTimestamp, it.timezone, it.timezoneOffset,
            it.sunrise, it.sunset, it.moonrise, it.moonset, it.moonPhase, it.tempMorning, it.tempDay,
            it.tempEvening, it.tempNight, it.tempMin, it.tempMax, it.feelsLikeMorning, it.feelsLikeDay,
            it.feelsLikeEvening, it.feelsLikeNight, it.pressure, it.humidity, it.dewPoint, it.windSpeed,
            it.windGust, it.windDegrees, it.clouds, it.uvIndexMax, it.probabilityOfPrecipitation, it.rainVolume,
            it.snowVolume, it.weatherId, it.weatherMain, it.weatherDescription, it.weatherIcon, it.creationDate)
    }
}

class ForecastSummaryDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RowInsertAdapter<ForecastSummary>(insertSql("forecast_summary")) {
        // Eight values, with dataReferenceId last.
        listOf(it.id, it.creationDate, it.placeId, it.language, it.forecastType, it.valueType, it.summary,
            it.dataReferenceId)
    }

    /** Deletes the summaries of one type stored for a place. */
    suspend fun deleteByType(placeId: Int, type: SummaryType) {
        // Room's performSuspending with isReadOnly false and inTransaction true runs the block on
        // a writable connection inside a transaction.
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM forecast_summary WHERE place_id = ? AND forecast_type = ?").use {
                // Parameters are 1-based: 1 is place_id and 2 is forecast_type.
                it.bindLong(1, placeId.toLong())
                it.bindText(2, forecastTypeToString(type))
                // A single step runs the delete; when no row matches, nothing changes and no error
                // is raised.
                it.step()
            }
        }
    }

    /**
     * The stored text is the enum constant's name, so a renamed SummaryType constant no longer
     * matches rows stored under its old name.
     */
    companion object {
        /** The text a summary type is stored as in forecast_summary.forecast_type. */
        @JvmStatic
        fun forecastTypeToString(type: SummaryType): String = type.name
    }
}

class PlaceGroupDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RowInsertAdapter<PlaceGroup>(insertSql("place_group")) {
        // The key field of this table is groupId, not id.
        listOf(it.groupId, it.groupName, it.creationDate)
    }
}

/**
 * Holds only the database and has no insert adapter.
 */
class FavoritePlaceDao(@JvmField val database: RoomDatabase)

class WeatherAlertDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RowInsertAdapter<WeatherAlert>(insertSql("weather_alert")) {
        // Thirteen values, from id to creationDate.
        listOf(it.id, it.internalPlaceId, it.senderName, it.event, it.start, it.localStart, it.end, it.localEnd,
            it.description, it.tags, it.timezone, it.timezoneOffset, it.creationDate)
    }
}

class AirPollutionDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RowInsertAdapter<AirPollution>(insertSql("air_pollution")) {
        // dataType, third in the list, is the field the air quality widget compares with
        // WeatherDataType.CURRENT.
        listOf(it.id, it.internalPlaceId, it.dataType, it.timestamp, it.airQualityIndex, it.carbonMonoxide,
            it.nitrogenMonoxide, it.nitrogenDioxide, it.ozone, it.sulphurDioxide, it.fineParticlesMatter,
            it.coarseParticulateMatter, it.ammonia, it.aerosolOpticalDepth, it.dust, it.uvIndexClearSky,
            it.europeanAqi, it.usAqi, it.alderPollen, it.birchPollen, it.grassPollen, it.mugwortPollen,
            it.olivePollen, it.ragweedPollen, it.creationDate)
    }
}

class MinutelyForecastDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RowInsertAdapter<MinutelyForecast>(insertSql("minutely_forecast")) {
        // localTimestamp comes before timestamp here, the reverse of the forecast tables.
        listOf(it.id, it.internalPlaceId, it.localTimestamp, it.timezone, it.timezoneOffset, it.timestamp,
            it.precipitation, it.creationDate)
    }
}

class WidgetConfigDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = RowInsertAdapter<WidgetSettings>(insertSql("widget_configs")) {
        // Eighteen values, including placeId, showDetailsOnClick and transparencyLevel, fields of
        // the same names the air quality widget reads from its config.
        listOf(it.id, it.widgetId, it.widgetType, it.placeId, it.workerAppConstant, it.placeByLocation,
            it.useSelectedPlace, it.showAmPm, it.useLocalTimeOfPlace, it.variantId, it.showAdditionalData,
            it.showDetailsOnClick, it.valueType, it.showClock, it.transparencyLevel, it.hideCurrentWeather,
            it.useStaticHeight, it.staticHeight)
    }
}

/** Builds the DAO of AppDatabase_Impl with the given index, as its lazy fields ask. */
class DaoProvider(private val database: RoomDatabase, private val index: Int) : () -> Any {
    /**
     * Each call builds a new DAO. Indices 0 to 9 name one DAO each, and every other value,
     * negatives included, falls to MinutelyForecastDao, so these numbers have to agree with the
     * ones AppDatabase_Impl passes.
     */
    override fun invoke(): Any = when (index) {
        0 -> PlaceDao(database)
        1 -> HourlyForecastDao(database)
        2 -> WidgetConfigDao(database)
        3 -> DailyForecastDao(database)
        4 -> ForecastSummaryDao(database)
        5 -> FavoritePlaceDao(database)
        6 -> PlaceGroupDao(database)
        7 -> CurrentWeatherDao(database)
        8 -> WeatherAlertDao(database)
        9 -> AirPollutionDao(database)
        else -> MinutelyForecastDao(database)
    }
}
