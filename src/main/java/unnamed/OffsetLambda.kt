/*
 * Captures the arguments of a deferred hit test as a no-argument function. On invoke, it finds the
 * node nearest the stored node for the size provider's entity type and passes it, with the
 * remaining captured values, to the coordinator's hitNear.
 */
package unnamed

class OffsetLambda(
    val focusOwnerImpl: NodeCoordinator,
    val defaultNode: ClickableNode,
    val findNearestNodeLocked: SizeProvider,
    val step2: Long,
    val t: HitTestResult,
    val pointerType: Int,
    val isInLayer: Boolean,
    val distanceFromEdge: Float,
    val isInMinimumTouchTarget: Boolean
) : () -> Unit {
    override fun invoke() {
        val foundCandidate = WeatherUiUtils.findNearestNode(defaultNode, findNearestNodeLocked.entityType())
        focusOwnerImpl.hitNear(
            foundCandidate,
            findNearestNodeLocked,
            step2,
            t,
            pointerType,
            isInLayer,
            distanceFromEdge,
            isInMinimumTouchTarget
        )
    }
}
