/*
 * Serves as the Room open delegate for either AppDatabase or LoggingDatabase, whose schema is the
 * column lists in the companion. AppDatabase gets APP_TABLES plus favorite_place_view at version
 * 20, and LoggingDatabase gets LOG_TABLES at version 3, chosen by whether the given database is a
 * LoggingDatabase. Table creation runs upgrade, which creates missing tables, adds missing columns
 * and rebuilds the view. Validation checks only that each listed column name is present. insertSql
 * reads the same lists, so a column added to a list reaches creation, upgrade, validation and
 * insert statements together, and the list order is the parameter order of every insert.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.beltalia.michael.weather.database.LoggingDatabase

/**
 * The open delegate of both Room databases: creates, checks and upgrades the tables of
 * AppDatabase (version 20) or LoggingDatabase (version 3), whichever it is built for.
 */
class OpenHelperFactory(
    database: RoomDatabase,
    /** Run on each open: the database starts its invalidation tracker (a subclass's protected member). */
    private val opened: (SQLiteConnection) -> Unit = {}
) : RoomOpenDelegate(
    if (database is LoggingDatabase) 3 else 20,
    if (database is LoggingDatabase) LOG_HASH else APP_HASH,
    if (database is LoggingDatabase) LOG_HASH else APP_HASH
) {
    // Chooses between LOG_TABLES and APP_TABLES in every method below, and decides whether the
    // view is handled.
    private val logging = database is LoggingDatabase

    // Creating a new database goes through the same path as upgrade, so a fresh file gets exactly
    // the listed tables, columns and view.
    override fun createAllTables(connection: SQLiteConnection) = upgrade(connection, logging)

    override fun dropAllTables(connection: SQLiteConnection) {
        // The view reads place, place_group, current_weather and daily_forecast, so it is dropped
        // before those tables.
        if (!logging) connection.execSQL("DROP VIEW IF EXISTS `favorite_place_view`")
        for (table in tables(logging).keys) connection.execSQL("DROP TABLE IF EXISTS `$table`")
    }

    override fun onCreate(connection: SQLiteConnection) {}

    // Hands each opened connection to opened, which does nothing unless the caller passes a
    // function.
    override fun onOpen(connection: SQLiteConnection) = opened(connection)

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Every table must hold every column of the current schema.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Tables are checked in map order, and the first table missing a column ends validation
        // with a failure.
        for ((table, columns) in tables(logging)) {
            // A table that does not exist yields an empty list, so it fails here like a table
            // missing every column.
            val found = columnNames(connection, table)
            val expected = columns.map { it.substringBefore(' ') }
            // Only names are compared, so extra columns, other column types and missing NOT NULL
            // or key constraints all pass. For example, a place table without last_update fails
            // with "place(Expected: [...] Found: [...])".
            if (!found.containsAll(expected)) {
                return ValidationResult(false, "$table(Expected: $expected Found: $found)")
            }
        }
        return ValidationResult(true, null)
    }

    companion object {
        /**
         * Each string is passed to RoomOpenDelegate as both the identity hash and the legacy
         * identity hash of its own database and version.
         */
        const val APP_HASH = "beltalia-weather-app-20"
        const val LOG_HASH = "beltalia-weather-logs-3"

        /** Columns of each table of AppDatabase, in the order the insert adapters bind them. */
        @JvmField
        val APP_TABLES: Map<String, List<String>> = linkedMapOf(
            "place" to listOf("id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL", "name TEXT NOT NULL",
                "address_title TEXT NOT NULL", "admin_area TEXT", "country TEXT", "country_code TEXT",
                "longitude REAL NOT NULL", "latitude REAL NOT NULL", "result_category TEXT",
                "is_selected INTEGER NOT NULL", "is_favorite INTEGER NOT NULL", "list_position INTEGER",
                "place_group_id INTEGER", "is_location INTEGER NOT NULL", "creation_date INTEGER NOT NULL",
                "last_update INTEGER NOT NULL"),
            "current_weather" to listOf("id INTEGER PRIMARY KEY AUTOINCREMENT", "internal_place_id INTEGER",
                "weather_id INTEGER", "weather_main TEXT", "weather_description TEXT", "weather_icon TEXT",
                "is_daylight INTEGER", "base TEXT", "main_temperature REAL", "main_feels_like REAL",
                "main_pressure REAL", "main_humidity REAL", "main_dew_point REAL", "main_uv_index REAL",
                "main_temp_min REAL", "main_temp_max REAL", "main_sea_level INTEGER", "main_ground_level INTEGER",
                "visibility INTEGER", "wind_speed REAL", "wind_degrees REAL", "wind_gust REAL", "clouds_all REAL",
                "rain_last_1h REAL", "rain_last_3h REAL", "snow_last_1h REAL", "snow_last_3h REAL",
                "sys_type INTEGER", "sys_id INTEGER", "sys_message TEXT", "sys_country TEXT",
                "sys_sunrise INTEGER", "sys_sunset INTEGER", "timezone TEXT", "timezone_offset INTEGER",
                "timestampCalculation INTEGER", "city_id INTEGER", "city_cod INTEGER", "creation_date INTEGER"),
            "daily_forecast" to listOf("id INTEGER PRIMARY KEY AUTOINCREMENT", "internal_place_id INTEGER",
                "timestamp INTEGER", "local_timestamp INTEGER", "timezone TEXT", "timezone_offset INTEGER",
                "sunrise INTEGER", "sunset INTEGER", "moonrise INTEGER", "moonset INTEGER", "moon_phase REAL",
                "temp_morning REAL", "temp_day REAL", "temp_evening REAL", "temp_night REAL", "temp_min REAL",
                "temp_max REAL", "feels_like_morning REAL", "feels_like_day REAL", "feels_like_evening REAL",
                "feels_like_night REAL", "pressure REAL", "humidity REAL", "dew_point REAL", "wind_speed REAL",
                "wind_gust REAL", "wind_degrees REAL", "clouds REAL", "uv_index_max REAL",
                "probability_of_precipitation REAL", "rain_volume REAL", "snow_volume REAL", "weather_id INTEGER",
                "weather_main TEXT", "weather_description TEXT", "weather_icon TEXT", "creation_date INTEGER"),
            "hourly_forecast" to listOf("id INTEGER PRIMARY KEY AUTOINCREMENT", "internal_place_id INTEGER",
                "timestamp INTEGER", "local_timestamp INTEGER", "timezone TEXT", "timezone_offset INTEGER",
                "temp REAL", "feelsLike REAL", "pressure REAL", "humidity REAL", "dew_point REAL",
                "wind_speed REAL", "wind_gust REAL", "wind_degrees REAL", "clouds REAL", "uv_index_max REAL",
                "probability_of_precipitation REAL", "rain_volume_last_1_hour REAL", "snow_volume_last_1_hour REAL",
                "weather_id INTEGER", "weather_main TEXT", "weather_description TEXT", "weather_icon TEXT",
                "sys_sunrise INTEGER", "sys_sunset INTEGER", "creation_date INTEGER", "is_daylight INTEGER"),
            "weather_alert" to listOf("id INTEGER PRIMARY KEY AUTOINCREMENT", "internal_place_id INTEGER",
                "sender_name TEXT", "event TEXT", "start INTEGER", "local_start INTEGER", "end INTEGER",
                "local_end INTEGER", "description TEXT", "tags TEXT", "timezone TEXT", "timezone_offset INTEGER",
                "creation_date INTEGER"),
            "air_pollution" to listOf("id INTEGER PRIMARY KEY AUTOINCREMENT", "internal_place_id INTEGER",
                "data_type TEXT NOT NULL", "timestamp INTEGER", "air_quality_index INTEGER NOT NULL",
                "carbon_monoxide REAL", "nitrogen_monoxide REAL", "nitrogen_dioxide REAL", "ozone REAL",
                "sulphur_dioxide REAL", "fine_particles_matter REAL", "coarse_particulates_matter REAL",
                "ammonia REAL", "aerosol_optical_depth REAL", "dust REAL", "uv_index_clear_sky REAL",
                "european_aqi INTEGER", "us_aqi INTEGER", "alder_pollen REAL", "birch_pollen REAL",
                "grass_pollen REAL", "mugwort_pollen REAL", "olive_pollen REAL", "ragweed_pollen REAL",
                "creation_date INTEGER"),
            "minutely_forecast" to listOf("id INTEGER PRIMARY KEY AUTOINCREMENT", "internal_place_id INTEGER",
                "local_timestamp INTEGER", "timezone TEXT", "timezone_offset INTEGER", "timestamp INTEGER",
                "precipitation REAL", "creation_date INTEGER"),
            "place_group" to listOf("id INTEGER PRIMARY KEY AUTOINCREMENT", "name TEXT", "creation_date INTEGER"),
            "widget_configs" to listOf("id INTEGER PRIMARY KEY AUTOINCREMENT", "widget_id INTEGER",
                "widget_type TEXT", "place_id INTEGER", "worker_app_constant TEXT",
                "place_by_location INTEGER NOT NULL", "use_selected_place INTEGER NOT NULL",
                "show_am_pm INTEGER NOT NULL", "use_local_time_of_place INTEGER NOT NULL", "variant_id INTEGER",
                "show_additional_data INTEGER NOT NULL", "show_details_on_click INTEGER NOT NULL",
                "value_type TEXT", "show_clock INTEGER NOT NULL", "transparency_level INTEGER NOT NULL",
                "hide_current_weather INTEGER NOT NULL", "use_static_height INTEGER NOT NULL",
                "static_height INTEGER"),
            "forecast_summary" to listOf("id INTEGER PRIMARY KEY AUTOINCREMENT", "creation_date INTEGER",
                "place_id INTEGER", "language TEXT", "forecast_type TEXT", "value_type TEXT", "summary TEXT",
                "data_reference_id INTEGER")
        )

        /** Columns of each table of LoggingDatabase. */
        @JvmField
        val LOG_TABLES: Map<String, List<String>> = linkedMapOf(
            "api_log" to listOf("id INTEGER PRIMARY KEY AUTOINCREMENT", "internal_place_id INTEGER",
                "request_key TEXT", "api_name TEXT", "timestamp INTEGER"),
            "work_manager_log" to listOf("id INTEGER PRIMARY KEY AUTOINCREMENT", "name TEXT NOT NULL",
                "timestamp INTEGER")
        )

        /** A favourite place with its group name, current weather and first forecast day. */
        const val FAVORITE_PLACE_VIEW = "CREATE VIEW `favorite_place_view` AS SELECT place.id, place.name, " +
            "place.country, place.place_group_id, place_group.name AS place_group_name, place.country_code, " +
            "place.address_title, place.is_selected, place.is_favorite, place.list_position, " +
            "current_weather.main_temperature, current_weather.wind_speed, current_weather.wind_gust, " +
            "current_weather.weather_id, daily_forecast.probability_of_precipitation FROM place " +
            "LEFT JOIN place_group ON place_group.id = place.place_group_id " +
            "LEFT JOIN current_weather ON current_weather.internal_place_id = place.id " +
            "LEFT JOIN daily_forecast ON daily_forecast.id = (SELECT d.id FROM daily_forecast d " +
            "WHERE d.internal_place_id = place.id ORDER BY d.timestamp ASC LIMIT 1) WHERE place.is_favorite = 1"

        /**
         * Both maps are linkedMapOf, so iteration, and with it creation and validation order,
         * follows the order written above.
         */
        fun tables(logging: Boolean) = if (logging) LOG_TABLES else APP_TABLES

        fun columnNames(connection: SQLiteConnection, table: String): List<String> {
            val names = ArrayList<String>()
            connection.prepare("PRAGMA table_info(`$table`)").use { statement ->
                while (statement.step()) names.add(statement.getText(1))
            }
            return names
        }

        /**
         * Brings the tables to the current schema: creates the missing tables, adds the missing
         * columns and rebuilds the view. Rows already stored are kept.
         */
        @JvmStatic
        fun upgrade(connection: SQLiteConnection, logging: Boolean) {
            // Every table is created or extended before the view is rebuilt, because the view's
            // joins need place, place_group, current_weather and daily_forecast.
            for ((table, columns) in tables(logging)) {
                // Each spec is rewritten with its name in backticks, so "name TEXT NOT NULL"
                // becomes "`name` TEXT NOT NULL", and the specs are joined with ", ". IF NOT
                // EXISTS leaves an existing table and its rows alone, even when its columns
                // differ.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `$table` (${columns.joinToString { "`" + it.replaceFirst(" ", "` ") }})")
                // The columns are read after the CREATE, so the table always exists at this point.
                val found = columnNames(connection, table)
                for (column in columns) {
                    val name = column.substringBefore(' ')
                    if (name !in found) {
                        // Only the second word, the type, is used. "last_update INTEGER NOT NULL"
                        // is added as `last_update` INTEGER, without NOT NULL or key constraints,
                        // and existing rows hold NULL in it. SQLite would refuse ADD COLUMN ...
                        // NOT NULL without a non-null default. Columns that are already present
                        // keep their old type.
                        connection.execSQL("ALTER TABLE `$table` ADD COLUMN `$name` ${column.split(' ')[1]}")
                    }
                }
            }
            if (!logging) {
                // CREATE VIEW has no IF NOT EXISTS here, so the old view must go first, or a
                // second run would fail. Dropping it also replaces an older definition with the
                // current one.
                connection.execSQL("DROP VIEW IF EXISTS `favorite_place_view`")
                connection.execSQL(FAVORITE_PLACE_VIEW)
            }
        }

        /** INSERT OR REPLACE of a whole row of table, with one parameter per column. */
        @JvmStatic
        fun insertSql(table: String, logging: Boolean = false): String {
            // getValue throws NoSuchElementException for a table that is not in the chosen map.
            // Because logging defaults to false, api_log and work_manager_log need logging set to
            // true.
            val names = tables(logging).getValue(table).map { "`" + it.substringBefore(' ') + "`" }
            // One "?" is written per listed column, in list order. For example, "place_group"
            // gives INSERT OR REPLACE INTO `place_group` (`id`,`name`,`creation_date`) VALUES
            // (?,?,?). A row whose id already exists is replaced rather than rejected.
            return "INSERT OR REPLACE INTO `$table` (${names.joinToString(",")}) VALUES (${names.joinToString(",") { "?" }})"
        }
    }
}
