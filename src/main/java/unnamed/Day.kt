package unnamed

import java.io.Serializable

/**
 * Row of the daily_forecast table (Room entity), one forecast day of a place. The constructor
 * order is the one the generated queries in WeatherQueryFunction use.
 */
data class Day(
    var id: Int? = null,
    var internalPlaceId: Int? = null,
    var timestamp: Long? = null,
    var localTimestamp: Long? = null,
    var timezone: String? = null,
    var timezoneOffset: Int? = null,
    var sunrise: Long? = null,
    var sunset: Long? = null,
    var moonrise: Long? = null,
    var moonset: Long? = null,
    var moonPhase: Double? = null,
    var tempMorning: Double? = null,
    var tempDay: Double? = null,
    var tempEvening: Double? = null,
    var tempNight: Double? = null,
    var tempMin: Double? = null,
    var tempMax: Double? = null,
    var feelsLikeMorning: Double? = null,
    var feelsLikeDay: Double? = null,
    var feelsLikeEvening: Double? = null,
    var feelsLikeNight: Double? = null,
    var pressure: Double? = null,
    var humidity: Double? = null,
    var dewPoint: Double? = null,
    var windSpeed: Double? = null,
    var windGust: Double? = null,
    var windDegrees: Double? = null,
    var clouds: Double? = null,
    var uvIndexMax: Double? = null,
    var probabilityOfPrecipitation: Double? = null,
    var rainVolume: Double? = null,
    var snowVolume: Double? = null,
    var weatherId: Int? = null,
    var weatherMain: String? = null,
    var weatherDescription: String? = null,
    var weatherIcon: String? = null,
    var creationDate: Long? = null
) : Serializable
