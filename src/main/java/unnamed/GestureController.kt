/*
 * Contract for a gesture handler: active flag, scroll checks defaulting to true, delta scaling and
 * prioritized suspend execution.
 */
package unnamed

interface GestureController {

    val isActive: Boolean

    fun canScrollForward(): Boolean = true

    fun canScrollBackward(): Boolean = true

    fun scaleDelta(inSize: Float): Float

    suspend fun runGesture(canceled: GesturePriority, block: Function2<Any?, Any?, Any?>)
}
