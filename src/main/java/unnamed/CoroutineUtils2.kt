/*
 * Combines coroutine contexts and finds the thread-context frame above a continuation.
 * mergeContexts joins two contexts, and newCoroutineContext builds on it, adding the main
 * dispatcher when no interceptor is present. findCoroutineFrame walks a continuation's caller
 * chain and updates thread context on the first matching frame.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.internal.Ref

internal fun mergeContexts(newContext: CoroutineContext, oldContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
        // Fold each context down to a flag; when neither is set the contexts are simply added
        val result = newContext.fold<Boolean>(false, ScreenContentLambda3(22))
        val combined = oldContext.fold<Boolean>(false, ScreenContentLambda3(22))
        // When neither fold yields true the contexts are simply added, so elements of oldContext
        // replace same-key elements of newContext.
        if (!result && !combined) {
            return newContext + oldContext
        } else {
            // Otherwise oldContext goes into a ref shared with MergeContextLambda, whose fold over
            // newContext may update it; the ref's final value is added last so its elements win.
            val ref = Ref.ObjectRef<CoroutineContext>()
            ref.element = oldContext
            val empty = EmptyCoroutineContext
            val fold = newContext.fold<CoroutineContext>(empty, MergeContextLambda(ref, isNewCoroutine, 3))
            if (combined) {
                ref.element = (ref.element.fold<CoroutineContext>(empty, ScreenContentLambda3(23)))
            }

            return fold + ref.element
        }
    }

internal fun newCoroutineContext(scope: CoroutineScopeData, context: CoroutineContext): CoroutineContext {
        val combined = mergeContexts(scope.coroutineContext, context, true)
        val dispatcher = MainDispatchers.dispatcher
        return if (combined != dispatcher && combined[ContinuationInterceptor.Key] == null) combined + dispatcher else combined
    }

internal fun findCoroutineFrame(continuation: Continuation<*>, context: CoroutineContext, value: Any?): ThreadContextFrame? {
        if (continuation is CoroutineStackFrame && context[ThreadContextKey] != null) {
            var found: ThreadContextFrame? = null

            var frame: CoroutineStackFrame? = continuation
            while (true) {
                val cur: CoroutineStackFrame? = frame

                // The walk starts at the continuation's caller, so the continuation itself is
                // never returned, and it stops at a BoundaryFrame or the end of the chain.
                frame = if (cur is BoundaryFrame) null else cur?.callerFrame
                if (frame == null) {
                    break
                }

                if (frame is ThreadContextFrame) {
                    found = frame
                    break
                }
            }

            if (found != null) {
                found.updateThreadContext(context, value)
            }

            return found
        } else {
            return null
        }
    }
