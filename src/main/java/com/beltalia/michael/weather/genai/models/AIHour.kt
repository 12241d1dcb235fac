/*
 * Carries one hour's forecast values, identified by a numeric timestamp and a time string, with
 * every measurement held as a String.
 */
package com.beltalia.michael.weather.genai.models

data class AIHour(
    var timestamp: Long,
    var time: String,
    var temperatureMax: String,
    var temperatureFeelsLike: String,
    var precipitationProbability: String,
    var rainVolume: String,
    var snowVolume: String,
    var windSpeed: String,
    var gusts: String,
    var cloudiness: String,
)
