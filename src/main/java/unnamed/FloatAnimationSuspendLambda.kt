package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * The FloatRef is handed to the per-frame block by reference, so changes it makes remain after the
 * animation.
 */
fun animateFloat(
    callbacks: ek5,
    animationScope: Long,
    initialVelocityVector: Ref.FloatRef
): suspend ck5.() -> Unit = {
    val target = callbacks.g(animationScope)
    val block = p8(initialVelocityVector, callbacks, this, 22)
    // Animates from 0 to the target, passing each frame to the block.
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        a86.c(0.0f, target, null, block, continuation, 12)
    }
}
