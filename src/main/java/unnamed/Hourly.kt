package unnamed

/**
 * The `hourly` block of an Open-Meteo answer (asked with timeformat=unixtime): the hours in epoch
 * seconds and one series per asked variable, by its Open-Meteo name.
 */
class Hourly(@JvmField val time: List<Long>, @JvmField val series: Map<String, List<Double?>?>) {
    fun at(name: String, index: Int): Double? = series[name]?.getOrNull(index)
}
