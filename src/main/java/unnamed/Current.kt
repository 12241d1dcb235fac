package unnamed

/**
 * The `current` block of an Open-Meteo answer (asked with timeformat=unixtime): its time in epoch
 * seconds and each asked variable by its Open-Meteo name.
 */
class Current(@JvmField val time: Long, @JvmField val values: Map<String, Double?>) {
    operator fun get(name: String): Double? = values[name]
}
