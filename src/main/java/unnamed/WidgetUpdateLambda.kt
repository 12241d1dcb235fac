package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Kind 1: stores a widget's config in place of the one stored for the same widget id (the save
 * of the configuration screen, new widget or edit), in the caller's transaction.
 */
class WidgetUpdateLambda(val store: WidgetConfigDao, val settings: WidgetSettings, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        WeatherQueryFunction(settings.widgetId!!, 24).invoke(connection)
        store.insertAdapter.insert(connection, settings)
    }
}
