/*
 * emit stores the value in valueHolder, then throws FlowAbortedException carrying itself, so each
 * emit ends after one value; both kinds behave identically.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ValueEmitter(valueHolder: Ref.ObjectRef<Any?>, val kind: Int) : FlowCollector2 {

    val valueHolder: Ref.ObjectRef<Any?> = valueHolder

    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            valueHolder.element = value
            throw FlowAbortedException(this)
        } else {
            valueHolder.element = value
            throw FlowAbortedException(this)
        }
    }
}
