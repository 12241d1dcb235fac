/*
 * Holds one dated forecast entry whose conditions are free-form string key-value pairs.
 */
package com.beltalia.michael.weather.genai.models

import java.util.HashMap

data class AIDailyForecastValueTyped(
    var timestamp: Long,
    var date: String,
    var conditions: HashMap<String, String>,
)
