/*
 * Stores caseId in one place chosen by caseIndex, as a two-parameter suspend lambda whose first
 * argument becomes scope. invoke builds a fresh copy holding that argument, runs its body once
 * without suspending and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ConfigUpdateCoroutine(
    val caseId: Long,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    var scope: Any? = null

    /**
     * Only scope differs between this template and the running copy; caseId and caseIndex carry
     * over.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val c = ConfigUpdateCoroutine(caseId, completion as Continuation<Any?>, caseIndex)
        c.scope = value
        return c
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<*>) as ConfigUpdateCoroutine).invokeSuspend(Result.success(Unit))
        return Unit
    }

    /**
     * Index 5 expects a ScrollSession and dispatches caseId through its controller; every other
     * index, including out-of-range ones, expects a PreferenceStore and writes caseId under that
     * index's key.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                val key = Configurations.firstLongKey
                (scope as PreferenceStore).put(key, caseId)
            }

            1 -> {
                val key = Configurations.secondLongKey
                (scope as PreferenceStore).put(key, caseId)
            }

            2 -> {
                val key = Configurations.thirdLongKey
                (scope as PreferenceStore).put(key, caseId)
            }

            3 -> {
                val key = Configurations.fourthLongKey
                (scope as PreferenceStore).put(key, caseId)
            }

            4 -> {
                val key = Configurations.fifthLongKey
                (scope as PreferenceStore).put(key, caseId)
            }

            5 -> {
                val controller = (scope as ScrollSession).controller
                controller.dispatch(controller.source, caseId, 1)
            }

            else -> {
                val key = SettingsKeys.longValueKey
                (scope as PreferenceStore).put(key, caseId)
            }
        }
        return Unit
    }
}
