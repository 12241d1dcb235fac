/*
 * If the values differ, calls host.animateTo with startValue and the current animated value; if
 * they are equal and host.item is set, starts AnimateToTargetLambda in host.scope unless
 * currentTarget and animatedValue already equal target.
 */
package unnamed

suspend fun animateValue(
    startValue: Float,
    endValue: Float,
    host: AnimatableHost,
    target: AnimationTarget
) {
    if (startValue != endValue) {
        host.animateTo(startValue, host.animatedValue.value)
    }

    if (startValue == endValue) {
        val newAnimation = host.item ?: return
        if (host.currentTarget.value == target && host.animatedValue.value == target) {
            // no-op
        } else {
            CoroutineUtils.runInScope(
                host.scope,
                AnimateToTargetLambda(host, target, newAnimation, null)
            )
        }
    }
}
