package unnamed

/**
 * Row of the forecast_summary table (Room entity): a generated text summary of one forecast of a
 * place. dataReferenceId points at the forecast row the summary describes.
 */
data class ForecastSummary(
    var id: Int? = null,
    var creationDate: Long? = null,
    var placeId: Int? = null,
    var language: String? = null,
    var forecastType: String? = null,
    var valueType: String? = null,
    var summary: String? = null,
    var dataReferenceId: Long? = null
)
