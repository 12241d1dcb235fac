/*
 * Maps pressure unit index 0 to 3 to a MeasureUnit and stores it for air pressure; any other index
 * returns without writing.
 */
package unnamed

suspend fun setPressureUnit(preferences: ClockPreferences, unitIndex: Int) {
    val unit = when (unitIndex) {
        0 -> MeasureUnit.HECTOPASCAL
        1 -> MeasureUnit.BAR
        2 -> MeasureUnit.MILLIBAR
        3 -> MeasureUnit.INCH_OF_MERCURY
        else -> return
    }
    preferences.setUnitPreference(WeatherParameter.AIR_PRESSURE, unit)
}
