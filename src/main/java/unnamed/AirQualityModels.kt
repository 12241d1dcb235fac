/*
 * Models Open-Meteo's air-quality answer and turns it into the place's air_pollution rows. Two
 * ElementsSerializer subclasses map JSON fields by position. The order of the name/serializer
 * pairs, the indexes read in create and the list built in elements must all match.
 * MetricsSetSerializer takes its field list from AIR_QUALITY_VARIABLES after "time", so reordering
 * that list shifts every index in its create and elements. toAirPollution is the step after
 * decoding.
 */
package unnamed

import android.os.Parcelable
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/** The Open-Meteo air-quality answer (`/v1/air-quality`): its hourly series and current values. */
@Parcelize
data class ReportSection(
    val latitude: Double,
    val longitude: Double,
    val generationtimeMs: Double,
    val utcOffsetSeconds: Int,
    val timezone: String?,
    val timezoneAbbreviation: String?,
    val elevation: Double,
    val hourly: HourlyAirQuality? = null,
    val current: MetricsSet? = null,
) : Parcelable {
    /** The answer as the place's air_pollution rows: the current values, then one forecast row per hour. */
    fun toAirPollution(placeId: Int, creationDate: Long): List<AirPollution> {
        // Times come as local date-times without an offset, so the answer's utcOffsetSeconds turns
        // them into epoch milliseconds; a local 12:00 with an offset of 3600 becomes 11:00 UTC. A
        // null time gives a null timestamp.
        fun millis(time: String?) = time?.let { LocalDateTime.parse(it).toEpochSecond(ZoneOffset.ofTotalSeconds(utcOffsetSeconds)) * 1000 }
        val rows = mutableListOf<AirPollution>()
        // The current values become the first row, typed CURRENT. A missing europeanAqi stores 0
        // as the index while the nullable europeanAqi column stays null.
        current?.let { c ->
            rows += AirPollution(null, placeId, WeatherDataType.CURRENT, millis(c.time), c.europeanAqi ?: 0, c.carbonMonoxide, null,
                c.nitrogenDioxide, c.ozone, c.sulphurDioxide, c.pm25, c.pm10, c.ammonia, c.aerosolOpticalDepth, c.dust,
                c.uvIndexClearSky, c.europeanAqi, c.usAqi, c.alderPollen, c.birchPollen, c.grassPollen, c.mugwortPollen,
                c.olivePollen, c.ragweedPollen, creationDate)
        }
        // There is one FORECAST row per entry of time. Each series is read with getOrNull, so a
        // series that is absent or shorter than time gives null rather than throwing.
        hourly?.let { h ->
            h.time.forEachIndexed { i, time ->
                rows += AirPollution(null, placeId, WeatherDataType.FORECAST, millis(time), h.europeanAqi?.getOrNull(i) ?: 0,
                    h.carbonMonoxide?.getOrNull(i), null, h.nitrogenDioxide?.getOrNull(i), h.ozone?.getOrNull(i),
                    h.sulphurDioxide?.getOrNull(i), h.pm25?.getOrNull(i), h.pm10?.getOrNull(i), h.ammonia?.getOrNull(i),
                    h.aerosolOpticalDepth?.getOrNull(i), h.dust?.getOrNull(i), h.uvIndexClearSky?.getOrNull(i),
                    h.europeanAqi?.getOrNull(i), h.usAqi?.getOrNull(i), h.alderPollen?.getOrNull(i), h.birchPollen?.getOrNull(i),
                    h.grassPollen?.getOrNull(i), h.mugwortPollen?.getOrNull(i), h.olivePollen?.getOrNull(i),
                    h.ragweedPollen?.getOrNull(i), creationDate)
            }
        }
        // Empty when the answer has neither current nor hourly.
        return rows
    }

    /**
     * Returns the hand-written positional serializer below for this class.
     */
    companion object {
        @JvmStatic
        fun serializer(): KSerializer<ReportSection> = ReportSectionSerializer
    }
}

/** The `current` block of an Open-Meteo air-quality answer. */
@Parcelize
data class MetricsSet(
    val time: String,
    val europeanAqi: Int? = null,
    val usAqi: Int? = null,
    val pm10: Double? = null,
    val pm25: Double? = null,
    val carbonMonoxide: Double? = null,
    val nitrogenDioxide: Double? = null,
    val sulphurDioxide: Double? = null,
    val ozone: Double? = null,
    val aerosolOpticalDepth: Double? = null,
    val dust: Double? = null,
    val uvIndexClearSky: Double,
    val uvIndex: Double? = null,
    val ammonia: Double? = null,
    val alderPollen: Double? = null,
    val birchPollen: Double? = null,
    val grassPollen: Double? = null,
    val mugwortPollen: Double? = null,
    val olivePollen: Double? = null,
    val ragweedPollen: Double? = null,
) : Parcelable

/** The variables the air-quality refresh asks Open-Meteo for, in the order of HourlyAirQuality's series. */
val AIR_QUALITY_VARIABLES = listOf(
    "european_aqi", "us_aqi", "pm10", "pm2_5", "carbon_monoxide", "nitrogen_dioxide", "sulphur_dioxide", "ozone",
    "aerosol_optical_depth", "dust", "uv_index_clear_sky", "uv_index", "ammonia", "alder_pollen", "birch_pollen",
    "grass_pollen", "mugwort_pollen", "olive_pollen", "ragweed_pollen",
)

/**
 * Serial name of the answer's descriptor; MetricsSet's name is this plus ".Current".
 */
private const val AIR_POLLUTION = "com.example.weather.api.responses.openmeteo.airpollution.AirPollutionResponse"

/**
 * The pairs follow ReportSection's constructor order, from latitude at 0 to current at 8.
 */
object ReportSectionSerializer : ElementsSerializer<ReportSection>(
    AIR_POLLUTION, "latitude" to Double.serializer(), "longitude" to Double.serializer(),
    "generationtime_ms" to Double.serializer(), "utc_offset_seconds" to Int.serializer(),
    "timezone" to String.serializer().nullable, "timezone_abbreviation" to String.serializer().nullable,
    "elevation" to Double.serializer(),
    "hourly" to (AirPollutionHourlySerializer.INSTANCE as KSerializer<HourlyAirQuality>).nullable,
    "current" to MetricsSetSerializer.nullable,
) {
    /**
     * values[i] is the decoded value of the i-th pair above; values[3], for example, is
     * utc_offset_seconds as an Int.
     */
    override fun create(values: List<Any?>) = ReportSection(
        values[0] as Double, values[1] as Double, values[2] as Double, values[3] as Int, values[4] as String?,
        values[5] as String?, values[6] as Double, values[7] as HourlyAirQuality?, values[8] as MetricsSet?,
    )

    /**
     * Encoding needs the same order as the pairs and create.
     */
    override fun elements(value: ReportSection) = with(value) {
        listOf(latitude, longitude, generationtimeMs, utcOffsetSeconds, timezone, timezoneAbbreviation, elevation, hourly, current)
    }
}

/**
 * The descriptor is "time" followed by the variables, 20 fields in all.
 */
object MetricsSetSerializer : ElementsSerializer<MetricsSet>(
    "$AIR_POLLUTION.Current", "time" to String.serializer(),
    *AIR_QUALITY_VARIABLES.mapIndexed { i, name ->
        name to when (i) {
            // i indexes AIR_QUALITY_VARIABLES, so 0 and 1 are european_aqi and us_aqi, the only
            // integer fields.
            0, 1 -> Int.serializer().nullable
            // uv_index_clear_sky is the one non-nullable variable, matching MetricsSet.
            10 -> Double.serializer()
            else -> Double.serializer().nullable
        }
    }.toTypedArray(),
) {
    // Each variable sits one place after its AIR_QUALITY_VARIABLES index because time takes
    // values[0]. uv_index_clear_sky, variable 10, is read as values[11] and cast to a non-null
    // Double.
    override fun create(values: List<Any?>): MetricsSet {
        // Reads the nullable Double fields by index.
        val d = { i: Int -> values[i] as Double? }
        return MetricsSet(values[0] as String, values[1] as Int?, values[2] as Int?, d(3), d(4), d(5), d(6), d(7), d(8), d(9),
            d(10), values[11] as Double, d(12), d(13), d(14), d(15), d(16), d(17), d(18), d(19))
    }

    // Same order as the descriptor and create, so the pm2_5 field is pm25 by position.
    override fun elements(value: MetricsSet) = with(value) {
        listOf(time, europeanAqi, usAqi, pm10, pm25, carbonMonoxide, nitrogenDioxide, sulphurDioxide, ozone, aerosolOpticalDepth,
            dust, uvIndexClearSky, uvIndex, ammonia, alderPollen, birchPollen, grassPollen, mugwortPollen, olivePollen, ragweedPollen)
    }
}
