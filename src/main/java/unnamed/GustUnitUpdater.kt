/*
 * Turns a selected list position into a gust speed unit and stores it through the fragment's
 * preferences.
 */
package unnamed

import kotlin.jvm.internal.Ref

class GustUnitUpdater(private val host: UnitsPreferencesFragment, private val unitIndex: Ref.IntRef) {
    suspend operator fun invoke() {
        val preferences = host.preferences
        // Positions 0 to 3 map to km/h, m/s, mph and Beaufort; any other index returns without
        // writing anything.
        val unit = when (unitIndex.element) {
            0 -> MeasureUnit.KILOMETERS_PER_HOUR
            1 -> MeasureUnit.METERS_PER_SECOND
            2 -> MeasureUnit.MILES_PER_HOUR
            3 -> MeasureUnit.BEAUFORT
            else -> return
        }
        preferences.setUnitPreference(WeatherParameter.GUST, unit)
    }
}
