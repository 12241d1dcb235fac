/*
 * Holds one hour of forecast readings, keyed by a numeric timestamp, with every other reading kept
 * as text.
 */
package com.beltalia.michael.weather.genai.models

/**
 * All properties are mutable vars, so a reading can be changed in place after the object is built.
 */
data class AIHourFull(
    var timestamp: Long,
    var time: String,
    var temperatureMax: String,
    var temperatureFeelsLike: String,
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
