/*
 * Runs one parameterized SELECT on the given connection, looks up every column index by name once,
 * then steps through the rows and builds one HourlyForecast per row from nullable column values.
 * The statement is closed in a finally block, so it is released whether the read completes or
 * throws. A query with no matching rows yields an empty list. The query has no ORDER BY, so the
 * row order is whatever the database returns.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * When invoked with a SQLiteConnection, returns the hourly forecast entities of one place whose
 * timestamp lies in a half-open range.
 */
public final class HourlyForecastQuery implements Function1 {
    public final long endMillis;
    public final int placeId;
    public final long startMillis;

    public HourlyForecastQuery(int placeId, long startMillis, long endMillis) {
        this.placeId = placeId;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a SQLiteConnection. Another type fails the cast.
        SQLiteConnection database = (SQLiteConnection) obj;
        // getClass throws NullPointerException for a null connection, before any SQL is prepared.
        database.getClass();
        SQLiteStatement statement = database.prepare("SELECT * FROM hourly_forecast WHERE internal_place_id = ? AND timestamp >= ? AND timestamp < ?");
        // Binding and reading sit inside the try, so a failure in any of them still reaches the
        // close in finally.
        try {
            // Parameters are 1-based and fill the three ? marks in order. With startMillis 1000
            // and endMillis 2000, a row at 1000 is included and a row at 2000 is not, so adjacent
            // ranges do not count the same row twice.
            statement.bindLong(1, this.placeId);
            statement.bindLong(2, this.startMillis);
            statement.bindLong(3, this.endMillis);
            // Indexes are looked up once before the loop and reused for every row. The names must
            // match the table's columns exactly, including the mixed-case feelsLike.
            int idIndex = ColumnLookup.getColumnIndexOrThrow(statement, "id");
            int placeIdIndex = ColumnLookup.getColumnIndexOrThrow(statement, "internal_place_id");
            int timestampIndex = ColumnLookup.getColumnIndexOrThrow(statement, "timestamp");
            int localTimestampIndex = ColumnLookup.getColumnIndexOrThrow(statement, "local_timestamp");
            int timezoneIndex = ColumnLookup.getColumnIndexOrThrow(statement, "timezone");
            int timezoneOffsetIndex = ColumnLookup.getColumnIndexOrThrow(statement, "timezone_offset");
            int tempIndex = ColumnLookup.getColumnIndexOrThrow(statement, "temp");
            int feelsLikeIndex = ColumnLookup.getColumnIndexOrThrow(statement, "feelsLike");
            int pressureIndex = ColumnLookup.getColumnIndexOrThrow(statement, "pressure");
            int humidityIndex = ColumnLookup.getColumnIndexOrThrow(statement, "humidity");
            int dewPointIndex = ColumnLookup.getColumnIndexOrThrow(statement, "dew_point");
            int windSpeedIndex = ColumnLookup.getColumnIndexOrThrow(statement, "wind_speed");
            int windGustIndex = ColumnLookup.getColumnIndexOrThrow(statement, "wind_gust");
            int windDegreesIndex = ColumnLookup.getColumnIndexOrThrow(statement, "wind_degrees");
            int cloudsIndex = ColumnLookup.getColumnIndexOrThrow(statement, "clouds");
            int uvIndexMaxIndex = ColumnLookup.getColumnIndexOrThrow(statement, "uv_index_max");
            int precipitationIndex = ColumnLookup.getColumnIndexOrThrow(statement, "probability_of_precipitation");
            int rainIndex = ColumnLookup.getColumnIndexOrThrow(statement, "rain_volume_last_1_hour");
            int snowIndex = ColumnLookup.getColumnIndexOrThrow(statement, "snow_volume_last_1_hour");
            int weatherIdIndex = ColumnLookup.getColumnIndexOrThrow(statement, "weather_id");
            int weatherMainIndex = ColumnLookup.getColumnIndexOrThrow(statement, "weather_main");
            int weatherDescriptionIndex = ColumnLookup.getColumnIndexOrThrow(statement, "weather_description");
            int weatherIconIndex = ColumnLookup.getColumnIndexOrThrow(statement, "weather_icon");
            int sunriseIndex = ColumnLookup.getColumnIndexOrThrow(statement, "sys_sunrise");
            int sunsetIndex = ColumnLookup.getColumnIndexOrThrow(statement, "sys_sunset");
            int creationDateIndex = ColumnLookup.getColumnIndexOrThrow(statement, "creation_date");
            int daylightIndex = ColumnLookup.getColumnIndexOrThrow(statement, "is_daylight");
            ArrayList arrayList = new ArrayList();
            // step moves to the next row and returns false after the last one, so a query with no
            // matches never enters the loop.
            while (statement.step()) {
                // Each column is checked with isNull first, so SQL NULL becomes a Java null rather
                // than whatever the numeric getter would return. Integer columns are read as long
                // and then cast to int, which keeps only the low 32 bits: a stored 4294967297
                // would come back as 1.
                Integer id = statement.isNull(idIndex) ? null : Integer.valueOf((int) statement.getLong(idIndex));
                Integer internalPlaceId = statement.isNull(placeIdIndex) ? null : Integer.valueOf((int) statement.getLong(placeIdIndex));
                Long timestamp = statement.isNull(timestampIndex) ? null : Long.valueOf(statement.getLong(timestampIndex));
                Long localTimestamp = statement.isNull(localTimestampIndex) ? null : Long.valueOf(statement.getLong(localTimestampIndex));
                // Text columns use getText behind the same null guard, so timezone and the weather
                // strings can be null.
                String timezone = statement.isNull(timezoneIndex) ? null : statement.getText(timezoneIndex);
                Integer timezoneOffset = statement.isNull(timezoneOffsetIndex) ? null : Integer.valueOf((int) statement.getLong(timezoneOffsetIndex));
                // Measurements are read with getDouble, so a whole number stored in one of these
                // columns still arrives as a Double.
                Double temp = statement.isNull(tempIndex) ? null : Double.valueOf(statement.getDouble(tempIndex));
                Double feelsLike = statement.isNull(feelsLikeIndex) ? null : Double.valueOf(statement.getDouble(feelsLikeIndex));
                Double pressure = statement.isNull(pressureIndex) ? null : Double.valueOf(statement.getDouble(pressureIndex));
                Double humidity = statement.isNull(humidityIndex) ? null : Double.valueOf(statement.getDouble(humidityIndex));
                Double dewPoint = statement.isNull(dewPointIndex) ? null : Double.valueOf(statement.getDouble(dewPointIndex));
                Double windSpeed = statement.isNull(windSpeedIndex) ? null : Double.valueOf(statement.getDouble(windSpeedIndex));
                Double windGust = statement.isNull(windGustIndex) ? null : Double.valueOf(statement.getDouble(windGustIndex));
                Double windDegrees = statement.isNull(windDegreesIndex) ? null : Double.valueOf(statement.getDouble(windDegreesIndex));
                Double clouds = statement.isNull(cloudsIndex) ? null : Double.valueOf(statement.getDouble(cloudsIndex));
                Double uvIndexMax = statement.isNull(uvIndexMaxIndex) ? null : Double.valueOf(statement.getDouble(uvIndexMaxIndex));
                Double precipitationProbability = statement.isNull(precipitationIndex) ? null : Double.valueOf(statement.getDouble(precipitationIndex));
                Double rainVolume = statement.isNull(rainIndex) ? null : Double.valueOf(statement.getDouble(rainIndex));
                Double snowVolume = statement.isNull(snowIndex) ? null : Double.valueOf(statement.getDouble(snowIndex));
                Integer weatherId = statement.isNull(weatherIdIndex) ? null : Integer.valueOf((int) statement.getLong(weatherIdIndex));
                String weatherMain = statement.isNull(weatherMainIndex) ? null : statement.getText(weatherMainIndex);
                String weatherDescription = statement.isNull(weatherDescriptionIndex) ? null : statement.getText(weatherDescriptionIndex);
                String weatherIcon = statement.isNull(weatherIconIndex) ? null : statement.getText(weatherIconIndex);
                Long sunrise = statement.isNull(sunriseIndex) ? null : Long.valueOf(statement.getLong(sunriseIndex));
                Long sunset = statement.isNull(sunsetIndex) ? null : Long.valueOf(statement.getLong(sunsetIndex));
                Long creationDate = statement.isNull(creationDateIndex) ? null : Long.valueOf(statement.getLong(creationDateIndex));
                // is_daylight is kept as an integer. It maps 0 to false and any other value, such
                // as 1 or 2, to true, while NULL stays null.
                Integer daylightFlag = statement.isNull(daylightIndex) ? null : Integer.valueOf((int) statement.getLong(daylightIndex));
                // The argument order must follow the HourlyForecast constructor. Swapping two
                // neighbouring fields of the same type, such as the many Doubles, would still
                // compile.
                arrayList.add(new HourlyForecast(id, internalPlaceId, timestamp, localTimestamp, timezone, timezoneOffset, temp, feelsLike, pressure, humidity, dewPoint, windSpeed, windGust, windDegrees, clouds, uvIndexMax, precipitationProbability, rainVolume, snowVolume, weatherId, weatherMain, weatherDescription, weatherIcon, sunrise, sunset, creationDate, daylightFlag == null ? null : Boolean.valueOf(daylightFlag.intValue() != 0)));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }
}
