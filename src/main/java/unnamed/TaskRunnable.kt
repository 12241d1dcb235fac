/*
 * Packs many unrelated small jobs into one Runnable. The constructor stores a numeric task type
 * plus an untyped target and payload, and run() switches on that type and casts both objects to
 * what that branch expects. The jobs range from completing a forwarding future, replaying a list
 * diff into an adapter and opening an overflow popup, to draining a serial executor queue,
 * tracking work constraints and setting up a script engine. Each type must be paired with the
 * right target and payload classes, or the casts throw ClassCastException. The payload field is
 * mutable and holds the current task in the loops of types 8 and 10, and toString() reads it for
 * type 10.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.zzbrw
import com.beltalia.michael.weather.uiCompose.fragments.HomeFragment
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.Level
import kotlin.coroutines.EmptyCoroutineContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs exactly one job chosen by taskType; the Boolean parameter b is neither stored nor read.
 */
class TaskRunnable(type: Int, _target: Any?, _payload: Any?, b: Boolean) : Runnable {

    /**
     * Selects the branch in run() and toString(); it is fixed at construction, so an instance
     * always performs the same job.
     */
    @JvmField
    val taskType: Int
    /**
     * Object the job acts on; its class depends on taskType and is recovered by a cast inside each
     * branch.
     */
    @JvmField
    val target: Any?
    @JvmField
    var payload: Any?

    init {
        taskType = type
        target = _target
        // payload stays writable because type 8 replaces it with each next task, and drainQueue
        // keeps the task being run in it and clears it afterwards.
        payload = _payload
    }

    /**
     * Builds the worker for a SerialExecutor: type 10 with the executor as target and no payload,
     * so run() goes straight to drainQueue().
     */
    constructor(executor: SerialExecutor) : this(10, executor, null, false)

    /**
     * Takes payload before target, the reverse of the primary constructor, and always passes false
     * for the unused flag.
     */
    constructor(type: Int, _payload: Any?, _target: Any?) : this(type, _target, _payload, false)

    /**
     * Each branch casts target and payload to its own types and starts its job on the calling
     * thread; failures are logged, passed into a result object, or rethrown, depending on the
     * branch.
     */
    override fun run() {

        when (taskType) {

            // Completes a forwarding future from a source future: a fast-failure cause wins first,
            // then the done value is read, and any failure while reading becomes the target's
            // failure instead of escaping run().
            0 -> {
                val future = target as ForwardingFutureTarget
                val source = payload as Future<*>

                // Checked before reading the value, so a known failure is forwarded without
                // touching the value.
                if (source is FailureAwareFuture) {
                    val t = source.fastFailure()
                    if (t != null) {
                        future.failWith(t)
                        return
                    }
                }

                val doneFuture = try {

                    FutureValues.getDone(source)
                } catch (t: ExecutionException) {

                    // The cause is passed on unwrapped, so the target sees the original failure
                    // rather than the ExecutionException wrapper.
                    future.failWith(t.cause)
                    return
                } catch (t: Throwable) {

                    // Any other Throwable, including errors, fails the target too; nothing thrown
                    // here leaves run().
                    future.failWith(t)
                    return
                }

                future.complete(doneFuture)

            }

            // Replays one batch of pending change animations, then empties the batch list and
            // removes it from mChangesList so the animator no longer holds it.
            1 -> {
                val animator = target as ChangeItemAnimator
                val arrayList = payload as ArrayList<ItemChangeInfo>

                // The size is captured before the loop; entries added to this list during the loop
                // would be skipped and then lost by the clear below.
                val size = arrayList.size
                for (i in 0 until size) {

                    val change = arrayList[i]

                    animator.animateChangeImpl(change)
                }

                arrayList.clear()
                animator.mChangesList.remove(arrayList)
            }

            // Opens an overflow popup that was posted earlier: notifies the menu's callback, shows
            // the popup only when the menu view is attached to a window, and clears
            // postedOpenRunnable on every path.
            2 -> {

                val popup = payload as OverflowPopup
                val presenter = target as MenuPresenter

                val menu = presenter.menu
                if (menu != null) {
                    val callback = menu.callback
                    if (callback != null) {

                        callback.onMenuModeChange(menu)
                    }
                }

                // A null view, or one without a window token, counts as not attached, so nothing
                // is shown.
                val roo = presenter.menuView as View?

                val show = if (roo == null) {

                    false
                } else {

                    roo.windowToken != null
                }

                if (show) {

                    // A popup that is already showing is only recorded; a hidden one is shown only
                    // if it has an anchor view, and it is recorded only after showPopup.
                    if (!popup.isShowing()) {
                        if (popup.anchorView != null) {

                            popup.showPopup(0, 0, false, false)
                            presenter.overflowPopup = popup
                        }
                    } else {
                        presenter.overflowPopup = popup
                    }
                }

                presenter.postedOpenRunnable = null
            }

            // Unregisters the lifecycle callbacks (target) from the Application (payload).
            3 -> {
                val context = payload as Application
                val activityLC = target as LifecycleCallbacks

                context.unregisterActivityLifecycleCallbacks(activityLC)
            }

            // Applies a finished diff: stale results are dropped, the new list is installed, the
            // diff is replayed into the adapter as batched remove, insert, move and change events,
            // and onCurrentListChanged then receives the old read-only list and the commit
            // callback.
            4 -> {
                val task = target as DiffTask
                val differ = task.differ as ListDiffer

                // Only the newest scheduled generation may commit; e.g. if generation 3 finishes
                // after generation 4 was scheduled, maxScheduledGeneration is 4 and this result is
                // discarded.
                if (differ.maxScheduledGeneration != task.generation) {

                    return
                }

                val list = task.newList
                val result = payload as DiffOutcome
                val runnable = task.commitCallback as Runnable

                // Captured before replacement so that onCurrentListChanged can receive the
                // previous list.
                val list2 = differ.readOnlyList

                differ.list = list
                // The exposed list is an unmodifiable view over differ.list, so callers of
                // readOnlyList cannot change it.
                differ.readOnlyList = Collections.unmodifiableList(differ.list)

                val adapter = differ.updateCallback
                val diff = result.oldItemStatuses
                val posss = result.diagonals

                // currentListSize follows the adapter's size as events are emitted: each removal
                // lowers it, each insertion raises it, and move positions are computed from it.
                var currentListSize = result.oldListSize
                val callback = result.callback
                // BatchingCallback merges consecutive events of the same kind; its lastEventType,
                // lastEventPosition and lastEventCount are edited directly below, with type 2 used
                // for removals and type 1 for insertions in this method.
                val batching = BatchingCallback(adapter)

                // Holds moves whose other end has not been reached yet; a later item with the same
                // key completes them.
                val arrayDeque = ArrayDeque<PostponedMove>()

                // Walk the matched runs from the end, emitting removals, insertions, moves and changes.
                var posY = result.newListSize
                // posX walks the old list and posY the new list, both from their ends toward the
                // start.
                var posX = currentListSize

                val len = posss.size - 1
                // Runs are handled last to first, so positions before the current point are still
                // untouched when each event is emitted.
                for (i in len downTo 0) {

                    val diagonal = posss[i] as MatchRun

                    // end and begin are the exclusive ends of this run in the old and new list;
                    // items between them and posX or posY are unmatched.
                    val end = diagonal.oldStart + diagonal.size
                    val begin = diagonal.newStart + diagonal.size


                    do {
                        // Old-list items after this run are removed or moved out, one at a time
                        // from the back.
                        if (posX <= end) {
                            break
                        }
                        val status = diff[--posX]

                        // A nonzero status and 12 marks an item that appears elsewhere; status
                        // shifted right by 4 is the matched position in the other list and serves
                        // as the key.
                        if ((status and 12) != 0) {

                            val key = status shr 4
                            // If the insertion side was already seen, the move is emitted now;
                            // otherwise a postponed entry waits for the matching insertion.
                            val postponed = DiffOutcome.getPostponedUpdate(arrayDeque, key, false)
                            if (postponed != null) {
                                // Converts the stored position back to an adapter position as
                                // currentListSize - currentPos - 1; with size 10 and currentPos 2
                                // the target is 7.
                                val updatedPos = currentListSize - postponed.currentPos - 1
                                batching.onMoved(posX, updatedPos)
                                // A nonzero status and 4 means the moved item also changed, so a
                                // change event with its payload follows at the new position.
                                if ((status and 4) != 0) {
                                    val r = callback.changePayload(posX, key)
                                    batching.onChanged(updatedPos, 1, r)
                                }
                            } else {
                                arrayDeque.add(PostponedMove(posX, currentListSize - posX - 1, true))
                            }


                        } else {

                            // A removal at or just before the pending removal run extends it
                            // instead of dispatching; e.g. a pending removal at 5 and a new one at
                            // 4 become one removal of 2 starting at 4.
                            var handled = false
                            if (batching.lastEventType == 2) {
                                val b1 = batching.lastEventPosition
                                if (b1 >= posX && b1 <= posX + 1) {
                                    batching.lastEventCount = (batching.lastEventCount + 1)
                                    batching.lastEventPosition = posX

                                    handled = true
                                }
                            }

                            if (!handled) {
                                // Otherwise the buffered event is flushed and a new single removal
                                // starts at posX.
                                batching.dispatchLastEvent()

                                batching.lastEventPosition = posX
                                batching.lastEventCount = 1
                                batching.lastEventType = 2
                            }
                            // A removal shrinks the adapter by one, shifting every later position
                            // down.
                            currentListSize--
                        }
                    } while (true)

                    // New-list items after this run are inserted or moved in, again from the back.
                    while (posY > begin) {

                        val status = result.newItemStatuses[--posY]


                        if ((status and 12) != 0) {

                            val key = status shr 4

                            val postponed = DiffOutcome.getPostponedUpdate(arrayDeque, key, true)
                            if (postponed == null) {

                                // Stored with the distance from the current size, to be completed
                                // when the removal side of the move appears.
                                arrayDeque.add(PostponedMove(posY, currentListSize - posX, false))
                            } else {

                                // The removal side was seen earlier, so the item is moved from its
                                // recomputed position to posX.
                                batching.onMoved(currentListSize - postponed.currentPos - 1, posX)
                                if ((status and 4) != 0) {

                                    // Arguments here are (key, posY), mirroring (posX, key) in the
                                    // removal branch, so the old position always comes first.
                                    val r = callback.changePayload(key, posY)
                                    batching.onChanged(posX, 1, r)
                                }
                            }


                        } else {
                            var handled = false
                            if (batching.lastEventType == 1) {
                                val b1 = batching.lastEventPosition
                                // An insertion at posX within the pending range [b1, b1 + count]
                                // merges into it; e.g. a pending insert at 3 with count 2 and posX
                                // 5 becomes an insert of 3 items at 3.
                                if (posX >= b1 && posX <= (b1 + batching.lastEventCount)) {

                                    batching.lastEventCount = batching.lastEventCount + 1
                                    batching.lastEventPosition = Math.min(posX, b1)
                                    handled = true
                                }
                            }

                            if (!handled) {

                                batching.dispatchLastEvent()
                                batching.lastEventPosition = posX
                                batching.lastEventCount = 1
                                batching.lastEventType = 1
                            }

                            // An insertion grows the adapter by one.
                            currentListSize++
                        }
                    }

                    // Inside a matched run, items whose low four status bits equal 2 get an
                    // in-place change event with a payload.
                    var i6 = diagonal.oldStart
                    var i7 = diagonal.newStart
                    for (it in 0 until diagonal.size) {

                        if ((diff[i6] and 15) == 2) {

                            batching.onChanged(i6, 1, callback.changePayload(i6, i7))
                        }

                        i7++
                        i6++
                    }

                    // The next run's loops stop at the start of this run.
                    posY = diagonal.newStart
                    posX = diagonal.oldStart
                }

                // The last merged removal or insertion is still buffered after the loop and must
                // be flushed here.
                batching.dispatchLastEvent()

                // Called after every adapter event, with the previous read-only list and the
                // commit callback.
                differ.onCurrentListChanged(list2, runnable)

            }

            // Hands a loaded typeface to the request's text helper; a null helper means nothing
            // happens.
            5 -> {

                val request = payload as TypefaceRequest
                val ourFont = target as Typeface

                val owner = request.textHelper as TypefaceTarget?

                owner?.applyTypeface(ourFont)


            }

            // Logs at debug level, then passes the work item to the scheduler owned by the target.
            6 -> {

                val logger = WorkLogger.get()
                val tag = DelayedWorkScheduler.TAG
                val work = payload as WorkItem

                logger.debug(tag, "Scheduling work " + work.id)

                (target as DelayedWorkScheduler).scheduler.schedule(work)
            }

            // Resumes the fragment's postponed enter transition.
            7 -> {

                val fragment = target as HomeFragment

                fragment.startPostponedEnterTransition()
            }

            // Runs the dispatcher's tasks in a loop: an exception from one task goes to the
            // coroutine exception handler and does not stop the loop, and the worker ends when
            // nextTask() returns null.
            8 -> {
                var i = 0

                try {

                    do {

                        try {
                            (payload as Runnable).run()
                        } catch (e: Throwable) {
                            ExceptionHandling.handleCoroutineException(e, EmptyCoroutineContext)
                        }

                        val next = (target as BoundedDispatcher).nextTask()

                        if (next == null) {
                            return
                        }

                        payload = next

                        // After 16 tasks in a row the worker resubmits itself if the dispatcher
                        // needs a dispatch; e.g. with 40 queued tasks it runs 16, then
                        // redispatches carrying the 17th as payload. If no dispatch is needed it
                        // keeps going and checks again after each further task.
                        if (++i >= 16) {

                            val dispatcher = target as BoundedDispatcher
                            if (DispatcherSupport.isDispatchNeeded(dispatcher.dispatcher, dispatcher)) {

                                DispatcherSupport.dispatch(dispatcher.dispatcher, dispatcher, this)

                                return
                            }
                        }
                    } while (true)

                } catch (e: Throwable) {

                    // Only a failure outside the per-task catch reaches here; the running-worker
                    // count is decremented under the allocation lock before the failure is
                    // rethrown.
                    val dispatcher = target as BoundedDispatcher
                    synchronized(dispatcher.workerAllocationLock) {
                        BoundedDispatcher.runningWorkers.decrementAndGet(dispatcher)
                    }
                    throw e
                }

            }

            // Passes the target object to the consumer in the payload.
            9 -> {
                val consumer = payload as ValueConsumer

                consumer.accept(target)

            }

            // Worker for a SerialExecutor; RuntimeExceptions are handled inside drainQueue, while
            // an Error resets the state to 1 (printed as IDLE) under the queue lock before
            // rethrowing, so drainQueue's check for state 4 does not turn away a later drain.
            10 -> {

                try {

                    drainQueue()

                } catch (error: Error) {


                    val executor = target as SerialExecutor

                    synchronized(executor.queue) {

                        executor.workerRunningState = 1
                    }

                    throw error
                }

            }

            // Starts constraint tracking for one work spec: looks it up by id under the store
            // lock, skips missing specs and specs without constraints, then under the scheduler's
            // lock records the spec and its listening job, both keyed by the generational id.
            11 -> {
                val store = (target as ConstraintScheduler).workManager.workSpecStore
                val workId = payload as String

                // Only the lookup runs under the store lock; the spec is used after the lock is
                // released.
                val audio = synchronized(store.lock) {

                    store.findById(workId)?.workSpec
                }

                if (audio == null || WorkConstraints.NONE == audio.constraints) {

                    return
                }

                val player = (target as ConstraintScheduler).lock

                // Both maps are written inside one lock, so trackedSpecs and trackingJobs gain
                // their entries for the same id together.
                synchronized(player) {

                    (target as ConstraintScheduler).trackedSpecs.put(WorkIds.generationalId(audio), audio)
                    val scheduler = target as ConstraintScheduler
                    val job = ConstraintListening.listen(
                        scheduler.constraintsTracker,
                        audio,
                        (scheduler.taskExecutor as TaskExecutorHolder).dispatcher as TaskDispatcher,
                        scheduler
                    )
                    (target as ConstraintScheduler).trackingJobs.put(WorkIds.generationalId(audio), job)
                }
            }

            // Delivers the pending binding's value to the receiver; a null binding does nothing.
            12 -> {

                val pending = payload as PendingBinding
                val receiver = target as BindingReceiver

                pending.binding?.let {

                    receiver.deliver(it.value)

                }
            }

            // Converts the request with the handle's context and calls loadAd; a RemoteException
            // is logged and swallowed.
            13 -> {

                val handle = payload as AdLoaderHandle
                val request = target as AdRequestData

                try {
                    handle.adLoader.loadAd(AdRequestParcels.toParcel(handle.requestContext, request))
                } catch (r: RemoteException) {

                    AdLog.warn("Failed to load ad.", r)
                }
            }

            // Builds and reports an event; see logEvent.
            14 -> {
                logEvent()
            }

            // Reports the outcome to the purchases listener with a null list; without a listener
            // only a warning is logged.
            15 -> {
                val client = payload as BillingClientCore
                val result = target as BillingOutcome

                val listener = client.broadcastManager.listener as PurchasesListener?
                val manager = client.broadcastManager
                if (listener != null) {
                    (manager.listener as PurchasesListener).onPurchasesUpdated(result, null)
                } else {
                    BillingLog.warn("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }

            // Signals not yet collected for this request key and value are collected on this
            // thread; otherwise a follow-up SignalTask goes to the background executor.
            16 -> {
                val task = payload as OfflineSignalTask
                val executor: Executor = target as BackgroundExecutor
                val services = AdServices.instance
                val collector = services.signalCollector
                val context = task.context
                if (!collector.isCollected(context, task.requestKey, task.requestValue)) {
                    services.signalCollector.collect(context, task.requestKey, task.requestValue)
                } else {
                    executor.execute(SignalTask(task, 4))
                }
            }

            // Puts the item on the consumer's queue; if the thread is interrupted while waiting,
            // the item is not queued and the interrupt flag is restored.
            17 -> {
                try {
                    (target as QueueingConsumer).queue.put(payload as QueuedItem)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }

            // Logs a failure, then answers the callback with the error result and an empty list.
            18 -> {
                val client = payload as BillingClientCore
                val holder = target as ResultCallbackHolder
                val result = BillingResults.errorResult
                client.logFailure(24, 7, result)
                val emptyList = ImmutableLists.EMPTY
                val empty = EmptyImmutableList.INSTANCE
                (holder.callback as ResultListener).onResult(ResultWithList(Objects.requireNonNull(result), empty))
            }

            // Fires the timer at most once per pending deadline: 0 means nothing is pending, and
            // zeroing it before fire() means a second run finds nothing to fire.
            19 -> {
                val host = payload as AdWebViewHost
                host.checkThread()
                if (ThreadChecks.shouldDefer()) {
                    // Not allowed to fire from this thread; hand the runnable back to the host.
                    host.scheduler().submit(this)
                } else {
                    val timer = target as PendingTimer
                    val wasPending = timer.deadline != 0L
                    timer.deadline = 0L
                    if (wasPending) {
                        timer.fire()
                    }
                }
            }

            // Binds asynchronously with a callback over the holder's state reference and a
            // fallback task.
            20 -> {
                val holder = payload as StateHolder
                val binder = target as AsyncBinder
                val stateRef = holder.stateRef
                binder.bind(ReferenceCallback(stateRef), FallbackTask(15))
            }

            // When the flag is on, loads the remote logger through the dynamic loader, takes the
            // local interface if it has the expected type or wraps the binder in a proxy,
            // initializes it with the wrapped context and marks the holder initialized.
            21 -> {
                val enabled = FlagRegistry.instance.reader.read(Flags.clearcutLoggingEnabled) as Boolean
                val holder = payload as ClearcutHolder
                val context = target as Context

                if (enabled) {
                    var service: Any? = null
                    try {

                        // Any loader failure logs an error and returns with the holder untouched.
                        val binder = DynamiteLoader.forContext(context)
                            .instantiate("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger") as IBinder?

                        val preference = ClearcutStubBase.STUB_ID
                        if (binder != null) {
                            val iInterface: IInterface? = binder.queryLocalInterface(
                                "com.google.android.gms.ads.clearcut.IClearcut"
                            )
                            // queryLocalInterface gives a local object only within the same
                            // process; otherwise a proxy over the binder is built.
                            if (iInterface is ClearcutService) {
                                service = iInterface
                            } else {

                                service = ClearcutProxy(binder, "com.google.android.gms.ads.clearcut.IClearcut", 5)
                            }
                        }
                    } catch (e: Exception) {

                        AdLog.error("Cannot dynamite load clearcut")
                        return
                    }

                    // If service stayed null because the binder was null, the !! below throws
                    // NullPointerException; like the remote and cast failures it is caught, logger
                    // is already set, initialized stays false, and the error is logged.
                    try {
                        holder.logger = service
                        val wrapper = ObjectWrapperRef(context)

                        ((holder.logger as ClearcutService?) as ClearcutProxy?)!!.init(wrapper)
                        holder.initialized = true
                        return
                    } catch (e: RemoteException) {
                    } catch (e: NullPointerException) {
                    } catch (e: ClassCastException) {
                    }

                    AdLog.error("Cannot dynamite load clearcut")
                }
            }

            // Writes cached signals to preferences; see persistCacheEntry.
            22 -> persistCacheEntry()

            // Creates a script engine, attaches a loaded listener plus /jsLoaded and
            // /requestReload handlers that share the request, start time and result, loads the
            // script content on the UI thread, and posts a timeout task.
            23 -> {

                val request = payload as JsEngineRequest
                val result = target as EngineResultFuture

                val fileName = request.javascriptPath as String

                val startTime = System.currentTimeMillis()

                // Shared list given to both the loaded listener and the timeout task.
                val createOperations = ArrayList<Any?>()

                val engine: JsEngine = try {

                    AdLog.debug("loadJavascriptEngine > Before createJavascriptEngine")

                    val context = request.context as Context
                    val versionInfo = request.versionInfo as VersionInfo

                    val created = JsEngine(context, versionInfo)

                    AdLog.debug("loadJavascriptEngine > After createJavascriptEngine")

                    created

                } catch (e: Throwable) {

                    // On creation failure, flags choose between reporting the exception through
                    // the result, sampled reporting, or full reporting; the last two only call
                    // fail(), and nothing further is set up.
                    AdLog.warn("Error creating webview.", e)

                    if (FlagRegistry.instance.reader.read(Flags.jsEngineFailFast) as Boolean) {

                        result.reportFailure("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", e)

                    } else if (FlagRegistry.instance.reader.read(Flags.jsEngineSampledReport) as Boolean) {

                        AdServices.instance.errorReporter.reportSampled("SdkJavascriptFactory.loadJavascriptEngine", e)
                        result.fail()

                    } else {

                        AdServices.instance.errorReporter.report("SdkJavascriptFactory.loadJavascriptEngine", e)
                        result.fail()
                    }

                    return
                }

                AdLog.debug("loadJavascriptEngine > Before setting new engine loaded listener")

                val loadedListener = EngineLoadedListener(request, createOperations, startTime, result, engine)
                engine.webView.client().engineLoadedListener = ListenerAdapter(loadedListener, 6)

                AdLog.debug("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded")

                engine.registerHandler("/jsLoaded", JsLoadedHandler(request, startTime, result, engine))

                val reloadGuard = ReloadGuard(7)

                val reloadEvent = ReloadHandler(
                    request,
                    engine,
                    reloadGuard
                )

                reloadGuard.reloadHandler = reloadEvent

                AdLog.debug("loadJavascriptEngine > Before registering GmsgHandler for /requestReload")

                engine.registerHandler("/requestReload", reloadEvent)

                AdLog.debug("loadJavascriptEngine > javascriptPath: $fileName")

                // The content picks the loader: a path ending in .js is wrapped in a minimal HTML
                // page, a string starting with <html> goes to HtmlLoadTask with 1, and anything
                // else goes to HtmlLoadTask with 0.
                if (fileName.endsWith(".js")) {

                    AdLog.debug("loadJavascriptEngine > Before newEngine.loadJavascript")

                    AdLog.debug("loadJavascript on adWebView from path: $fileName")

                    // The path goes straight into the src attribute; e.g. lib.js yields a script
                    // tag with src "lib.js".
                    val html = "<!DOCTYPE html><html><head><script src=\"$fileName\"></script></head><body></body></html>"
                    JsEngine.runOnUiThread(ScriptLoadTask(engine, html, 1))

                    AdLog.debug("loadJavascriptEngine > After newEngine.loadJavascript")

                } else if (fileName.startsWith("<html>")) {

                    AdLog.debug("loadJavascriptEngine > Before newEngine.loadHtml")

                    AdLog.debug("loadHtml on adWebView from html")
                    JsEngine.runOnUiThread(HtmlLoadTask(engine, fileName, 1))

                    AdLog.debug("loadJavascriptEngine > After newEngine.loadHtml")
                } else {

                    AdLog.debug("loadJavascriptEngine > Before newEngine.loadHtmlWrapper")
                    AdLog.debug("loadHtmlWrapper on adWebView from path: $fileName")
                    JsEngine.runOnUiThread(HtmlLoadTask(engine, fileName, 0))

                    AdLog.debug("loadJavascriptEngine > After newEngine.loadHtmlWrapper")
                }

                AdLog.debug("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed")
                val handler: Handler = AdUiThread.handler
                // The timeout delay in milliseconds comes from a flag read as Int.
                handler.postDelayed(
                    LoadTimeoutTask(
                        request,
                        result,
                        engine,
                        createOperations,
                        startTime,
                        1
                    ),

                    (FlagRegistry.instance.reader.read(Flags.jsEngineLoadTimeoutMs) as Int).toLong()
                )
            }

            // Launches the ad overlay with the payload's overlay parcel and true as the third
            // argument.
            24 -> {
                val launcher = AdServices.instance.overlayLauncher
                AdOverlayLauncher.launch((target as zzbrw).a, payload as AdOverlayInfoParcel, true, null)
            }

            // Evaluates the target string as JavaScript in the holder's web view and ignores the
            // result.
            25 -> {
                ((payload as WebViewHolderRef).webViewWrapper as WebViewWrapper).webView
                    .evaluateJavascript(target as String, null)
            }

            // Encodes the bitmap as PNG into a report; see encodeBitmapPng.
            26 -> encodeBitmapPng()

            // Runs a continuation over a finished task: a canceled input cancels the result;
            // otherwise the continuation's return value becomes the result, and any exception
            // becomes its failure.
            27 -> {

                val item = payload as TaskResult
                val canceled = (item as TaskState).canceled
                val owner = target as ContinuationTask

                if (canceled) {
                    owner.resultTask.markCanceled()
                } else {
                    val value = try {
                        owner.continuation.then(item)
                    } catch (r: WrappedExecutionException) {
                        // The wrapper is unwrapped only when its cause is an Exception; a cause
                        // that is null or an Error leaves the wrapper itself as the failure.
                        val causedByException = r.cause is Exception
                        val task = target as ContinuationTask
                        if (causedByException) {

                            val cause = r.cause as Exception
                            task.resultTask.setException(cause)
                            return
                        }

                        task.resultTask.setException(r)

                        return
                    } catch (e: Exception) {
                        (target as ContinuationTask).resultTask.setException(e)

                        return
                    }

                    (target as ContinuationTask).resultTask.setResult(value)
                }
            }

            // Forwards an error message to the adapter's listener as an exception event; without a
            // listener nothing happens.
            28 -> {
                val adapter = payload as VideoPlayerAdapter
                val message = target as String
                val listener = adapter.listener
                if (listener != null) {
                    listener.dispatchEvent("exception", "what", "ExoPlayerAdapter exception", "extra", message)
                }
            }

            else -> {

                val atomicInteger: AtomicInteger = AdVideoView.instanceCounter

                // Every type not matched above, including values outside 0 to 28, sends the target
                // map as an onGcacheInfoEvent through the controller.
                val controller = payload as VideoViewController

                controller.sendEvent("onGcacheInfoEvent", target as HashMap<String, Any?>)

            }
        }

    }

    /**
     * Only types 0 and 10 get custom text; all others use the default Object form.
     */
    override fun toString(): String {
        return when (taskType) {

            0 -> {

                ToStringBuilder(TaskRunnable::class.java.simpleName).let {
                    val future = target as ForwardingFutureTarget
                    // Appends a holder for the future to the builder's linked list by updating
                    // tail, so the output is the simple class name followed by that value.
                    val holder = ValueHolder(18, false)
                    (it.tail as ValueHolder).next = holder
                    it.tail = holder
                    holder.value = future
                    it.toString()
                }
            }

            10 -> {

                // A non-null payload means a task is running and is printed; otherwise the state
                // number is mapped to a name, e.g. 4 prints
                // SequentialExecutorWorker{state=RUNNING}.
                val runnable = payload as Runnable?
                runnable?.let {
                    "SequentialExecutorWorker{running=$it}"
                } ?: run {

                    val state = (target as SerialExecutor).workerRunningState
                    "SequentialExecutorWorker{state=" + when (state) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null"
                    } + "}"
                }
            }

            else -> super.toString()
        }
    }

    // Runs queued tasks until the queue is empty or another worker already owns it.
    fun drainQueue() {

        // claimed records that this call has set state 4 and raised workerRunCount; that happens
        // at most once per call, on the first pass.
        var claimed = 0
        var interrupted = false

        try {

            while (true) {

                val executor = target as SerialExecutor

                var stop = false

                synchronized(executor.queue) {

                    if (claimed == 0) {

                        // If another worker already holds state 4, this call leaves without
                        // touching the queue.
                        if (executor.workerRunningState == 4) {
                            stop = true
                        } else {
                            executor.workerRunCount += 1L
                            executor.workerRunningState = 4
                            claimed = 1
                        }
                    }

                    if (!stop) {

                        // The poll and the switch to state 1 on an empty queue share the queue
                        // lock, so the state never shows idle while a task is still queued under
                        // that lock.
                        payload = executor.queue.poll() as Runnable?

                        if (payload == null) {

                            executor.workerRunningState = 1
                            stop = true
                        }
                    }
                }

                if (stop) {

                    break
                }

                // Thread.interrupted clears the flag so one task's interrupt does not carry into
                // the next; the collected flag is restored in the finally block.
                interrupted = interrupted or Thread.interrupted()

                // A RuntimeException is logged at SEVERE and the loop goes on; an Error escapes to
                // run(), which resets the state.
                try {
                    (payload as Runnable).run()
                } catch (e: RuntimeException) {

                    val logger = SerialExecutor.log
                    val level = Level.SEVERE

                    logger.log(level, "Exception while executing runnable " + (payload as Runnable), e)
                } finally {
                    // Cleared after every task, so toString reports the state rather than a
                    // finished task.
                    payload = null
                }
            }
        } finally {

            if (interrupted) {

                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Compresses the bitmap as PNG into a byte-string output, then, under the recorder's lock,
     * builds an image message with that data and adds it to the report builder.
     */
    private fun encodeBitmapPng() {

        val recorder = payload as ScreenshotRecorder
        val bitmap = target as Bitmap

        val emptyBytes = ByteStringValue.EMPTY

        val output = ByteStringOutput()

        // PNG is lossless, so compress ignores the quality argument of 0.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, output)

        synchronized(recorder.lock) {

            val report = recorder.reportBuilder
            val imageBuilder = ImageMessage.newBuilder()

            val bytes = output.toByteString()

            // copyOnWrite comes before each edit of the builder's instance, so every setter works
            // on the builder's own copy.
            imageBuilder.copyOnWrite()
            ImageMessage.setData(imageBuilder.instance as ImageMessage, bytes)
            imageBuilder.copyOnWrite()
            ImageMessage.initFormat(imageBuilder.instance as ImageMessage)
            imageBuilder.copyOnWrite()
            ImageMessage.initEncoding(imageBuilder.instance as ImageMessage)

            val image = imageBuilder.build() as ImageMessage

            report.copyOnWrite()
            ReportMessage.addImage(report.instance as ReportMessage, image)
        }

    }

    /**
     * Serializes cached signals to JSON and commits it under the request key; an empty key or a
     * disabled cache skips everything.
     */
    private fun persistCacheEntry() {
        val request = payload as CacheWriteRequest
        val signals = target as CachedSignals


        val cache = request.cache
        val key = request.key

        if (!TextUtils.isEmpty(key) && !cache.isDisabled()) {
            var str1: String = ""
            var hasRequestSignals = true
            val jSONObject = JSONObject()
            try {
                val jSONObject2 = JSONObject()
                jSONObject2.put("params", signals.params)
                // The stored value has the shape
                // {"sr":{"params":…,"signal_dictionary":…},"rs":…,"ts_ms":…}.
                jSONObject2.put("signal_dictionary", JsonSupport.shared.mapper.toJson(signals.signalMap))
                jSONObject.put("sr", jSONObject2)
                val str2 = signals.requestSignals
                if (TextUtils.isEmpty(str2)) {
                    // Nothing is written without request signals.
                    hasRequestSignals = false
                } else {
                    jSONObject.put(
                        "rs",
                        Base64.encodeToString(DiskCache.digest(str2).toByteArray(StandardCharsets.UTF_8), 10)
                    )
                    jSONObject.put("ts_ms", System.currentTimeMillis())
                }

            } catch (e: JSONException) {
                // After a JSON error, the keys already put are still written if hasRequestSignals
                // is true.
                AdServices.instance.errorReporter.report("DiskCachingManager.createStringToWrite", e)
            }
            if (hasRequestSignals) {
                str1 = jSONObject.toString()
            }
            if (!TextUtils.isEmpty(str1)) {
                val prefs = cache.prefs
                // Preferences are loaded before editing, and the write is committed synchronously
                // under their lock.
                prefs.ensureLoaded()
                synchronized(prefs.lock) {
                    prefs.editor.putString(key, str1)
                        .commit()
                }
            }
        }
    }

    /**
     * Creates an event from the reporter's current state and reports it with the constant 1020 and
     * an EventTask over the event and sink.
     */
    private fun logEvent() {

        val source = payload as AdEventSource
        val sink = target as ReportTarget
        synchronized(sink) {}

        Versioning.LEVEL

        val model = source.owner.controller.reporter

        val event = model.newEvent(model.state.current as EventContext)

        val task = EventTask(21, event, sink)

        model.report(event, 1020, task)
    }

}
