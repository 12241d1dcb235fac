package unnamed

/**
 * Row of the widget_configs table (Room entity): the stored configuration of one home-screen
 * widget.
 */
data class WidgetSettings(
    var id: Int? = null,
    var widgetId: Int? = null,
    var widgetType: String? = null,
    var placeId: Int? = null,
    var workerAppConstant: String? = null,
    var placeByLocation: Boolean = false,
    var useSelectedPlace: Boolean = false,
    var showAmPm: Boolean = false,
    var useLocalTimeOfPlace: Boolean = false,
    var variantId: Int? = null,
    var showAdditionalData: Boolean = false,
    var showDetailsOnClick: Boolean = false,
    var valueType: String? = null,
    var showClock: Boolean = false,
    var transparencyLevel: Int = 0,
    var hideCurrentWeather: Boolean = false,
    var useStaticHeight: Boolean = false,
    var staticHeight: Int? = null
)
