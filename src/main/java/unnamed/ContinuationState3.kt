/*
 * Keeps the suspended state of a WeatherDataSource.resolveTimeZone call: on resume it stores the
 * result, sets the sign bit of label, and calls resolveTimeZone again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationState3(
    val owner: WeatherDataSource,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var pendingResult: Place? = null
    var label = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj.value
        label = label or Int.MIN_VALUE
        return owner.resolveTimeZone(null, this)
    }
}
