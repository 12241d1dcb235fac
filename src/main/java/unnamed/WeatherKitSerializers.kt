/*
 * Defines the serializers for WeatherKit's REST answers as ElementsSerializer objects. Each object
 * passes a serial name and its JSON keys paired with element serializers. Its create rebuilds the
 * model from a value list indexed in that key order, and its elements returns the model's fields
 * in that same order. A key's position must therefore agree in all three places, so inserting or
 * reordering a key means changing the pair list, the create indices and the elements list
 * together. Nullable element serializers match the model's nullable fields.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

// The written-out serializers of WeatherKit's REST answers (the data sets' documented JSON keys).

private const val WEATHER_KIT = "com.beltalia.michael.weather.api.responses.weatherKit"
/**
 * Shared element serializers, reused by the key lists below.
 */
private val double = Double.serializer()
private val string = String.serializer()

/**
 * The cast is unchecked, so a serializer of another type would only fail when a decoded value is
 * used as Content.
 */
@Suppress("UNCHECKED_CAST")
private val content = CurrentWeatherContentSerializer.INSTANCE as KSerializer<Content>

object CurrentWeatherResponseSerializer : ElementsSerializer<CurrentWeatherResponse>(
    "$WEATHER_KIT.CurrentWeatherResponse", "currentWeather" to content,
) {
    // The single currentWeather key is required here, unlike in the full weather answer.
    override fun create(values: List<Any?>) = CurrentWeatherResponse(values[0] as Content)
    override fun elements(value: CurrentWeatherResponse) = listOf(value.content)
}

/**
 * Every data set is nullable, so an answer that carries only the asked data sets still decodes,
 * matching the model's null defaults. The serial name is WeatherResponse, not the class name.
 */
object CurrentConditionsResponseSerializer : ElementsSerializer<CurrentConditionsResponse>(
    "$WEATHER_KIT.WeatherResponse", "currentWeather" to content.nullable,
    "forecastDaily" to ItemListHolderSerializer.nullable, "forecastHourly" to HourlyForecastHoursResponseSerializer.nullable,
    "forecastNextHour" to NextHourForecastSerializer.nullable, "weatherAlerts" to WeatherAlertCollectionResponseSerializer.nullable,
) {
    /**
     * Indices 0 to 4 follow the key order: currentWeather, forecastDaily, forecastHourly,
     * forecastNextHour, weatherAlerts.
     */
    override fun create(values: List<Any?>) = CurrentConditionsResponse(
        values[0] as Content?, values[1] as ItemListHolder?, values[2] as HourlyForecastHoursResponse?,
        values[3] as NextHourForecast?, values[4] as WeatherAlertCollectionResponse?,
    )

    override fun elements(value: CurrentConditionsResponse) = with(value) {
        listOf(currentWeather, forecastDaily, forecastHourly, forecastNextHour, weatherAlerts)
    }
}

/**
 * The hours list is non-nullable, unlike the enclosing forecastHourly.
 */
object HourlyForecastHoursResponseSerializer : ElementsSerializer<HourlyForecastHoursResponse>(
    "$WEATHER_KIT.HourlyForecastResponse", "hours" to ListSerializer(HourlyForecastHoursSerializer),
) {
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) = HourlyForecastHoursResponse(values[0] as List<HourlyForecastHours>)
    override fun elements(value: HourlyForecastHoursResponse) = listOf(value.hours)
}

/**
 * Days decode into ItemListHolder under the DailyForecastResponse serial name.
 */
object ItemListHolderSerializer : ElementsSerializer<ItemListHolder>(
    "$WEATHER_KIT.DailyForecastResponse", "days" to ListSerializer(DaysSerializer),
) {
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) = ItemListHolder(values[0] as List<Days>)
    override fun elements(value: ItemListHolder) = listOf(value.days)
}

/**
 * Eighteen keys. Some JSON keys differ from the property spelling: moonrise maps to moonRise and
 * snowfallAmount to snowFallAmount, tied only by position. daytimeForecast is required, while
 * overnightForecast may be absent.
 */
object DaysSerializer : ElementsSerializer<Days>(
    "$WEATHER_KIT.DailyForecastResponse.Days",
    "conditionCode" to string, "forecastStart" to string, "forecastEnd" to string, "maxUvIndex" to Int.serializer(),
    "moonPhase" to MoonPhase2.serializer(), "moonrise" to string.nullable, "moonset" to string.nullable,
    "precipitationAmount" to double, "precipitationChance" to double, "precipitationType" to PrecipitationType.serializer(),
    "snowfallAmount" to double.nullable, "daylight" to Boolean.serializer().nullable, "sunrise" to string.nullable,
    "sunset" to string.nullable, "temperatureMax" to double, "temperatureMin" to double,
    "daytimeForecast" to HalfDayForecastSerializer, "overnightForecast" to HalfDayForecastSerializer.nullable,
) {
    /**
     * Positions run from 0 to 17 in key order; for example, values[4] is moonPhase and values[16]
     * is the daytime half-day.
     */
    override fun create(values: List<Any?>) = Days(
        values[0] as String, values[1] as String, values[2] as String, values[3] as Int, values[4] as MoonPhase2,
        values[5] as String?, values[6] as String?, values[7] as Double, values[8] as Double, values[9] as PrecipitationType,
        values[10] as Double?, values[11] as Boolean?, values[12] as String?, values[13] as String?, values[14] as Double,
        values[15] as Double, values[16] as HalfDayForecast, values[17] as HalfDayForecast?,
    )

    /**
     * Must list the properties in the same order as the keys, so that encoding pairs each value
     * with its key.
     */
    override fun elements(value: Days) = with(value) {
        listOf(conditionCode, forecastStart, forecastEnd, maxUvIndex, moonPhase, moonRise, moonset, precipitationAmount,
            precipitationChance, precipitationType, snowFallAmount, daylight, sunrise, sunset, temperatureMax, temperatureMin,
            daytimeForecast, overnightForecast)
    }
}

/**
 * Nine keys, shared by the daytime and overnight halves; only snowfallAmount and windDirection may
 * be missing.
 */
object HalfDayForecastSerializer : ElementsSerializer<HalfDayForecast>(
    "$WEATHER_KIT.DailyForecastResponse.DayPartForecast",
    "cloudCover" to double, "conditionCode" to string, "humidity" to double, "precipitationAmount" to double,
    "precipitationChance" to double, "precipitationType" to PrecipitationType.serializer(), "snowfallAmount" to double.nullable,
    "windDirection" to Int.serializer().nullable, "windSpeed" to double,
) {
    /**
     * values[7] is the optional wind direction as an Int, which toRows turns into a Double.
     */
    override fun create(values: List<Any?>) = HalfDayForecast(
        values[0] as Double, values[1] as String, values[2] as Double, values[3] as Double, values[4] as Double,
        values[5] as PrecipitationType, values[6] as Double?, values[7] as Int?, values[8] as Double,
    )

    override fun elements(value: HalfDayForecast) = with(value) {
        listOf(cloudCover, conditionCode, humidity, precipitationAmount, precipitationChance, precipitationType, snowfallAmount,
            windDirection, windSpeed)
    }
}

object NextHourForecastSerializer : ElementsSerializer<NextHourForecast>(
    "$WEATHER_KIT.NextHourForecast", "minutes" to ListSerializer(NextHourMinuteSerializer),
) {
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) = NextHourForecast(values[0] as List<NextHourMinute>)
    override fun elements(value: NextHourForecast) = listOf(value.minutes)
}

/**
 * All three minute fields use non-nullable serializers, matching the model's non-null properties.
 */
object NextHourMinuteSerializer : ElementsSerializer<NextHourMinute>(
    "$WEATHER_KIT.NextHourForecast.Minute", "startTime" to string, "precipitationChance" to double, "precipitationIntensity" to double,
) {
    override fun create(values: List<Any?>) = NextHourMinute(values[0] as String, values[1] as Double, values[2] as Double)
    override fun elements(value: NextHourMinute) = listOf(value.startTime, value.precipitationChance, value.precipitationIntensity)
}

/**
 * Metadata, the details link and the alert list may all be absent; toRows reads a null list as no
 * alerts.
 */
object WeatherAlertCollectionResponseSerializer : ElementsSerializer<WeatherAlertCollectionResponse>(
    "$WEATHER_KIT.WeatherAlertCollectionResponse", "metadata" to WeatherMetadataSerializer.nullable,
    "detailsUrl" to string.nullable, "alerts" to ListSerializer(WeatherKitAlertSerializer).nullable,
) {
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) =
        WeatherAlertCollectionResponse(values[0] as WeatherMetadata?, values[1] as String?, values[2] as List<WeatherKitAlert>?)

    override fun elements(value: WeatherAlertCollectionResponse) = listOf(value.metadata, value.detailsUrl, value.alerts)
}

/**
 * Every metadata key is nullable, matching the model's null defaults.
 */
object WeatherMetadataSerializer : ElementsSerializer<WeatherMetadata>(
    "$WEATHER_KIT.WeatherMetadata", "expireTime" to string.nullable, "latitude" to double.nullable,
    "longitude" to double.nullable, "readTime" to string.nullable, "reportedTime" to string.nullable,
    "units" to string.nullable, "version" to Int.serializer().nullable,
) {
    override fun create(values: List<Any?>) = WeatherMetadata(
        values[0] as String?, values[1] as Double?, values[2] as Double?, values[3] as String?, values[4] as String?,
        values[5] as String?, values[6] as Int?,
    )

    override fun elements(value: WeatherMetadata) = with(value) { listOf(expireTime, latitude, longitude, readTime, reportedTime, units, version) }
}

/**
 * Fourteen keys; only id, effectiveTime and expireTime use non-null serializers, and toRows relies
 * on the last two for every alert's start and end.
 */
object WeatherKitAlertSerializer : ElementsSerializer<WeatherKitAlert>(
    "$WEATHER_KIT.WeatherAlert", "id" to string, "areaName" to string.nullable, "certainty" to string.nullable,
    "countryCode" to string.nullable, "description" to string.nullable, "detailsUrl" to string.nullable,
    "effectiveTime" to string, "eventEndTime" to string.nullable, "eventOnsetTime" to string.nullable,
    "expireTime" to string, "issuedTime" to string.nullable, "severity" to string.nullable, "source" to string.nullable,
    "urgency" to string.nullable,
) {
    /**
     * values[6] and values[9] are the two required times; the rest are nullable strings.
     */
    override fun create(values: List<Any?>) = WeatherKitAlert(
        values[0] as String, values[1] as String?, values[2] as String?, values[3] as String?, values[4] as String?,
        values[5] as String?, values[6] as String, values[7] as String?, values[8] as String?, values[9] as String,
        values[10] as String?, values[11] as String?, values[12] as String?, values[13] as String?,
    )

    /**
     * Follows the same order as the keys above, with effectiveTime seventh and expireTime tenth.
     */
    override fun elements(value: WeatherKitAlert) = with(value) {
        listOf(id, areaName, certainty, countryCode, description, detailsUrl, effectiveTime, eventEndTime, eventOnsetTime,
            expireTime, issuedTime, severity, source, urgency)
    }
}
