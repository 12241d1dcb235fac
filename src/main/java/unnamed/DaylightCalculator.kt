package unnamed

import java.text.NumberFormat

/**
 * Daylight at the present time for a day's sunrise and sunset (epoch ms): whether it is day, the
 * day's length, the daylight left and the share of it gone. A day of 24 hours or more is a polar
 * day, one of no length a polar night.
 */
class DaylightCalculator(sunrise: Long, sunset: Long) {
    private val now = System.currentTimeMillis()

    @JvmField
    val format: NumberFormat = NumberFormat.getIntegerInstance()

    @JvmField
    val dayLengthMillis: Long = sunset - sunrise

    @JvmField
    val polarDay: Boolean = dayLengthMillis >= 86400000L

    @JvmField
    val polar: Boolean = polarDay || dayLengthMillis <= 0L

    @JvmField
    val isDaytime: Boolean = polarDay || (!polar && now in sunrise until sunset)

    @JvmField
    val remainingMillis: Long = if (isDaytime && !polar) sunset - now else 0L

    @JvmField
    val elapsedPercent: Int = if (isDaytime && !polar) ((now - sunrise) * 100 / dayLengthMillis).toInt() else 0
}
