/*
 * Runs one of many small callbacks through a single Function0 type: the integer kind picks a
 * branch, and each branch casts primary and secondary to the types it needs, so a wrong pairing
 * fails with ClassCastException only when invoked. The branches open subscription pages, trim a
 * navigation back stack, look up pollen help strings, unregister a shared network callback, send
 * text-classification intents, compute a text magnifier position and split URLs. Most branches
 * return Unit; a few return a value such as SharedPreferences, a file, a quadrant number, a path
 * string or a packed offset.
 */
package unnamed

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import com.beltalia.michael.weather.R
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The kind decides how both payload fields are read, so every constructor call must pass a kind
 * and payloads that match one branch of invoke.
 */
class ActionInvoker(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : Function0<Any?> {

    /**
     * Maps to kind 1 and stores holder and entry in that order, as the back-stack trim branch
     * reads them.
     */
    constructor(holder: NavBackStackHolder, entry: NavBackStackEntry, saveState: Boolean) : this(1, holder, entry)

    /**
     * Maps to kind 23 with source first and opener second, the order the link-opening branch casts
     * them.
     */
    constructor(scope: LinkScope, source: SourceHolder, opener: LinkOpener) : this(23, source, opener)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val context = primary as Context
            val state = secondary as ForecastUiState
            // PREMIUM is chosen unless it was not bought and PREMIUM_LIGHT was, so a user holding
            // both gets the PREMIUM page.
            var type = SubscriptionType.PREMIUM
            if (!state.purchases.contains(type)) {
                if (state.purchases.contains(SubscriptionType.PREMIUM_LIGHT)) {
                    type = SubscriptionType.PREMIUM_LIGHT
                }
            }
            // The chosen type's ordinal selects a store subscription page for that product, and
            // any other ordinal opens the general subscriptions page.
            val uri = Uri.parse(
                when (type.ordinal) {
                    0 -> "https://play.google.com/store/account/subscriptions?sku=premium&package=com.example.weatherapp"
                    1 -> "https://play.google.com/store/account/subscriptions?sku=premium_light&package=com.example.weatherapp"
                    else -> "https://play.google.com/store/account/subscriptions"
                }
            )
            context.startActivity(Intent("android.intent.action.VIEW", uri))
            Unit
        }
        1 -> {
            val holder = primary as NavBackStackHolder
            val entry = secondary as NavBackStackEntry
            // Both the read and the compareAndSet run under the holder's lock, so concurrent trims
            // cannot interleave.
            synchronized(holder.lock) {
                val backStack = holder.backStack
                val value = backStack.value as Iterable<*>
                val list = ArrayList<Any?>()
                // keep every entry below the given one
                for (item in value) {
                    if ((item as NavBackStackEntry?) == entry) {
                        break
                    }
                    list.add(item)
                }
                backStack.compareAndSet(backStack.value, list)
            }
            Unit
        }
        2 -> {
            val canvasContext = primary as CanvasContext
            val action = secondary as DeferredAction
            // The deferred action runs only while the counter reads zero; otherwise nothing
            // happens.
            if ((canvasContext.counter as AtomicCounter).get() == 0) {
                action.invoke()
            }
            Unit
        }
        3 -> {
            val key = primary as String
            val source = secondary as SaveableSource
            // Returns whatever restore yields for this key, using the default saver, no extra
            // input keys and a provider built from the source.
            SaveableStates.restore(key, StateSavers.DEFAULT, arrayOf<StateKey>(), ValueProvider(source, 20))
        }
        4 -> {
            val context = primary as CoroutineContext
            val request = secondary as LoadRequest
            // The started task's value is cast to LoadResult and returned, so this branch yields
            // the load result rather than Unit.
            CoroutineStarters.startIn(ProcessScope.instance, context, SuspendTask(request, null, 21), 2).value as LoadResult
        }
        5 -> {
            (primary as (PlaceGroup) -> Unit).invoke(secondary as PlaceGroup)
            Unit
        }
        6 -> {
            val holder = primary as IntStateHolder
            val function = secondary as () -> Unit
            // The counter is reset to zero before the callback runs, so the callback already sees
            // the cleared value.
            holder.setIntValue(0)
            function()
            Unit
        }
        7 -> {
            val function = primary as (Int, Int) -> Unit
            val type = secondary as PollenType
            // Both lookups use the same ordinal, so a type always gets a matching title and
            // glossary; for example ordinal 4 gives pollen_birch and pollen_glossary_birch, and an
            // ordinal above 5 throws.
            val titleRes = when (type.ordinal) {
                0 -> R.string.pollen_grass
                1 -> R.string.pollen_mugwort
                2 -> R.string.pollen_ragweed
                3 -> R.string.pollen_alder
                4 -> R.string.pollen_birch
                5 -> R.string.pollen_olive
                else -> throw NoWhenBranchMatchedException()
            }
            val glossaryRes = when (type.ordinal) {
                0 -> R.string.pollen_glossary_grass
                1 -> R.string.pollen_glossary_mugwort
                2 -> R.string.pollen_glossary_ragweed
                3 -> R.string.pollen_glossary_alder
                4 -> R.string.pollen_glossary_birch
                5 -> R.string.pollen_glossary_olive
                else -> throw NoWhenBranchMatchedException()
            }
            function(titleRes, glossaryRes)
            // The event name is the fixed prefix plus the enum name, giving one analytics event
            // per pollen type.
            Analytics.logEvent("pollen_show_help_dialog_" + type.name)
            Unit
        }
        8 -> {
            (primary as (PollenType) -> Unit).invoke(secondary as PollenType)
            Unit
        }
        9 -> {
            (primary as ContentHolder).content = secondary as Function2<*, *, *>
            Unit
        }
        // Returns the data-store file whose name is the spec name plus a suffix, for example
        // "settings" becomes "settings.preferences_pb".
        10 -> CommonExtensions.dataStoreFile(
            primary as Context,
            (secondary as DataStoreSpec).name + ".preferences_pb",
        )
        11 -> {
            val function = primary as () -> Unit
            (secondary as MutableBooleanState).value = true
            function()
            Unit
        }
        12 -> {
            val function = primary as (PreferenceKeys) -> Unit
            val function1 = secondary as () -> Unit
            // The PreferenceKeys object itself is passed, then the second callback runs after the
            // first returns.
            function(PreferenceKeys)
            function1()
            Unit
        }
        13 -> {
            val set: ElementSet = primary as MutableElementSet
            val context = secondary as RequestContext
            val elements = set.elements
            val metadata = set.metadata
            // Each metadata word covers eight slots; lastIndex marks the final word, and a
            // negative value means an empty table and skips the loop.
            val lastIndex = metadata.size - 2
            // walks the occupied slots of the set's open-addressing table, eight per metadata word
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // For every word before the last, (i - lastIndex).inv() is non-negative
                        // and the shift gives 0, so count is 8; at i == lastIndex it is -1, the
                        // shift gives 1 and only 7 slots are read.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // A low byte below 128 has its top bit clear, and only such slots are
                            // handed to the request context; each shift moves the next slot's byte
                            // into place.
                            if ((slot and 0xffL) < 128L) {
                                val element = elements[(i shl 3) + j]
                                (context as RequestContextImpl).consume(element)
                            }
                            slot = slot shr 8
                        }
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            Unit
        }
        14 -> {
            (primary as (StatisticsItem) -> Unit).invoke(secondary as StatisticsItem)
            Unit
        }
        15 -> {
            (primary as (WebcamItem) -> Unit).invoke(secondary as WebcamItem)
            Unit
        }
        16 -> {
            val key = primary as SwitchFunction
            val manager = secondary as ConnectivityManager
            // The lock keeps removal and the empty check atomic with respect to other threads
            // adding or removing requests.
            synchronized(SharedNetworkCallback.lock) {
                val requests = SharedNetworkCallback.requests
                requests.remove(key)
                // Only the last removal unregisters the callback, and clearing the cached state
                // and registered flag lets a later request start from scratch.
                if (requests.isEmpty()) {
                    Logger.get().debug(
                        ConstraintLogTags.TAG,
                        "NetworkRequestConstraintController unregister shared callback",
                    )
                    manager.unregisterNetworkCallback(SharedNetworkCallback.callback)
                    SharedNetworkCallback.lastState = null
                    SharedNetworkCallback.lastNetwork = null
                    SharedNetworkCallback.isRegistered = false
                }
            }
            Unit
        }
        17 -> {
            val sharedPreferences: SharedPreferences =
                (primary as Context).getSharedPreferences(secondary as String, 0)
            sharedPreferences
        }
        18 -> {
            val sheet = primary as SheetStateHolder
            val scope = secondary as CoroutineScope
            // The sheet collapse is launched only if confirmValueChange accepts the partially
            // expanded position, but the branch returns true either way.
            if (sheet.confirmValueChange.invoke(SheetPosition.PartiallyExpanded) as Boolean) {
                ScopeLaunchers.launch(scope, null, null, SuspendAction(sheet, null, 9), 3)
            }
            true
        }
        19 -> {
            val value = primary as ObservedValue
            val observer = secondary as ValueObserver
            // Reads are re-observed and the owner invalidated only when the value differs from the
            // observer's current one; an equal value does nothing.
            if (value != observer.current) {
                SnapshotObservers.observeReads(observer.target, ValueReader(value, 19))
                val invalidation = observer.invalidation
                if (invalidation != null) {
                    val owner = invalidation.owner
                    owner?.invalidate(invalidation, null)
                }
            }
            Unit
        }
        20 -> {
            val context = primary as Context
            val classification = secondary as TextClassification
            val text = classification.text
            // The request code comes from the text's hash, or 0 when there is no text, so
            // different texts yield different pending intents.
            val activity = PendingIntent.getActivity(
                context,
                text?.hashCode() ?: 0,
                classification.intent,
                201326592,
            )
            // From API 34 the send carries options permitting a background activity start and logs
            // a cancellation; below 34 a CanceledException from send is not caught here.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    activity.send(BackgroundStartOptions.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $activity error: $e")
                }
            } else {
                activity.send()
            }
            Unit
        }
        21 -> {
            val scope = primary as CoroutineScope
            val function = secondary as (Any?) -> Unit
            // The call is launched in UNDISPATCHED mode, so it begins running in the caller's
            // thread up to its first suspension.
            ScopeLaunchers.launch(scope, null, StartMode.UNDISPATCHED, SuspendCall(function, null, 28), 1)
            Unit
        }
        22 -> {
            val manager = primary as SelectionManager
            // The magnifier's packed size holds the width in its upper 32 bits, which the
            // half-width check below reads.
            val magnifierSize = ((secondary as MutableBooleanState).value as SizeValue).packed
            val dragPosition = manager.currentDragPosition()
            // packed offset with both coordinates unspecified
            var magnifierCenter = 9205357640488583168L
            if (dragPosition != null) {
                val dragPacked = dragPosition.packed
                val transformedText = manager.transformedText()
                if (transformedText != null && transformedText.text.length != 0) {
                    val handle = manager.draggingHandle.value as HandleKind?
                    if (handle != null) {
                        val offset = when (handle) {
                            HandleKind.Cursor, HandleKind.SelectionStart ->
                                (manager.fieldValue().selection shr 32).toInt()
                            HandleKind.SelectionEnd ->
                                (manager.fieldValue().selection and 0xffffffffL).toInt()
                        }
                        val state = manager.state
                        if (state != null) {
                            val layoutResult = state.layoutResult()
                            if (layoutResult != null) {
                                val currentState = manager.state
                                if (currentState != null) {
                                    val layoutText = currentState.delegate.text as StyledText?
                                    if (layoutText != null) {
                                        // The offset is mapped into transformed text and clamped
                                        // to the layout text length, so a stale offset cannot
                                        // index past the end.
                                        val transformedOffset = manager.offsetMapping.originalToTransformed(offset)
                                            .coerceIn(0, layoutText.text.length)
                                        val dragX = Float.fromBits((layoutResult.localPosition(dragPacked) shr 32).toInt())
                                        val layout = layoutResult.layout
                                        val paragraphs = layout.paragraphs
                                        val line = paragraphs.getLineForOffset(transformedOffset)
                                        val lineLeft = layout.getLineLeft(line)
                                        val lineRight = layout.getLineRight(line)
                                        // The magnifier X follows the finger but is clamped to the
                                        // line's horizontal extent; min and max cover lines whose
                                        // left exceeds their right.
                                        val centerX = dragX.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                                        // hide the magnifier once the drag leaves the line by more than half its width
                                        if (SizeValue.areEqual(magnifierSize, 0L) ||
                                            !(abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2)
                                        ) {
                                            val lineTop = paragraphs.getLineTop(line)
                                            // The vertical center is the midpoint of the line's
                                            // top and bottom, and X and Y are packed as raw float
                                            // bits into the high and low halves.
                                            val centerY = (paragraphs.getLineBottom(line) - lineTop) / 2.0f + lineTop
                                            magnifierCenter = (centerX.toRawBits().toLong() shl 32) or
                                                (centerY.toRawBits().toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            OffsetValue(magnifierCenter)
        }
        23 -> {
            val source = primary as SourceHolder
            val opener = secondary as LinkOpener
            val target = source.item as LinkTarget?
            if (target is UrlLinkTarget) {
                try {
                    val url = target.url
                    try {
                        val context = opener.context
                        val uri = Uri.parse(url)
                        // A missing handler is rethrown as IllegalArgumentException, which the
                        // outer catch swallows; link targets other than URLs are not handled at
                        // all.
                        context.startActivity(Intent("android.intent.action.VIEW", uri))
                    } catch (e: ActivityNotFoundException) {
                        val message = StringJoins.concat('.', "Can't open ", url)
                        throw IllegalArgumentException(message, e)
                    }
                } catch (e: IllegalArgumentException) {
                    // links that cannot be opened are ignored
                }
            }
            Unit
        }
        24 -> {
            val coordinatesState = primary as MutableBooleanState
            val positionState = secondary as MutableBooleanState
            // which side of the anchor the position lies on; 0 while either is unknown
            var quadrant = 4
            if (coordinatesState.value != null && positionState.value != null) {
                val origin = (coordinatesState.value as Coordinates).toRootPosition(0L)
                val position = (positionState.value as OffsetValue).packed
                // X is compared in the upper 32 bits and Y in the lower; for an origin at
                // (100,100), a position at (50,40) gives 1, (150,40) gives 2, (50,140) gives 3 and
                // (150,140) stays 4.
                if (Float.fromBits((position shr 32).toInt()) <= Float.fromBits((origin shr 32).toInt())) {
                    quadrant = if (Float.fromBits((position and 0xffffffffL).toInt())
                        < Float.fromBits((origin and 0xffffffffL).toInt())
                    ) 1 else 3
                } else if (Float.fromBits((position and 0xffffffffL).toInt())
                    < Float.fromBits((origin and 0xffffffffL).toInt())
                ) {
                    quadrant = 2
                }
            } else {
                quadrant = 0
            }
            quadrant
        }
        25 -> {
            val list = primary as ArrayList<*>
            val url = secondary as ScopeHandle
            val fullUrl = url.urlString
            var path = ""
            // An empty list leaves the path empty without looking at the URL.
            if (!list.isEmpty()) {
                // + 3 skips the "://" after the protocol name
                val pathStart = fullUrl.indexOf('/', url.protocol.name.length + 3)
                if (pathStart != -1) {
                    val pathEnd = fullUrl.indexOfAny(charArrayOf('?', '#'), pathStart, false)
                    path = if (pathEnd == -1) fullUrl.substring(pathStart) else fullUrl.substring(pathStart, pathEnd)
                }
            }
            path
        }
        26 -> {
            (primary as (WeatherProvider) -> Unit).invoke(secondary as WeatherProvider)
            Unit
        }
        27 -> {
            val settings = primary as SettingsEventSink
            val function = secondary as (String) -> Unit
            // The provider event is sent before the origin string is reported to the callback.
            settings.onEvent(WeatherProviderEvent)
            function("origin_set_weather_provider")
            Unit
        }
        28 -> {
            (primary as (WeatherField) -> Unit).invoke(secondary as WeatherField)
            Unit
        }
        else -> {
            // Every kind outside 0 to 28 lands here and is read as an anchor list and a selection
            // bound.
            val anchors = primary as AnchorList
            val bound = secondary as SelectionBound
            (anchors.reporter as BoundReporter).report(bound)
            Unit
        }
    }
}
