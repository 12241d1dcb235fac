package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Kind 15: every stored widget config, one per placed widget, read row by row as
 * WeatherQueryFunction reads a widget's config.
 */
class QueryAllLambda(val kind: Int) : (SQLiteConnection) -> List<WidgetSettings> {
    override fun invoke(connection: SQLiteConnection): List<WidgetSettings> {
        val widgetIds = ArrayList<Int>()
        connection.prepare("SELECT widget_id FROM widget_configs").use { statement ->
            while (statement.step()) widgetIds.add(statement.getLong(0).toInt())
        }
        return widgetIds.mapNotNull { WeatherQueryFunction(it, 23).invoke(connection) as WidgetSettings? }
    }
}
