/*
 * Screen state with an optional place, an optional current day, and a list of days.
 */
package unnamed

data class SunUiState(
    val place: Place?,
    val today: Day?,
    val days: List<Day>,
)
