/*
 * One class plays many callback roles. The constructor stores the object for its role in target,
 * and each method casts target to the type that role needs, so calling a method meant for another
 * role fails that cast. Kind 2 holds a two-entry schema-source composite, kind 23 a
 * VelocityTrackerPair and kind 27 a one-count latch that the success, failure and cancel callbacks
 * share. The arc constructor holds a grid of ArcSegment rows. runAndWatch can replace target in
 * place, so target is mutable state shared across calls, and logApiCall expects target to be an
 * ApiLogDao.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.Pair
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.database.LoggingDatabase

import java.util.Calendar
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

import kotlin.text.Charsets

/*
 * Library members R8 merged into MultiHandler (protobuf schema sources, Compose arc splines,
 * popup offsets and velocity tracking, window insets, ads WebView init, action menu, snapshot
 * observation, RecyclerView and Play services callbacks) and logApiCall (the api log is written by
 * OneCallRepository.logApiCall), moved here as they stood. Nothing in the build reaches them; not
 * compiled (excluded-sources.txt).
 *
 * One handler serves many callback roles. The constructor decides what target holds, and each
 * method casts target to the type it needs. A method called on a handler built for another role
 * fails its cast.
 */public class MultiHandler private constructor(private val kind: kotlin.Int, private var target: kotlin.Any?) : MenuCallback, OffsetCalculator, ValueSupplier, InsetsListener, CancelListener,
    SuccessListener, FailureListener, MessageInfoSource, InitCallback {

    /**
     * The flag is ignored and target stays null; createNetworkWatcher builds its kind 0 handler
     * this way.
     */
    constructor(kind: kotlin.Int, boolean: kotlin.Boolean) : this(kind, null)

    /**
     * Chooses target by kind: 2, 23 and 27 as below, and any other kind gets a kind 28 handler
     * wrapping the built-in info source and then sharedPool. That inner handler's canHandle and
     * getFactory search the two sources in that order.
     */
    constructor(kind: kotlin.Int) : this(kind, null) {
        when (kind) {
            2 -> {
                val runtime = ProtoRuntime.instance
                val sources = kotlin.arrayOf<SchemaSource>(BuiltinSources.schemaSource, MultiHandler.sharedQueue)
                // The built-in schema source comes first and sharedQueue second, so a type both
                // can serve goes to the built-in one.
                val composite = CompositeSchemaSource(sources, 23)
                val charset = ProtoCharsets.defaultCharset
                this.target = composite
            }
            23 -> {
                this.target = VelocityTrackerPair()
            }
            27 -> {
                this.target = CountDownLatch(1)
            }
            else -> {
                val flags = ProtoFlags.mode
                val sources = kotlin.arrayOf<MessageInfoSource>(BuiltinSources.infoSource, MultiHandler.sharedPool)
                val composite = MultiHandler(28, sources)
                this.target = composite
            }
        }
    }

    // Builds one row of arc segments per time interval, each segment spanning a pair of coordinates.
    constructor(
        arcModes: kotlin.IntArray,
        times: kotlin.FloatArray,
        points: kotlin.Array<kotlin.FloatArray>
    ) : this(5, null) {
        // There is one row per interval between consecutive times, so times needs at least two
        // entries, and with a single time the grid is empty. Both points[index] and points[index +
        // 1] are read, so points needs times.size rows.
        val count = times.size - 1
        val segments = kotlin.arrayOfNulls<kotlin.Array<ArcSegment?>?>(count)
        // lastMode remembers the last explicit 1 or 2 so that arc mode 3 can alternate from it.
        // Because it starts at 1, the first 3 yields 2.
        var lastMode = 1
        var mode = 1
        var next: kotlin.Int
        var index = 0
        while (index < count) {
            val arcMode = arcModes[index]
            var fallbackMode = 3
            // Mapping: 0 gives 3, 1 gives 1, 2 gives 2, 4 gives 4 and 5 gives 5. 3 flips between 2
            // and 1 from lastMode, and any other value keeps the previous interval's mode (1 at
            // the start). Tracing arc modes [3, 3, 1, 3] gives 2, 1, 1, 2, and a 0 between them
            // does not disturb the alternation.
            when (arcMode) {
                0 -> mode = fallbackMode
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> {
                    fallbackMode = 4
                    mode = fallbackMode
                }
                5 -> mode = 5
                else -> {}
            }
            val startPoints = points[index]
            next = index + 1
            val endPoints = points[next]
            val startTime = times[index]
            val endTime = times[next]
            // Each segment takes one (x, y) pair at the same indices from the start row and the
            // end row, so the end row must be at least as long. A row of four values gives two
            // segments.
            val pairCount = startPoints.size / 2 + startPoints.size % 2
            val row = kotlin.arrayOfNulls<ArcSegment?>(pairCount)
            var slot: kotlin.Int
            var pair = 0
            while (pair < pairCount) {
                val xIndex = pair * 2
                val yIndex = xIndex + 1
                slot = pair
                row[slot] = ArcSegment(mode, startTime, endTime, startPoints[xIndex], startPoints[yIndex],
                    endPoints[xIndex], endPoints[yIndex])
                pair = slot + 1
            }
            segments[index] = row
            index = next
        }
        this.target = segments
    }

    /**
     * Kind 14 holds the input wrapped in a UTF-8 CharReader.
     */
    constructor(input: ByteInput) : this(14, CharReader(input, Charsets.UTF_8))

    /**
     * Supplier role: returns target as the pending result it was built with.
     */
    override fun apply(): kotlin.Any? {
        return this.target as PendingResult?
    }

    /**
     * Popup position role.
     */
    override fun computeOffset(
        anchorBounds: PixelRect?,
        windowSize: kotlin.Long,
        layoutDirection: LayoutDir?,
        popupContentSize: kotlin.Long
    ): kotlin.Long {
        // target is a function returning a PixelOffset whose packed Long holds x in the high 32
        // bits and y in the low 32. The same packing holds for windowSize and popupContentSize.
        val offset = ((this.target as Function0<*>).invoke() as PixelOffset).packed
        // anchorBounds must be non-null. The horizontal axis tells OffsetMath.align whether the
        // layout is left-to-right, while the vertical axis always passes true.
        val x =
            OffsetMath.align(anchorBounds!!.left + (offset shr 32).toInt(), (popupContentSize shr 32).toInt(),
                (windowSize shr 32).toInt(), layoutDirection == LayoutDir.Ltr)
        val y = OffsetMath.align(anchorBounds.top + (offset and 0xffffffffL).toInt(),
            (popupContentSize and 0xffffffffL).toInt(), (windowSize and 0xffffffffL).toInt(), true)

        // Repacks the result with x in the high half. y is masked so that a negative y does not
        // spread sign bits into x. For example, x = 10 and y = -1 give 0x0000000AFFFFFFFF.
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }

    /**
     * Valid on the kind 28 handler whose target is the two-source array. Returns true if either
     * source accepts the type.
     */
    override fun canHandle(messageType: java.lang.Class<*>): kotlin.Boolean {
        for (i in 0..1) {
            if ((this.target as kotlin.Array<MessageInfoSource>?)!![i].canHandle(messageType)) {
                return true
            }
        }
        return false
    }

    /**
     * Velocity role, target being the VelocityTrackerPair built for kind 23.
     */
    fun clampVelocity(maxVelocity: kotlin.Long): kotlin.Long {
        val trackers: VelocityTrackerPair = this.target as VelocityTrackerPair
        // maxVelocity packs an x and a y limit, and both must be above zero. Because the test is
        // negated, NaN fails it too and goes to ArgumentChecks.fail.
        if (!(VelocityVector.xOf(maxVelocity) > 0.0f) || !(VelocityVector.yOf(maxVelocity) > 0.0f)) {
            val maximumVelocity =
                "maximumVelocity should be a positive value. You specified=" + VelocityVector.describe(maxVelocity)
            ArgumentChecks.fail(maximumVelocity)
        }
        // Each axis tracker computes its velocity within its own limit, and the two results are
        // packed back into one Long.
        return VelocityPacker.pack(trackers.horizontal.calculateVelocity(VelocityVector.xOf(maxVelocity)),
            trackers.vertical.calculateVelocity(VelocityVector.yOf(maxVelocity)))
    }

    /**
     * The first source that can handle the type supplies the factory, so the built-in source wins
     * over the fallback. If neither can, ProtoErrors.illegalArgument is called with the type's
     * name.
     */
    public override fun getFactory(messageType: java.lang.Class<*>): MessageSchemaInfo? {
        for (i in 0..1) {
            val source = (this.target as kotlin.Array<MessageInfoSource>?)!![i]
            if (source.canHandle(messageType)) {
                return source.getFactory(messageType)
            }
        }
        ProtoErrors.illegalArgument("No factory is available for message type: " + messageType.getName())
        return null
    }

    public override fun onApplyWindowInsets(
        view: android.view.View?,
        windowInsets: WindowInsetsState?
    ): WindowInsetsState? {
        // Insets role. The insets are returned as received in both branches.
        when (this.kind) {
            6 -> {
                // Kind 6 copies the left, top and right insets into the padding holder and has it
                // reapply them.
                val padding = this.target as InsetsPadding
                padding.insetLeft = windowInsets!!.left()
                padding.insetTop = windowInsets!!.top()
                padding.insetRight = windowInsets!!.right()
                padding.applyInsets()
                return windowInsets
            }
            else -> {
                // Any other kind treats target as a SheetDialog. The previous edge-to-edge
                // callback is removed from the sheet behavior before a new one is built from these
                // insets, so repeated inset passes do not leave stale callbacks registered.
                val dialog = this.target as SheetDialog
                val previousCallback = dialog.edgeToEdgeCallback
                if (previousCallback != null) {
                    val behavior = dialog.behavior
                    behavior.callbacks.remove(previousCallback)
                }
                val edgeToEdgeCallback = EdgeToEdgeCallback(dialog.container, windowInsets)
                dialog.edgeToEdgeCallback = edgeToEdgeCallback
                edgeToEdgeCallback.setWindow(dialog.window)
                val behavior1: BottomSheetBehavior<*> = dialog.behavior
                val callback = dialog.edgeToEdgeCallback
                val collection = behavior1.callbacks
                // The contains check keeps the same callback from being registered twice.
                if (!collection.contains(callback)) {
                    collection.add(callback)
                }
                return windowInsets
            }
        }
    }

    /**
     * Kind 27 role: cancel, failure and success each count down the one-count latch, so a waiter
     * is released by whichever outcome arrives first. Later calls leave the count at zero.
     */
    override fun onCanceled() {
        ((this.target as CountDownLatch?)!!).countDown()
    }

    public override fun onFailure(exc: java.lang.Exception?) {
        ((this.target as CountDownLatch?)!!).countDown()
    }

    /**
     * Reports the error, records an "sgf" event carrying the current attempt count, and logs a
     * warning. A retry starts only when the retry flag is on and the source is not yet
     * initialized. getAndIncrement returns the count before the increment, so with a maximum of 3
     * the failures seen at counts 0, 1 and 2 retry and the next one stops.
     */
    public override fun onInitError(th: java.lang.Throwable?) {
        AdsRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th)
        val generator = this.target as WebViewSignalSource
        val message = generator.eventReporter
        val reasonPair = Pair("sgf_reason", th!!.message)
        val sourcePair = Pair("se", "query_g")
        val formatPair = Pair("ad_format", "BANNER")
        val typePair = Pair("rtype", java.lang.Integer.toString(6))
        val scarPair = Pair("scar", "true")
        val atomicInteger = generator.initAttempts
        EventLog.record(message,
            "sgf",
            reasonPair,
            sourcePair,
            formatPair,
            typePair,
            scarPair,
            Pair("sgi_rn", Integer.toString(atomicInteger.get())))
        val legacyString = "Failed to initialize webview for loading SDKCore. "
        AdsLog.warn(legacyString, th)
        val registry = FlagRegistry.instance
        if ((registry.reader.read(AdsFlags.retryWebViewInit) as Boolean) && !generator.initialized.get()) {
            val attempt = atomicInteger.getAndIncrement()
            if (attempt < (registry.reader.read(AdsFlags.maxWebViewInitRetries) as Int)) {
                generator.initializeWebView()
            }
        }
    }

    /**
     * Action menu role: forwards the change to the ActionMenuView's builder callback, if one is
     * set.
     */
    override fun onMenuChanged(menu: MenuModel?) {
        val callback = (this.target as ActionMenuView).mMenuBuilderCallback
        if (callback != null) {
            callback.onMenuChanged(menu)
        }
    }

    /**
     * The toolbar's menu host helper handles the item first. Only if it declines does the
     * toolbar's own listener, cast to ActionBarMenuListener, hand the item to the window callback
     * with feature id 0. With no listener the result is false.
     */
    public override fun onMenuItemClick(
        menu: MenuModel?,
        menuItem: android.view.MenuItem
    ): kotlin.Boolean {
        val listener = (this.target as ActionMenuView?)!!.mOnMenuItemClickListener
        if (listener != null) {
            val toolbar: androidx.appcompat.widget.Toolbar = (listener as ToolbarMenuListener).target as Toolbar
            if (toolbar.mMenuHostHelper.onMenuItemSelected(menuItem)) {
                return true
            }
            val itemListener = toolbar.mOnMenuItemClickListener
            if (itemListener != null) {
                return ((itemListener as ActionBarMenuListener).target as ToolbarActionBarState)
                    .windowCallback.onMenuItemSelected(0, menuItem)
            }
        }
        return false

    }

    override fun onSuccess(obj: kotlin.Any?) {
        ((this.target as CountDownLatch?)!!).countDown()
    }

    /**
     * initialized is set only when the retry flag is on. onInitError reads it to stop further
     * retries.
     */
    override fun onWebViewReady(obj: kotlin.Any?) {
        val generator = this.target as WebViewSignalSource?
        AdsLog.debug("Initialized webview successfully for SDKCore.")
        if ((FlagRegistry.instance.reader.read(AdsFlags.retryWebViewInit) as Boolean)) {
            EventLog.record(generator!!.eventReporter,
                "sgs",
                Pair("se", "query_g"),
                Pair("ad_format", "BANNER"),
                Pair("rtype", java.lang.Integer.toString(6)),
                Pair("scar", "true"),
                Pair("sgi_rn", Integer.toString(generator.initAttempts.get())))
            generator.initialized.set(true)
        }
    }

    /**
     * The adapter is told that the child's holder is detaching and any running animation is
     * cleared before removal. An index with no child still goes straight to removeViewAt.
     */
    fun removeChildAt(index: kotlin.Int): kotlin.Unit {
        val view = this.target as androidx.recyclerview.widget.RecyclerView
        val childAt = view.getChildAt(index)
        if (childAt != null) {
            val childViewHolder = RecyclerView.getChildViewHolderInt(childAt)
            val adapter = view.mAdapter
            if (adapter != null && childViewHolder != null) {
                adapter.onViewDetachedFromWindow(childViewHolder)
            }
            childAt.clearAnimation()
        }
        view.removeViewAt(index)
        return Unit
    }

    /**
     * target must be a live WatchManager; a null target fails with the disposed message.
     */
    fun runAndWatch(key: WatchKey, function: kotlin.Function0<*>): kotlin.Any? {
        if (this.target as WatchManager? == null) {
            StateChecks.fail("Called runAndWatch on a manager that has been disposed of")
        }
        val manager = this.target as WatchManager?
        if (manager is SingleWatchManager) {
            val channel = manager.channel
            if (channel != null && !channel.equals(key)) {
                val promoted = MultiWatchManager()
                val currentChannel = manager.channel
                if (currentChannel == null) {
                    StateChecks.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val values = manager.values
                val subscriptions = promoted.subscriptions
                if (values == null) {
                    val singleValue = manager.singleValue
                    subscriptions.add(WatchSubscription(currentChannel, singleValue))
                } else {
                    val elements = values.elements
                    val metadata = values.metadata
                    // metadata holds one control Long per group of eight slots, with the element
                    // for slot s of group g at g * 8 + s.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        // Walk the control bytes eight at a time; a byte below 0x80 marks an occupied slot.
                        while (true) {
                            var control = metadata[group]
                            // A group is skipped only when every one of its bytes has the high bit
                            // set and the low bit clear; otherwise its bytes are read low byte
                            // first.
                            if ((control.inv() shl 7) and control and -9187201950435737472L != -9187201950435737472L) {
                                // slotCount is 8 for every group before lastGroup and 7 for
                                // lastGroup, and the walk ends after that group.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((control and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        subscriptions.add(WatchSubscription(currentChannel, element))
                                    }
                                    control = control shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                // The new manager is started before the old one is disposed, and target is then
                // swapped, so this call and later ones use the promoted manager.
                promoted.start()
                manager.dispose()
                this.target = promoted
            }
        }
        val activeManager = this.target as WatchManager
        val readObserver = activeManager.readObserverFor(key)
        val snapshot = SnapshotRegistry.current().observed(readObserver)
        activeManager.beginWatching(key)
        // The observed snapshot is entered around function and is always restored and disposed,
        // even if function throws. endWatching runs only after a normal return.
        val result = try {
            val previous = snapshot.enter()
            try {
                function.invoke()
            } finally {
                ObservedSnapshot.restore(previous)
            }
        } finally {
            snapshot.dispose()
        }
        activeManager.endWatching()
        return result
    }

    /**
     * Installs the listener on the RetryContinuation target, resumes each queued PendingTask in
     * order, then empties the queue and clears current.
     */
    fun setListener(listener: UpdateListener?): kotlin.Unit {
        val continuation = this.target as RetryContinuation?
        continuation!!.listener = listener
        val iterator = (continuation.pendingTasks as LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PendingTask).resume()
        }
        (continuation.pendingTasks as LinkedList<*>).clear()
        continuation.current = null
        return Unit
    }

    /**
     * Shared fallbacks placed second in the composites built by the constructor.
     */
    companion object {
        @JvmField
        val sharedPool: FallbackInfoSource = FallbackInfoSource(11)

        @JvmField
        val sharedQueue: FallbackSchemaSource = FallbackSchemaSource(29)

        /**
         * Returns null when there is no context. Otherwise it returns a kind 0 handler and
         * registers a default-network callback wrapping it if the connectivity service exists. A
         * RuntimeException from registration still returns the handler.
         */
        @JvmStatic
        public fun createNetworkWatcher(context: android.content.Context?): MultiHandler? {
            if (context != null) {
                val connectivityManager =
                    context.getSystemService("connectivity") as android.net.ConnectivityManager?
                val handler = MultiHandler(0, false)
                if (connectivityManager != null) {
                    try {
                        connectivityManager.registerDefaultNetworkCallback(NetworkCallbackAdapter(handler, 4))
                        return handler
                    } catch (runtimeException: RuntimeException) {
                        synchronized(MultiHandler::class.java) {
                            handler.target = null
                            return handler
                        }
                    }
                }
                return handler
            }
            return null
        }
    }

    /**
     * Fills an ApiLogEntry with the request code, the key, the provider's name and the current
     * wall-clock millis. The entry is inserted through the ApiLogDao held in target using a
     * suspending write.
     */
    suspend fun logApiCall(requestCode: kotlin.Int, requestKey: kotlin.String?, theme: WeatherProvider): kotlin.Unit {
        val entry = ApiLogEntry(null, null, null, null, null)
        entry.requestKey = requestKey
        entry.requestCode = requestCode
        entry.apiName = theme.name
        val timeInMillis = Calendar.getInstance().timeInMillis
        entry.timestamp = timeInMillis
        val apiLogDao = this.target as ApiLogDao
        BlockingRunner.performSuspending(apiLogDao.database, false, true, { connection: androidx.sqlite.SQLiteConnection -> apiLogDao.insertAdapter.insert(connection, entry) })

        // Stamps a preference only after the insert returns. A key of "home" with a provider named
        // X gives api_call_X_home, and a null key becomes the text "null".
        val timePreviouslyUpdated = "api_call_" + theme.name + "_" + requestKey
        PrefsUtil.markUpdated(timePreviouslyUpdated)
    }
}
