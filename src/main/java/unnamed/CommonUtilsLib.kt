/*
 * Collects unrelated helpers on one abstract TypeConverter: date field reads through a chronology,
 * Parcel writers that frame each field with an id and a byte length, an HTTP or ICY status line
 * parser, a "#RRGGBBAA" color parser, reflective lookup and invocation of composable methods, and
 * Compose pieces for focus search past a lazy list's bounds, selection, cards and weather alert
 * lists. The framed Parcel writers share one pattern: writeHeaderPlaceholder reserves a header
 * before the payload, and finishHeader must follow the payload to fill in its length. Each
 * composable folds its arguments into a dirty mask, then either emits its content or skips to the
 * group end, and hands any restart scope a lambda with the same arguments.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.widget.RemoteViews
import androidx.cardview.widget.CardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.net.ProtocolException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Reflection
import kotlin.math.ceil
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.chrono.BaseChronology
import org.joda.time.chrono.ISOChronology

/*
 * Members R8 merged into CommonUtils that no widget reaches: library members (Parcel writers,
 * status line parsing, futures, reflection, JSON codec checks, Compose theme values) and the
 * composables of screens not yet in the build (alert cards, indicators), moved here as they stood.
 * Nothing in the build reaches them; not compiled (excluded-sources.txt).
 */
abstract class CommonUtilsLib: TypeConverter {
    /**
     * kind is fixed at 10 for every instance, so toString always takes its first branch.
     */
    @JvmField
    val kind: Int = 10

    /**
     * Prints "Converter[" with the name of supportedType(), or "null" when it returns null;
     * supportedType() is called twice, so both calls must agree for the check and the name to
     * match.
     */
    override fun toString(): String {
        return when (kind) {
            10 -> "Converter[" + (if (supportedType() == null) "null" else supportedType()!!.name) + "]"
            else -> super.toString()
        }
    }

    /**
     * Ignores dateTime and reads TimeUtils.sharedReference without using it; the result is
     * ISOChronology.T() for every input.
     */
    open fun chronologyFor(dateTime: DateTime): TimeChronology {
        val reference: AtomicReference<*> = TimeUtils.sharedReference
        return ISOChronology.T()
    }

    /**
     * Ignores both arguments: the instant is the system clock's current time in milliseconds, so
     * partialValues reads its fields at "now" whatever date it is given.
     */
    open fun instantMillis(dateTime: DateTime, chronology: TimeChronology): Long {
        val reference: AtomicReference<*> = TimeUtils.sharedReference
        return System.currentTimeMillis()
    }

    /**
     * Reads the first three field types of the LocalDate and evaluates each through the
     * chronology, cast to BaseChronology, at the instant from instantMillis. The chronology must
     * be a BaseChronology or the cast throws ClassCastException; dateTime2 only reaches
     * instantMillis, which ignores it.
     */
    open fun partialValues(
        dateTime: LocalDate,
        dateTime2: DateTime,
        chronology: TimeChronology
    ): IntArray {
        val q: Long = this.instantMillis(dateTime2, chronology)
        val baseChronology: BaseChronology = chronology as BaseChronology
        val iArr = IntArray(3)
        for (i2 in 0..2) {
            iArr[i2] = dateTime.getFieldType(i2).getField(baseChronology).c(q)
        }
        return iArr
    }

    /**
     * The formatter is not read; the result is exactly what partialValues gives.
     */
    open fun partialValuesFormatted(
        dateTime: LocalDate,
        dateTime2: DateTime,
        chronology: TimeChronology,
        formatter: DateFormatterRef,
    ): IntArray {
        return partialValues(dateTime, dateTime2, chronology)
    }

    companion object {

        @JvmField
        val lock = Any()
        /**
         * Volatile, so a value assigned on one thread is seen by the others; it stays null until
         * something assigns it.
         */
        @JvmField
        @Volatile
        var analytics: FirebaseAnalytics? = null
        /**
         * Values built once with the companion and shared by the composables: a content holder,
         * padding, theme color, shape and text style roles, a shape and a modifier spec.
         */
        @JvmField
        val themeConfig = ComposableContent(ContentLambda(13), false, -843657999)
        @JvmField
        val defaultPadding = PaddingSpec(12)
        @JvmField
        val inverseSurfaceColor = ColorRole.InverseSurface
        @JvmField
        val cornerShape = ShapeRole.CornerExtraSmall
        @JvmField
        val inverseOnSurfaceColor = ColorRole.InverseOnSurface
        @JvmField
        val bodySmallStyle = TextRole.BodySmall
        /**
         * The monitor getViewModelScope holds, so that two callers can't both create and store a
         * scope for the same view model.
         */
        @JvmField
        val scopeLock = LockToken(0)
        @JvmField
        val defaultShape = ShapeSpec(10)
        @JvmField
        val defaultModifier = ModifierSpec(27)


        /**
         * Bit 1 (value 2) of a packed spec; compareSpecs uses it to order two non-negative values.
         */
        @JvmStatic
        fun isFlag2Set(l: Long): Boolean {
            return (2 and l) != 0L
        }

        /**
         * Bit 0 (value 1) of a packed spec; compareSpecs puts values with this bit set first.
         */
        @JvmStatic
        fun isFlag1Set(l: Long): Boolean {
            return (1 and l) != 0L
        }

        /**
         * Keeps the keys whose state is neither hidden nor dismissed, in the map's iteration
         * order, then keeps those the predicate accepts. Every value must be non-null: a null
         * state fails at the !! checks. The intermediate LinkedHashMap only preserves that order
         * and is then walked by key.
         */
        @JvmStatic
        fun filterVisibleKeys(map: Map<String, EntryState?>, predicate: (String) -> Boolean): ArrayList<String> {
            val linkedHashMap = LinkedHashMap<String, EntryState?>()
            for (entry in map) {
                val state = entry.value
                val hidden: Boolean = state?.isHidden!!
                if (!hidden && !state!!.isDismissed) {
                    linkedHashMap[entry.key] = entry.value
                }
            }
            val arrayList = ArrayList<String>()
            for (element in linkedHashMap.keys) {
                val key: String = element
                if ((predicate.invoke(key) as Boolean)) {
                    arrayList.add(key)
                }
            }
            return arrayList
        }

        /**
         * A future that is already done is returned as it is; otherwise a ForwardingFuture
         * delegates to it and is registered as its listener on the same-thread executor, so the
         * wrapper hears of completion on whichever thread completes the source.
         */
        @JvmStatic
        fun <V> wrapFuture(future: ObservableFuture<V>): ObservableFuture<V> {
            if (future.isDone()) {
                return future
            }
            val wrapper: ForwardingFuture<V> = ForwardingFuture()
            wrapper.delegate = future
            future.addListener(wrapper, SameThreadExecutor.INSTANCE)
            return wrapper
        }

        /**
         * Accepts "HTTP/1.0", "HTTP/1.1" and "ICY" lines: a three digit code after the prefix,
         * then either the end of the line or a space and a message. Traced: "HTTP/1.1 200 OK"
         * gives HTTP_1_1, 200 and "OK"; "ICY 200 OK" starts the code at index 4, keeps HTTP_1_0
         * and gives "OK"; "HTTP/1.2 200" and "HTTP/1.1 20" throw ProtocolException.
         */
        @JvmStatic
        fun parseStatusLine(str: String): ParsedStatusLine {
            val startsWith: Boolean = StringHelpers.startsWith(str, "HTTP/1.", false)
            var protocol: HttpProtocol = HttpProtocol.HTTP_1_0
            var i = 4
            if (startsWith) {

                // Index 8 must be the space after "HTTP/1.x", and index 7 holds the minor version
                // digit read next.
                if (str.length < 9 || str[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $str")
                }
                val charAt = str[7] - '0'
                if (charAt == 0) {
                } else if (charAt != 1) {
                    throw ProtocolException("Unexpected status line: $str")
                } else {
                    protocol = HttpProtocol.HTTP_1_1
                }
                // The code starts right after "HTTP/1.x ", at index 9; ICY lines keep 4, just past
                // "ICY ".
                i = 9
            } else if (!StringHelpers.startsWith(str, "ICY ", false)) {
                throw ProtocolException("Unexpected status line: $str")
            }
            // i2 is the index just past the three code digits.
            val i2 = i + 3
            if (str.length < i2) {
                throw ProtocolException("Unexpected status line: $str")
            }
            // A code that doesn't parse as a number, such as "2x0", becomes a ProtocolException
            // rather than a NumberFormatException.
            val measureerror: Int = try {
                str.substring(i, i2).toInt()
            } catch (unused: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $str")
            }
            // Text after the code must begin with a space, and the message starts one past it, at
            // i + 4; a line that ends right at the code gets an empty message.
            return if (str.length > i2) {
                if (str[i2] != ' ') {
                    throw ProtocolException("Unexpected status line: $str")
                }
                val substring = str.substring(i + 4)
                ParsedStatusLine(protocol, measureerror, substring)
            } else {
                ParsedStatusLine(protocol, measureerror, "")
            }
        }

        // Parses a "#RRGGBBAA" string; the last pair becomes the alpha byte.
        @JvmStatic
        fun parseColor(str: String): Int {
            // Each pair is read as base 16, and a pair that gives null counts as 0: "#FF000080"
            // becomes 0x80FF0000, with 0x80 from the last pair in the top byte. Any other length,
            // or a first character other than '#', gives 0.
            if (str.length == 9 && str[0] == '#') {
                val hexDigitToIntAtIndex = NumberParsing.toIntOrNull(16, str.substring(1, 3)) ?: 0
                val hexDigitToIntAtIndex2 = NumberParsing.toIntOrNull(16, str.substring(3, 5)) ?: 0
                val hexDigitToIntAtIndex3 = NumberParsing.toIntOrNull(16, str.substring(5, 7)) ?: 0
                val hexDigitToIntAtIndex4 = NumberParsing.toIntOrNull(16, str.substring(7, 9)) ?: 0
                return (hexDigitToIntAtIndex4 shl 24) or (
                        (hexDigitToIntAtIndex shl 16) or (
                                (hexDigitToIntAtIndex2 shl 8) or
                                        hexDigitToIntAtIndex3))
            }
            return 0
        }

        /**
         * Looks for the nearest ancestor focus target of target, walking up through each layout
         * node's chain and into delegating nodes. If there is none, or it sits under a different
         * beyond-bounds layout than target, target's beyond-bounds layout composes items past the
         * visible ones, one more each step, and block runs after each remeasure until it returns
         * non-null, there is no more content that way, or the step limit is reached. Returns null
         * when the ancestor shares target's beyond-bounds layout or target has none.
         */
        @JvmStatic
        fun searchBeyondBounds(target: FocusTargetUiNode, direction: Int, block: (Any?) -> Any?): Any? {
            // The walk follows parent links, which is why an unattached node is refused before it
            // starts.
            if (!target.node.isAttached) {
                NodeChecks.illegalState("visitAncestors called on an unattached node")
            }
            var node: UiNode? = target.node.parent
            var layout: LayoutTreeNode? = NodeTraversal.requireLayoutNode(target)
            var searched = 0
            var result: Any? = null
            var found: UiNode? = null
            // One layout node per pass: its own chain is searched from node, then the walk moves
            // to the parent layout and starts again at that layout's tail; a layout whose
            // aggregate kind set lacks 0x400 is passed over without visiting its nodes.
            search@ while (layout != null) {
                if ((layout.nodes.head.aggregateChildKindSet and 0x400) != 0) {
                    while (node != null) {
                        if ((node.kindSet and 0x400) != 0) {
                            var candidate: UiNode? = node
                            // Depth-first search below node: a delegate chain with one matching
                            // delegate is followed directly, and a chain with several pushes them
                            // all on a stack, created on first need with room for 16.
                            var stack: NodeVector? = null
                            while (candidate != null) {
                                if (candidate is FocusTargetUiNode) {
                                    found = candidate
                                    break@search
                                }
                                if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingUiNode) {
                                    var delegate: UiNode? = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            if (++count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<UiNode>(16))
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one matching delegate the loop descends into it
                                    // without touching the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // With no matching delegate, or several, the next candidate is
                                // popped from the stack.
                                candidate = NodeTraversal.pop(stack)
                            }
                        }
                        node = node.parent
                    }
                }
                layout = layout.parentNode()
                node = layout?.nodes?.tail
            }
            val focusTarget = found as FocusTargetUiNode?
            if (focusTarget == null || focusTarget.beyondBoundsLayoutParent() != target.beyondBoundsLayoutParent()) {
                val layoutRef: BeyondBoundsLayoutRef? = target.beyondBoundsLayoutParent()
                if (layoutRef != null) {
                    // Directions 1 and 2 are swapped and 3 to 6 pass through unchanged; any other
                    // value goes to Checks.fail and the search returns null.
                    val layoutDirection: Int = when (direction) {
                        5 -> 5
                        6 -> 6
                        3 -> 3
                        4 -> 4
                        1 -> 2
                        2 -> 1
                        else -> {
                            Checks.fail("Unsupported direction for beyond bounds layout")
                            return null
                        }
                    }
                    val lazyNode = layoutRef as LazyBeyondBoundsNode
                    // The search only runs when the layout has items, some of them visible, and is
                    // attached; otherwise block gets EMPTY_SCOPE once and its result is returned.
                    if (lazyNode.state.itemCount() > 0 && lazyNode.state.hasVisibleItems() && lazyNode.isAttached) {
                        val state: BeyondBoundsState = lazyNode.state
                        // Forward searches grow from the last placed item, backward ones from the
                        // first.
                        val index: Int = if (lazyNode.isForward(layoutDirection)) {
                            state.lastPlacedIndex()
                        } else {
                            state.firstPlacedIndex()
                        }
                        val ref = Ref.ObjectRef<BeyondBoundsInterval>()
                        val info: BeyondBoundsInfo = lazyNode.beyondBoundsInfo
                        val initial = BeyondBoundsInterval(index, index)
                        info.intervals.add(initial)
                        ref.element = initial
                        // The step limit is twice the visible count, capped at the item count: 5
                        // visible of 100 items allows 10 steps, 5 visible of 7 items allows 7.
                        var limit = lazyNode.state.visibleItemCount() * 2
                        val itemCount = lazyNode.state.itemCount()
                        if (limit > itemCount) {
                            limit = itemCount
                        }
                        // Each pass replaces the interval in beyondBoundsInfo with one extended by
                        // one item at the searching end, so the forced remeasure composes that
                        // item before block looks at it.
                        while (result == null && lazyNode.hasMoreContent(ref.element, layoutDirection) && searched < limit) {
                            val current = ref.element
                            var start = current.start
                            var end = current.end
                            if (lazyNode.isForward(layoutDirection)) {
                                end++
                            } else {
                                start--
                            }
                            val next = BeyondBoundsInterval(start, end)
                            lazyNode.beyondBoundsInfo.intervals.add(next)
                            lazyNode.beyondBoundsInfo.intervals.remove(ref.element)
                            ref.element = next
                            searched++
                            NodeTraversal.requireLayoutNode(lazyNode).forceRemeasure()
                            result = block(BeyondBoundsScopeImpl(lazyNode, ref, layoutDirection))
                        }
                        // The last interval is removed and another remeasure forced, so the items
                        // composed only for the search are let go once block has its answer.
                        lazyNode.beyondBoundsInfo.intervals.remove(ref.element)
                        NodeTraversal.requireLayoutNode(lazyNode).forceRemeasure()
                        return result
                    }
                    return block(LazyBeyondBoundsNode.EMPTY_SCOPE)
                }
            }
            return null
        }

        /**
         * Picks one of four shapes by indication: a node-factory indication, or none, goes into
         * the SelectableElement itself; any other indication with an interaction source is applied
         * by a separate indication modifier ahead of the element; any other indication without a
         * source is built through composed with SelectableFactory.
         */
        @JvmStatic
        fun selectableModifier(
            modifier: UiModifier,
            selected: Boolean,
            interactionSource: InteractionSourceRef?,
            indication: IndicationRef?,
            enabled: Boolean,
            role: RoleRef?,
            onClick: () -> Unit
        ): UiModifier {
            val element: UiModifier
            if (indication is androidx.compose.foundation.IndicationNodeFactory) {
                element = SelectableElement(selected, interactionSource, indication, enabled, role, onClick)
            } else if (indication == null) {
                element = SelectableElement(selected, interactionSource, null, enabled, role, onClick)
            } else if (interactionSource != null) {
                element = IndicationModifiers.indication(interactionSource, indication)
                    .then(SelectableElement(selected, interactionSource, null, enabled, role, onClick))
            } else {
                val factory = SelectableFactory(indication, selected, enabled, role, onClick)
                element = ModifierFactories.composed(BaseModifier.INSTANCE, factory)
            }
            return modifier.then(element)
        }

        /**
         * Copies the elevation and the card's compat padding and corner overlap flags into the
         * background drawable only when any of them differs, then recomputes its bounds and
         * redraws. Without compat padding the shadow padding is cleared; with it each side gets
         * ShadowPaddingMath's value rounded up, so 3.2 becomes 4.
         */
        @JvmStatic
        fun setCardMaxElevation(host: CardShadowHost, elevation: Float) {
            val drawable = host.backgroundDrawable as RoundedBackgroundDrawable
            val view = host.cardView as CardView
            val useCompatPadding = view.useCompatPadding
            val preventCornerOverlap = view.preventCornerOverlap
            if (elevation != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventCornerOverlap) {
                drawable.padding = elevation
                drawable.insetForPadding = useCompatPadding
                drawable.insetForRadius = preventCornerOverlap
                drawable.updateBounds(null)
                drawable.invalidateSelf()
            }
            if (!view.useCompatPadding) {
                host.setShadowPadding(0, 0, 0, 0)
                return
            }
            val drawable1 = host.backgroundDrawable as RoundedBackgroundDrawable
            val maxElevation = drawable1.padding
            val radius = drawable1.radius
            val horizontal = ceil(ShadowPaddingMath.horizontalPadding(maxElevation, radius, view.preventCornerOverlap).toDouble()).toInt()
            val vertical = ceil(ShadowPaddingMath.verticalPadding(maxElevation, radius, view.preventCornerOverlap).toDouble()).toInt()
            host.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }

        /** Widgets build their tap intent with IntentFactory under this name. */
        @JvmStatic
        fun createIntent(context: Context, activity: Class<*>, flags: Int, destination: String?) = IntentFactory.createIntent(context, activity, flags, destination)

        /**
         * Writes the field id in the low 16 bits with the high 16 bits all set, so id 3 becomes
         * 0xFFFF0003, then a 0 placeholder for the length, and returns the position just after the
         * placeholder, where the payload begins. The double inv() leaves i as it is.
         */
        @JvmStatic
        fun writeHeaderPlaceholder(i: Int, parcel: Parcel): Int {
            parcel.writeInt(i.inv().inv() or -0x10000)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        /**
         * i must be the position writeHeaderPlaceholder returned: the placeholder sits 4 bytes
         * before it and gets the payload size, then the position moves back to the end. A payload
         * of 12 bytes starting at 108 ends at 120, and 12 is written at 104.
         */
        @JvmStatic
        fun finishHeader(i: Int, parcel: Parcel) {
            val dataPosition = parcel.dataPosition()
            parcel.setDataPosition(i - 4)
            parcel.writeInt(dataPosition - i)
            parcel.setDataPosition(dataPosition)
        }

        /**
         * A null bundle writes nothing at all, header included; each framed writer below treats
         * null the same way.
         */
        @JvmStatic
        fun writeBundle(parcel: Parcel, i: Int, bundle: Bundle?) {
            if (bundle == null) {

                return
            }
            val writeHeaderPlaceholder = writeHeaderPlaceholder(i, parcel)
            parcel.writeBundle(bundle)

            finishHeader(writeHeaderPlaceholder, parcel)

        }

        @JvmStatic
        fun writeByteArray(parcel: Parcel, i: Int, bArr: ByteArray?) {
            if (bArr == null) {

                return
            }
            val writeHeaderPlaceholder = writeHeaderPlaceholder(i, parcel)
            parcel.writeByteArray(bArr)
            finishHeader(writeHeaderPlaceholder, parcel)

        }

        /**
         * Writes the array count inside the framed field, then each element with
         * Parcel.writeByteArray, null elements included.
         */
        @JvmStatic
        fun writeByteArrays(parcel: Parcel, i: Int, bArr: Array<ByteArray?>?) {
            if (bArr == null) {

                return
            }
            val writeHeaderPlaceholder = writeHeaderPlaceholder(i, parcel)
            val length = bArr.size
            parcel.writeInt(length)
            for (i2 in 0 until length) {
                parcel.writeByteArray(bArr[i2])

            }
            finishHeader(writeHeaderPlaceholder, parcel)
        }

        @JvmStatic
        fun writeBinder(parcel: Parcel, i: Int, iBinder: IBinder?) {
            if (iBinder == null) {

                return
            }
            val writeHeaderPlaceholder = writeHeaderPlaceholder(i, parcel)
            parcel.writeStrongBinder(iBinder)
            finishHeader(writeHeaderPlaceholder, parcel)

        }

        @JvmStatic
        fun writeIntArray(parcel: Parcel, i: Int, iArr: IntArray?) {
            if (iArr == null) {

                return
            }
            val writeHeaderPlaceholder = writeHeaderPlaceholder(i, parcel)
            parcel.writeIntArray(iArr)
            finishHeader(writeHeaderPlaceholder, parcel)

        }

        /**
         * After the count, each element is written as a plain int, so every element must be
         * non-null; the loop leaves through finishHeader once all size elements are written.
         */
        @JvmStatic
        fun writeIntList(parcel: Parcel, i: Int, list: List<Int?>?) {
            if (list == null) {

                return
            }

            val writeHeaderPlaceholder: Int = writeHeaderPlaceholder(i, parcel)

            val size: Int = list.size

            parcel.writeInt(size)

            var i2: Int = 0

            do {
                if (i2 >= size) {

                    finishHeader(writeHeaderPlaceholder, parcel)

                    return
                }

                parcel.writeInt(list[i2]!!)

                i2++

            } while (true)
        }

        /**
         * i2 is the flags value passed on to writeToParcel.
         */
        @JvmStatic
        fun writeParcelable(parcel: Parcel, i: Int, parcelable: Parcelable?, i2: Int) {
            if (parcelable == null) {


                return
            }
            val writeHeaderPlaceholder = writeHeaderPlaceholder(i, parcel)
            parcelable.writeToParcel(parcel, i2)


            finishHeader(writeHeaderPlaceholder, parcel)

        }

        @JvmStatic
        fun writeString(parcel: Parcel, i: Int, str: String?) {
            if (str == null) {

                return
            }
            val writeHeaderPlaceholder = writeHeaderPlaceholder(i, parcel)
            parcel.writeString(str)
            finishHeader(writeHeaderPlaceholder, parcel)

        }

        @JvmStatic
        fun writeStringArray(parcel: Parcel, i: Int, strArr: Array<String?>?) {
            if (strArr == null) {

                return
            }
            val writeHeaderPlaceholder = writeHeaderPlaceholder(i, parcel)
            parcel.writeStringArray(strArr)
            finishHeader(writeHeaderPlaceholder, parcel)

        }

        @JvmStatic
        fun writeStringList(parcel: Parcel, i: Int, list: List<String?>?) {
            if (list == null) {

                return
            }
            val writeHeaderPlaceholder = writeHeaderPlaceholder(i, parcel)
            parcel.writeStringList(list)
            finishHeader(writeHeaderPlaceholder, parcel)
        }

        /**
         * Each element gets one int before its data: 0 for null, otherwise its byte length. The
         * slot is first written as 1 and, once the element is written, overwritten with end minus
         * start of its data before the position returns to the end.
         */
        @JvmStatic
        fun writeParcelableArray(
            parcel: Parcel,
            i: Int,
            parcelableArr: Array<Parcelable?>?,
            i2: Int
        ) {
            if (parcelableArr == null) {

                return
            }
            val writeHeaderPlaceholder = writeHeaderPlaceholder(i, parcel)
            val length = parcelableArr.size
            parcel.writeInt(length)
            for (parcelable in parcelableArr) {
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val dataPosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataPosition2 = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, i2)
                    val dataPosition3 = parcel.dataPosition()
                    parcel.setDataPosition(dataPosition)
                    parcel.writeInt(dataPosition3 - dataPosition2)
                    parcel.setDataPosition(dataPosition3)
                }
            }
            finishHeader(writeHeaderPlaceholder, parcel)

        }

        /**
         * Same per-element framing as writeParcelableArray, but writeToParcel always gets flags 0,
         * having no flags parameter to pass.
         */
        @JvmStatic
        fun writeParcelableList(parcel: Parcel, i: Int, list: List<Parcelable?>?) {
            if (list == null) {

                return
            }
            val writeHeaderPlaceholder = writeHeaderPlaceholder(i, parcel)
            val size = list.size
            parcel.writeInt(size)
            for (parcelable in list) {
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val dataPosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataPosition2 = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, 0)
                    val dataPosition3 = parcel.dataPosition()
                    parcel.setDataPosition(dataPosition)
                    parcel.writeInt(dataPosition3 - dataPosition2)
                    parcel.setDataPosition(dataPosition3)
                }
            }
            finishHeader(writeHeaderPlaceholder, parcel)

        }

        /**
         * Packs i into the low 16 bits and i2 into the high 16 of one int with no length
         * placeholder: i = 2, i2 = 4 gives 0x00040002. i must fit in 16 bits and be non-negative,
         * or it spills into the high half.
         */
        @JvmStatic
        fun writeTwoShorts(parcel: Parcel, i: Int, i2: Int) {
            parcel.writeInt((i2 shl 16) or i)
        }

        /**
         * java.util.concurrent's CancellationException has no constructor taking a cause, so the
         * cause is attached with initCause.
         */
        @JvmStatic
        fun createCancellation(message: String?, cause: Throwable?): CancellationException {
            val cancellationException = CancellationException(message)
            cancellationException.initCause(cause)
            return cancellationException
        }

        /**
         * Shows a titled column of alert cards, or nothing for an empty list. With more than two
         * alerts and neither the remembered show-all state nor expanded set, only the first two
         * are shown, followed by a button that calls onToggle. Each parameter takes a three-bit
         * slot in the dirty mask, copied from changed when the caller already knows, otherwise set
         * by comparing, as 4 for a changed alerts list and 2 for an unchanged one.
         */
        @JvmStatic
        fun weatherAlerts(
            alerts: List<*>,
            preferences: ClockPreferences,
            modifier: UiModifier?,
            expanded: Boolean,
            onToggle: () -> Unit,
            onAlertClick: (WeatherAlert) -> Unit,
            composer: ComposerApi,
            changed: Int
        ) {
            val allAlerts = alerts
            val core = composer as ComposerCore
            core.startRestartGroup(-1416103012)
            val dirty: Int = if ((changed and 6) == 0) {
                (if (core.changedInstance(alerts)) 4 else 2) or changed
            } else {
                changed
            }
            // 0x180 fills the modifier's slot with the pattern the skip check accepts, so modifier
            // is never compared; the content uses its own base modifier instead.
            var dirty2 = (if ((changed and 0x30) == 0) dirty or (if (core.changedInstance(preferences)) 32 else 16) else dirty) or 0x180
            if ((changed and 0xc00) == 0) {
                dirty2 = dirty2 or (if (core.changedBoolean(expanded)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or (if (core.changedInstance(onToggle)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty2 = dirty2 or (if (core.changedInstance(onAlertClick)) 131072 else 65536)
            }
            val resultModifier: UiModifier?
            if (core.shouldExecute(dirty2 and 1, (0x12493 and dirty2) != 74898)) {
                // An empty list leaves at once, but still closes the restart group and hands the
                // scope a restart lambda, so a later call with alerts composes them.
                if (alerts.isEmpty()) {
                    val scope: RestartScope? = core.endRestartGroup()
                    if (scope != null) {
                        scope.updateBlock = AlertsEmptyRestart(alerts, preferences, expanded, onToggle, onAlertClick, changed)
                        return
                    }
                    return
                }
                // The show-all flag is created once as false and kept across recompositions in the
                // remembered slot; ComposerDefaults.EMPTY marks a slot not yet filled.
                var remembered = core.rememberedValue()
                val empty: EmptyMarker = ComposerDefaults.EMPTY
                if (remembered === empty) {
                    remembered = StateFactory.mutableStateOf(java.lang.Boolean.FALSE)
                    core.updateRememberedValue(remembered)
                }
                val showAllState: StateValue = remembered as MutableStateValue
                // More than two alerts are collapsed unless the user expanded them.
                val collapsible = alerts.size > 2 && !(showAllState.value as Boolean)
                val base = BaseModifier.INSTANCE
                val paddedModifier = LayoutModifiers.paddingSymmetric(
                    SizeModifiers.fillMaxWidth(base, 1.0f),
                    (core.consume(AppLocals.dimensions) as Dimensions).horizontalMargin, 0.0f, 2
                )
                val policy: ColumnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, core, 0)
                val hashCode = core.compoundKeyHash.hashCode()
                val locals: LocalValuesMap = core.currentLocals()
                val materialized = ModifierFactories.materialize(core, paddedModifier)
                val factory: NodeFactory = UiNodeOps.constructor
                // Emits the column node, created when the composer is inserting and reused
                // otherwise, then sets its measure policy, locals, key hash and modifier before
                // the children are composed.
                core.startReusableNode()
                if (core.inserting) {
                    core.createNode(factory)
                } else {
                    core.useNode()
                }
                NodeUpdater.set(core, policy, UiNodeOps.setMeasurePolicy)
                NodeUpdater.set(core, locals, UiNodeOps.setLocals)
                NodeUpdater.set(core, hashCode, UiNodeOps.setCompositeKeyHash)
                NodeUpdater.update(core, UiNodeOps.applyCompositeKeyHash)
                NodeUpdater.set(core, materialized, UiNodeOps.setModifier)
                SectionHeaders.header(ComposeHelpers.stringResource(R.string.weather_alerts, core), null, 8.0f, null, core, 384, 10)
                // Five alerts collapsed show alerts 0 and 1; two or fewer, or expanded, show the
                // whole list.
                val shown = if (collapsible && !expanded) alerts.subList(0, 2) else allAlerts
                core.startReplaceGroup(-1313439993)
                for (item in shown) {
                    val alert = item as WeatherAlert
                    // A card's click callback is rebuilt when onAlertClick's slot reports changed
                    // or the alert itself changed; otherwise the remembered lambda keeps its
                    // identity, so the card's own onClick comparison sees no change.
                    val invalid = ((0x70000 and dirty2) == 131072) or core.changedInstance(alert)
                    var callback = core.rememberedValue()
                    if (invalid || callback === empty) {
                        callback = AlertClickLambda(25, onAlertClick, alert)
                        core.updateRememberedValue(callback)
                    }
                    // dirty2 and 0x70 passes on only the preferences slot, which sits at the same
                    // position among alertCard's parameters.
                    alertCard(alert, preferences, callback as () -> Unit, core, dirty2 and 0x70)
                }
                core.endGroup(false)
                // Both branches open a replace group, an empty one when there is no button, so
                // this spot holds one group whichever way the list is shown.
                if (collapsible && !expanded) {
                    core.startReplaceGroup(-2061604928)
                    val label = ComposeHelpers.stringResource(R.string.upcoming_alerts, core)
                    val icon: PainterRef = PainterResources.load(R.drawable.icon_expand_circle, 0, core)
                    val topPadded = LayoutModifiers.paddingEdges(base, 0.0f, 8.0f, 0.0f, 0.0f, 13)
                    val center: HorizontalAlignment = Alignments.CENTER_HORIZONTALLY
                    val aligned = topPadded.then(HorizontalAlignElement(center))
                    // The toggle lambda is rebuilt only when onToggle's slot reports changed, or
                    // on first composition.
                    val toggleChanged = (0xe000 and dirty2) == 16384
                    var toggle = core.rememberedValue()
                    if (toggleChanged || toggle === empty) {
                        toggle = ToggleLambda(17, onToggle)
                        core.updateRememberedValue(toggle)
                    }
                    AppServices.textButton(label, toggle as () -> Unit, aligned, icon, null, core, 4096, 48)
                    core.endGroup(false)
                } else {
                    core.startReplaceGroup(-2061260580)
                    core.endGroup(false)
                }
                core.endGroup(true)
                // The restart lambda gets base when the content ran, and the caller's modifier
                // when it was skipped.
                resultModifier = base
            } else {
                core.skipToGroupEnd()
                resultModifier = modifier
            }
            val scope: RestartScope? = core.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartLambda(alerts, preferences, resultModifier, expanded, onToggle, onAlertClick, changed, 2)
            }
        }

        /**
         * Remembers one PinnableEntry per key and pinned entry list, updates its index on every
         * pass, and provides it to content through the pinnable container local. When the outer
         * container read from that local changes while this entry holds pins, the pin moves: the
         * old parent handle is released and the new parent pinned. A disposable effect keyed on
         * the entry is registered with DisposeLambda.
         */
        @JvmStatic
        fun pinnableItem(
            key: Any?,
            index: Int,
            pinnedEntries: PinnedEntries,
            content: ComposableContent,
            composer: ComposerApi,
            changed: Int
        ) {
            val core = composer as ComposerCore
            core.startRestartGroup(872548579)
            var dirty: Int = if ((changed and 6) == 0) {
                (if (core.changedInstance(key)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (core.changedInt(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (core.changedInstance(pinnedEntries)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (core.changedInstance(content)) 2048 else 1024)
            }
            if (core.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                // A different key or pinnedEntries from the last pass gets a new entry rather than
                // the remembered one.
                val invalid = core.changedValue(key) or core.changedValue(pinnedEntries)
                var remembered = core.rememberedValue()
                val empty: EmptyMarker = ComposerDefaults.EMPTY
                if (invalid || remembered === empty) {
                    remembered = PinnableEntry(key, pinnedEntries)
                    core.updateRememberedValue(remembered)
                }
                val entry = remembered as PinnableEntry
                entry.index = index
                val parentState: MutableStateHolder = entry.parentState
                val local: LocalKey = PinnableLocals.container
                var parent = core.consume(local) as PinnableEntry?
                val snapshot: SnapshotRef? = SnapshotHelpers.current()
                val observer: ((Any?) -> Unit)? = snapshot?.readObserver()
                val previous = SnapshotHelpers.enterNonObservable(snapshot)
                try {
                    if (parent !== parentState.value as PinnableEntry?) {
                        parentState.value = parent
                        if (entry.pinsCount > 0) {
                            entry.parentHandle?.release()
                            if (parent != null) {
                                parent.pin()
                            }
                            entry.parentHandle = parent
                        }
                    }
                } finally {
                    SnapshotHelpers.restoreNonObservable(snapshot, previous, observer)
                }
                val entryChanged = core.changedValue(entry)
                var disposer = core.rememberedValue()
                if (entryChanged || disposer === empty) {
                    disposer = DisposeLambda(entry, 7)
                    core.updateRememberedValue(disposer)
                }
                Effects.disposable(entry, disposer as (Any?) -> Any?, core)
                // Shifting dirty right by 6 moves content's slot into the second slot, the
                // position content holds in the provide call.
                ComposeHelpers.provide(local.provides(entry), content, core, ((dirty shr 6) and 0x70) or 8)
            } else {
                core.skipToGroupEnd()
            }
            val scope: RestartScope? = core.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PinnableItemRestart(key, index, pinnedEntries, content, changed)
            }
        }

        /**
         * Draws a full-width column, padded 32 above and 12 below plus the horizontal margin from
         * the dimensions local, centering one circular loading indicator. modifier is never
         * compared: shouldExecute gets bit 0 of changed for both of its arguments.
         */
        @JvmStatic
        fun indicatorColumn(modifier: UiModifier?, composer: ComposerApi, changed: Int) {
            var current = modifier
            val core = composer as ComposerCore
            core.startRestartGroup(597442583)
            val force = changed and 1
            if (core.shouldExecute(force, force != 0)) {
                val base = BaseModifier.INSTANCE
                val paddedModifier = LayoutModifiers.paddingSymmetric(
                    LayoutModifiers.paddingEdges(SizeModifiers.fillMaxWidth(base, 1.0f), 0.0f, 32.0f, 0.0f, 12.0f, 5),
                    (core.consume(AppLocals.dimensions) as Dimensions).horizontalMargin, 0.0f, 2
                )
                val center: HorizontalAlignment = Alignments.CENTER_HORIZONTALLY
                val policy: ColumnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, center, core, 48)
                val hashCode = core.compoundKeyHash.hashCode()
                val locals: LocalValuesMap = core.currentLocals()
                val materialized = ModifierFactories.materialize(core, paddedModifier)
                val factory: NodeFactory = UiNodeOps.constructor
                core.startReusableNode()
                if (core.inserting) {
                    core.createNode(factory)
                } else {
                    core.useNode()
                }
                NodeUpdater.set(core, policy, UiNodeOps.setMeasurePolicy)
                NodeUpdater.set(core, locals, UiNodeOps.setLocals)
                NodeUpdater.set(core, hashCode, UiNodeOps.setCompositeKeyHash)
                NodeUpdater.update(core, UiNodeOps.applyCompositeKeyHash)
                NodeUpdater.set(core, materialized, UiNodeOps.setModifier)
                LoadingIndicators.circular(0, core)
                core.endGroup(true)
                current = base
            } else {
                core.skipToGroupEnd()
            }
            val scope: RestartScope? = core.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ModifierRestart(current, changed, 1)
            }
        }

        /**
         * Builds a full-width card 8 below what precedes it, in the theme's container color, that
         * calls onClick and shows AlertCardContent with an AlertPresenter made from the alert, the
         * preferences and the current context. The left shift by 3 moves onClick's slot to the
         * card's fourth parameter slot, where onClick sits.
         */
        @JvmStatic
        fun alertCard(
            alert: WeatherAlert,
            preferences: ClockPreferences,
            onClick: () -> Unit,
            composer: ComposerApi,
            changed: Int
        ) {
            val core = composer as ComposerCore
            core.startRestartGroup(1688929429)
            var dirty: Int = if ((changed and 6) == 0) {
                (if (core.changedInstance(alert)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (core.changedInstance(preferences)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (core.changedInstance(onClick)) 256 else 128)
            }
            // 0x93 covers bit 0 and the low bits of the three slots, and 146 is that mask with bit
            // 0 clear, so the card is skipped only when every argument compared unchanged.
            if (core.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val presenter = AlertPresenter(alert, preferences, core.consume(AndroidLocals.context) as Context)
                val containerColor: Long = (core.consume(ThemeLocals.theme) as ThemeValues).colors.containerColor
                LayoutModifiers.card(
                    LayoutModifiers.paddingEdges(SizeModifiers.fillMaxWidth(BaseModifier.INSTANCE, 1.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13),
                    containerColor, false, onClick,
                    ComposableLambdas.remember(-2054202528, AlertCardContent(alert, presenter, 0), core),
                    core, ((dirty shl 3) and 0x1c00) or 0x6006, 4
                )
            } else {
                core.skipToGroupEnd()
            }
            val scope: RestartScope? = core.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = AlertCardRestart(alert, preferences, onClick, changed, 11)
            }
        }

        /**
         * Returns the decoder when it is a JsonValueDecoder; any other decoder is reported with
         * its class through SerializationErrors, and null is returned if that call returns.
         */
        @JvmStatic
        fun asJsonDecoder(decoder: ValueDecoder): JsonValueDecoder? {
            val jsonDecoder = decoder as? JsonValueDecoder
            if (jsonDecoder != null) {
                return jsonDecoder
            }
            SerializationErrors.unexpectedType(
                Reflection.getOrCreateKotlinClass(decoder.javaClass),
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got "
            )
            return null
        }

        /**
         * The same check for encoders, with nothing to return.
         */
        @JvmStatic
        fun checkJsonEncoder(encoder: ValueEncoder) {
            if ((encoder as? JsonValueEncoder) != null) {
                return
            }
            SerializationErrors.unexpectedType(
                Reflection.getOrCreateKotlinClass(encoder.javaClass),
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got "
            )
        }

        /**
         * Orders packed specs: a value with bit 0 set comes first; otherwise by the float in the
         * high 32 bits, except that when both floats are non-negative and exactly one has bit 1
         * set, that one comes first. Example: 3.0 with bit 1 against 2.0 without gives -1 though
         * 3.0 is larger; without bit 1 on either, sign(3.0 - 2.0) = 1; -1.0 against 3.0 compares
         * by value.
         */
        @JvmStatic
        fun compareSpecs(l: Long, l2: Long): Int {
            val z: Boolean = isFlag1Set(l)
            if (z != isFlag1Set(l2)) {
                return if (z) -1 else 1
            }
            val sign = (Math.signum(
                getHighFloat(l) - getHighFloat(
                    l2
                )
            )).toInt()
            val min: Float = Math.min(getHighFloat(l), getHighFloat(l2))
            if (min < 0.0f || isFlag2Set(l) == isFlag2Set(l2)) {
                return sign
            }
            return if (isFlag2Set(l)) -1 else 1
        }

        /**
         * Takes the first method named str, or with a "str-" prefix as mangled names have, whose
         * parameter count matches and whose every parameter either equals the given class as a
         * Kotlin class, so int and Integer match, or can accept it. Throws NoSuchMethodException
         * when none fits.
         */
        @JvmStatic
        fun findMethodByTypes(
            declaredMethods: Array<Method>,
            str: String,
            vararg clsArr: Class<*>
        ): Method {
            var method: Method? = null
            for (m in declaredMethods) {
                if (!(str == m.name || StringHelpers.startsWith(
                        m.name,
                        "$str-",
                        false
                    ))
                ) {
                    continue
                }
                val parameterTypes: Array<out Class<*>> = m.parameterTypes
                if (parameterTypes.size == clsArr.size) {
                    val length = parameterTypes.size
                    var z = true
                    for (i in 0 until length) {
                        val cls = parameterTypes[i]
                        val cls2 = clsArr[i]
                        if (!(Reflection.getOrCreateKotlinClass(cls) == Reflection.getOrCreateKotlinClass(
                                cls2
                            ) || cls.isAssignableFrom(cls2))
                        ) {
                            z = false
                            break
                        }
                    }
                    if (z) {
                        method = m
                        break
                    }
                }
            }
            return method ?: throw NoSuchMethodException("$str not found")
        }

        /**
         * Builds a composable's expected signature from the non-null arguments' classes, then the
         * composer, then one int per started ten arguments with at least one: three arguments give
         * [A, B, C, ComposerApi, int], twelve give two ints. A null argument adds no class,
         * shifting the rest. If no method fits, the first method with a matching name is returned,
         * or null.
         */
        @JvmStatic
        fun findMethodByArgs(
            cls: Class<*>,
            str: String,
            vararg objArr: Any?
        ): Method? {
            val arrayList: ArrayList<Class<*>> = ArrayList()
            for (obj in objArr) {
                if (obj != null) {
                    arrayList.add(obj.javaClass)
                }
            }
            val clsArr: Array<Class<*>> = arrayList.toTypedArray()
            return try {
                // One int "changed" parameter per ten arguments follows the composer.
                val clsArr2 = Array<Class<*>>(
                    if (clsArr.isEmpty()) 1 else ceil(clsArr.size / 10.0).toInt()
                ) { Int::class.javaPrimitiveType!! }
                val arrayList2: ArrayList<Class<*>> = ArrayList()
                arrayList2.addAll(clsArr)
                arrayList2.add(ComposerApi::class.java)
                arrayList2.addAll(clsArr2)

                findMethodByTypes(
                    cls.declaredMethods,
                    str,
                    *arrayList2.toTypedArray()
                )
            } catch (unused: ReflectiveOperationException) {

                val declaredMethods: Array<Method> = cls.declaredMethods
                var method: Method? = null
                for (m in declaredMethods) {
                    if (m.name == str || StringHelpers.startsWith(
                            m.name,
                            "$str-",
                            false
                        )
                    ) {
                        method = m
                        break
                    }
                }

                method
            }

        }

        /**
         * Reads the color scheme from the theme local of the current composition.
         */
        @JvmStatic
        fun colorScheme(composer: ComposerApi): AppColorScheme {
            val local: LocalKey = ThemeLocals.theme
            return ((composer as ComposerCore).consume(local) as ThemeValues).colors
        }

        /**
         * Reinterprets the upper 32 bits as float bits: 0x3F800000 in the high half gives 1.0f.
         */
        @JvmStatic
        fun getHighFloat(l: Long): Float {
            return java.lang.Float.intBitsToFloat((l shr 32).toInt())
        }

        /**
         * The future must already be done. An interrupt during get is swallowed and get retried,
         * and the thread's interrupt flag is set again before returning or rethrowing, so callers
         * still see the interrupt.
         */
        @JvmStatic
        fun getUninterruptibly(future: Future<*>): Any? {
            StateChecks.checkState(future.isDone, "Future was expected to be done: %s", future)
            var z = false
            while (true) {
                try {
                    val obj = future.get()
                    if (z) {
                        Thread.currentThread().interrupt()
                    }
                    return obj
                } catch (unused: InterruptedException) {
                    z = true
                } catch (e: Throwable) {
                    if (z) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
            }
        }

        /**
         * False only when the style's platform paragraph style has an emoji support match of value
         * 1; a missing platform or paragraph style counts as not flagged.
         */
        @JvmStatic
        fun isNotFlagged(style: TextStyleRef): Boolean {
            val platformStyle: PlatformStyleRef? = style.platformStyle
            val paragraphStyle: PlatformParagraphRef? = platformStyle?.paragraphStyle
            val emojiMatch: EmojiMatch? = if (paragraphStyle != null) {
                EmojiMatch(paragraphStyle.emojiSupportMatch)
            } else null


            return !(emojiMatch != null && emojiMatch.value == 1)
        }

        /**
         * A vertical layout's main axis comes from the low 32 bits of the packed viewport size, a
         * horizontal one's from the high 32 bits.
         */
        @JvmStatic
        fun getMainAxisSize(layoutInfo: ViewportLayoutInfo): Int {
            return if (layoutInfo.orientation == AxisOrientation.Vertical) {
                (layoutInfo.viewportSize() and 0xffffffffL).toInt()
            } else {
                (layoutInfo.viewportSize() shr 32).toInt()
            }
        }

        /**
         * Returns the scope already stored on the view model, or creates one on the main immediate
         * dispatcher, or on no dispatcher when Main can't be had, with a supervisor job, and
         * stores it as a closeable under the job key so it closes with the view model. Holding
         * scopeLock keeps two callers from each creating one.
         */
        @JvmStatic
        fun getViewModelScope(viewModel: ScopedViewModel): CloseableScope {
            synchronized(scopeLock) {
                var scope = viewModel.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY") as CloseableScope?
                if (scope == null) {
                    var context: CoroutineContext = EmptyCoroutineContext
                    try {
                        val mainDispatcher: MainDispatcherRef = DispatcherRefs.main
                        context = MainDispatcherHolder.dispatcher.immediate
                    } catch (unused: NotImplementedError) {
                    } catch (unused: IllegalStateException) {
                    }
                    scope = CloseableScope(context.plus(JobFactory.supervisorJob()))
                    viewModel.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope)
                }
                return scope
            }
        }

        /**
         * Sums element hash codes with null counting as 0, so the result doesn't depend on
         * iteration order; Int overflow wraps.
         */
        @JvmStatic
        fun hashCodeOfSet(set: Set<*>): Int {
            var i: Int = 0
            for (obj in set) {
                i += obj?.hashCode() ?: 0
            }
            return i
        }

        @JvmStatic
        fun withProvider(modifier: UiModifier, interactionSource: InteractionSourceRef?): UiModifier {
            return modifier.then(InteractionElement(interactionSource))
        }

        /**
         * null maps to the shared EMPTY value, anything else to a new OptionalValue.
         */
        @JvmStatic
        fun optionalOf(obj: Any?): OptionalValue {
            if (obj == null) {
                return OptionalValue.EMPTY
            }
            return OptionalValue(obj)
        }


        /**
         * Loads class str, finds the composable str2 by the arguments' classes, makes it
         * accessible, and calls it with no receiver when static or on a new instance from the
         * public no-argument constructor. Any failure is logged under PreviewLogger and rethrown.
         */
        @JvmStatic
        fun previewComposable(
            str: String,
            str2: String,
            composer: ComposerCore,
            vararg objArr: Any?
        ) {

            try {

                val cls = Class.forName(str)

                val method: Method = findMethodByArgs(cls, str2, *objArr)
                    ?: throw NoSuchMethodException("Composable $str.$str2 not found")

                method.isAccessible = true

                if (Modifier.isStatic(method.modifiers)) {
                    invokeComposable(method, null, composer, *objArr)
                    return
                }
                invokeComposable(method, cls.getConstructor().newInstance(), composer, *objArr)

            } catch (e: Exception) {

                Log.w(
                    "PreviewLogger",
                    "Failed to invoke Composable Method '$str.$str2'",
                    null
                )
                throw e
            }
        }

        /**
         * Lays the arguments out as a composable call expects: the given arguments up to the last
         * ComposerApi parameter, with missing primitives given their zero and missing objects
         * null, then the composer, then each changed int as 0, then any default masks as 2097151.
         * When the counts don't add up to the parameter total, Checks.fail is called and nothing
         * is invoked.
         */
        @JvmStatic
        fun invokeComposable(
            method: Method,
            obj: Any?,
            composer: ComposerCore,
            vararg objArr: Any?
        ) {

            val cls: Class<ComposerApi> = ComposerApi::class.java

            val parameterTypes = method.parameterTypes

            // Scans the parameters from the end for the last ComposerApi; i5 stays -1 when there
            // is none.
            var i5 = -1
            var length = parameterTypes.size - 1
            if (length >= 0) {
                while (true) {
                    val i6 = length - 1
                    if (parameterTypes[length] == cls) {
                        i5 = length
                        break
                    } else if (i6 < 0) {
                        break
                    } else {
                        length = i6
                    }
                }
            }
            // For a static method with the composer at index 2: changedCount is ceil(2 / 10) = 1,
            // changedStart 3 and i7 4; a five-parameter method then needs ceil(2 / 31) = 1 default
            // mask, so 4 + 1 adds up. A receiver counts as one more argument in changedCount.
            val changedCount: Int = if (i5 != 0) {
                ceil((i5 + if (obj != null) 1 else 0) / 10.0).toInt()
            } else 1
            val changedStart: Int = i5 + 1
            val i7 = changedCount + changedStart
            val parameterTypes2 = method.parameterTypes
            val length2 = parameterTypes2.size
            val defaultsCount = if (length2 != i7) ceil(i5 / 31.0).toInt() else 0
            if (i7 + defaultsCount != length2) {
                Checks.fail("params don't add up to total params")
                return
            }
            val objArr2 = arrayOfNulls<Any>(length2)
            for (i8 in 0 until length2) {
                objArr2[i8] =
                    if (i8 in 0..<i5) {
                        if (i8 in objArr.indices) objArr[i8] else when (method.parameterTypes[i8].name) {
                            "int" -> 0

                            "long" -> 0L

                            "double" -> 0.0

                            "float" -> 0.0f

                            "boolean" -> false

                            "byte" -> 0.toByte()

                            "short" -> 0.toShort()

                            "char" -> Character.valueOf(0.toChar())

                            else -> null
                        }

                    } else if (i8 == i5) {
                        composer
                    } else if (i8 in changedStart..<i7) {
                        Integer.valueOf(0)
                    } else if (i8 in i7..<length2) {
                        Integer.valueOf(2097151)
                    } else {
                        Checks.fail("Unexpected index")
                        return
                    }
            }
            method.invoke(obj, *objArr2)

        }
    }
}
