package unnamed

/** The widget renderers read a widget's stored config (a widget_configs row) under these names. */
typealias WidgetConfig = WidgetSettings

// transparency_level: the background alpha of the widget
val WidgetSettings.opacity get() = transparencyLevel
val WidgetSettings.theme get() = transparencyLevel
val WidgetSettings.backgroundAlpha get() = transparencyLevel
val WidgetSettings.colorScheme get() = transparencyLevel
val WidgetSettings.colorMode get() = transparencyLevel

// show_details_on_click: a tap opens the details instead of the start screen
val WidgetSettings.openCurrent get() = showDetailsOnClick
val WidgetSettings.opensTodayDetails get() = showDetailsOnClick
val WidgetSettings.openCurrentWeather get() = showDetailsOnClick
val WidgetSettings.openCurrentLocation get() = showDetailsOnClick

// variant_id: the shape of the fancy widget; use_local_time_of_place: the clock in the place's zone
val WidgetSettings.shape get() = variantId
val WidgetSettings.usePlaceTimeZone get() = useLocalTimeOfPlace

// use_static_height and static_height: the fixed height the widget was given
val WidgetSettings.showBackground get() = useStaticHeight
val WidgetSettings.backgroundOpacity get() = staticHeight

/** The widget renderers read a place's current weather under these names. */
val CurrentWeather.gust get() = windGust
val CurrentWeather.uvIndex get() = mainUVI
val CurrentWeather.temperature get() = mainTemperature
val CurrentWeather.feelsLike get() = mainFeelsLike
val CurrentWeather.clouds get() = cloudsAll
val CurrentWeather.pressure get() = mainPressure
val CurrentWeather.timeZone get() = timezone
