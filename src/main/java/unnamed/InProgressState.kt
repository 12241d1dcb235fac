/*
 * Holds the latest Event and an Int direction as a ProgressState value, with equals, hashCode and
 * toString over both.
 */
package unnamed

class InProgressState(val latestEvent: Event, val direction: Int) : ProgressState()
{

    override fun equals(other: Any?): Boolean
    {
        // Compares exact runtime classes, so an instance of any subclass never equals an
        // InProgressState. direction is checked before the event.
        return this === other || other != null && other.javaClass == InProgressState::class.java && this.direction == (other as InProgressState).direction && this.latestEvent == other.latestEvent
    }

    override fun hashCode(): Int
    {
        return this.direction * 31 + this.latestEvent.hashCode()
    }

    override fun toString(): String
    {
        val builder = StringBuilder("InProgress(latestEvent=")
        builder.append(this.latestEvent)
        builder.append(", direction=")
        builder.append(this.direction)
        builder.append(')')
        return builder.toString()
    }

}
