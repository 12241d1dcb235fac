/*
 * Carries one day's weather summary, identified by a numeric timestamp and a date string.
 */
package com.beltalia.michael.weather.genai.models

/**
 * Every measurement is held as a String, so numeric use needs parsing first.
 */
data class AIDayDetails(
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

    var uvIndex: String
)
