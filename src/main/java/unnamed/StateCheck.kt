package unnamed

class StateCheck(
    private val owner: AnimatedItem,
    private val kind: Int,
) : () -> Any? {
    // Long.MIN_VALUE marks a start time that has not been set
    override fun invoke(): Any? = when (kind) {
        0 -> owner.startTime.longValue != Long.MIN_VALUE
        // Unlike kind 0, this is also true while target and current state differ or an update is
        // pending.
        1 -> owner.targetState.value != owner.transitionState.currentState || owner.startTime.longValue != Long.MIN_VALUE || owner.updatePending.value
        else -> owner.computeValue()
    }
}
