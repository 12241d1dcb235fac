package unnamed

/**
 * Kind of a stored forecast summary; forecast_summary.forecast_type holds its name.
 */
enum class SummaryType {
    DAY_DETAILS,
    WEEK_FORECAST_VALUE_TYPE,
    WEEK_FORECAST_NEWS_ARTICLE
}
