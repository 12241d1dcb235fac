/*
 * An abstract value holder that is also a coroutine scope, with two suspend operations, a
 * continuation-passing handle and a current-value getter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope

abstract class SuspendableValueHolder(val value: Any?) : CoroutineScope {

    abstract suspend fun load(): Any?
    abstract suspend fun apply(value: Any?): Any?
    abstract fun handle(value: Any?, continuation: ContinuationImpl): Any?
    abstract fun current(): Any?
}
