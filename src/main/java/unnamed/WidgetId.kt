package unnamed

/**
 * The widget types, in the order whose ordinals the configuration screen and the size lists
 * compare. The name is handed to the size sheet and logged.
 */
enum class WidgetId {
    WIDGET_CURRENT,
    WIDGET_AIR_QUALITY,
    WIDGET_WIND,
    WIDGET_UV_INDEX,
    WIDGET_DAILY_FORECAST,
    WIDGET_DAILY_FORECAST_LIST,
    WIDGET_DASHBOARD,
    WIDGET_CLOCK_CURRENT_WEATHER,
    WIDGET_SUN,
    WIDGET_MOON,
    WIDGET_CURRENT_VALUES_TILE,
    WIDGET_HOURLY_FORECAST,
    WIDGET_FANCY_CURRENT_WEATHER,
    WIDGET_MULTI_PANE
}
