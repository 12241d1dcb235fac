/*
 * Holds one day's forecast as text fields, alongside a numeric timestamp.
 */
package com.beltalia.michael.weather.genai.models

/**
 * Every field is mutable, and only timestamp is not a String.
 */
data class AIDailyForecast(
    var timestamp: Long,
    var date: String,
    var temperatureMax: String,
    var temperatureMin: String,
    var precipitationProbability: String,
    var rainVolume: String,
    var snowVolume: String,
    var windSpeed: String,
    var windDirection: String,
    var gusts: String,
    var pressure: String,
    var humidity: String,
    var cloudiness: String,
    var uvIndex: String,
)
