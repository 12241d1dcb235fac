package unnamed

import java.io.Serializable

/**
 * Row of the hourly_forecast table (Room entity), one forecast hour of a place. The constructor
 * order is the one HourlyForecastQuery and WeatherRowMapper use.
 */
data class HourlyForecast(
    var id: Int? = null,
    var internalPlaceId: Int? = null,
    var timestamp: Long? = null,
    var localTimestamp: Long? = null,
    var timezone: String? = null,
    var timezoneOffset: Int? = null,
    var temp: Double? = null,
    var feelsLike: Double? = null,
    var pressure: Double? = null,
    var humidity: Double? = null,
    var dewPoint: Double? = null,
    var windSpeed: Double? = null,
    var windGust: Double? = null,
    var windDegrees: Double? = null,
    var clouds: Double? = null,
    var uvIndexMax: Double? = null,
    var probabilityOfPrecipitation: Double? = null,
    var rainVolumeLast1Hour: Double? = null,
    var snowVolumeLast1Hour: Double? = null,
    var weatherId: Int? = null,
    var weatherMain: String? = null,
    var weatherDescription: String? = null,
    var weatherIcon: String? = null,
    var sysSunrise: Long? = null,
    var sysSunset: Long? = null,
    var creationDate: Long? = null,
    var isDaylight: Boolean? = null
) : Serializable
