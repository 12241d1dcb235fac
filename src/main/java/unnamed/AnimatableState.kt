/*
 * Keeps an animated value with its velocity and last frame time in internalState. animate, snapTo
 * and cancelWithMutex all pass their blocks through mutatorMutex, so those changes run one at a
 * time. Default bounds are picked from the velocity vector's shape.
 */
package unnamed

/**
 * Holds an animated value with its velocity, running state and value bounds; animations on it
 * run one at a time through [mutatorMutex].
 */
class AnimatableState(startValue: Any?, val typeConverter: VectorConverter, val typeParam: Any? = null) {

    val internalState = AnimatedValue(
        typeConverter, startValue, null, 60
    )
    val isRunningState = mutableStateOf(false)
    val valueState = mutableStateOf(startValue)
    val mutatorMutex = CoroutineUtils()
    val animationSpec = AnimationSpec(typeParam)

    /**
     * The concrete class of the velocity vector selects the bounds: Vector1 to Vector3 get
     * matching bounds, and any other class falls to the four-component set.
     */
    val defaultLowerBound: AnimationVector = when {
        internalState.velocityVector is Vector1 -> {
            WebSocketDefaults.LowerBoundVector1
        }
        internalState.velocityVector is Vector2 -> {
            WebSocketDefaults.LowerBoundVector2
        }
        internalState.velocityVector is Vector3 -> {
            WebSocketDefaults.LowerBoundVector3
        }
        else -> {
            WebSocketDefaults.LowerBoundVector4
        }
    }

    val defaultUpperBound: AnimationVector = when {
        internalState.velocityVector is Vector1 -> {
            WebSocketDefaults.UpperBoundVector1
        }
        internalState.velocityVector is Vector2 -> {
            WebSocketDefaults.UpperBoundVector2
        }
        internalState.velocityVector is Vector3 -> {
            WebSocketDefaults.UpperBoundVector3
        }
        else -> {
            WebSocketDefaults.UpperBoundVector4
        }
    }

    val lowerBound: AnimationVector = defaultLowerBound

    val upperBound: AnimationVector = defaultUpperBound

    /**
     * If an animation is currently running.
     */
    val isRunning: Boolean
        get() = isRunningState.value

    suspend fun animate(
        targetValue: Any?,
        spec: BaseAnimationSpec = animationSpec,
        endListener: ((AnimatableState) -> Unit)? = null
    ): Any? {
        // The current velocity is converted to the value type and back to a vector, which becomes
        // the initial velocity of TargetAnimation.
        val startVelocity = typeConverter.convertFromVector(internalState.velocityVector)
        val currentValue = value
        val animation = TargetAnimation(
            spec,
            typeConverter,
            currentValue,
            targetValue,
            typeConverter.convertToVector(startVelocity) as AnimationVector
        )
        // After cancelAnimation this is Long.MIN_VALUE, meaning no frame has been recorded yet.
        val startTime = internalState.lastFrameTimeNanos
        // The result is whatever mutatorMutex.mutate returns for the AnimateToBlock.
        return mutatorMutex.mutate(AnimateToBlock(this, startVelocity, animation, startTime, endListener, null))
    }

    // Coerces the value into the bounds when they differ from the defaults.
    fun coerceToBounds(value: Any?): Any? {
        // While both bounds equal their defaults, the value is returned unchanged without any
        // vector conversion.
        if (lowerBound != defaultLowerBound || upperBound != defaultUpperBound) {
            val vector = typeConverter.convertToVector(value) as AnimationVector
            var changed = false
            for (i in 0 until vector.size) {
                // Example: with bounds 0..1, vector (1.5, 0.5) becomes (1.0, 0.5) and is converted
                // back; if no component is out of range, the original value object is returned.
                if (vector[i] < lowerBound[i] || vector[i] > upperBound[i]) {
                    vector[i] = vector[i].coerceIn(lowerBound[i], upperBound[i])
                    changed = true
                }
            }
            if (changed) {
                return typeConverter.convertFromVector(vector)
            }
        }
        return value
    }

    /**
     * Resets the velocity and the frame time and marks the animation as not running.
     */
    fun cancelAnimation() {
        internalState.velocityVector.reset()
        internalState.lastFrameTimeNanos = Long.MIN_VALUE
        isRunningState.value = false
    }

    /**
     * Current value of the animation.
     */
    val value: Any?
        get() = internalState.valueState.value

    suspend fun snapTo(targetValue: Any?) {
        mutatorMutex.mutate(SnapToBlock(this, targetValue, null))
    }

    suspend fun cancelWithMutex() {
        // Kind 4 reaches the else branch of ActionSuspendLambda, which calls cancelAnimation on
        // this, so cancelling also waits its turn in the mutex.
        mutatorMutex.mutate(ActionSuspendLambda(this, 4))
    }
}
