package unnamed

/**
 * Emits a press event at the given offset, moves the drag position to it, then waits for the
 * release and emits a release or cancel event. If anything fails once the press event exists,
 * a cancel event is emitted before rethrowing.
 */
class DragDeltaHandler(
    private val collector: SuspendAction,
    private val dragState: SliderParams
) {
    suspend fun invoke(density: DensityWrapper, offsetValue: OffsetValue) {
        val packedOffset = offsetValue.packedValue
        var startEvent: ResponseBody? = null
        try {
            val resolved = ResponseBody(packedOffset)
            startEvent = resolved
            collector.tryEmit(resolved)

            val orientation = dragState.getOrientation()
            val delta = if (orientation == Orientation.Vertical) {
                // Vertical reads the float in the low 32 bits of the packed offset; otherwise it
                // reads the high 32 bits.
                Float.fromBits(packedOffset.toInt())
            } else {
                val y = Float.fromBits((packedOffset shr 32).toInt())
                // With reverse set, the value is mirrored against dragField; for example,
                // dragField 300 and y 40 give 260.
                if (dragState.reverse) dragState.dragField.floatValue - y else y
            }
            dragState.dragPosition.update(delta - dragState.offsetField.floatValue)

            val released = density.awaitReleased()
            val endEvent = if (released) DragEndEvent(startEvent) else DragCancelEvent(startEvent)
            collector.tryEmit(endEvent)
        } catch (e: Throwable) {
            // startEvent stays null only if building the press event threw, so a cancel is emitted
            // only after a press exists.
            startEvent?.let {
                collector.emit(DragCancelEvent(it))
            }
            throw e
        }
    }
}
