/*
 * Holds one registration and undoes it according to the kind of handle it was given.
 */
package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Registration record whose [handle] is either a [NetworkScheduler] slot or a [Disposable].
 */
class JobHandle(
    val owner: FlowAdapter,
    val target: Any?,
    val register: Function3<Any?, Any?, Any?, Any?>,
    val processResult: Function3<Any?, Any?, Any?, Any?>,
    val param: Any?,
    val block: SuspendLambda,
    val onCancellation: Function3<Any?, Any?, Any?, Any?>?,
) {
    var handle: Any? = null
    var index: Int = -1

    /**
     * A NetworkScheduler slot is failed at index for the owner's caseIndex, and a Disposable is
     * disposed; null or any other handle is ignored.
     */
    fun cancel() {
        val cp = handle
        if (cp is NetworkScheduler) {
            cp.onFailure(index, owner.caseIndex)
            return
        }
        (cp as? Disposable)?.dispose()
    }
}
