/*
 * Immutable bundle of place, selected field, premium flags, optional week forecast and summary,
 * chart formats and dialog visibility.
 */
package unnamed

data class WeeklyBriefingUiState(
    val place: Place,
    val selectedValueType: WeatherField,
    val hasAnyPremium: Boolean,
    val weatherIntelligenceEnabled: Boolean,
    val weekForecast: WeatherValues?,
    val newsArticleForecastSummary: ForecastSummary?,
    val chartProvider: UnitFormats,
    val showForYouInfoDialog: Boolean,
)
