/*
 * Sets the summary of one unit preference on UnitsPreferencesFragment from a String value: the
 * value is parsed as a MeasureUnit constant name and shown as that unit's display text.
 */
package unnamed

class UnitPreferenceListener(
    val owner: UnitsPreferencesFragment,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val raw = p1 as String
        // kind 0 to 4 selects temperature, wind speed, gust, precipitation and air pressure, and
        // any other kind falls to distance; valueOf throws IllegalArgumentException for a string
        // naming no constant.
        when (kind) {
            0 -> owner.unitTempPref.summary = MeasureUnit.valueOf(raw).symbol
            1 -> owner.unitWindSpeedPref.summary = MeasureUnit.valueOf(raw).symbol
            2 -> owner.unitGustPref.summary = MeasureUnit.valueOf(raw).symbol
            3 -> owner.unitPrecipitationPref.summary = MeasureUnit.valueOf(raw).symbol
            4 -> owner.unitAirPressurePref.summary = MeasureUnit.valueOf(raw).symbol
            else -> owner.unitDistancePref.summary = MeasureUnit.valueOf(raw).symbol
        }
    }
}

// Display text of a unit, by its position in MeasureUnit
private val MeasureUnit.symbol: String
    get() = when (ordinal) {
        // Labels follow declaration order, so ordinal 8 gives hPa; reordering MeasureUnit changes
        // the labels, and ordinals above 15 throw.
        0 -> "Celsius (\u00b0C)"
        1 -> "Fahrenheit (\u00b0F)"
        2 -> "km/h"
        3 -> "mph"
        4 -> "m/s"
        5 -> "Bft"
        6 -> "mm"
        7 -> "in"
        8 -> "hPa"
        9 -> "bar"
        10 -> "mBar"
        11 -> "in Hg"
        12 -> "km"
        13 -> "mi"
        14 -> "%"
        15 -> ""
        else -> throw NoWhenBranchMatchedException()
    }
