/*
 * Wraps one untyped delegate and implements many unrelated callbacks. Each method casts delegate
 * to the one type it needs and forwards to it, so only the methods that match the chosen delegate
 * can run without a ClassCastException. The constructors choose the delegate: an int code picks a
 * weather alert DAO, the shared PreferenceStore, a LongMap, a Region or a composite info factory,
 * and the View constructor picks an insets handler by API level. performRequest is the largest
 * path: it runs an HTTP request in a retry loop, sends cache validators, sorts failures by kind
 * and grows the timeout on each retry.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase
import android.content.Context
import android.graphics.Region
import android.os.Build
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.Unit
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

import org.json.JSONObject

class CompositeHelper(obj: Any?) : DecayAnimator, InstanceConstructor, TaskContinuation, HeaderSink, ResultHandler, CancelListener, BoundsCallback, FlingTarget, MenuCallback, KeySource {
    /**
     * Set by the primary constructor and reassigned in this class only by setProducts. Other
     * methods read it through an unchecked cast, so a helper built with a different delegate
     * throws ClassCastException.
     */
    @JvmField
    var delegate: Any? = obj

    constructor() : this(null)

    /**
     * Code 29 selects the weather alert DAO. Any other code, including the 0 that getInstance
     * passes, selects PreferenceStore.instance; it is created with code 22 and published on first
     * use, so later helpers share it.
     */
    constructor(context: Context, i: Int) : this(
        when (i) {
            29 -> AppDatabase.getInstance(context).getWeatherAlertDao()
            else -> {
                var store = PreferenceStore.instance
                if (store == null) {
                    store = PreferenceStore(context, 22)
                    PreferenceStore.instance = store
                }
                store
            }
        }
    )

    /**
     * On API 30 and above the delegate is a ViewInsetsHandler whose view field is set after
     * construction. Older releases get an AnchorList. Both are built with code 23.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) {
            val handler = ViewInsetsHandler(view, 23)
            handler.view = view
            handler
        } else {
            AnchorList(view, 23)
        }
    )

    /**
     * Code 21 gives the LongMap used as the pointer cache by mergeCachedEntries. Code 24 gives an
     * empty Region for setBounds. Every other code builds a CompositeInfoFactory.
     */
    constructor(i: Int) : this(
        when (i) {
            21 -> LongMap<Any?>(null)
            24 -> Region()
            else -> {
                // Prefer the descriptor-based factory when it is on the classpath.
                val factory: InfoFactory = try {
                    // If the class is absent or the reflective call throws an Exception,
                    // DEFAULT_INSTANCE is used in its place. The composite then holds the
                    // generated default factory first and this one second.
                    Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as InfoFactory
                } catch (e: Exception) {
                    DEFAULT_INSTANCE
                }
                val factories = arrayOf<InfoFactory>(GeneratedInfoFactory.DEFAULT, factory)
                val composite = CompositeInfoFactory()
                composite.factories = factories
                val charset: Charset = ProtoInternal.UTF_8
                composite
            }
        }
    )

    companion object {
        @JvmField
        var instance: CompositeHelper? = null

        // Creates the shared helper lazily under the class lock, the same lock setPublisherOption
        // takes. Once the instance exists, the context passed on later calls is ignored.
        @JvmStatic
        fun getInstance(context: Context): CompositeHelper = synchronized(CompositeHelper::class.java) {
            if (instance == null) {
                instance = CompositeHelper(context, 0)
            }
            instance!!
        }

        @JvmField
        val DEFAULT_INSTANCE = GeneratedInfoFactory(1)

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): CompositeHelper =
            CompositeHelper(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
    }

    fun onItemsInserted(positionStart: Int, itemCount: Int) {
        (delegate as PlacesAdapter).notifyItemRangeInserted(positionStart, itemCount)
    }

    fun onItemsRemoved(positionStart: Int, itemCount: Int) {
        (delegate as PlacesAdapter).notifyItemRangeRemoved(positionStart, itemCount)
    }

    /**
     * The name is encoded with flag false and each value with flag true, and then all values are
     * passed to appendAll under that single name.
     */
    override fun setHeaderValues(key: String, value: Iterable<String>) {
        val builder: ValuesSink = delegate as ValuesBuilder
        val name = HeaderCodec.encode(key, false)
        val values = value.map { HeaderCodec.encode(it, true) }
        builder.appendAll(name, values)
    }

    /**
     * Loops until it returns a response or throws. A retryable failure only adds a marker and
     * starts the next pass, and the request's retry policy decides when to give up. If the
     * delegate is non-null it must be a BufferPool, which is used to read bodies.
     */
    fun performRequest(request: NetRequest): NetResponse {
        val start = SystemClock.elapsedRealtime()
        while (true) {
            var response: RawResponse? = null
            var responseContents: ByteArray? = null
            try {
                val cacheEntry = request.getCacheEntry()
                // Assemble the map for conditional retrieval.
                val responseHeaders: Map<String, String> = if (cacheEntry == null) {
                    Collections.emptyMap()
                } else {
                    val headers = HashMap<String, String>()

                    val etag = cacheEntry.etag
                    if (etag != null) {
                        headers["If-None-Match"] = etag
                    }

                    val lastModified = cacheEntry.lastModified
                    // A lastModified of 0 or less is skipped, so no If-Modified-Since header is
                    // sent.
                    if (lastModified > 0L) {
                        // RFC 1123 date in GMT, with US locale so day and month names stay
                        // English. Example: 86400000 ms formats as "Fri, 02 Jan 1970 00:00:00
                        // GMT".
                        val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        formatter.timeZone = TimeZone.getTimeZone("GMT")
                        headers["If-Modified-Since"] = formatter.format(Date(lastModified))
                    }

                    headers
                }

                // If this throws an IOException, response stays null, and the catch treats the
                // failure as a timeout, bad URL or connection problem.
                response = UrlStack.execute(request, responseHeaders)
                val statusCode = response.statusCode

                val responseHeaderList = Collections.unmodifiableList(response.headers)
                // Handle cache validation.
                if (statusCode == 304) {
                    SystemClock.elapsedRealtime()
                    return NetworkHelpers.notModifiedResponse(request, responseHeaderList)
                }

                // Some responses such as 204s do not have content.  We must check.
                val content: InputStream? = response.content
                // If reading the body throws, responseContents stays null while response is set,
                // so the catch retries it as a network failure and not as an HTTP status.
                responseContents = if (content != null) {
                    NetworkHelpers.readBytes(content, response.contentLength, delegate as BufferPool?)
                } else {
                    ByteArray(0)
                }

                val requestLifetime = SystemClock.elapsedRealtime() - start
                // Slow requests are logged even when debug logging is off: 3001 ms is logged, 3000
                // ms is not.
                if (NetLog.isDebug || requestLifetime > 3000L) {
                    NetLog.verbose(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], " +
                                "[rc=%d], [retryCount=%s]", request, requestLifetime,
                        responseContents?.size ?: "null",
                        statusCode, (request.getRetryPolicy() as RetryPolicyImpl).retryCount
                    )
                }

                // Any status outside 200..299, other than the 304 handled above, becomes an
                // IOException. It then goes through the same sorting as transport errors, with its
                // body already read.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                }
                SystemClock.elapsedRealtime()
                return NetResponse(statusCode, responseContents, false, responseHeaderList)

            } catch (e: IOException) {
                // A retryable failure yields a DataHolder that pairs a marker prefix with the
                // failure to throw once retries run out. Non-retryable cases throw straight out of
                // the loop.
                val holder: DataHolder
                val failedResponse = response
                when {
                    e is SocketTimeoutException -> {
                        holder = DataHolder("socket", TimeoutFailure(), false)
                    }
                    // A malformed URL is not retried; it leaves as a RuntimeException.
                    e is MalformedURLException -> {
                        throw RuntimeException("Bad URL " + request.getUrl(), e)
                    }
                    failedResponse != null -> {
                        val statusCode = failedResponse.statusCode
                        NetLog.error(
                            "Unexpected response code %d for %s", statusCode,
                            request.getUrl()
                        )
                        if (responseContents != null) {
                            val responseHeadersList = Collections.unmodifiableList(failedResponse.headers)
                            SystemClock.elapsedRealtime()
                            val networkResponse = NetResponse(statusCode, responseContents, false, responseHeadersList)

                            // 401 and 403 are retried as auth failures, and any other 4xx throws
                            // at once. A 5xx is retried only when the request allows server-error
                            // retries. Anything else, such as a 3xx other than 304, throws a
                            // ServerFailure.
                            holder = if (statusCode == 401 || statusCode == 403) {
                                DataHolder("auth", AuthFailure(networkResponse), false)
                            } else if (statusCode >= 400 && statusCode <= 499) {
                                throw ClientFailure(networkResponse)
                            } else if (statusCode >= 500 && statusCode <= 599 && request.shouldRetryServerErrors()) {
                                DataHolder("server", ServerFailure(networkResponse), false)
                            } else {
                                throw ServerFailure(networkResponse)
                            }
                        } else {
                            // A status arrived but the body could not be read.
                            holder = DataHolder("network", NetworkFailure(), false)
                        }
                    }
                    request.shouldRetryConnectionErrors() -> {
                        holder = DataHolder("connection", NoConnectionFailure(), false)
                    }
                    else -> {
                        throw NoConnectionFailure(e)
                    }
                }
                val logPrefix = holder.primary as String
                // Re-throw if we have exhausted our retry attempts.
                val retryPolicy = request.getRetryPolicy()
                // Read before the policy changes its timeout below, so the markers report the
                // value taken before backoff.
                val oldTimeout = request.getTimeoutMs()

                try {
                    val failure = holder.secondary as RequestFailure
                    val policy = retryPolicy as RetryPolicyImpl
                    // Each failure increments retryCount and adds timeout × backoffMultiplier,
                    // truncated, to the timeout. For example, 2500 with multiplier 1.0 becomes
                    // 5000. With maxRetries 1, the first failure gives attempt 1 and retries; the
                    // second gives attempt 2 and throws.
                    val attempt = ++policy.retryCount
                    val currentTimeout = policy.timeoutMs
                    policy.timeoutMs = currentTimeout + (currentTimeout * policy.backoffMultiplier).toInt()
                    if (attempt > policy.maxRetries) {
                        throw failure
                    }
                } catch (error: RequestFailure) {
                    // The failure thrown above is caught only so a giveup marker can be added, and
                    // is then rethrown out of performRequest.
                    val logBuilder = StringBuilder(logPrefix)
                    val timeout = oldTimeout
                    logBuilder.append("-timeout-giveup [timeout=").append(timeout).append("]")
                    request.addMarker(logBuilder.toString())
                    throw error
                }
                // Reaching this point means a retry: the marker is recorded and the while loop
                // sends the request again.
                val logBuilder2 = StringBuilder(logPrefix)
                val timeout2 = oldTimeout
                logBuilder2.append("-retry [timeout=").append(timeout2).append("]")
                request.addMarker(logBuilder2.toString())
            }
        }
    }

    /**
     * Pairs each pointer in event with its previous state from the cached LongMap, keyed by
     * pointer id, and returns those changes together with the original event. The cache lives in
     * the delegate, so previous values carry over from one call to the next.
     */
    fun mergeCachedEntries(
        event: DataHolder,
        positionMapper: PositionMapper
    ): PointerEventBatch {
        val cache = delegate as LongMap<Any?>
        val pointers = event.primary as ArrayList<*>
        val changes = LongMap<Any?>(pointers.size)
        val size = pointers.size
        for (i in 0 until size) {
            val data = pointers[i] as PointerData
            val id = data.id
            val pair = cache.get(id) as PointerSnapshot?

            val existingTime: Long
            val fetchTime: Long
            val hasMetadata: Boolean

            // A pointer missing from the cache has no earlier state, so its previous uptime and
            // position are taken from the current data and its previous down flag is false.
            if (pair == null) {
                existingTime = data.uptime
                fetchTime = data.position
                hasMetadata = false
            } else {
                existingTime = pair.uptime
                hasMetadata = pair.down
                // Cached positions are screen positions, so they go through
                // positionMapper.toLocal.
                fetchTime = positionMapper.toLocal(pair.positionOnScreen)
            }

            changes.put(
                PointerChange(
                    id, data.uptime, data.position, data.down, data.pressure, existingTime, fetchTime, hasMetadata,
                    data.type, data.historical, data.scrollDelta, data.originalEventPosition, data.classification, data.buttons
                ),
                id
            )

            // Only pressed pointers stay cached. For example, a down followed by an up leaves no
            // entry, so a later event with the same id reports previous down as false.
            val down = data.down
            if (down) {
                cache.put(PointerSnapshot(data.uptime, data.positionOnScreen, down), id)
            } else {
                cache.remove(id)
            }
        }
        return PointerEventBatch(changes, event)
    }

    /**
     * Returns null if the file is missing or if reading or parsing it throws. Levels 3 and 2 are
     * Log.DEBUG and Log.VERBOSE.
     */
    fun readCachedSettings(): JSONObject? {
        val loggable = Log.isLoggable("FirebaseCrashlytics", 3)
        var stream: FileInputStream? = null
        if (loggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        try {
            val file = delegate as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            val text = StreamUtils.readText(stream)
            return JSONObject(text)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            StreamUtils.closeQuietly(stream, "Error while closing settings cache file.")
        }
    }

    fun setBounds(bounds: PixelBounds) {
        (delegate as Region).set(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    /**
     * An empty list, or a list that mixes product types, goes to Assertions.fail and then returns
     * without changing delegate.
     */
    fun setProducts(list: List<ProductEntry>) {
        if (list.isEmpty()) {
            Assertions.fail("Product list cannot be empty.")
            return
        }
        val productTypes = HashSet<String?>()
        for (product in list) {
            // play_pass_subs entries are exempt from the single-type rule. [subs, subs,
            // play_pass_subs] yields {subs} and passes, while [subs, inapp] yields two types and
            // fails. A null type counts as a type of its own.
            if ("play_pass_subs" != product.productType) {
                productTypes.add(product.productType)
            }
        }
        if (productTypes.size > 1) {
            Assertions.fail("All products should be of the same product type.")
            return
        }
        delegate = ImmutableLists.copyOf(list)
    }

    // Writes the message as a group: start tag, body, end tag.
    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, value: Any?, schema: MessageSchema) {
        // Wire types 3 and 4 are the protobuf start-group and end-group tags, and both use the
        // same field number around the body.
        val writer = delegate as OutputWriter
        val message = value as MessageBase?
        writer.writeTag(fieldNumber, 3)
        schema.writeTo(message, writer.output)
        writer.writeTag(fieldNumber, 4)
    }

    /**
     * Takes the same class lock as getInstance. Turning the option off also removes both stored
     * ids and their creation times.
     */
    fun setPublisherOption(enabled: Boolean) {
        synchronized(CompositeHelper::class.java) {
            (delegate as PreferenceStore).putBoolean(enabled, "paidv2_publisher_option")
            if (!enabled) {
                (delegate as PreferenceStore).remove("paidv2_creation_time")
                (delegate as PreferenceStore).remove("paidv2_id")
                (delegate as PreferenceStore).remove("vendor_scoped_gpid_v2_id")
                (delegate as PreferenceStore).remove("vendor_scoped_gpid_v2_creation_time")
            }
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED when BlockingRunner.run suspends. Any other result is discarded
     * and Unit is returned.
     */
    fun collectWithIndex(initialIndex: Int, action: SuspendLambda): Any? {
        var collectIndexed = BlockingRunner.run((delegate as WeatherAlertDao).database, false, true, WeatherQueryFunction(initialIndex, 22), action)
        val unit = Unit
        val coroutineSingletons = COROUTINE_SUSPENDED
        if (collectIndexed != coroutineSingletons) {
            collectIndexed = unit
        }
        return if (collectIndexed == coroutineSingletons) collectIndexed else unit
    }

    /**
     * Null settings yield SerialUtil.forResult(null). Otherwise the returned task combines
     * pending-report processing with sending reports on the background worker's executor.
     */
    override fun then(o: Any?): PendingTask? {
        val settings = o as SettingsData?
        val controller = (delegate as CrashTaskHolder).controller
        return if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            SerialUtil.forResult(null)
        } else {
            val filter = ReportController.FILTER
            val list = listOf(
                controller.processPending(),
                controller.reportManager.sendReports(null, controller.backgroundWorker.executor as TaskExecutor?)
            )
            SerialUtil.whenAll(list)
        }
    }

    /**
     * Calls the delegate's no-arg constructor. An InstantiationException is wrapped in a
     * RuntimeException. For an invocation failure, the constructor's own exception is passed to
     * Throwables.propagate; for an access failure, the IllegalAccessException itself is. null is
     * returned only if propagate returns normally.
     */
    override fun createInstance(): Any? {
        val constructor = delegate as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectUtils.describe(
                    constructor
                ) + "' with no args", e
            )
        } catch (e: InvocationTargetException) {
            Throwables.propagate(
                "Failed to invoke constructor '" + ReflectUtils.describe(
                    constructor
                ) + "' with no args", e.cause
            )
            null
        } catch (e: IllegalAccessException) {
            val accessHelper = ReflectUtils.helper
            Throwables.propagate(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
            null
        }
    }

    /**
     * The item callback sees only non-null pairs. Two nulls count as equal contents, and a null on
     * just one side raises AssertionError.
     */
    fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val differ = delegate as ListDiffer
        val oldItem = differ.oldList.get(oldItemPosition)
        val newItem = differ.newList.get(newItemPosition)

        return if (oldItem != null && newItem != null) {
            val helper = differ.owner as AdapterHelper
            (helper.config.itemCallback as ItemDiffCallback<Any>).areContentsTheSame(oldItem, newItem)
        } else if (oldItem == null && newItem == null) {
            true
        } else {
            throw AssertionError()
        }
    }

    /**
     * Unlike areContentsTheSame, a null on just one side returns false instead of throwing.
     */
    fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val differ = delegate as ListDiffer
        val oldItem = differ.oldList.get(oldItemPosition)
        val newItem = differ.newList.get(newItemPosition)

        return if (oldItem != null && newItem != null) {
            val helper = differ.owner as AdapterHelper
            (helper.config.itemCallback as ItemDiffCallback<Any>).areItemsTheSame(oldItem, newItem)
        } else {
            oldItem == null && newItem == null
        }
    }

    /**
     * A null on either side raises AssertionError; no payload is computed for null items.
     */
    fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val differ = delegate as ListDiffer
        val oldItem = differ.oldList.get(oldItemPosition)
        val newItem = differ.newList.get(newItemPosition)
        return if (oldItem != null && newItem != null) {
            val helper = differ.owner as AdapterHelper
            (helper.config.itemCallback as ItemDiffCallback<Any>).getChangePayload(oldItem, newItem)
        } else {
            throw AssertionError()
        }
    }

    val oldListSize: Int
        get() = (delegate as ListDiffer).oldList.size

    val newListSize: Int
        get() = (delegate as ListDiffer).newList.size

    /**
     * Top edge widened by the decoration inset and top margin: top 100, inset 8 and margin 4 give
     * 88. getDecoratedBottom below extends downward the same way.
     */
    override fun getDecoratedTop(view: View) =
        view.top - (view.layoutParams as RecyclerLayoutParams).decorRect.top - ((view.layoutParams as RecyclerLayoutParams).topMargin)

    override fun getDecoratedBottom(view: View) =
        view.bottom + (view.layoutParams as RecyclerLayoutParams).decorRect.bottom + (view.layoutParams as RecyclerLayoutParams).bottomMargin

    override fun getItemCount() =
        (delegate as androidx.recyclerview.widget.e).F()

    override fun getChildAt(index: Int) =
        (delegate as androidx.recyclerview.widget.e).u(index)

    override fun getRemainingSpace() =
        (delegate as androidx.recyclerview.widget.e).let { it.o - it.C() }

    /**
     * The first request polled from the manager is taken as the one this result belongs to. If
     * there is no request, or no fragment matches its who, a warning is logged and the result is
     * dropped.
     */
    override fun onResult(o: Any?) {
        val result = o as IntentResult
        val manager = delegate as androidx.fragment.app.b0
        val request = manager.H.pollFirst() as LaunchedRequest?
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this)
            return
        }
        val who = request.who
        val requestCode = request.requestCode
        val fragment = manager.c.c(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who)
            return
        }
        // The request code stored at launch is delivered together with the result's code and data.
        fragment.onActivityResult(requestCode, result.resultCode, result.data)
    }

    fun writeByte(value: Byte) {
        (delegate as Parcel).writeByte(value)
    }

    fun writeFloat(value: Float) {
        (delegate as Parcel).writeFloat(value)
    }

    // Writes a type code, followed by the amount unless the type is unset.
    fun writeTextUnit(value: Long) {
        val type = TextSizes.typeOf(value)
        var code = 0
        // Code 0 marks the unset type, and 1 and 2 mark the two matched types. The float amount is
        // written only when the type is not the unset one.
        if (!TextSizeTypes.matches(type, 0L)) {
            if (TextSizeTypes.matches(type, 4294967296L)) {
                code = 1
            } else if (TextSizeTypes.matches(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte(code.toByte())
        if (!TextSizeTypes.matches(TextSizes.typeOf(value), 0L)) {
            writeFloat(TextSizes.amountOf(value))
        }
    }

    /**
     * The !! assertions throw if initialVelocity or targetValue is null. The animation state is
     * built from 0.0f and targetValue, with the delegate as the motion spec. Returns
     * COROUTINE_SUSPENDED or the MotionResult.
     */
    override fun animateTo(scope: ScopeHolder, initialVelocity: Float?, targetValue: Float?, block: Function1<*, *>?, continuation: SuspendContinuation3?): Any? {
        val joinHolder = AnimationRunner.animate(scope, initialVelocity!!, DashboardWidgetHelpers.createState(0.0f, targetValue!!, 28), delegate as MotionSpec?, block, continuation)
        return if (joinHolder == COROUTINE_SUSPENDED) joinHolder else joinHolder as MotionResult
    }

    override fun abortFling() {
        (delegate as NestedScrollView).F.abortAnimation()
    }

    /**
     * A zero distance returns false and leaves any fling running. Otherwise the fling is aborted
     * first and the distance is truncated toward zero: 2.7 passes 2, and -0.5 passes 0 but still
     * returns true.
     */
    override fun scrollVertically(distance: Float): Boolean {
        return if (distance != 0.0f) {
            this.abortFling()
            (delegate as NestedScrollView).k(distance.toInt())
            true
        } else {
            false
        }
    }

    override fun getVerticalScrollFactor(): Float {
        return -(delegate as NestedScrollView).getVerticalScrollFactorCompat()
    }

    override fun getKeys() = (ValuesMaps.build(delegate as ValuesBuilder) as ValuesMap).getKeys()

    /**
     * Resumes with null only while the continuation is still pending, so a cancel that arrives
     * after it has resumed does nothing.
     */
    override fun onCanceled() {
        val continuation = delegate as ResumableContinuation<Any?>
        if (continuation.currentState() is PendingState) {
            continuation.resumeWith(Result.success(null))
        }
    }

    override fun notifyMenuChanged(menu: MenuModel) {
        val toolbar = delegate as Toolbar
        val navigation = toolbar.C.V

        // Menu providers are only prepared while the overflow menu is not showing.
        if (navigation == null || !navigation.isOverflowShowing()) {
            for (provider in toolbar.l0.b as CopyOnWriteArrayList<MenuItemProvider>) {
                (provider as ForwardingMenuProvider).target.prepareMenu(menu)
            }
        }

        toolbar.t0?.notifyMenuChanged(menu)
    }

    override fun onMenuItemClick(menu: MenuModel, item: MenuItem) = false

    // Fails if the delegate is not a LazyValue.
    fun checkInitialized() {
        delegate as LazyValue
    }
}
