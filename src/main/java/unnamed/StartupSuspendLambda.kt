/*
 * Coroutine body for five one-step jobs keyed by id on parts of a PlacesPickerHolder, chosen by
 * kind. Kind 0 runs a worker task for the repository through DispatchersHolder.withScope and
 * returns its result. Kind 1 collects from the dispatcher with a timeout, kind 2 waits for a task
 * on the holder, and kind 3 collects with an index on the composite helper. Any other kind runs a
 * weather query function on a database through BlockingRunner. invoke builds a fresh copy through
 * create and starts it; label is 0 on the first run and 1 once the single suspending call resumes.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class StartupSuspendLambda(
    val owner: PlacesPickerHolder,
    val id: Int,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Only 0 and 1 are valid; any other value throws when the coroutine resumes.
     */
    var label: Int = 0

    /**
     * The copy keeps owner, id and kind but ignores the scope value. A kind above 4 becomes 4,
     * which takes the same branches, so kind 7 runs as kind 4.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (this.kind) {
            0 -> {
                val i: Int = this.id
                val continuation: Continuation<Any?> = completion as Continuation<Any?>
                return StartupSuspendLambda(this.owner, i, continuation, 0) as Continuation<Unit>
            }

            1 -> {
                val i2: Int = this.id
                val continuation2: Continuation<Any?> = completion as Continuation<Any?>
                return StartupSuspendLambda(this.owner, i2, continuation2, 1) as Continuation<Unit>
            }

            2 -> {
                val i3: Int = this.id
                val continuation3: Continuation<Any?> = completion as Continuation<Any?>
                return StartupSuspendLambda(this.owner, i3, continuation3, 2) as Continuation<Unit>
            }

            3 -> {
                val i4: Int = this.id
                val continuation4: Continuation<Any?> = completion as Continuation<Any?>
                return StartupSuspendLambda(this.owner, i4, continuation4, 3) as Continuation<Unit>
            }

            else -> {
                val i5: Int = this.id
                val continuation5: Continuation<Any?> = completion as Continuation<Any?>
                return StartupSuspendLambda(this.owner, i5, continuation5, 4) as Continuation<Unit>
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Cast before the kind is checked, so every kind needs a CoroutineScopeData first argument
        // and throws ClassCastException otherwise.
        val it2: CoroutineScopeData = p1 as CoroutineScopeData
        val it: Continuation<*> = p2 as Continuation<*>
        when (this.kind) {
            0 -> {
                return (create(it2, it) as StartupSuspendLambda).invokeSuspend(Result.success(Unit))
            }

            1 -> {
                return (create(it2, it) as StartupSuspendLambda).invokeSuspend(Result.success(Unit))
            }

            2 -> {
                return (create(it2, it) as StartupSuspendLambda).invokeSuspend(Result.success(Unit))
            }

            3 -> {
                return (create(it2, it) as StartupSuspendLambda).invokeSuspend(Result.success(Unit))
            }

            else -> {
                return (create(it2, it) as StartupSuspendLambda).invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.kind) {
            0 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val repository: WeatherRepository = this.owner.repository
                        // Set before the suspending call so that a resume goes to branch 1.
                        this.label = 1

                        val continuation: WorkerTaskCoroutine = WorkerTaskCoroutine(
                            repository,
                            this.id,
                            null,
                            4
                        )

                        // Returns either the suspension marker or the task's result unchanged.
                        val waitUntilComplete: Any? = DispatchersHolder.withScope(continuation, this)
                        return waitUntilComplete
                    }

                    // On resume a failed result is rethrown here; a success is the value kind 0
                    // returns.
                    1 -> return result.getOrThrow()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            1 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val weatherDispatcher: WeatherDispatcher = this.owner.dispatcher
                        this.label = 1

                        val timeout: Any? = weatherDispatcher.collectWithTimeout(this.id, this)
                        // Any value collectWithTimeout returns without suspending is dropped in
                        // favour of Unit; kinds 2 to 4 do the same.
                        return if (timeout === COROUTINE_SUSPENDED) timeout else Unit
                    }

                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            2 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val offsetHolder: OffsetHolder = this.owner.holder
                        this.label = 1

                        val weatherEntry: Any? = offsetHolder.waitForTask(this.id, this)
                        return if (weatherEntry === COROUTINE_SUSPENDED) weatherEntry else Unit
                    }

                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            3 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val compositeHelper: CompositeHelper = this.owner.compositeHelper
                        this.label = 1

                        val offset: Any? = compositeHelper.collectWithIndex(this.id, this)
                        return if (offset === COROUTINE_SUSPENDED) offset else Unit
                    }

                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            else -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val helper: Helper = this.owner.helper
                        this.label = 1

                        // Throws ClassCastException unless the helper's target is a
                        // DatabaseHolder.
                        val runner = (helper.target as DatabaseHolder).database

                        val function: WeatherQueryFunction = WeatherQueryFunction(
                            this.id,
                            2
                        )

                        // Runs the WeatherQueryFunction for this id against the runner's database;
                        // as with kinds 1 to 3, the value it gives is dropped.
                        val outcome: Any? = BlockingRunner.performSuspending(
                            runner,
                            false,
                            true,
                            function,
                            this
                        )
                        return if (outcome === COROUTINE_SUSPENDED) outcome else Unit
                    }

                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
