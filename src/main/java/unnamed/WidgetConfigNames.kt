package unnamed

/** The widget renderers read a widget's stored config (a widget_configs row) under these names. */
typealias WidgetConfig = WidgetSettings

// variant_id: the shape of the fancy widget
val WidgetSettings.shape get() = variantId
