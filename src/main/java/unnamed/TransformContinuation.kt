/*
 * Implements one suspend lambda whose behaviour is set by kind, which the chosen constructor
 * fixes. invoke builds a new instance bound to the arguments and starts it. invokeSuspend treats
 * label as a two-state machine: state 0 does the work and moves to 1, state 1 handles the
 * resumption, and any other label is rejected. Kind 1 refuses to run once the scope is closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda shared by two call sites: [kind] 0 runs [ErrorRecovery.recover] after a failure,
 * [kind] 1 runs a block in the context of a [CloseableScope] that is still open.
 */
class TransformContinuation : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    @JvmField var label: Int = 0
    @JvmField val kind: Int
    @JvmField var target: Any? = null

    /**
     * The arity is passed on unchanged, and target must be set to a CloseableScope before the
     * lambda starts.
     */
    constructor(arity: Int, continuation: Continuation<Any?>?) : super(arity, continuation) {
        kind = 1
    }

    constructor(owner: ErrorRecovery, continuation: Continuation<Any?>?) : super(3, continuation) {
        kind = 0
        target = owner
    }

    /**
     * Neither kind uses p2; p3 carries the caller's continuation.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val continuation = p3 as Continuation<Any?>
                return TransformContinuation(target as ErrorRecovery, continuation).invokeSuspend(Result.success(Unit))
            }
            else -> {
                val scope = p1 as CloseableScope
                val continuation = p3 as Continuation<Any?>
                val task = TransformContinuation(3, continuation)
                task.target = scope
                return task.invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val owner = target as ErrorRecovery
                    label = 1
                    // label becomes 1 before the call, so if recover suspends, the resumption
                    // lands in the state 1 branch and only checks the result.
                    if (owner.recover(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        result.throwOnFailure()
                        // The value from the resumed context switch becomes the lambda's result.
                        return result.value
                    }
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.throwOnFailure()
                    val scope = target as CloseableScope
                    label = 1
                    if (!scope.closed.get()) {
                        // Returns whatever runWithContext returns, which can be the suspension
                        // marker; label 1 then routes the resumption.
                        return ContextRunner.runWithContext(scope.context, ScopedBlock(scope, null, 5), this)
                    }
                    Failures.illegalState("This scope has already been closed.")
                }
                return null
            }
        }
    }
}
