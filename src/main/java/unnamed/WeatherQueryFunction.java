/*
 * Runs one SQLite statement per call against the connection passed to invoke. The statement is
 * chosen by the mode fixed at construction, and key is bound as its only caller-supplied
 * parameter. Read modes prepare a SELECT, resolve every column index by name once, then step
 * through the rows and map each into a Day, AirPollution, MinutelyForecast, FavoritePlaceView,
 * Place, WeatherAlert or WidgetSettings object. Write modes prepare a DELETE or UPDATE, step it
 * once and return Unit.INSTANCE. Each branch closes its statement in a finally block, and any
 * throwable that escapes a branch leaves invoke unchanged through rethrow.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A Kotlin Function1 whose work is chosen by mode at construction, with key as its one bound
 * value. Modes 0 to 10 and 12 to 23 expect a SQLiteConnection as the argument and run one statement
 * bound to key. Mode 11 (a Compose prefetch step) is in WeatherQueryFunctionLib. Any other mode
 * value, including 11, negatives and 24 or more, falls to the widget_configs delete in the default branch. Queries return a new
 * ArrayList, a single row object or null, and writes return Unit.INSTANCE. Both fields are final,
 * so an instance always performs the same action on every call.
 */
public final class WeatherQueryFunction implements Function1 {
    /**
     * Selects the branch in invoke. Only the two-int constructor accepts an arbitrary value, and
     * it does no range check. The other constructor fixes mode at 0.
     */
    public final int mode;
    /**
     * Bound as the single ? parameter of each statement, widened to long. Depending on mode it is
     * matched against internal_place_id, place_group_id, place id or widget_id.
     */
    public final int key;

    /**
     * The marker argument is never read and mode is set to 0, so every invoke on an instance built
     * this way runs the air_pollution SELECT for key and returns a list of AirPollution objects.
     */
    public WeatherQueryFunction(int key, DefaultConstructorMarker marker) {
        mode = 0;
        this.key = key;
    }

    /**
     * Parameter order is key first, then mode. For example, new WeatherQueryFunction(5, 23) reads
     * the widget_configs row for widget_id 5. Because no mode value is rejected, swapping the two
     * arguments compiles and silently selects another statement: new WeatherQueryFunction(23, 5)
     * deletes daily_forecast rows for internal_place_id 23.
     */
    public WeatherQueryFunction(int key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    /**
     * Mode 6 returns up to the first two daily_forecast rows of internal_place_id key, in
     * ascending timestamp order, as a new ArrayList of Day. A key with no rows yields an empty
     * list, never null. The throws clause lets the statement calls propagate checked exceptions,
     * and invoke passes them on through rethrow.
     */
    private final Object loadDailyForecasts(Object input) throws Exception {
        // The field is copied into a local once, and the statement bind below reads only the copy;
        // because the field is final, this changes no result.
        int key = this.key;
        // The cast fails with ClassCastException when invoke receives anything other than a
        // SQLiteConnection, and it fails before any statement exists, so there is nothing to
        // close.
        SQLiteConnection connection = (SQLiteConnection) input;
        // Dereferencing the connection makes a null input fail here with NullPointerException,
        // before prepare, so no statement is ever left open for a null argument.
        connection.getClass();
        // Both values are placeholders. The row cap is bound as parameter 2 below, not written
        // into the SQL text.
        SQLiteStatement statement = connection.prepare("SELECT * FROM daily_forecast WHERE internal_place_id = ? ORDER BY timestamp ASC LIMIT ?");

        // Widening an int to long keeps the sign and cannot overflow. For example, key -3 binds as
        // -3L and key 2147483647 binds as 2147483647L.
        long keyLong = key;
        ArrayList list;
        // The try begins only after prepare succeeded, so the finally never touches a statement
        // that was not created. Every later failure, including a missing column or a bad cast,
        // still reaches close.
        try {
            // Parameter indexes are 1-based, so index 1 is the internal_place_id placeholder.
            statement.bindLong(1, keyLong);
            // This binds the LIMIT as 2, so at most two rows come back even when the place has ten
            // stored days. With one stored day the list has one element.
            statement.bindLong(2, 2L);

            // Indices are resolved by name once, before the first step, and reused for every row,
            // so the physical column order of the table does not matter. Because each lookup
            // throws when a name is absent, a result set lacking any of these 37 columns fails the
            // whole call before a single Day is built.
            int colId = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
            int colInternalPlaceId = WeatherUtils2.getColumnIndexOrThrow(statement, "internal_place_id");
            int colTimestamp = WeatherUtils2.getColumnIndexOrThrow(statement, "timestamp");
            int colLocalTimestamp = WeatherUtils2.getColumnIndexOrThrow(statement, "local_timestamp");
            int colTimezone = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone");
            int colTimezoneOffset = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone_offset");
            int colSunrise = WeatherUtils2.getColumnIndexOrThrow(statement, "sunrise");
            int colSunset = WeatherUtils2.getColumnIndexOrThrow(statement, "sunset");
            int colMoonrise = WeatherUtils2.getColumnIndexOrThrow(statement, "moonrise");
            int colMoonset = WeatherUtils2.getColumnIndexOrThrow(statement, "moonset");
            int colMoonPhase = WeatherUtils2.getColumnIndexOrThrow(statement, "moon_phase");
            int colTempMorning = WeatherUtils2.getColumnIndexOrThrow(statement, "temp_morning");
            int colTempDay = WeatherUtils2.getColumnIndexOrThrow(statement, "temp_day");
            int colTempEvening = WeatherUtils2.getColumnIndexOrThrow(statement, "temp_evening");
            int colTempNight = WeatherUtils2.getColumnIndexOrThrow(statement, "temp_night");
            int colTempMin = WeatherUtils2.getColumnIndexOrThrow(statement, "temp_min");
            int colTempMax = WeatherUtils2.getColumnIndexOrThrow(statement, "temp_max");
            int colFeelsLikeMorning = WeatherUtils2.getColumnIndexOrThrow(statement, "feels_like_morning");
            int colFeelsLikeDay = WeatherUtils2.getColumnIndexOrThrow(statement, "feels_like_day");
            int colFeelsLikeEvening = WeatherUtils2.getColumnIndexOrThrow(statement, "feels_like_evening");
            int colFeelsLikeNight = WeatherUtils2.getColumnIndexOrThrow(statement, "feels_like_night");
            int colPressure = WeatherUtils2.getColumnIndexOrThrow(statement, "pressure");
            int colHumidity = WeatherUtils2.getColumnIndexOrThrow(statement, "humidity");
            int colDewPoint = WeatherUtils2.getColumnIndexOrThrow(statement, "dew_point");
            int colWindSpeed = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_speed");
            int colWindGust = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_gust");
            int colWindDegrees = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_degrees");
            int colClouds = WeatherUtils2.getColumnIndexOrThrow(statement, "clouds");
            int colUvIndexMax = WeatherUtils2.getColumnIndexOrThrow(statement, "uv_index_max");
            int colProbabilityOfPrecipitation = WeatherUtils2.getColumnIndexOrThrow(statement, "probability_of_precipitation");
            int colRainVolume = WeatherUtils2.getColumnIndexOrThrow(statement, "rain_volume");
            int colSnowVolume = WeatherUtils2.getColumnIndexOrThrow(statement, "snow_volume");
            int colWeatherId = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_id");
            int colWeatherMain = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_main");
            int colWeatherDescription = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_description");
            int colWeatherIcon = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_icon");
            int colCreationDate = WeatherUtils2.getColumnIndexOrThrow(statement, "creation_date");

            // The list is created only after all lookups succeeded, so a lookup failure never
            // hands back a partly filled list. Each call returns a fresh list that the caller
            // owns.
            list = new ArrayList();
            // step returns true while a row is available and false once the rows run out. Under
            // the LIMIT of 2, the body runs zero, one or two times.
            while (statement.step()) {
                // Each Day field is read as a nullable box. isNull is checked first, so a NULL
                // column becomes Java null rather than 0. Integer-typed columns are read as long
                // and narrowed with a cast, which keeps only the low 32 bits, so a stored
                // 4294967297 would arrive as 1.
                Integer id = statement.isNull(colId) ? null : (int) statement.getLong(colId);
                Integer internalPlaceId = statement.isNull(colInternalPlaceId) ? null : (int) statement.getLong(colInternalPlaceId);
                // Timestamp columns stay long, so no narrowing applies to them, unlike the id and
                // offset columns.
                Long timestamp = statement.isNull(colTimestamp) ? null : statement.getLong(colTimestamp);
                Long localTimestamp = statement.isNull(colLocalTimestamp) ? null : statement.getLong(colLocalTimestamp);
                // Text columns use the same NULL check before getText, so a NULL text column
                // becomes null rather than an empty string.
                String timezone = statement.isNull(colTimezone) ? null : statement.getText(colTimezone);
                // timezone_offset is narrowed to int like the id columns. An offset that fits in
                // 32 bits, such as -18000, passes through unchanged.
                Integer timezoneOffset = statement.isNull(colTimezoneOffset) ? null : (int) statement.getLong(colTimezoneOffset);
                Long sunrise = statement.isNull(colSunrise) ? null : statement.getLong(colSunrise);
                Long sunset = statement.isNull(colSunset) ? null : statement.getLong(colSunset);
                Long moonrise = statement.isNull(colMoonrise) ? null : statement.getLong(colMoonrise);
                Long moonset = statement.isNull(colMoonset) ? null : statement.getLong(colMoonset);
                // Real-valued columns are read with getDouble. A NULL gives null here, never 0.0
                // or NaN, so callers can tell a missing measurement from a zero one.
                Double moonPhase = statement.isNull(colMoonPhase) ? null : statement.getDouble(colMoonPhase);
                Double tempMorning = statement.isNull(colTempMorning) ? null : statement.getDouble(colTempMorning);
                Double tempDay = statement.isNull(colTempDay) ? null : statement.getDouble(colTempDay);
                Double tempEvening = statement.isNull(colTempEvening) ? null : statement.getDouble(colTempEvening);
                Double tempNight = statement.isNull(colTempNight) ? null : statement.getDouble(colTempNight);
                Double tempMin = statement.isNull(colTempMin) ? null : statement.getDouble(colTempMin);
                Double tempMax = statement.isNull(colTempMax) ? null : statement.getDouble(colTempMax);
                Double feelsLikeMorning = statement.isNull(colFeelsLikeMorning) ? null : statement.getDouble(colFeelsLikeMorning);
                Double feelsLikeDay = statement.isNull(colFeelsLikeDay) ? null : statement.getDouble(colFeelsLikeDay);
                Double feelsLikeEvening = statement.isNull(colFeelsLikeEvening) ? null : statement.getDouble(colFeelsLikeEvening);
                Double feelsLikeNight = statement.isNull(colFeelsLikeNight) ? null : statement.getDouble(colFeelsLikeNight);
                Double pressure = statement.isNull(colPressure) ? null : statement.getDouble(colPressure);
                Double humidity = statement.isNull(colHumidity) ? null : statement.getDouble(colHumidity);
                Double dewPoint = statement.isNull(colDewPoint) ? null : statement.getDouble(colDewPoint);
                Double windSpeed = statement.isNull(colWindSpeed) ? null : statement.getDouble(colWindSpeed);
                Double windGust = statement.isNull(colWindGust) ? null : statement.getDouble(colWindGust);
                Double windDegrees = statement.isNull(colWindDegrees) ? null : statement.getDouble(colWindDegrees);
                Double clouds = statement.isNull(colClouds) ? null : statement.getDouble(colClouds);
                Double uvIndexMax = statement.isNull(colUvIndexMax) ? null : statement.getDouble(colUvIndexMax);
                Double probabilityOfPrecipitation = statement.isNull(colProbabilityOfPrecipitation) ? null : statement.getDouble(colProbabilityOfPrecipitation);
                Double rainVolume = statement.isNull(colRainVolume) ? null : statement.getDouble(colRainVolume);
                Double snowVolume = statement.isNull(colSnowVolume) ? null : statement.getDouble(colSnowVolume);
                // weather_id is an integer code narrowed to Integer. weather_main,
                // weather_description and weather_icon beside it are free text.
                Integer weatherId = statement.isNull(colWeatherId) ? null : (int) statement.getLong(colWeatherId);
                String weatherMain = statement.isNull(colWeatherMain) ? null : statement.getText(colWeatherMain);
                String weatherDescription = statement.isNull(colWeatherDescription) ? null : statement.getText(colWeatherDescription);
                String weatherIcon = statement.isNull(colWeatherIcon) ? null : statement.getText(colWeatherIcon);
                Long creationDate = statement.isNull(colCreationDate) ? null : statement.getLong(colCreationDate);

                // Arguments are positional and must follow Day's constructor exactly. Many
                // neighbours share a type, for example tempMin and tempMax or sunrise and sunset,
                // so swapping them would compile and silently mix fields.
                Day item = new Day(
                        id,
                        internalPlaceId,
                        timestamp,
                        localTimestamp,
                        timezone,
                        timezoneOffset,
                        sunrise,
                        sunset,
                        moonrise,
                        moonset,
                        moonPhase,
                        tempMorning,
                        tempDay,
                        tempEvening,
                        tempNight,
                        tempMin,
                        tempMax,
                        feelsLikeMorning,
                        feelsLikeDay,
                        feelsLikeEvening,
                        feelsLikeNight,
                        pressure,
                        humidity,
                        dewPoint,
                        windSpeed,
                        windGust,
                        windDegrees,
                        clouds,
                        uvIndexMax,
                        probabilityOfPrecipitation,
                        rainVolume,
                        snowVolume,
                        weatherId,
                        weatherMain,
                        weatherDescription,
                        weatherIcon,
                        creationDate);
                // Rows are appended in the order step yields them, and the ORDER BY makes that
                // ascending timestamp.
                list.add(item);
            }
        } finally {
            // Closing here releases the statement on every path. The returned list holds only
            // values already read out, so it stays usable after the close.
            statement.close();
        }
        // Reached only when nothing threw. Otherwise the finally has already closed the statement
        // and the exception propagates to invoke.
        return list;
    }
    /**
     * Mode 7 returns the single earliest-timestamp daily_forecast row for key as a Day and never
     * returns null. When the key has no rows, it throws IllegalStateException instead, and invoke
     * rethrows that unchanged, so callers of this mode must either handle the exception or know a
     * row exists.
     */
    private final Object loadFirstDailyForecast(Object input) throws Exception {
        int key = this.key;
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        // LIMIT 1 is literal here, unlike loadDailyForecasts, so only one parameter, the key, is
        // bound.
        SQLiteStatement statement = connection.prepare("SELECT * FROM daily_forecast WHERE internal_place_id = ? ORDER BY timestamp ASC LIMIT 1");

        // This has the same sign-preserving widening as in mode 6, so negative keys bind as
        // negative longs.
        long keyLong = key;
        try {
            statement.bindLong(1, keyLong);
            // The lookups mirror loadDailyForecasts one for one. The names here and the reads
            // below must stay aligned with Day's constructor, or the wrong column feeds a field of
            // the same type.
            int colId = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
            int colInternalPlaceId = WeatherUtils2.getColumnIndexOrThrow(statement, "internal_place_id");
            int colTimestamp = WeatherUtils2.getColumnIndexOrThrow(statement, "timestamp");
            int colLocalTimestamp = WeatherUtils2.getColumnIndexOrThrow(statement, "local_timestamp");
            int colTimezone = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone");
            int colTimezoneOffset = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone_offset");
            int colSunrise = WeatherUtils2.getColumnIndexOrThrow(statement, "sunrise");
            int colSunset = WeatherUtils2.getColumnIndexOrThrow(statement, "sunset");
            int colMoonrise = WeatherUtils2.getColumnIndexOrThrow(statement, "moonrise");
            int colMoonset = WeatherUtils2.getColumnIndexOrThrow(statement, "moonset");
            int colMoonPhase = WeatherUtils2.getColumnIndexOrThrow(statement, "moon_phase");
            int colTempMorning = WeatherUtils2.getColumnIndexOrThrow(statement, "temp_morning");
            int colTempDay = WeatherUtils2.getColumnIndexOrThrow(statement, "temp_day");
            int colTempEvening = WeatherUtils2.getColumnIndexOrThrow(statement, "temp_evening");
            int colTempNight = WeatherUtils2.getColumnIndexOrThrow(statement, "temp_night");
            int colTempMin = WeatherUtils2.getColumnIndexOrThrow(statement, "temp_min");
            int colTempMax = WeatherUtils2.getColumnIndexOrThrow(statement, "temp_max");
            int colFeelsLikeMorning = WeatherUtils2.getColumnIndexOrThrow(statement, "feels_like_morning");
            int colFeelsLikeDay = WeatherUtils2.getColumnIndexOrThrow(statement, "feels_like_day");
            int colFeelsLikeEvening = WeatherUtils2.getColumnIndexOrThrow(statement, "feels_like_evening");
            int colFeelsLikeNight = WeatherUtils2.getColumnIndexOrThrow(statement, "feels_like_night");
            int colPressure = WeatherUtils2.getColumnIndexOrThrow(statement, "pressure");
            int colHumidity = WeatherUtils2.getColumnIndexOrThrow(statement, "humidity");
            int colDewPoint = WeatherUtils2.getColumnIndexOrThrow(statement, "dew_point");
            int colWindSpeed = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_speed");
            int colWindGust = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_gust");
            int colWindDegrees = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_degrees");
            int colClouds = WeatherUtils2.getColumnIndexOrThrow(statement, "clouds");
            int colUvIndexMax = WeatherUtils2.getColumnIndexOrThrow(statement, "uv_index_max");
            int colProbabilityOfPrecipitation = WeatherUtils2.getColumnIndexOrThrow(statement, "probability_of_precipitation");
            int colRainVolume = WeatherUtils2.getColumnIndexOrThrow(statement, "rain_volume");
            int colSnowVolume = WeatherUtils2.getColumnIndexOrThrow(statement, "snow_volume");
            int colWeatherId = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_id");
            int colWeatherMain = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_main");
            int colWeatherDescription = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_description");
            int colWeatherIcon = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_icon");
            int colCreationDate = WeatherUtils2.getColumnIndexOrThrow(statement, "creation_date");

            // A single step decides the outcome, and false means the key has no forecast rows. The
            // throw happens inside the try, so the finally closes the statement before the
            // exception leaves the method.
            if (!statement.step()) {
                throw new IllegalStateException(
                        "The query result was empty, but expected a single row to return a NON-NULL object of type " +
                                "'com.beltalia.michael.weather.database.model.DailyForecast'.");
            } else {
                // Only the first row is read. Under LIMIT 1 there is never a second row, so no
                // further step is needed.
                Integer id = statement.isNull(colId) ? null : (int) statement.getLong(colId);
                Integer internalPlaceId = statement.isNull(colInternalPlaceId) ? null : (int) statement.getLong(colInternalPlaceId);
                // Nullable boxes again: a NULL timestamp becomes null, so the returned Day may
                // still carry null fields even though the method never returns null itself.
                Long timestamp = statement.isNull(colTimestamp) ? null : statement.getLong(colTimestamp);
                Long localTimestamp = statement.isNull(colLocalTimestamp) ? null : statement.getLong(colLocalTimestamp);
                String timezone = statement.isNull(colTimezone) ? null : statement.getText(colTimezone);
                Integer timezoneOffset = statement.isNull(colTimezoneOffset) ? null : (int) statement.getLong(colTimezoneOffset);
                Long sunrise = statement.isNull(colSunrise) ? null : statement.getLong(colSunrise);
                Long sunset = statement.isNull(colSunset) ? null : statement.getLong(colSunset);
                Long moonrise = statement.isNull(colMoonrise) ? null : statement.getLong(colMoonrise);
                Long moonset = statement.isNull(colMoonset) ? null : statement.getLong(colMoonset);
                Double moonPhase = statement.isNull(colMoonPhase) ? null : statement.getDouble(colMoonPhase);
                Double tempMorning = statement.isNull(colTempMorning) ? null : statement.getDouble(colTempMorning);
                Double tempDay = statement.isNull(colTempDay) ? null : statement.getDouble(colTempDay);
                Double tempEvening = statement.isNull(colTempEvening) ? null : statement.getDouble(colTempEvening);
                Double tempNight = statement.isNull(colTempNight) ? null : statement.getDouble(colTempNight);
                Double tempMin = statement.isNull(colTempMin) ? null : statement.getDouble(colTempMin);
                Double tempMax = statement.isNull(colTempMax) ? null : statement.getDouble(colTempMax);
                Double feelsLikeMorning = statement.isNull(colFeelsLikeMorning) ? null : statement.getDouble(colFeelsLikeMorning);
                Double feelsLikeDay = statement.isNull(colFeelsLikeDay) ? null : statement.getDouble(colFeelsLikeDay);
                Double feelsLikeEvening = statement.isNull(colFeelsLikeEvening) ? null : statement.getDouble(colFeelsLikeEvening);
                Double feelsLikeNight = statement.isNull(colFeelsLikeNight) ? null : statement.getDouble(colFeelsLikeNight);
                Double pressure = statement.isNull(colPressure) ? null : statement.getDouble(colPressure);
                Double humidity = statement.isNull(colHumidity) ? null : statement.getDouble(colHumidity);
                Double dewPoint = statement.isNull(colDewPoint) ? null : statement.getDouble(colDewPoint);
                Double windSpeed = statement.isNull(colWindSpeed) ? null : statement.getDouble(colWindSpeed);
                Double windGust = statement.isNull(colWindGust) ? null : statement.getDouble(colWindGust);
                Double windDegrees = statement.isNull(colWindDegrees) ? null : statement.getDouble(colWindDegrees);
                Double clouds = statement.isNull(colClouds) ? null : statement.getDouble(colClouds);
                Double uvIndexMax = statement.isNull(colUvIndexMax) ? null : statement.getDouble(colUvIndexMax);
                Double probabilityOfPrecipitation = statement.isNull(colProbabilityOfPrecipitation) ? null : statement.getDouble(colProbabilityOfPrecipitation);
                Double rainVolume = statement.isNull(colRainVolume) ? null : statement.getDouble(colRainVolume);
                Double snowVolume = statement.isNull(colSnowVolume) ? null : statement.getDouble(colSnowVolume);
                Integer weatherId = statement.isNull(colWeatherId) ? null : (int) statement.getLong(colWeatherId);
                String weatherMain = statement.isNull(colWeatherMain) ? null : statement.getText(colWeatherMain);
                String weatherDescription = statement.isNull(colWeatherDescription) ? null : statement.getText(colWeatherDescription);
                String weatherIcon = statement.isNull(colWeatherIcon) ? null : statement.getText(colWeatherIcon);
                Long creationDate = statement.isNull(colCreationDate) ? null : statement.getLong(colCreationDate);


                // The Day is built from the same 37 values, in the same order, as in
                // loadDailyForecasts, so the two modes produce equal objects for the same earliest
                // row.
                Day item = new Day(
                        id,
                        internalPlaceId,
                        timestamp,
                        localTimestamp,
                        timezone,
                        timezoneOffset,
                        sunrise,
                        sunset,
                        moonrise,
                        moonset,
                        moonPhase,
                        tempMorning,
                        tempDay,
                        tempEvening,
                        tempNight,
                        tempMin,
                        tempMax,
                        feelsLikeMorning,
                        feelsLikeDay,
                        feelsLikeEvening,
                        feelsLikeNight,
                        pressure,
                        humidity,
                        dewPoint,
                        windSpeed,
                        windGust,
                        windDegrees,
                        clouds,
                        uvIndexMax,
                        probabilityOfPrecipitation,
                        rainVolume,
                        snowVolume,
                        weatherId,
                        weatherMain,
                        weatherDescription,
                        weatherIcon,
                        creationDate);
                // Returning from inside the try still runs the finally, so the statement is closed
                // after the Day is built and before the caller receives it.
                return item;
            }
        } finally {
            statement.close();
        }
    }
    /**
     * Mode 8 lists favorite_place_view rows whose place_group_id equals key, ordered by
     * list_position ascending, as FavoritePlaceView objects. SQLite sorts NULLs before any number
     * in ascending order, so rows without a position lead the list. A NULL place_group_id never
     * equals a bound value, so rows with no group are never returned by this query.
     */
    private final Object loadFavoritePlaceViews(Object input) throws Exception {
        int key = this.key;
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        // There is no LIMIT, so the list size equals the number of matching rows and may be zero.
        SQLiteStatement statement = connection.prepare("SELECT * FROM favorite_place_view WHERE place_group_id = ? ORDER BY list_position ASC");

        // The key is widened to long here and matched against place_group_id, not
        // internal_place_id as in the forecast modes.
        long keyLong = key;
        ArrayList list;
        try {
            statement.bindLong(1, keyLong);

            // Fifteen columns are looked up. A name missing from the view makes the call throw
            // before any row is read, and the finally still closes the statement.
            int colId = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
            int colName = WeatherUtils2.getColumnIndexOrThrow(statement, "name");
            int colCountry = WeatherUtils2.getColumnIndexOrThrow(statement, "country");
            int colPlaceGroupId = WeatherUtils2.getColumnIndexOrThrow(statement, "place_group_id");
            int colPlaceGroupName = WeatherUtils2.getColumnIndexOrThrow(statement, "place_group_name");
            int colCountryCode = WeatherUtils2.getColumnIndexOrThrow(statement, "country_code");
            int colAddressTitle = WeatherUtils2.getColumnIndexOrThrow(statement, "address_title");
            int colIsSelected = WeatherUtils2.getColumnIndexOrThrow(statement, "is_selected");
            int colIsFavorite = WeatherUtils2.getColumnIndexOrThrow(statement, "is_favorite");
            int colListPosition = WeatherUtils2.getColumnIndexOrThrow(statement, "list_position");
            int colMainTemperature = WeatherUtils2.getColumnIndexOrThrow(statement, "main_temperature");
            int colWindSpeed = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_speed");
            int colWindGust = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_gust");
            int colWeatherId = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_id");
            int colProbabilityOfPrecipitation = WeatherUtils2.getColumnIndexOrThrow(statement, "probability_of_precipitation");

            // A fresh list is created per call, so repeated invokes never share or grow a single
            // list.
            list = new ArrayList();
            while (statement.step()) {
                // id, name and country are read without an isNull check, so this mapping treats
                // them as always present. A NULL in one of them is not turned into Java null the
                // way the boxed columns below are.
                int id = (int) statement.getLong(colId);
                String name = statement.getText(colName);
                String country = statement.getText(colCountry);
                // place_group_id is boxed even though the WHERE clause pins it to key. Every
                // returned row therefore carries key here, never null.
                Integer placeGroupId = statement.isNull(colPlaceGroupId) ? null : (int) statement.getLong(colPlaceGroupId);
                String placeGroupName = statement.isNull(colPlaceGroupName) ? null : statement.getText(colPlaceGroupName);
                String countryCode = statement.isNull(colCountryCode) ? null : statement.getText(colCountryCode);
                // address_title is another column read without a NULL check, like name and
                // country.
                String addressTitle = statement.getText(colAddressTitle);
                // Booleans are stored as integers. Any nonzero value reads as true, so 1 and 2
                // both give true and 0 gives false. The cast to int happens before the comparison,
                // so only the low 32 bits of the stored value decide.
                boolean isSelected = ((int) statement.getLong(colIsSelected) != 0);
                boolean isFavorite = ((int) statement.getLong(colIsFavorite) != 0);
                // list_position is boxed, which matches the NULL positions the ORDER BY can place
                // first.
                Integer listPosition = statement.isNull(colListPosition) ? null : (int) statement.getLong(colListPosition);
                // main_temperature, wind_speed, wind_gust and probability_of_precipitation are
                // nullable Doubles, so a place with no current reading still yields a view object.
                Double mainTemperature = statement.isNull(colMainTemperature) ? null : statement.getDouble(colMainTemperature);
                Double windSpeed = statement.isNull(colWindSpeed) ? null : statement.getDouble(colWindSpeed);
                Double windGust = statement.isNull(colWindGust) ? null : statement.getDouble(colWindGust);
                Integer weatherId = statement.isNull(colWeatherId) ? null : (int) statement.getLong(colWeatherId);
                Double probabilityOfPrecipitation = statement.isNull(colProbabilityOfPrecipitation) ? null : statement.getDouble(colProbabilityOfPrecipitation);

                // Arguments are positional. isSelected and isFavorite are adjacent booleans, and
                // windSpeed and windGust are adjacent Doubles, so a swap in either pair would
                // compile without error.
                FavoritePlaceView item = new FavoritePlaceView(
                        id,
                        name,
                        country,
                        placeGroupId,
                        placeGroupName,
                        countryCode,
                        addressTitle,
                        isSelected,
                        isFavorite,
                        listPosition,
                        mainTemperature,
                        windSpeed,
                        windGust,
                        weatherId,
                        probabilityOfPrecipitation);
                // Insertion order preserves the list_position order produced by the query.
                list.add(item);
            }
        } finally {
            // The finally closes the statement whether the loop ended normally or a read threw
            // partway through.
            statement.close();
        }
        return list;
    }
    /**
     * Mode 9 runs the same SQL, the same fifteen lookups and the same mapping as
     * loadFavoritePlaceViews, so for one key both modes return lists with equal contents. A change
     * to the view's columns has to be made in both methods to keep them equal.
     */
    private final Object loadFavoritePlaceViewsAlt(Object input) throws Exception {
        int key = this.key;
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        // The query text is identical to mode 8's, including the ORDER BY, so results share the
        // same NULL-first ordering of list_position.
        SQLiteStatement statement = connection.prepare("SELECT * FROM favorite_place_view WHERE place_group_id = ? ORDER BY list_position ASC");

        long keyLong = key;
        ArrayList list;
        try {
            // The key is bound as the group id, exactly as in mode 8.
            statement.bindLong(1, keyLong);

            // The lookups are the same fifteen names as in mode 8, and they must stay aligned with
            // the reads below.
            int colId = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
            int colName = WeatherUtils2.getColumnIndexOrThrow(statement, "name");
            int colCountry = WeatherUtils2.getColumnIndexOrThrow(statement, "country");
            int colPlaceGroupId = WeatherUtils2.getColumnIndexOrThrow(statement, "place_group_id");
            int colPlaceGroupName = WeatherUtils2.getColumnIndexOrThrow(statement, "place_group_name");
            int colCountryCode = WeatherUtils2.getColumnIndexOrThrow(statement, "country_code");
            int colAddressTitle = WeatherUtils2.getColumnIndexOrThrow(statement, "address_title");
            int colIsSelected = WeatherUtils2.getColumnIndexOrThrow(statement, "is_selected");
            int colIsFavorite = WeatherUtils2.getColumnIndexOrThrow(statement, "is_favorite");
            int colListPosition = WeatherUtils2.getColumnIndexOrThrow(statement, "list_position");
            int colMainTemperature = WeatherUtils2.getColumnIndexOrThrow(statement, "main_temperature");
            int colWindSpeed = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_speed");
            int colWindGust = WeatherUtils2.getColumnIndexOrThrow(statement, "wind_gust");
            int colWeatherId = WeatherUtils2.getColumnIndexOrThrow(statement, "weather_id");
            int colProbabilityOfPrecipitation = WeatherUtils2.getColumnIndexOrThrow(statement, "probability_of_precipitation");

            list = new ArrayList();
            while (statement.step()) {
                // The same columns as in mode 8, id, name, country and address_title, are read
                // without NULL checks.
                int id = (int) statement.getLong(colId);
                String name = statement.getText(colName);
                String country = statement.getText(colCountry);
                Integer placeGroupId = statement.isNull(colPlaceGroupId) ? null : (int) statement.getLong(colPlaceGroupId);
                String placeGroupName = statement.isNull(colPlaceGroupName) ? null : statement.getText(colPlaceGroupName);
                String countryCode = statement.isNull(colCountryCode) ? null : statement.getText(colCountryCode);
                String addressTitle = statement.getText(colAddressTitle);
                // The same integer-to-boolean rule applies: a nonzero low 32 bits means true.
                boolean isSelected = ((int) statement.getLong(colIsSelected) != 0);
                boolean isFavorite = ((int) statement.getLong(colIsFavorite) != 0);
                Integer listPosition = statement.isNull(colListPosition) ? null : (int) statement.getLong(colListPosition);
                Double mainTemperature = statement.isNull(colMainTemperature) ? null : statement.getDouble(colMainTemperature);
                Double windSpeed = statement.isNull(colWindSpeed) ? null : statement.getDouble(colWindSpeed);
                Double windGust = statement.isNull(colWindGust) ? null : statement.getDouble(colWindGust);
                Integer weatherId = statement.isNull(colWeatherId) ? null : (int) statement.getLong(colWeatherId);
                Double probabilityOfPrecipitation = statement.isNull(colProbabilityOfPrecipitation) ? null : statement.getDouble(colProbabilityOfPrecipitation);

                // Argument order matches mode 8's constructor call field for field.
                FavoritePlaceView item = new FavoritePlaceView(
                        id,
                        name,
                        country,
                        placeGroupId,
                        placeGroupName,
                        countryCode,
                        addressTitle,
                        isSelected,
                        isFavorite,
                        listPosition,
                        mainTemperature,
                        windSpeed,
                        windGust,
                        weatherId,
                        probabilityOfPrecipitation);
                list.add(item);
            }
        } finally {
            // The statement is closed on every path before the list is returned.
            statement.close();
        }
        return list;
    }
    /**
     * Mode 13 returns every minutely_forecast row of internal_place_id key in ascending timestamp
     * order, mapped to MinutelyForecast. Unlike mode 14, there is no row cap, so the list grows
     * with the number of stored rows.
     */
    private final Object loadMinutelyForecasts(Object input) throws Exception {
        int key = this.key;
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        SQLiteStatement statement = connection.prepare("SELECT * FROM minutely_forecast WHERE internal_place_id = ? ORDER BY timestamp ASC");

        ArrayList list;
        try {
            // key is an int passed where a long is expected, so Java widens it implicitly. The
            // bound value equals the explicit keyLong used in other methods.
            statement.bindLong(1, key);
            // Lookups are by name, so the table's physical column order does not matter.
            // local_timestamp is resolved before timestamp here, matching the argument order of
            // the constructor call below.
            int colId = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
            int colInternalPlaceId = WeatherUtils2.getColumnIndexOrThrow(statement, "internal_place_id");
            int colLocalTimestamp = WeatherUtils2.getColumnIndexOrThrow(statement, "local_timestamp");
            int colTimezone = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone");
            int colTimezoneOffset = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone_offset");
            int colTimestamp = WeatherUtils2.getColumnIndexOrThrow(statement, "timestamp");
            int colPrecipitation = WeatherUtils2.getColumnIndexOrThrow(statement, "precipitation");
            int colCreationDate = WeatherUtils2.getColumnIndexOrThrow(statement, "creation_date");

            // The list is created only after all eight lookups succeeded.
            list = new ArrayList();
            while (statement.step()) {
                // All eight fields are nullable boxes or Strings, so a row whose columns are all
                // NULL still produces an object rather than an error.
                Integer id = statement.isNull(colId) ? null : (int) statement.getLong(colId);
                Integer internalPlaceId = statement.isNull(colInternalPlaceId) ? null : (int) statement.getLong(colInternalPlaceId);
                Long localTimestamp = statement.isNull(colLocalTimestamp) ? null : statement.getLong(colLocalTimestamp);
                String timezone = statement.isNull(colTimezone) ? null : statement.getText(colTimezone);
                Integer timezoneOffset = statement.isNull(colTimezoneOffset) ? null : (int) statement.getLong(colTimezoneOffset);
                Long timestamp = statement.isNull(colTimestamp) ? null : statement.getLong(colTimestamp);
                // A NULL precipitation becomes null, not 0.0, so missing data stays
                // distinguishable from a dry minute.
                Double precipitation = statement.isNull(colPrecipitation) ? null : statement.getDouble(colPrecipitation);
                Long creationDate = statement.isNull(colCreationDate) ? null : statement.getLong(colCreationDate);

                // The object is constructed inline. localTimestamp comes before timestamp, and
                // both are Long, so swapping them would compile and silently exchange the two
                // times.
                list.add(new MinutelyForecast(id, internalPlaceId, localTimestamp, timezone, timezoneOffset, timestamp, precipitation, creationDate));
            }
        } finally {
            // The finally closes the statement before the list is returned or an exception
            // escapes.
            statement.close();
        }
        return list;
    }
    /**
     * Mode 14 uses the same query and mapping as mode 13 but is capped by a bound LIMIT, so it
     * returns at most the 61 earliest rows by timestamp.
     */
    private final Object loadMinutelyForecastsLimited(Object input) throws Exception {
        int key = this.key;
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        // The second placeholder receives the cap, so only the bind below sets the row count.
        SQLiteStatement statement = connection.prepare("SELECT * FROM minutely_forecast WHERE internal_place_id = ? ORDER BY timestamp ASC LIMIT ?");

        ArrayList list;
        try {
            statement.bindLong(1, key);
            // This binds the LIMIT as 61. With 100 stored rows the list holds the first 61 by
            // timestamp, and with 10 stored rows it holds all 10.
            statement.bindLong(2, 61L);
            // These are the same eight lookups as in mode 13, in the same order.
            int colId = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
            int colInternalPlaceId = WeatherUtils2.getColumnIndexOrThrow(statement, "internal_place_id");
            int colLocalTimestamp = WeatherUtils2.getColumnIndexOrThrow(statement, "local_timestamp");
            int colTimezone = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone");
            int colTimezoneOffset = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone_offset");
            int colTimestamp = WeatherUtils2.getColumnIndexOrThrow(statement, "timestamp");
            int colPrecipitation = WeatherUtils2.getColumnIndexOrThrow(statement, "precipitation");
            int colCreationDate = WeatherUtils2.getColumnIndexOrThrow(statement, "creation_date");

            list = new ArrayList();
            while (statement.step()) {
                // The mapping is identical to mode 13's, field for field, including the
                // NULL-to-null rule.
                Integer id = statement.isNull(colId) ? null : (int) statement.getLong(colId);
                Integer internalPlaceId = statement.isNull(colInternalPlaceId) ? null : (int) statement.getLong(colInternalPlaceId);
                Long localTimestamp = statement.isNull(colLocalTimestamp) ? null : statement.getLong(colLocalTimestamp);
                String timezone = statement.isNull(colTimezone) ? null : statement.getText(colTimezone);
                Integer timezoneOffset = statement.isNull(colTimezoneOffset) ? null : (int) statement.getLong(colTimezoneOffset);
                Long timestamp = statement.isNull(colTimestamp) ? null : statement.getLong(colTimestamp);
                Double precipitation = statement.isNull(colPrecipitation) ? null : statement.getDouble(colPrecipitation);
                Long creationDate = statement.isNull(colCreationDate) ? null : statement.getLong(colCreationDate);

                // The argument order matches mode 13, with localTimestamp before timestamp.
                list.add(new MinutelyForecast(id, internalPlaceId, localTimestamp, timezone, timezoneOffset, timestamp, precipitation, creationDate));
            }
        } finally {
            // The statement is closed before the capped list is returned.
            statement.close();
        }
        return list;
    }
    /**
     * Mode 18 lists place rows with is_favorite = 1 whose place_group_id equals key, mapped to
     * Place. There is no ORDER BY, so SQLite returns rows in whatever order its query plan yields,
     * and callers cannot rely on list_position order from this mode. Rows with a NULL group never
     * match.
     */
    private final Object loadFavoritePlaces(Object input) throws Exception {
        int key = this.key;
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        SQLiteStatement statement = connection.prepare("SELECT * FROM place WHERE is_favorite = 1 AND place_group_id = ?");

        ArrayList list;
        try {
            // The key binds as a group id here, not a place id as in modes 15 to 17 and 19 to 20.
            statement.bindLong(1, key);
            // Sixteen lookups. Place carries more columns than FavoritePlaceView, including
            // coordinates, a category and two timestamps.
            int colId = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
            int colName = WeatherUtils2.getColumnIndexOrThrow(statement, "name");
            int colAddressTitle = WeatherUtils2.getColumnIndexOrThrow(statement, "address_title");
            int colAdminArea = WeatherUtils2.getColumnIndexOrThrow(statement, "admin_area");
            int colCountry = WeatherUtils2.getColumnIndexOrThrow(statement, "country");
            int colCountryCode = WeatherUtils2.getColumnIndexOrThrow(statement, "country_code");
            int colLongitude = WeatherUtils2.getColumnIndexOrThrow(statement, "longitude");
            int colLatitude = WeatherUtils2.getColumnIndexOrThrow(statement, "latitude");
            int colResultCategory = WeatherUtils2.getColumnIndexOrThrow(statement, "result_category");
            int colIsSelected = WeatherUtils2.getColumnIndexOrThrow(statement, "is_selected");
            int colIsFavorite = WeatherUtils2.getColumnIndexOrThrow(statement, "is_favorite");
            int colListPosition = WeatherUtils2.getColumnIndexOrThrow(statement, "list_position");
            int colPlaceGroupId = WeatherUtils2.getColumnIndexOrThrow(statement, "place_group_id");
            int colIsLocation = WeatherUtils2.getColumnIndexOrThrow(statement, "is_location");
            int colCreationDate = WeatherUtils2.getColumnIndexOrThrow(statement, "creation_date");
            int colLastUpdate = WeatherUtils2.getColumnIndexOrThrow(statement, "last_update");

            // The list is created only after all lookups succeeded.
            list = new ArrayList();
            while (statement.step()) {
                // id, name and address_title are read without NULL checks. admin_area, country,
                // country_code and result_category are nullable.
                int id = (int) statement.getLong(colId);
                String name = statement.getText(colName);
                String addressTitle = statement.getText(colAddressTitle);
                String adminArea = statement.isNull(colAdminArea) ? null : statement.getText(colAdminArea);
                String country = statement.isNull(colCountry) ? null : statement.getText(colCountry);
                String countryCode = statement.isNull(colCountryCode) ? null : statement.getText(colCountryCode);
                // Coordinates are primitive doubles read without a NULL check, so this mapping
                // treats them as always present.
                double longitude = statement.getDouble(colLongitude);
                double latitude = statement.getDouble(colLatitude);
                String resultCategory = statement.isNull(colResultCategory) ? null : statement.getText(colResultCategory);
                boolean isSelected = ((int) statement.getLong(colIsSelected) != 0);
                // is_favorite is still read from the row even though the filter requires 1, so
                // every Place in this list has isFavorite true.
                boolean isFavorite = ((int) statement.getLong(colIsFavorite) != 0);
                Integer listPosition = statement.isNull(colListPosition) ? null : (int) statement.getLong(colListPosition);
                Integer placeGroupId = statement.isNull(colPlaceGroupId) ? null : (int) statement.getLong(colPlaceGroupId);
                // is_location uses the nonzero-is-true rule like the other flags.
                boolean isLocation = ((int) statement.getLong(colIsLocation) != 0);
                // creation_date and last_update are primitive longs read without NULL checks.
                long creationDate = statement.getLong(colCreationDate);
                long lastUpdate = statement.getLong(colLastUpdate);

                // Arguments are positional. longitude precedes latitude and creationDate precedes
                // lastUpdate, and each pair shares a type, so a swap would compile and mix the
                // values.
                Place place = new Place(
                        id,
                        name,
                        addressTitle,
                        adminArea,
                        country,
                        countryCode,
                        longitude,
                        latitude,
                        resultCategory,
                        isSelected,
                        isFavorite,
                        listPosition,
                        placeGroupId,
                        isLocation,
                        creationDate,
                        lastUpdate);
                list.add(place);
            }
        } finally {
            // The finally closes the statement on both normal and failing paths.
            statement.close();
        }
        return list;
    }
    /**
     * Mode 19 looks up one place by its id and returns a Place, or null when no row has that id.
     * Unlike mode 7, a missing row is an expected result here, not an exception.
     */
    private final Object loadPlaceOrNull(Object input) throws Exception {
        int key = this.key;
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        // Only the first matching row is read. Any further rows stay unstepped and are discarded
        // when the statement closes.
        SQLiteStatement statement = connection.prepare("SELECT * FROM place WHERE id = ?");

        long keyLong = key;
        // result is declared outside the try so both the row branch and the no-row branch can
        // assign it, and the single return after the finally hands it back.
        Object result;
        try {
            // key is bound as a place id here.
            statement.bindLong(1, keyLong);

            // These are the same sixteen lookups as in mode 18, and they must stay aligned with
            // Place's constructor.
            int colId = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
            int colName = WeatherUtils2.getColumnIndexOrThrow(statement, "name");
            int colAddressTitle = WeatherUtils2.getColumnIndexOrThrow(statement, "address_title");
            int colAdminArea = WeatherUtils2.getColumnIndexOrThrow(statement, "admin_area");
            int colCountry = WeatherUtils2.getColumnIndexOrThrow(statement, "country");
            int colCountryCode = WeatherUtils2.getColumnIndexOrThrow(statement, "country_code");
            int colLongitude = WeatherUtils2.getColumnIndexOrThrow(statement, "longitude");
            int colLatitude = WeatherUtils2.getColumnIndexOrThrow(statement, "latitude");
            int colResultCategory = WeatherUtils2.getColumnIndexOrThrow(statement, "result_category");
            int colIsSelected = WeatherUtils2.getColumnIndexOrThrow(statement, "is_selected");
            int colIsFavorite = WeatherUtils2.getColumnIndexOrThrow(statement, "is_favorite");
            int colListPosition = WeatherUtils2.getColumnIndexOrThrow(statement, "list_position");
            int colPlaceGroupId = WeatherUtils2.getColumnIndexOrThrow(statement, "place_group_id");
            int colIsLocation = WeatherUtils2.getColumnIndexOrThrow(statement, "is_location");
            int colCreationDate = WeatherUtils2.getColumnIndexOrThrow(statement, "creation_date");
            int colLastUpdate = WeatherUtils2.getColumnIndexOrThrow(statement, "last_update");

            // A single step decides between the two results. For example, key 42 with no place 42
            // leaves result null.
            if (statement.step()) {
                int id = (int) statement.getLong(colId);
                String name = statement.getText(colName);
                String addressTitle = statement.getText(colAddressTitle);
                String adminArea = statement.isNull(colAdminArea) ? null : statement.getText(colAdminArea);
                String country = statement.isNull(colCountry) ? null : statement.getText(colCountry);
                String countryCode = statement.isNull(colCountryCode) ? null : statement.getText(colCountryCode);
                // Coordinates are read as primitives with no NULL check, as in mode 18.
                double longitude = statement.getDouble(colLongitude);
                double latitude = statement.getDouble(colLatitude);
                String resultCategory = statement.isNull(colResultCategory) ? null : statement.getText(colResultCategory);
                boolean isSelected = ((int) statement.getLong(colIsSelected) != 0);
                boolean isFavorite = ((int) statement.getLong(colIsFavorite) != 0);
                Integer listPosition = statement.isNull(colListPosition) ? null : (int) statement.getLong(colListPosition);
                Integer placeGroupId = statement.isNull(colPlaceGroupId) ? null : (int) statement.getLong(colPlaceGroupId);
                boolean isLocation = ((int) statement.getLong(colIsLocation) != 0);
                long creationDate = statement.getLong(colCreationDate);
                long lastUpdate = statement.getLong(colLastUpdate);

                // The mapping and argument order are identical to mode 18, so a place found here
                // equals the one mode 18 would build from the same row.
                result = new Place(
                        id,
                        name,
                        addressTitle,
                        adminArea,
                        country,
                        countryCode,
                        longitude,
                        latitude,
                        resultCategory,
                        isSelected,
                        isFavorite,
                        listPosition,
                        placeGroupId,
                        isLocation,
                        creationDate,
                        lastUpdate);
            } else {
                // null is the normal answer for an unknown id, so callers of modes 19 and 20 must
                // handle it.
                result = null;
            }
        } finally {
            // The finally closes the statement before result is returned.
            statement.close();
        }
        return result;
    }
    /**
     * Mode 20 has the same SQL and mapping as mode 19, so for the same key both return equal Place
     * objects or both return null.
     */
    private final Object loadPlaceOrNullAlt(Object input) throws Exception {
        int key = this.key;
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        // The query and bind match mode 19, and the key is a place id.
        SQLiteStatement statement = connection.prepare("SELECT * FROM place WHERE id = ?");

        long keyLong = key;
        Object result;
        try {
            statement.bindLong(1, keyLong);

            int colId = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
            int colName = WeatherUtils2.getColumnIndexOrThrow(statement, "name");
            int colAddressTitle = WeatherUtils2.getColumnIndexOrThrow(statement, "address_title");
            int colAdminArea = WeatherUtils2.getColumnIndexOrThrow(statement, "admin_area");
            int colCountry = WeatherUtils2.getColumnIndexOrThrow(statement, "country");
            int colCountryCode = WeatherUtils2.getColumnIndexOrThrow(statement, "country_code");
            int colLongitude = WeatherUtils2.getColumnIndexOrThrow(statement, "longitude");
            int colLatitude = WeatherUtils2.getColumnIndexOrThrow(statement, "latitude");
            int colResultCategory = WeatherUtils2.getColumnIndexOrThrow(statement, "result_category");
            int colIsSelected = WeatherUtils2.getColumnIndexOrThrow(statement, "is_selected");
            int colIsFavorite = WeatherUtils2.getColumnIndexOrThrow(statement, "is_favorite");
            int colListPosition = WeatherUtils2.getColumnIndexOrThrow(statement, "list_position");
            int colPlaceGroupId = WeatherUtils2.getColumnIndexOrThrow(statement, "place_group_id");
            int colIsLocation = WeatherUtils2.getColumnIndexOrThrow(statement, "is_location");
            int colCreationDate = WeatherUtils2.getColumnIndexOrThrow(statement, "creation_date");
            int colLastUpdate = WeatherUtils2.getColumnIndexOrThrow(statement, "last_update");

            // One step decides between a Place and null, as in mode 19.
            if (statement.step()) {
                int id = (int) statement.getLong(colId);
                String name = statement.getText(colName);
                String addressTitle = statement.getText(colAddressTitle);
                String adminArea = statement.isNull(colAdminArea) ? null : statement.getText(colAdminArea);
                String country = statement.isNull(colCountry) ? null : statement.getText(colCountry);
                String countryCode = statement.isNull(colCountryCode) ? null : statement.getText(colCountryCode);
                double longitude = statement.getDouble(colLongitude);
                double latitude = statement.getDouble(colLatitude);
                String resultCategory = statement.isNull(colResultCategory) ? null : statement.getText(colResultCategory);
                boolean isSelected = ((int) statement.getLong(colIsSelected) != 0);
                boolean isFavorite = ((int) statement.getLong(colIsFavorite) != 0);
                Integer listPosition = statement.isNull(colListPosition) ? null : (int) statement.getLong(colListPosition);
                Integer placeGroupId = statement.isNull(colPlaceGroupId) ? null : (int) statement.getLong(colPlaceGroupId);
                boolean isLocation = ((int) statement.getLong(colIsLocation) != 0);
                long creationDate = statement.getLong(colCreationDate);
                long lastUpdate = statement.getLong(colLastUpdate);

                // The argument order is identical to modes 18 and 19.
                result = new Place(
                        id,
                        name,
                        addressTitle,
                        adminArea,
                        country,
                        countryCode,
                        longitude,
                        latitude,
                        resultCategory,
                        isSelected,
                        isFavorite,
                        listPosition,
                        placeGroupId,
                        isLocation,
                        creationDate,
                        lastUpdate);
            } else {
                // A missing id yields null here as well.
                result = null;
            }
        } finally {
            statement.close();
        }
        return result;
    }
    /**
     * Mode 21 returns every weather_alert row for internal_place_id key, ordered by start
     * ascending, which is SQLite's direction when none is written. Rows with a NULL start sort
     * first. An empty result gives an empty list.
     */
    private final Object loadWeatherAlerts(Object input) throws Exception {
        int key = this.key;
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        SQLiteStatement statement = connection.prepare("SELECT * FROM weather_alert WHERE internal_place_id = ? ORDER BY start");

        ArrayList list;
        try {
            // key is widened implicitly, as in modes 13 and 14.
            statement.bindLong(1, key);

            // Thirteen lookups, including the start and local_start pair and the end and local_end
            // pair.
            int colId = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
            int colInternalPlaceId = WeatherUtils2.getColumnIndexOrThrow(statement, "internal_place_id");
            int colSenderName = WeatherUtils2.getColumnIndexOrThrow(statement, "sender_name");
            int colEvent = WeatherUtils2.getColumnIndexOrThrow(statement, "event");
            int colStart = WeatherUtils2.getColumnIndexOrThrow(statement, "start");
            int colLocalStart = WeatherUtils2.getColumnIndexOrThrow(statement, "local_start");
            int colEnd = WeatherUtils2.getColumnIndexOrThrow(statement, "end");
            int colLocalEnd = WeatherUtils2.getColumnIndexOrThrow(statement, "local_end");
            int colDescription = WeatherUtils2.getColumnIndexOrThrow(statement, "description");
            int colTags = WeatherUtils2.getColumnIndexOrThrow(statement, "tags");
            int colTimezone = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone");
            int colTimezoneOffset = WeatherUtils2.getColumnIndexOrThrow(statement, "timezone_offset");
            int colCreationDate = WeatherUtils2.getColumnIndexOrThrow(statement, "creation_date");

            // The list is created only after every lookup succeeded.
            list = new ArrayList();
            while (statement.step()) {
                // All thirteen values are nullable boxes or Strings. tags comes back as raw text
                // and is not split or parsed here.
                Integer id = statement.isNull(colId) ? null : (int) statement.getLong(colId);
                Integer internalPlaceId = statement.isNull(colInternalPlaceId) ? null : (int) statement.getLong(colInternalPlaceId);
                String senderName = statement.isNull(colSenderName) ? null : statement.getText(colSenderName);
                String event = statement.isNull(colEvent) ? null : statement.getText(colEvent);
                // start, local_start, end and local_end stay long and need no narrowing.
                Long start = statement.isNull(colStart) ? null : statement.getLong(colStart);
                Long localStart = statement.isNull(colLocalStart) ? null : statement.getLong(colLocalStart);
                Long end = statement.isNull(colEnd) ? null : statement.getLong(colEnd);
                Long localEnd = statement.isNull(colLocalEnd) ? null : statement.getLong(colLocalEnd);
                String description = statement.isNull(colDescription) ? null : statement.getText(colDescription);
                String tags = statement.isNull(colTags) ? null : statement.getText(colTags);
                String timezone = statement.isNull(colTimezone) ? null : statement.getText(colTimezone);
                Integer timezoneOffset = statement.isNull(colTimezoneOffset) ? null : (int) statement.getLong(colTimezoneOffset);
                Long creationDate = statement.isNull(colCreationDate) ? null : statement.getLong(colCreationDate);

                // start, localStart, end and localEnd are four adjacent Longs, so their order must
                // match WeatherAlert's constructor. A swap would compile.
                WeatherAlert item = new WeatherAlert(
                        id,
                        internalPlaceId,
                        senderName,
                        event,
                        start,
                        localStart,
                        end,
                        localEnd,
                        description,
                        tags,
                        timezone,
                        timezoneOffset,
                        creationDate);
                list.add(item);
            }
        } finally {
            // The finally closes the statement whether or not mapping threw.
            statement.close();
        }
        return list;
    }
    /**
     * Mode 23 reads the widget_configs row whose widget_id equals key into WidgetSettings, or
     * returns null when that widget has no row. Only the first row is read, and the default branch
     * of invoke deletes this same row.
     */
    private final Object loadWidgetConfig(Object input) throws Exception {
        int key = this.key;
        SQLiteConnection connection = (SQLiteConnection) input;
        connection.getClass();
        SQLiteStatement statement = connection.prepare("SELECT * FROM widget_configs WHERE widget_id = ?");

        // key is a widget id here, not a place id.
        long keyLong = key;
        Object result;
        try {
            statement.bindLong(1, keyLong);
            // Eighteen lookups. These names and the reads below must stay aligned with
            // WidgetSettings' constructor.
            int colId = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
            int colWidgetId = WeatherUtils2.getColumnIndexOrThrow(statement, "widget_id");
            int colWidgetType = WeatherUtils2.getColumnIndexOrThrow(statement, "widget_type");
            int colPlaceId = WeatherUtils2.getColumnIndexOrThrow(statement, "place_id");
            int colWorkerAppConstant = WeatherUtils2.getColumnIndexOrThrow(statement, "worker_app_constant");
            int colPlaceByLocation = WeatherUtils2.getColumnIndexOrThrow(statement, "place_by_location");
            int colUseSelectedPlace = WeatherUtils2.getColumnIndexOrThrow(statement, "use_selected_place");
            int colShowAmPm = WeatherUtils2.getColumnIndexOrThrow(statement, "show_am_pm");
            int colUseLocalTimeOfPlace = WeatherUtils2.getColumnIndexOrThrow(statement, "use_local_time_of_place");
            int colVariantId = WeatherUtils2.getColumnIndexOrThrow(statement, "variant_id");
            int colShowAdditionalData = WeatherUtils2.getColumnIndexOrThrow(statement, "show_additional_data");
            int colShowDetailsOnClick = WeatherUtils2.getColumnIndexOrThrow(statement, "show_details_on_click");
            int colValueType = WeatherUtils2.getColumnIndexOrThrow(statement, "value_type");
            int colShowClock = WeatherUtils2.getColumnIndexOrThrow(statement, "show_clock");
            int colTransparencyLevel = WeatherUtils2.getColumnIndexOrThrow(statement, "transparency_level");
            int colHideCurrentWeather = WeatherUtils2.getColumnIndexOrThrow(statement, "hide_current_weather");
            int colUseStaticHeight = WeatherUtils2.getColumnIndexOrThrow(statement, "use_static_height");
            int colStaticHeight = WeatherUtils2.getColumnIndexOrThrow(statement, "static_height");

            // A single step decides between a WidgetSettings object and null.
            if (statement.step()) {
                // id and widget_id are boxed, although the WHERE clause pins widget_id to key, so
                // it can never be null on a returned row.
                Integer id = statement.isNull(colId) ? null : (int) statement.getLong(colId);
                Integer widgetId = statement.isNull(colWidgetId) ? null : (int) statement.getLong(colWidgetId);
                String widgetType = statement.isNull(colWidgetType) ? null : statement.getText(colWidgetType);
                Integer placeId = statement.isNull(colPlaceId) ? null : (int) statement.getLong(colPlaceId);
                String workerAppConstant = statement.isNull(colWorkerAppConstant) ? null : statement.getText(colWorkerAppConstant);
                // Flag columns use the nonzero-is-true rule with no NULL check, so this mapping
                // treats them as always present.
                boolean placeByLocation = ((int) statement.getLong(colPlaceByLocation) != 0);
                boolean useSelectedPlace = ((int) statement.getLong(colUseSelectedPlace) != 0);
                boolean showAmPm = ((int) statement.getLong(colShowAmPm) != 0);
                boolean useLocalTimeOfPlace = ((int) statement.getLong(colUseLocalTimeOfPlace) != 0);
                // variant_id is boxed and may be null, unlike the flags around it.
                Integer variantId = statement.isNull(colVariantId) ? null : (int) statement.getLong(colVariantId);
                boolean showAdditionalData = ((int) statement.getLong(colShowAdditionalData) != 0);
                boolean showDetailsOnClick = ((int) statement.getLong(colShowDetailsOnClick) != 0);
                // value_type is read as raw text, with no conversion such as the one mode 0
                // applies to data_type.
                String valueType = statement.isNull(colValueType) ? null : statement.getText(colValueType);
                boolean showClock = ((int) statement.getLong(colShowClock) != 0);
                // transparency_level is a primitive int with no NULL check, unlike static_height
                // below, which is boxed and may be null.
                int transparencyLevel = (int) statement.getLong(colTransparencyLevel);
                boolean hideCurrentWeather = ((int) statement.getLong(colHideCurrentWeather) != 0);
                boolean useStaticHeight = ((int) statement.getLong(colUseStaticHeight) != 0);
                Integer staticHeight = statement.isNull(colStaticHeight) ? null : (int) statement.getLong(colStaticHeight);

                // Eight boolean arguments are interleaved here, and any two swapped would compile.
                // Keep the order identical to the column reads above.
                result = new WidgetSettings(
                        id,
                        widgetId,
                        widgetType,
                        placeId,
                        workerAppConstant,
                        placeByLocation,
                        useSelectedPlace,
                        showAmPm,
                        useLocalTimeOfPlace,
                        variantId,
                        showAdditionalData,
                        showDetailsOnClick,
                        valueType,
                        showClock,
                        transparencyLevel,
                        hideCurrentWeather,
                        useStaticHeight,
                        staticHeight);
            } else {
                // No row for this widget id gives null, so a widget without a stored configuration
                // is reported by absence rather than by an exception.
                result = null;
            }
        } finally {
            // The statement is closed before either result is returned.
            statement.close();
        }
        return result;
    }

    /**
     * invoke dispatches on mode. Every branch, inline or delegated, casts input to
     * SQLiteConnection, so a wrong argument type fails with ClassCastException inside the try and
     * is rethrown as is. Cases 0 and 4 read inline. Cases 6 to 9, 13, 14, 18 to 21 and 23 delegate
     * to the private loaders. All other branches run a write and return Unit.INSTANCE without
     * reporting how many rows changed.
     */
    @Override
    public final Object invoke(Object input) {
        // The try spans the whole switch, so every Throwable, checked or not, goes through
        // rethrow.
        try {
            int mode = this.mode;
            // Unit.INSTANCE is fetched once and shared as the return value of every write branch.
            Unit unit = Unit.INSTANCE;
            int key = this.key;
            // Each case ends in a return, so there is no fall-through between branches even though
            // none of them uses break.
            switch (mode) {
                case 0:
                    // Mode 0 returns every air_pollution row for internal_place_id key, mapped to
                    // AirPollution. There is no ORDER BY, so row order is whatever SQLite yields.
                    SQLiteConnection connection = (SQLiteConnection) input;
                    connection.getClass();
                    SQLiteStatement statement = connection.prepare("SELECT * FROM air_pollution WHERE internal_place_id = ?");

                    // Sign-preserving widening, as in every other branch.
                    long keyLong = key;
                    ArrayList list;
                    try {
                        statement.bindLong(1, keyLong);

                        // Twenty-five columns are resolved once before stepping. A missing name
                        // throws, and the finally closes the statement.
                        int colId = WeatherUtils2.getColumnIndexOrThrow(statement, "id");
                        int colInternalPlaceId = WeatherUtils2.getColumnIndexOrThrow(statement, "internal_place_id");
                        int colDataType = WeatherUtils2.getColumnIndexOrThrow(statement, "data_type");
                        int colTimestamp = WeatherUtils2.getColumnIndexOrThrow(statement, "timestamp");
                        int colAirQualityIndex = WeatherUtils2.getColumnIndexOrThrow(statement, "air_quality_index");
                        int colCarbonMonoxide = WeatherUtils2.getColumnIndexOrThrow(statement, "carbon_monoxide");
                        int colNitrogenMonoxide = WeatherUtils2.getColumnIndexOrThrow(statement, "nitrogen_monoxide");
                        int colNitrogenDioxide = WeatherUtils2.getColumnIndexOrThrow(statement, "nitrogen_dioxide");
                        int colOzone = WeatherUtils2.getColumnIndexOrThrow(statement, "ozone");
                        int colSulphurDioxide = WeatherUtils2.getColumnIndexOrThrow(statement, "sulphur_dioxide");
                        int colFineParticlesMatter = WeatherUtils2.getColumnIndexOrThrow(statement, "fine_particles_matter");
                        int colCoarseParticulatesMatter = WeatherUtils2.getColumnIndexOrThrow(statement, "coarse_particulates_matter");
                        int colAmmonia = WeatherUtils2.getColumnIndexOrThrow(statement, "ammonia");
                        int colAerosolOpticalDepth = WeatherUtils2.getColumnIndexOrThrow(statement, "aerosol_optical_depth");
                        int colDust = WeatherUtils2.getColumnIndexOrThrow(statement, "dust");
                        int colUvIndexClearSky = WeatherUtils2.getColumnIndexOrThrow(statement, "uv_index_clear_sky");
                        int colEuropeanAqi = WeatherUtils2.getColumnIndexOrThrow(statement, "european_aqi");
                        int colUsAqi = WeatherUtils2.getColumnIndexOrThrow(statement, "us_aqi");
                        int colAlderPollen = WeatherUtils2.getColumnIndexOrThrow(statement, "alder_pollen");
                        int colBirchPollen = WeatherUtils2.getColumnIndexOrThrow(statement, "birch_pollen");
                        int colGrassPollen = WeatherUtils2.getColumnIndexOrThrow(statement, "grass_pollen");
                        int colMugwortPollen = WeatherUtils2.getColumnIndexOrThrow(statement, "mugwort_pollen");
                        int colOlivePollen = WeatherUtils2.getColumnIndexOrThrow(statement, "olive_pollen");
                        int colRagweedPollen = WeatherUtils2.getColumnIndexOrThrow(statement, "ragweed_pollen");
                        int colCreationDate = WeatherUtils2.getColumnIndexOrThrow(statement, "creation_date");

                        // The list is created only after all lookups succeeded.
                        list = new ArrayList();
                        while (statement.step()) {
                            Integer id = statement.isNull(colId) ? null : (int) statement.getLong(colId);
                            Integer internalPlaceId = statement.isNull(colInternalPlaceId) ? null : (int) statement.getLong(colInternalPlaceId);
                            // data_type is the only column turned into a domain type here. Its
                            // text goes through TypeConverters.fromString to become a
                            // WeatherDataType, and no isNull check precedes the read.
                            WeatherDataType dataType = TypeConverters.fromString(statement.getText(colDataType));
                            Long timestamp = statement.isNull(colTimestamp) ? null : statement.getLong(colTimestamp);
                            // air_quality_index is a primitive int read without a NULL check,
                            // while european_aqi and us_aqi below are nullable Integers.
                            int airQualityIndex = (int) statement.getLong(colAirQualityIndex);
                            // The pollutant and pollen readings are nullable Doubles, so a NULL
                            // measurement stays null rather than becoming zero.
                            Double carbonMonoxide = statement.isNull(colCarbonMonoxide) ? null : statement.getDouble(colCarbonMonoxide);
                            Double nitrogenMonoxide = statement.isNull(colNitrogenMonoxide) ? null : statement.getDouble(colNitrogenMonoxide);
                            Double nitrogenDioxide = statement.isNull(colNitrogenDioxide) ? null : statement.getDouble(colNitrogenDioxide);
                            Double ozone = statement.isNull(colOzone) ? null : statement.getDouble(colOzone);
                            Double sulphurDioxide = statement.isNull(colSulphurDioxide) ? null : statement.getDouble(colSulphurDioxide);
                            Double fineParticlesMatter = statement.isNull(colFineParticlesMatter) ? null : statement.getDouble(colFineParticlesMatter);
                            Double coarseParticulatesMatter = statement.isNull(colCoarseParticulatesMatter) ? null : statement.getDouble(colCoarseParticulatesMatter);
                            Double ammonia = statement.isNull(colAmmonia) ? null : statement.getDouble(colAmmonia);
                            Double aerosolOpticalDepth = statement.isNull(colAerosolOpticalDepth) ? null : statement.getDouble(colAerosolOpticalDepth);
                            Double dust = statement.isNull(colDust) ? null : statement.getDouble(colDust);
                            Double uvIndexClearSky = statement.isNull(colUvIndexClearSky) ? null : statement.getDouble(colUvIndexClearSky);
                            Integer europeanAqi = statement.isNull(colEuropeanAqi) ? null : (int) statement.getLong(colEuropeanAqi);
                            Integer usAqi = statement.isNull(colUsAqi) ? null : (int) statement.getLong(colUsAqi);
                            Double alderPollen = statement.isNull(colAlderPollen) ? null : statement.getDouble(colAlderPollen);
                            Double birchPollen = statement.isNull(colBirchPollen) ? null : statement.getDouble(colBirchPollen);
                            Double grassPollen = statement.isNull(colGrassPollen) ? null : statement.getDouble(colGrassPollen);
                            Double mugwortPollen = statement.isNull(colMugwortPollen) ? null : statement.getDouble(colMugwortPollen);
                            Double olivePollen = statement.isNull(colOlivePollen) ? null : statement.getDouble(colOlivePollen);
                            Double ragweedPollen = statement.isNull(colRagweedPollen) ? null : statement.getDouble(colRagweedPollen);
                            Long creationDate = statement.isNull(colCreationDate) ? null : statement.getLong(colCreationDate);

                            // Twenty-five positional arguments, most of them Doubles. Adjacent
                            // pollutant values could be swapped without a compile error, so keep
                            // this order matched to the reads above.
                            AirPollution item = new AirPollution(
                                    id,
                                    internalPlaceId,
                                    dataType,
                                    timestamp,
                                    airQualityIndex,
                                    carbonMonoxide,
                                    nitrogenMonoxide,
                                    nitrogenDioxide,
                                    ozone,
                                    sulphurDioxide,
                                    fineParticlesMatter,
                                    coarseParticulatesMatter,
                                    ammonia,
                                    aerosolOpticalDepth,
                                    dust,
                                    uvIndexClearSky,
                                    europeanAqi,
                                    usAqi,
                                    alderPollen,
                                    birchPollen,
                                    grassPollen,
                                    mugwortPollen,
                                    olivePollen,
                                    ragweedPollen,
                                    creationDate);
                            list.add(item);
                        }
                    } finally {
                        statement.close();
                    }
                    // The list is returned after the finally has closed the statement.
                    return list;
                case 1:
                    // Mode 1 removes all air_pollution rows of internal_place_id key.
                    SQLiteConnection connection1 = (SQLiteConnection) input;
                    connection1.getClass();
                    SQLiteStatement statement1 = connection1.prepare("DELETE FROM air_pollution WHERE internal_place_id = ?");

                    long keyLong1 = key;
                    try {
                        statement1.bindLong(1, keyLong1);
                        // One step executes the DELETE. The changed-row count is not read, so zero
                        // matches and many matches look the same to the caller.
                        statement1.step();
                    } finally {
                        statement1.close();
                    }
                    return unit;
                case 2:
                    // Mode 2 applies the same delete pattern to api_log rows of internal_place_id
                    // key.
                    SQLiteConnection connection2 = (SQLiteConnection) input;
                    connection2.getClass();
                    SQLiteStatement statement2 = connection2.prepare("DELETE FROM api_log WHERE internal_place_id = ?");

                    long keyLong2 = key;
                    try {
                        statement2.bindLong(1, keyLong2);
                        statement2.step();
                    } finally {
                        statement2.close();
                    }
                    return unit;
                case 3:
                    // Mode 3 deletes the current_weather rows of internal_place_id key, with the
                    // same single step and ignored row count.
                    SQLiteConnection connection3 = (SQLiteConnection) input;
                    connection3.getClass();
                    SQLiteStatement statement3 = connection3.prepare("DELETE FROM current_weather WHERE internal_place_id = ?");

                    long keyLong3 = key;
                    try {
                        statement3.bindLong(1, keyLong3);
                        statement3.step();
                    } finally {
                        statement3.close();
                    }
                    return unit;
                case 4:
                    // Mode 4 returns every daily_forecast row for key in ascending timestamp
                    // order, with no LIMIT. By contrast, mode 6 returns at most two rows, and mode
                    // 7 returns exactly one or throws.
                    SQLiteConnection connection4 = (SQLiteConnection) input;
                    connection4.getClass();
                    SQLiteStatement statement4 = connection4.prepare("SELECT * FROM daily_forecast WHERE internal_place_id = ? ORDER BY timestamp ASC ");

                    long keyLong4 = key;
                    ArrayList list4;
                    try {
                        statement4.bindLong(1, keyLong4);
                        // These are the same 37 lookups as in loadDailyForecasts, applied to
                        // statement4.
                        int colId = WeatherUtils2.getColumnIndexOrThrow(statement4, "id");
                        int colInternalPlaceId = WeatherUtils2.getColumnIndexOrThrow(statement4, "internal_place_id");
                        int colTimestamp = WeatherUtils2.getColumnIndexOrThrow(statement4, "timestamp");
                        int colLocalTimestamp = WeatherUtils2.getColumnIndexOrThrow(statement4, "local_timestamp");
                        int colTimezone = WeatherUtils2.getColumnIndexOrThrow(statement4, "timezone");
                        int colTimezoneOffset = WeatherUtils2.getColumnIndexOrThrow(statement4, "timezone_offset");
                        int colSunrise = WeatherUtils2.getColumnIndexOrThrow(statement4, "sunrise");
                        int colSunset = WeatherUtils2.getColumnIndexOrThrow(statement4, "sunset");
                        int colMoonrise = WeatherUtils2.getColumnIndexOrThrow(statement4, "moonrise");
                        int colMoonset = WeatherUtils2.getColumnIndexOrThrow(statement4, "moonset");
                        int colMoonPhase = WeatherUtils2.getColumnIndexOrThrow(statement4, "moon_phase");
                        int colTempMorning = WeatherUtils2.getColumnIndexOrThrow(statement4, "temp_morning");
                        int colTempDay = WeatherUtils2.getColumnIndexOrThrow(statement4, "temp_day");
                        int colTempEvening = WeatherUtils2.getColumnIndexOrThrow(statement4, "temp_evening");
                        int colTempNight = WeatherUtils2.getColumnIndexOrThrow(statement4, "temp_night");
                        int colTempMin = WeatherUtils2.getColumnIndexOrThrow(statement4, "temp_min");
                        int colTempMax = WeatherUtils2.getColumnIndexOrThrow(statement4, "temp_max");
                        int colFeelsLikeMorning = WeatherUtils2.getColumnIndexOrThrow(statement4, "feels_like_morning");
                        int colFeelsLikeDay = WeatherUtils2.getColumnIndexOrThrow(statement4, "feels_like_day");
                        int colFeelsLikeEvening = WeatherUtils2.getColumnIndexOrThrow(statement4, "feels_like_evening");
                        int colFeelsLikeNight = WeatherUtils2.getColumnIndexOrThrow(statement4, "feels_like_night");
                        int colPressure = WeatherUtils2.getColumnIndexOrThrow(statement4, "pressure");
                        int colHumidity = WeatherUtils2.getColumnIndexOrThrow(statement4, "humidity");
                        int colDewPoint = WeatherUtils2.getColumnIndexOrThrow(statement4, "dew_point");
                        int colWindSpeed = WeatherUtils2.getColumnIndexOrThrow(statement4, "wind_speed");
                        int colWindGust = WeatherUtils2.getColumnIndexOrThrow(statement4, "wind_gust");
                        int colWindDegrees = WeatherUtils2.getColumnIndexOrThrow(statement4, "wind_degrees");
                        int colClouds = WeatherUtils2.getColumnIndexOrThrow(statement4, "clouds");
                        int colUvIndexMax = WeatherUtils2.getColumnIndexOrThrow(statement4, "uv_index_max");
                        int colProbabilityOfPrecipitation = WeatherUtils2.getColumnIndexOrThrow(statement4, "probability_of_precipitation");
                        int colRainVolume = WeatherUtils2.getColumnIndexOrThrow(statement4, "rain_volume");
                        int colSnowVolume = WeatherUtils2.getColumnIndexOrThrow(statement4, "snow_volume");
                        int colWeatherId = WeatherUtils2.getColumnIndexOrThrow(statement4, "weather_id");
                        int colWeatherMain = WeatherUtils2.getColumnIndexOrThrow(statement4, "weather_main");
                        int colWeatherDescription = WeatherUtils2.getColumnIndexOrThrow(statement4, "weather_description");
                        int colWeatherIcon = WeatherUtils2.getColumnIndexOrThrow(statement4, "weather_icon");
                        int colCreationDate = WeatherUtils2.getColumnIndexOrThrow(statement4, "creation_date");

                        list4 = new ArrayList();
                        while (statement4.step()) {
                            // The field reads mirror loadDailyForecasts. A Day column change must
                            // be applied in three places: here, in loadDailyForecasts and in
                            // loadFirstDailyForecast.
                            Integer id = statement4.isNull(colId) ? null : (int) statement4.getLong(colId);
                            Integer internalPlaceId = statement4.isNull(colInternalPlaceId) ? null : (int) statement4.getLong(colInternalPlaceId);
                            Long timestamp = statement4.isNull(colTimestamp) ? null : statement4.getLong(colTimestamp);
                            Long localTimestamp = statement4.isNull(colLocalTimestamp) ? null : statement4.getLong(colLocalTimestamp);
                            String timezone = statement4.isNull(colTimezone) ? null : statement4.getText(colTimezone);
                            Integer timezoneOffset = statement4.isNull(colTimezoneOffset) ? null : (int) statement4.getLong(colTimezoneOffset);
                            Long sunrise = statement4.isNull(colSunrise) ? null : statement4.getLong(colSunrise);
                            Long sunset = statement4.isNull(colSunset) ? null : statement4.getLong(colSunset);
                            Long moonrise = statement4.isNull(colMoonrise) ? null : statement4.getLong(colMoonrise);
                            Long moonset = statement4.isNull(colMoonset) ? null : statement4.getLong(colMoonset);
                            Double moonPhase = statement4.isNull(colMoonPhase) ? null : statement4.getDouble(colMoonPhase);
                            Double tempMorning = statement4.isNull(colTempMorning) ? null : statement4.getDouble(colTempMorning);
                            Double tempDay = statement4.isNull(colTempDay) ? null : statement4.getDouble(colTempDay);
                            Double tempEvening = statement4.isNull(colTempEvening) ? null : statement4.getDouble(colTempEvening);
                            Double tempNight = statement4.isNull(colTempNight) ? null : statement4.getDouble(colTempNight);
                            Double tempMin = statement4.isNull(colTempMin) ? null : statement4.getDouble(colTempMin);
                            Double tempMax = statement4.isNull(colTempMax) ? null : statement4.getDouble(colTempMax);
                            Double feelsLikeMorning = statement4.isNull(colFeelsLikeMorning) ? null : statement4.getDouble(colFeelsLikeMorning);
                            Double feelsLikeDay = statement4.isNull(colFeelsLikeDay) ? null : statement4.getDouble(colFeelsLikeDay);
                            Double feelsLikeEvening = statement4.isNull(colFeelsLikeEvening) ? null : statement4.getDouble(colFeelsLikeEvening);
                            Double feelsLikeNight = statement4.isNull(colFeelsLikeNight) ? null : statement4.getDouble(colFeelsLikeNight);
                            Double pressure = statement4.isNull(colPressure) ? null : statement4.getDouble(colPressure);
                            Double humidity = statement4.isNull(colHumidity) ? null : statement4.getDouble(colHumidity);
                            Double dewPoint = statement4.isNull(colDewPoint) ? null : statement4.getDouble(colDewPoint);
                            Double windSpeed = statement4.isNull(colWindSpeed) ? null : statement4.getDouble(colWindSpeed);
                            Double windGust = statement4.isNull(colWindGust) ? null : statement4.getDouble(colWindGust);
                            Double windDegrees = statement4.isNull(colWindDegrees) ? null : statement4.getDouble(colWindDegrees);
                            Double clouds = statement4.isNull(colClouds) ? null : statement4.getDouble(colClouds);
                            Double uvIndexMax = statement4.isNull(colUvIndexMax) ? null : statement4.getDouble(colUvIndexMax);
                            Double probabilityOfPrecipitation = statement4.isNull(colProbabilityOfPrecipitation) ? null : statement4.getDouble(colProbabilityOfPrecipitation);
                            Double rainVolume = statement4.isNull(colRainVolume) ? null : statement4.getDouble(colRainVolume);
                            Double snowVolume = statement4.isNull(colSnowVolume) ? null : statement4.getDouble(colSnowVolume);
                            Integer weatherId = statement4.isNull(colWeatherId) ? null : (int) statement4.getLong(colWeatherId);
                            String weatherMain = statement4.isNull(colWeatherMain) ? null : statement4.getText(colWeatherMain);
                            String weatherDescription = statement4.isNull(colWeatherDescription) ? null : statement4.getText(colWeatherDescription);
                            String weatherIcon = statement4.isNull(colWeatherIcon) ? null : statement4.getText(colWeatherIcon);
                            Long creationDate = statement4.isNull(colCreationDate) ? null : statement4.getLong(colCreationDate);

                            // The argument order is identical to the other two Day mappings.
                            Day item = new Day(
                                    id,
                                    internalPlaceId,
                                    timestamp,
                                    localTimestamp,
                                    timezone,
                                    timezoneOffset,
                                    sunrise,
                                    sunset,
                                    moonrise,
                                    moonset,
                                    moonPhase,
                                    tempMorning,
                                    tempDay,
                                    tempEvening,
                                    tempNight,
                                    tempMin,
                                    tempMax,
                                    feelsLikeMorning,
                                    feelsLikeDay,
                                    feelsLikeEvening,
                                    feelsLikeNight,
                                    pressure,
                                    humidity,
                                    dewPoint,
                                    windSpeed,
                                    windGust,
                                    windDegrees,
                                    clouds,
                                    uvIndexMax,
                                    probabilityOfPrecipitation,
                                    rainVolume,
                                    snowVolume,
                                    weatherId,
                                    weatherMain,
                                    weatherDescription,
                                    weatherIcon,
                                    creationDate);
                            list4.add(item);
                        }
                    } finally {
                        // statement4 is closed before list4 is returned or an exception leaves the
                        // branch.
                        statement4.close();
                    }
                    return list4;
                case 5:
                    // Mode 5 deletes every daily_forecast row for key, including the rows modes 4,
                    // 6 and 7 would read. Afterwards, mode 7 on the same key throws until rows
                    // exist again.
                    SQLiteConnection connection5 = (SQLiteConnection) input;
                    connection5.getClass();
                    SQLiteStatement statement5 = connection5.prepare("DELETE FROM daily_forecast WHERE internal_place_id = ?");

                    long keyLong5 = key;
                    try {
                        statement5.bindLong(1, keyLong5);
                        statement5.step();
                    } finally {
                        statement5.close();
                    }
                    return unit;
                case 6:
                    // Modes 6 to 9 delegate to the loaders. Each loader prepares, binds and closes
                    // its own statement.
                    return loadDailyForecasts(input);
                case 7:
                    return loadFirstDailyForecast(input);
                case 8:
                    return loadFavoritePlaceViews(input);
                case 9:
                    return loadFavoritePlaceViewsAlt(input);
                case 10:
                    // Mode 10 deletes the hourly_forecast rows of internal_place_id key and
                    // returns Unit.
                    SQLiteConnection connection6 = (SQLiteConnection) input;
                    connection6.getClass();
                    SQLiteStatement statement6 = connection6.prepare("DELETE FROM hourly_forecast WHERE internal_place_id = ?");

                    long keyLong6 = key;
                    try {
                        statement6.bindLong(1, keyLong6);
                        statement6.step();
                    } finally {
                        statement6.close();
                    }
                    return unit;
                case 12:
                    // Mode 12 deletes the minutely_forecast rows of internal_place_id key.
                    // Afterwards, modes 13 and 14 return empty lists for that key.
                    SQLiteConnection connection7 = (SQLiteConnection) input;
                    connection7.getClass();
                    SQLiteStatement statement7 = connection7.prepare("DELETE FROM minutely_forecast WHERE internal_place_id = ?");

                    long keyLong7 = key;
                    try {
                        statement7.bindLong(1, keyLong7);
                        statement7.step();
                    } finally {
                        statement7.close();
                    }
                    return unit;
                case 13:
                    // Mode 13 is uncapped, while mode 14 is capped at 61 rows.
                    return loadMinutelyForecasts(input);
                case 14:
                    return loadMinutelyForecastsLimited(input);
                case 15:
                    // Mode 15 clears the favorite flag of the place whose id is key by setting
                    // is_favorite to 0. Afterwards, that place no longer matches mode 18's
                    // is_favorite = 1 filter. Here key is a place id, not an internal_place_id.
                    SQLiteConnection connection8 = (SQLiteConnection) input;
                    connection8.getClass();
                    SQLiteStatement statement8 = connection8.prepare("UPDATE place SET is_favorite = 0 WHERE id = ?");

                    long keyLong8 = key;
                    try {
                        statement8.bindLong(1, keyLong8);
                        // Binding and stepping once runs the UPDATE. An id with no row updates
                        // nothing and raises no error.
                        statement8.step();
                    } finally {
                        statement8.close();
                    }
                    return unit;
                case 16:
                    // Mode 16 sets place_group_id of place key to NULL. A NULL group never equals
                    // a bound value, so that place drops out of mode 18's results for every group.
                    SQLiteConnection connection9 = (SQLiteConnection) input;
                    connection9.getClass();
                    SQLiteStatement statement9 = connection9.prepare("UPDATE place SET place_group_id = NULL WHERE id = ?");

                    long keyLong9 = key;
                    try {
                        statement9.bindLong(1, keyLong9);
                        statement9.step();
                    } finally {
                        statement9.close();
                    }
                    return unit;
                case 17:
                    // Mode 17 sets list_position of place key to NULL. In SQLite a NULL sorts
                    // before any number in ascending order, so such a place comes first wherever
                    // list_position is sorted ascending.
                    SQLiteConnection connection10 = (SQLiteConnection) input;
                    connection10.getClass();
                    SQLiteStatement statement10 = connection10.prepare("UPDATE place SET list_position = NULL WHERE id = ?");

                    long keyLong10 = key;
                    try {
                        statement10.bindLong(1, keyLong10);
                        statement10.step();
                    } finally {
                        statement10.close();
                    }
                    return unit;
                case 18:
                    // Modes 18 to 21 delegate to the Place and WeatherAlert loaders.
                    return loadFavoritePlaces(input);
                case 19:
                    return loadPlaceOrNull(input);
                case 20:
                    return loadPlaceOrNullAlt(input);
                case 21:
                    return loadWeatherAlerts(input);
                case 22:
                    // Mode 22 deletes the weather_alert rows of internal_place_id key. Afterwards,
                    // mode 21 returns an empty list for that key.
                    SQLiteConnection connection11 = (SQLiteConnection) input;
                    connection11.getClass();
                    SQLiteStatement statement11 = connection11.prepare("DELETE FROM weather_alert WHERE internal_place_id = ?");

                    long keyLong11 = key;
                    try {
                        statement11.bindLong(1, keyLong11);
                        statement11.step();
                    } finally {
                        statement11.close();
                    }
                    return unit;
                case 23:
                    // Mode 23 delegates to loadWidgetConfig, which returns null for an unknown
                    // widget id.
                    return loadWidgetConfig(input);
                default:
                    // This branch deletes the widget_configs row whose widget_id is key, the same
                    // row mode 23 reads. For example, mode -1 with key 7 deletes the configuration
                    // of widget 7.
                    SQLiteConnection connection12 = (SQLiteConnection) input;
                    connection12.getClass();
                    SQLiteStatement statement12 = connection12.prepare("DELETE FROM widget_configs WHERE widget_id = ?");

                    long keyLong12 = key;
                    try {
                        statement12.bindLong(1, keyLong12);
                        // A widget id with no row makes this a no-op, and Unit is still returned.
                        statement12.step();
                    } finally {
                        statement12.close();
                    }
                    return unit;
            }
        } catch (Throwable error) {
            // rethrow never returns. Putting throw before its call lets the compiler treat this
            // path as ending, so invoke needs no return after the catch. The caught object is
            // thrown again unchanged, not wrapped.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, including checked exceptions, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it performs no check and cannot fail. The
        // original throwable is thrown as is, while at the call site the compiler sees only an
        // unchecked type.
        throw (T) thrown;
    }

    /**
     * Room's column lookup under the name the generated code calls it by (WeatherUtils2, out of the
     * build, holds R8's copy of it).
     */
    private static final class WeatherUtils2 {
        /**
         * Delegates straight to Room's SQLiteStatementUtil.getColumnIndexOrThrow, which finds the
         * name among the statement's result columns and throws when it is missing. Every loader
         * calls it before the first step, so a schema mismatch surfaces before any row is mapped.
         */
        static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
            return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
        }
    }
}
