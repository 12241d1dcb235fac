/*
 * Drives a recompose controller from lifecycle events. ON_CREATE launches an ObserverJob
 * undispatched in the given scope. ON_START opens the frame-clock latch and unpauses the
 * controller. ON_STOP pauses it, and ON_DESTROY shuts it down. The latch and the controller's
 * paused flag are each changed only under their own lock, and ON_PAUSE, ON_RESUME and ON_ANY do
 * nothing.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class StateChangeObserver : StageObserver {

    val holder: FrameClockHolder?

    val resultRef: Ref.ObjectRef<Any?>

    val controller: RecomposeController

    val scope: CoroutineScopeProvider

    constructor(
        provider: CoroutineScopeProvider,
        holder: FrameClockHolder?,
        controller: RecomposeController,
        ref: Ref.ObjectRef<Any?>
    ) {
        this.scope = provider
        this.holder = holder
        this.controller = controller
        this.resultRef = ref
    }

    override fun onStateChanged(aSource: xd3, aEvent: LifecycleSignal) {
        var pd: ResumableTask? = null
        when (aEvent) {
            LifecycleSignal.ON_CREATE -> {
                CoroutineLauncher.start(
                    scope,
                    null,
                    StartMode.UNDISPATCHED,
                    ObserverJob(
                        this.resultRef,
                        controller,
                        aSource,
                        this,
                        null
                    ),
                    1
                )
                return
            }

            LifecycleSignal.ON_START -> {
                val clockHolder = holder
                if (clockHolder != null) {
                    val latch = clockHolder.latch

                    // Reading isOpen through a nested synchronized on the same lock cannot
                    // deadlock, because JVM monitors are reentrant for the holding thread.
                    synchronized(latch.lock) {
                        val isOpen = synchronized(latch.lock) {
                            latch.isOpen
                        }

                        if (!isOpen) {
                            // swap the waiting list with the spare one and resume everything that waited
                            val lockList = latch.awaiters as ArrayList<Continuation<Unit>>
                            latch.awaiters = latch.spareAwaiters as ArrayList<Continuation<Unit>>
                            latch.spareAwaiters = lockList
                            latch.isOpen = true
                            // The waiters are resumed while the latch lock is still held. Only
                            // afterwards is the list cleared, and it stays as the spare for later
                            // reuse. For example, with two waiters, both resume, and the emptied
                            // list becomes spareAwaiters.
                            for (i in 0 until lockList.size) {
                                lockList[i].resumeWith(Result.success(Unit))
                            }

                            lockList.clear()
                        }
                    }
                }

                val r = controller

                // The continuation is taken under stateLock and resumed only after leaving it. A
                // START without a prior STOP finds isPaused false and resumes nothing.
                synchronized(r.stateLock) {
                    if (r.isPaused) {
                        r.isPaused = false
                        pd = r.takeContinuation()
                    }
                }

                if (pd != null) {
                    (pd as ResumableTaskImpl).resumeWith(Result.success(Unit))
                }
            }

            LifecycleSignal.ON_STOP -> {
                val r = controller

                synchronized(r.stateLock) {
                    r.isPaused = true
                }
                return
            }

            LifecycleSignal.ON_DESTROY -> {
                controller.shutDown()
                return
            }

            LifecycleSignal.ON_PAUSE, LifecycleSignal.ON_RESUME, LifecycleSignal.ON_ANY -> {}

            else -> {
                Assertions.noBranchMatched()
                return
            }
        }
    }
}
