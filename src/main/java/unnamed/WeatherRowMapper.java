/*
 * Maps the rows of one SQL query into a list of weather records, acting as a function from an
 * SQLiteConnection to an ArrayList. queryType picks the row shape: 0 builds CurrentWeather objects
 * from 39 named columns, and any other value builds HourlyForecast objects from 27. Both branches
 * prepare sql and bind each bindArgs element as an integer from index 1. They then resolve each
 * column's index by name, step through the rows reading every nullable column into a boxed value,
 * and close the statement in a finally block. Any Throwable leaves through sneakyThrow unchanged.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WeatherRowMapper implements Function1 {
    /**
     * 0 selects the CurrentWeather mapping; every other value, negative ones included, selects the
     * HourlyForecast mapping.
     */
    public final int queryType;
    /**
     * Prepared again on every invocation; its result columns must carry the exact names the chosen
     * branch looks up.
     */
    public final String sql;
    /**
     * Each element must be a Number; the list is iterated at invoke time, so changes made after
     * construction are seen.
     */
    public final List bindArgs;

    /**
     * Stores the three references as given; nothing is checked or copied here.
     */
    public WeatherRowMapper(int queryType, String sql, List bindArgs) {
        this.queryType = queryType;
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Wraps both branches, so any Throwable thrown by a prepare, bind, lookup, read or close
        // reaches the single catch below.
        try {
            SQLiteStatement statement;
            switch (this.queryType) {
                case 0: {
                    SQLiteConnection sqlConnection = (SQLiteConnection) obj;
                    // Throws NullPointerException for a null connection before prepare is
                    // attempted.
                    sqlConnection.getClass();
                    // prepare runs before the inner try, so if it fails there is no statement to
                    // close and the finally block does not run.
                    statement = sqlConnection.prepare(this.sql);
                    try {
                        Iterator it = this.bindArgs.iterator();
                        // SQLite parameter indexes start at 1, so the first element fills the
                        // first placeholder.
                        int i = 1;
                        while (it.hasNext()) {
                            // Each element is narrowed with intValue before binding, so a Long
                            // 5000000000 is bound as 705032704.
                            statement.bindLong(i, ((Number) it.next()).intValue());
                            i++;
                        }
                        // All indexes are resolved once, before the first row, so the loop reads
                        // by position; any missing name throws before a row is read, and the
                        // finally block still closes the statement.
                        int rowIdColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
                        int placeIdColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "internal_place_id");
                        int weatherIdColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_id");
                        int weatherMainColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_main");
                        int weatherDescriptionColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_description");
                        int weatherIconColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_icon");
                        // is_daylight holds an integer that is turned into a Boolean per row, not
                        // read as a text value.
                        int isDaylightColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "is_daylight");
                        int baseColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "base");
                        // The ten main_ columns yield eight Doubles, from temperature to temp_max,
                        // and two Integers for sea and ground level.
                        int temperatureColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "main_temperature");
                        int feelsLikeColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "main_feels_like");
                        int pressureColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "main_pressure");
                        int humidityColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "main_humidity");
                        int dewPointColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "main_dew_point");
                        int uvIndexColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "main_uv_index");
                        int tempMinColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "main_temp_min");
                        int tempMaxColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "main_temp_max");
                        int seaLevelColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "main_sea_level");
                        int groundLevelColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "main_ground_level");
                        // visibility is read as an integer, unlike the real-valued wind and cloud
                        // columns that follow.
                        int visibilityColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "visibility");
                        int windSpeedColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_speed");
                        int windDegreesColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_degrees");
                        int windGustColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_gust");
                        int cloudsAllColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "clouds_all");
                        // The four rain and snow amounts are read as Doubles.
                        int rainLast1hColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "rain_last_1h");
                        int rainLast3hColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "rain_last_3h");
                        int snowLast1hColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "snow_last_1h");
                        int snowLast3hColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "snow_last_3h");
                        // sys_type and sys_id are narrowed to Integers, while sys_message and
                        // sys_country are read as text.
                        int sysFirstIntColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "sys_type");
                        int sysSecondIntColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "sys_id");
                        int sysMessageColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "sys_message");
                        int sysCountryColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "sys_country");
                        // Sunrise and sunset are kept as full Longs, without narrowing to int.
                        int sunriseColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "sys_sunrise");
                        int sunsetColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "sys_sunset");
                        int timezoneColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone");
                        int timezoneOffsetColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone_offset");
                        // Unlike the snake_case names around it, this name is in camel case, and
                        // the query must spell it exactly so.
                        int timestampCalculationColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "timestampCalculation");
                        int cityIdColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "city_id");
                        // city_cod is read as an Integer, as city_id is.
                        int trailingIntColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "city_cod");
                        int creationDateColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "creation_date");
                        // A new list each call, filled in the order in which step returns the
                        // rows.
                        ArrayList arrayList = new ArrayList();
                        // step returns false after the last row, so an empty result gives an empty
                        // list, never null.
                        while (statement.step()) {
                            // isNull is checked before each read, so SQL NULL becomes Java null
                            // instead of 0; integer columns are read through getLong and narrowed,
                            // so a stored 4294967303 (2^32 + 7) reads as 7.
                            Integer rowId = statement.isNull(rowIdColumn) ? null : Integer.valueOf((int) statement.getLong(rowIdColumn));
                            Integer placeId = statement.isNull(placeIdColumn) ? null : Integer.valueOf((int) statement.getLong(placeIdColumn));
                            Integer weatherId = statement.isNull(weatherIdColumn) ? null : Integer.valueOf((int) statement.getLong(weatherIdColumn));
                            // Text columns use getText only when the value is not NULL.
                            String weatherMain = statement.isNull(weatherMainColumn) ? null : statement.getText(weatherMainColumn);
                            String weatherDescription = statement.isNull(weatherDescriptionColumn) ? null : statement.getText(weatherDescriptionColumn);
                            String weatherIcon = statement.isNull(weatherIconColumn) ? null : statement.getText(weatherIconColumn);
                            Integer daylightValue = statement.isNull(isDaylightColumn) ? null : Integer.valueOf((int) statement.getLong(isDaylightColumn));
                            // Any nonzero value means true, so 2 gives TRUE, 0 gives FALSE and
                            // NULL stays null.
                            Boolean isDaylight = daylightValue == null ? null : Boolean.valueOf(daylightValue.intValue() != 0);
                            String base = statement.isNull(baseColumn) ? null : statement.getText(baseColumn);
                            // Real columns are boxed from getDouble, keeping NULL distinct from
                            // 0.0.
                            Double temperature = statement.isNull(temperatureColumn) ? null : Double.valueOf(statement.getDouble(temperatureColumn));
                            Double feelsLike = statement.isNull(feelsLikeColumn) ? null : Double.valueOf(statement.getDouble(feelsLikeColumn));
                            Double pressure = statement.isNull(pressureColumn) ? null : Double.valueOf(statement.getDouble(pressureColumn));
                            Double humidity = statement.isNull(humidityColumn) ? null : Double.valueOf(statement.getDouble(humidityColumn));
                            Double dewPoint = statement.isNull(dewPointColumn) ? null : Double.valueOf(statement.getDouble(dewPointColumn));
                            Double uvIndex = statement.isNull(uvIndexColumn) ? null : Double.valueOf(statement.getDouble(uvIndexColumn));
                            Double tempMin = statement.isNull(tempMinColumn) ? null : Double.valueOf(statement.getDouble(tempMinColumn));
                            Double tempMax = statement.isNull(tempMaxColumn) ? null : Double.valueOf(statement.getDouble(tempMaxColumn));
                            // Sea and ground level are narrowed from long to Integer, as the other
                            // integer columns are.
                            Integer seaLevel = statement.isNull(seaLevelColumn) ? null : Integer.valueOf((int) statement.getLong(seaLevelColumn));
                            Integer groundLevel = statement.isNull(groundLevelColumn) ? null : Integer.valueOf((int) statement.getLong(groundLevelColumn));
                            Integer visibility = statement.isNull(visibilityColumn) ? null : Integer.valueOf((int) statement.getLong(visibilityColumn));
                            Double windSpeed = statement.isNull(windSpeedColumn) ? null : Double.valueOf(statement.getDouble(windSpeedColumn));
                            Double windDegrees = statement.isNull(windDegreesColumn) ? null : Double.valueOf(statement.getDouble(windDegreesColumn));
                            Double windGust = statement.isNull(windGustColumn) ? null : Double.valueOf(statement.getDouble(windGustColumn));
                            Double cloudsAll = statement.isNull(cloudsAllColumn) ? null : Double.valueOf(statement.getDouble(cloudsAllColumn));
                            Double rainLast1h = statement.isNull(rainLast1hColumn) ? null : Double.valueOf(statement.getDouble(rainLast1hColumn));
                            Double rainLast3h = statement.isNull(rainLast3hColumn) ? null : Double.valueOf(statement.getDouble(rainLast3hColumn));
                            Double snowLast1h = statement.isNull(snowLast1hColumn) ? null : Double.valueOf(statement.getDouble(snowLast1hColumn));
                            Double snowLast3h = statement.isNull(snowLast3hColumn) ? null : Double.valueOf(statement.getDouble(snowLast3hColumn));
                            Integer sysFirstInt = statement.isNull(sysFirstIntColumn) ? null : Integer.valueOf((int) statement.getLong(sysFirstIntColumn));
                            Integer sysSecondInt = statement.isNull(sysSecondIntColumn) ? null : Integer.valueOf((int) statement.getLong(sysSecondIntColumn));
                            String sysMessage = statement.isNull(sysMessageColumn) ? null : statement.getText(sysMessageColumn);
                            String sysCountry = statement.isNull(sysCountryColumn) ? null : statement.getText(sysCountryColumn);
                            Long sunrise = statement.isNull(sunriseColumn) ? null : Long.valueOf(statement.getLong(sunriseColumn));
                            Long sunset = statement.isNull(sunsetColumn) ? null : Long.valueOf(statement.getLong(sunsetColumn));
                            String timezone = statement.isNull(timezoneColumn) ? null : statement.getText(timezoneColumn);
                            // The timezone offset is narrowed to an Integer, while the timestamp
                            // on the next line stays a Long.
                            Integer timezoneOffset = statement.isNull(timezoneOffsetColumn) ? null : Integer.valueOf((int) statement.getLong(timezoneOffsetColumn));
                            Long timestampCalculation = statement.isNull(timestampCalculationColumn) ? null : Long.valueOf(statement.getLong(timestampCalculationColumn));
                            Integer cityId = statement.isNull(cityIdColumn) ? null : Integer.valueOf((int) statement.getLong(cityIdColumn));
                            Integer trailingInt = statement.isNull(trailingIntColumn) ? null : Integer.valueOf((int) statement.getLong(trailingIntColumn));
                            // creation_date is kept as a Long, like sunrise and sunset.
                            Long creationDate = statement.isNull(creationDateColumn) ? null : Long.valueOf(statement.getLong(creationDateColumn));
                            // Arguments are positional and 39 in number, matching the lookups
                            // above; swapping two with the same type still compiles but puts data
                            // in the wrong field.
                            arrayList.add(new CurrentWeather(rowId, placeId, weatherId, weatherMain, weatherDescription, weatherIcon, isDaylight, base, temperature, feelsLike, pressure, humidity, dewPoint, uvIndex, tempMin, tempMax, seaLevel, groundLevel, visibility, windSpeed, windDegrees, windGust, cloudsAll, rainLast1h, rainLast3h, snowLast1h, snowLast3h, sysFirstInt, sysSecondInt, sysMessage, sysCountry, sunrise, sunset, timezone, timezoneOffset, timestampCalculation, cityId, trailingInt, creationDate));
                        }
                        // The return happens inside the try, so the finally block closes the
                        // statement before the list reaches the caller.
                        return arrayList;
                    } finally {
                        // Runs on success and on any failure after prepare, so the statement is
                        // closed in every case once it exists.
                        statement.close();
                    }
                }
                // Taken for every queryType other than 0.
                default: {
                    SQLiteConnection sqlConnection = (SQLiteConnection) obj;
                    // As in the first branch, a null connection throws before prepare.
                    sqlConnection.getClass();
                    statement = sqlConnection.prepare(this.sql);
                    try {
                        Iterator it = this.bindArgs.iterator();
                        int i = 1;
                        while (it.hasNext()) {
                            // An element that is not a Number throws ClassCastException here, and
                            // the finally block still closes the statement.
                            statement.bindLong(i, ((Number) it.next()).intValue());
                            i++;
                        }
                        // This branch's names differ from the first branch's for similar data,
                        // e.g. temp and feelsLike instead of main_temperature and main_feels_like,
                        // clouds instead of clouds_all.
                        int rowIdColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
                        int placeIdColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "internal_place_id");
                        // timestamp and local_timestamp are both read as Longs.
                        int timestampColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "timestamp");
                        int localTimestampColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "local_timestamp");
                        int timezoneColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone");
                        // timezone_offset is narrowed to an Integer, as in the first branch.
                        int timezoneOffsetColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone_offset");
                        int tempColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "temp");
                        int feelsLikeColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "feelsLike");
                        int pressureColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "pressure");
                        int humidityColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "humidity");
                        int dewPointColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "dew_point");
                        int windSpeedColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_speed");
                        int windGustColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_gust");
                        int windDegreesColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_degrees");
                        int cloudsColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "clouds");
                        // uv_index_max and probability_of_precipitation are read as Doubles.
                        int uvIndexMaxColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "uv_index_max");
                        int precipitationProbabilityColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "probability_of_precipitation");
                        // Only one-hour rain and snow volumes exist in this shape, with no
                        // three-hour columns.
                        int rainVolumeColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "rain_volume_last_1_hour");
                        int snowVolumeColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "snow_volume_last_1_hour");
                        int weatherIdColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_id");
                        int weatherMainColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_main");
                        int weatherDescriptionColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_description");
                        int weatherIconColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_icon");
                        int sunriseColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "sys_sunrise");
                        int sunsetColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "sys_sunset");
                        int creationDateColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "creation_date");
                        // is_daylight is looked up last here and passed as the final constructor
                        // argument, while the first branch passes it seventh.
                        int isDaylightColumn = WeatherUtils2.getColumnIndexOrThrow(statement, "is_daylight");
                        ArrayList arrayList = new ArrayList();
                        // Same loop as the first branch: one HourlyForecast per row, in step
                        // order, and an empty list when there are no rows.
                        while (statement.step()) {
                            Integer rowId = statement.isNull(rowIdColumn) ? null : Integer.valueOf((int) statement.getLong(rowIdColumn));
                            Integer placeId = statement.isNull(placeIdColumn) ? null : Integer.valueOf((int) statement.getLong(placeIdColumn));
                            Long timestamp = statement.isNull(timestampColumn) ? null : Long.valueOf(statement.getLong(timestampColumn));
                            Long localTimestamp = statement.isNull(localTimestampColumn) ? null : Long.valueOf(statement.getLong(localTimestampColumn));
                            String timezone = statement.isNull(timezoneColumn) ? null : statement.getText(timezoneColumn);
                            // Narrowed from long, so values outside the int range wrap around.
                            Integer timezoneOffset = statement.isNull(timezoneOffsetColumn) ? null : Integer.valueOf((int) statement.getLong(timezoneOffsetColumn));
                            Double temp = statement.isNull(tempColumn) ? null : Double.valueOf(statement.getDouble(tempColumn));
                            Double feelsLike = statement.isNull(feelsLikeColumn) ? null : Double.valueOf(statement.getDouble(feelsLikeColumn));
                            Double pressure = statement.isNull(pressureColumn) ? null : Double.valueOf(statement.getDouble(pressureColumn));
                            Double humidity = statement.isNull(humidityColumn) ? null : Double.valueOf(statement.getDouble(humidityColumn));
                            Double dewPoint = statement.isNull(dewPointColumn) ? null : Double.valueOf(statement.getDouble(dewPointColumn));
                            Double windSpeed = statement.isNull(windSpeedColumn) ? null : Double.valueOf(statement.getDouble(windSpeedColumn));
                            Double windGust = statement.isNull(windGustColumn) ? null : Double.valueOf(statement.getDouble(windGustColumn));
                            Double windDegrees = statement.isNull(windDegreesColumn) ? null : Double.valueOf(statement.getDouble(windDegreesColumn));
                            Double clouds = statement.isNull(cloudsColumn) ? null : Double.valueOf(statement.getDouble(cloudsColumn));
                            Double uvIndexMax = statement.isNull(uvIndexMaxColumn) ? null : Double.valueOf(statement.getDouble(uvIndexMaxColumn));
                            // A NULL probability stays null rather than becoming 0.0.
                            Double precipitationProbability = statement.isNull(precipitationProbabilityColumn) ? null : Double.valueOf(statement.getDouble(precipitationProbabilityColumn));
                            Double rainVolume = statement.isNull(rainVolumeColumn) ? null : Double.valueOf(statement.getDouble(rainVolumeColumn));
                            Double snowVolume = statement.isNull(snowVolumeColumn) ? null : Double.valueOf(statement.getDouble(snowVolumeColumn));
                            Integer weatherId = statement.isNull(weatherIdColumn) ? null : Integer.valueOf((int) statement.getLong(weatherIdColumn));
                            String weatherMain = statement.isNull(weatherMainColumn) ? null : statement.getText(weatherMainColumn);
                            String weatherDescription = statement.isNull(weatherDescriptionColumn) ? null : statement.getText(weatherDescriptionColumn);
                            String weatherIcon = statement.isNull(weatherIconColumn) ? null : statement.getText(weatherIconColumn);
                            Long sunrise = statement.isNull(sunriseColumn) ? null : Long.valueOf(statement.getLong(sunriseColumn));
                            Long sunset = statement.isNull(sunsetColumn) ? null : Long.valueOf(statement.getLong(sunsetColumn));
                            Long creationDate = statement.isNull(creationDateColumn) ? null : Long.valueOf(statement.getLong(creationDateColumn));
                            Integer daylightValue = statement.isNull(isDaylightColumn) ? null : Integer.valueOf((int) statement.getLong(isDaylightColumn));
                            Boolean bool;
                            // Same conversion as in the first branch: null stays null and any
                            // nonzero value gives TRUE.
                            if (daylightValue == null) {
                                bool = null;
                            } else {
                                bool = Boolean.valueOf(daylightValue.intValue() != 0);
                            }
                            // 27 positional arguments; windGust comes before windDegrees here, the
                            // reverse of the first branch's order.
                            arrayList.add(new HourlyForecast(rowId, placeId, timestamp, localTimestamp, timezone, timezoneOffset, temp, feelsLike, pressure, humidity, dewPoint, windSpeed, windGust, windDegrees, clouds, uvIndexMax, precipitationProbability, rainVolume, snowVolume, weatherId, weatherMain, weatherDescription, weatherIcon, sunrise, sunset, creationDate, bool));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword lets the method end here under Java's
            // reachability rules.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from closing the statement) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it cannot fail, and the same
        // object with its own type and stack trace is thrown.
        throw (T) thrown;
    }

    /**
     * Room's column lookup under the name the generated code calls it by (WeatherUtils2, out of the
     * build, holds R8's copy of it).
     */
    private static final class WeatherUtils2 {
        /**
         * Throws IllegalArgumentException when no result column has the given name, which both
         * branches count on to stop before reading rows.
         */
        static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
            return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
        }
    }
}
