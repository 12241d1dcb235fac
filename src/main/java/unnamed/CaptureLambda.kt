/*
 * Stores the value produced by source into resultRef.
 */
package unnamed

import kotlin.jvm.internal.Ref

class CaptureLambda(
    val resultRef: Ref.ObjectRef<Any?>,
    val source: Producer
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(p1: TaskScope) {
        resultRef.element = source.produce()
    }
}
