package unnamed

/** Something that happened at a time (epoch ms), as DateFormatter.minutesFrom reads it. */
interface TimedEvent {
    val timeMillis: Long?
}
