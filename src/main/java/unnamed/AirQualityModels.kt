package unnamed

import android.os.Parcelable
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

private const val AIR_POLLUTION = "com.example.weather.api.responses.openmeteo.airpollution.AirPollutionResponse"

object ReportSectionSerializer : ElementsSerializer<ReportSection>(
    AIR_POLLUTION, "latitude" to Double.serializer(), "longitude" to Double.serializer(),
    "generationtime_ms" to Double.serializer(), "utc_offset_seconds" to Int.serializer(),
    "timezone" to String.serializer().nullable, "timezone_abbreviation" to String.serializer().nullable,
    "elevation" to Double.serializer(),
    "hourly" to (AirPollutionHourlySerializer.INSTANCE as KSerializer<HourlyAirQuality>).nullable,
    "current" to MetricsSetSerializer.nullable,
) {
    override fun create(values: List<Any?>) = ReportSection(
        values[0] as Double, values[1] as Double, values[2] as Double, values[3] as Int, values[4] as String?,
        values[5] as String?, values[6] as Double, values[7] as HourlyAirQuality?, values[8] as MetricsSet?,
    )

    override fun elements(value: ReportSection) = with(value) {
        listOf(latitude, longitude, generationtimeMs, utcOffsetSeconds, timezone, timezoneAbbreviation, elevation, hourly, current)
    }
}

object MetricsSetSerializer : ElementsSerializer<MetricsSet>(
    "$AIR_POLLUTION.Current", "time" to String.serializer(),
    *AIR_QUALITY_VARIABLES.mapIndexed { i, name ->
        name to when (i) {
            0, 1 -> Int.serializer().nullable
            10 -> Double.serializer()
            else -> Double.serializer().nullable
        }
    }.toTypedArray(),
) {
    override fun create(values: List<Any?>): MetricsSet {
        val d = { i: Int -> values[i] as Double? }
        return MetricsSet(values[0] as String, values[1] as Int?, values[2] as Int?, d(3), d(4), d(5), d(6), d(7), d(8), d(9),
            d(10), values[11] as Double, d(12), d(13), d(14), d(15), d(16), d(17), d(18), d(19))
    }

    override fun elements(value: MetricsSet) = with(value) {
        listOf(time, europeanAqi, usAqi, pm10, pm25, carbonMonoxide, nitrogenDioxide, sulphurDioxide, ozone, aerosolOpticalDepth,
            dust, uvIndexClearSky, uvIndex, ammonia, alderPollen, birchPollen, grassPollen, mugwortPollen, olivePollen, ragweedPollen)
    }
}
