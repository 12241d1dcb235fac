/*
 * Bundles one day's details, its list of hours and a unit set into one data class with mutable
 * fields.
 */
package com.beltalia.michael.weather.genai.contentGenerators

import com.beltalia.michael.weather.genai.models.AIDayDetails
import com.beltalia.michael.weather.genai.models.AIHour
import com.beltalia.michael.weather.genai.models.UnitSet

class DaySummaryAIPromptContent {
    data class PromptContent(
        var day: AIDayDetails,
        var hours: List<AIHour>,
        var units: UnitSet
    )
}
