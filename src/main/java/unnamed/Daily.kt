/*
 * Serializable daily weather record whose every property is a list of string values. Only time is
 * non-nullable, so code reading any other series must handle null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class Daily(
    val time: List<String>,
    val weatherCode: List<String>?,
    val temperature2mMax: List<String>?,
    val temperature2mMin: List<String>?,
    val sunrise: List<String>?,
    val sunset: List<String>?,
    val daylightDuration: List<String>?,
    val sunshineDuration: List<String>?,
    val uvIndexMax: List<String>?,
    val precipitationSum: List<String>?,
    val rainSum: List<String>?,
    val showersSum: List<String>?,
    val snowfallSum: List<String>?,
    val precipitationHours: List<String>?,
    val precipitationProbabilityMax: List<String>?,
    val windSpeed10mMax: List<String>?,
    val windGusts10mMax: List<String>?,
    val windDirection10mDominant: List<String>?,
)
