/*
 * Holds array copy, fill and deep-compare helpers, fixed arrays of event-name strings, a packer
 * that puts a float and two flags into one Long, and a set of composable UI functions for a
 * weather screen written directly against ComposerImpl. Every composable runs the same sequence:
 * open a restart group under its own key, fold per-argument change checks into a dirty int of
 * three-bit slots, then either emit its layout nodes and children or skip to the group end, and
 * finally register a restart lambda carrying the same arguments. ForecastCard is the hub: it turns
 * the selected entry into title and subtitle text and keeps a remembered slider position. It then
 * shifts slices of its own dirty bits into the slot positions of ActionRow, IconToggle and Slider
 * so those children can skip work when their inputs are unchanged. Every group and node start must
 * be matched by an end, because the composer finds remembered slots by position.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.app.Application
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.os.Parcel
import android.provider.Settings
import android.text.Annotation
import android.text.SpannableString
import android.util.Base64
import android.view.View
import android.widget.EditText
import com.beltalia.michael.weather.R
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.TimeZone
import kotlin.UByteArray
import kotlin.UIntArray
import kotlin.ULongArray
import kotlin.UShortArray
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.coroutines.Continuation
import java.io.IOException

/**
 * A bare object with no state, useful only for its identity, for example as a monitor for
 * synchronized blocks; as a top-level val, one instance is shared by all code that refers to it.
 */
val lock: Any = Any()
/**
 * Flat list of ad, app-lifecycle, app-store, notification and session event names. The val cannot
 * be reassigned, but Kotlin arrays are mutable, so any holder can overwrite an element and every
 * other reader then sees the change.
 */
val reservedEventNames = arrayOf(
    "ad_activeview",
    "ad_click",
    "ad_exposure",
    "ad_query",
    "ad_reward",
    "adunit_exposure",
    "app_clear_data",
    "app_exception",
    "app_remove",
    "app_store_refund",
    "app_store_subscription_cancel",
    "app_store_subscription_convert",
    "app_store_subscription_renew",
    "app_upgrade",
    "app_update",
    "ga_campaign",
    "error",
    "first_open",
    "first_visit",
    "in_app_purchase",
    "notification_dismiss",
    "notification_foreground",
    "notification_open",
    "notification_receive",
    "os_update",
    "session_start",
    "session_start_with_rollout",
    "user_engagement",
    "ad_impression",
    "screen_view",
    "ga_extra_parameter",
    "app_background",
    "firebase_campaign"
)
/**
 * Single-element array; adImpressionEvents below holds the same string in a separate array object,
 * so identity checks between the two are false while contentEquals is true.
 */
val adImpressionOnly = arrayOf(
    "ad_impression"
)
/**
 * Same two names in the same order as adImpressionPurchaseEvents, again as a distinct array
 * object.
 */
val adImpressionAndPurchase = arrayOf(
    "ad_impression",
    "in_app_purchase"
)
val adImpressionEvents = arrayOf(
    "ad_impression"
)
val adImpressionPurchaseEvents = arrayOf(
    "ad_impression",
    "in_app_purchase"
)
/**
 * Has the same 33-entry length as reservedEventNames, and the four app_store_ names sit at indices
 * 9 to 12 in both, so any pairing of the two arrays by index depends on their orders staying in
 * step.
 */
val internalEventNames = arrayOf(
    "_aa",
    "_ac",
    "_xa",
    "_aq",
    "_ar",
    "_xu",
    "_cd",
    "_ae",
    "_ui",
    "app_store_refund",
    "app_store_subscription_cancel",
    "app_store_subscription_convert",
    "app_store_subscription_renew",
    "_ug",
    "_au",
    "_cmp",
    "_err",
    "_f",
    "_v",
    "_iap",
    "_nd",
    "_nf",
    "_no",
    "_nr",
    "_ou",
    "_s",
    "_ssr",
    "_e",
    "_ai",
    "_vs",
    "_ep",
    "_ab",
    "_cmp"
)
/**
 * Twenty purchase, refund, cart, checkout, item, promotion, content-selection and search-result
 * event names; like the other arrays, the elements can be replaced through the shared reference.
 */
val ecommerceEventNames = arrayOf(
    "purchase",
    "refund",
    "add_payment_info",
    "add_shipping_info",
    "add_to_cart",
    "add_to_wishlist",
    "begin_checkout",
    "remove_from_cart",
    "select_item",
    "select_promotion",
    "view_cart",
    "view_item",
    "view_item_list",
    "view_promotion",
    "ecommerce_purchase",
    "purchase_refund",
    "set_checkout_option",
    "checkout_progress",
    "select_content",
    "view_search_results"
)
/**
 * Copies source[startIndex until endIndex] to destination from destinationOffset on, through
 * System.arraycopy, which handles overlapping ranges in one array as if through a temporary copy.
 * Example: startIndex 2, endIndex 5 and offset 0 move source[2], source[3] and source[4] into
 * destination[0..2]. An endIndex below startIndex gives a negative length and an
 * IndexOutOfBoundsException, as does a range past either array's end; an element the destination's
 * component type cannot hold throws ArrayStoreException.
 */
fun copyObjects(destinationOffset: Int, startIndex: Int, endIndex: Int, source: Array<Any?>, destination: Array<Any?>) {
    System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
}
/**
 * Same half-open copy for bytes, but the parameter order differs from copyObjects: source first,
 * then offset, destination, start and end, so positional calls must follow this signature.
 */
fun copyBytes(source: ByteArray, destinationOffset: Int, destination: ByteArray, startIndex: Int, endIndex: Int) {
    System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
}
/**
 * Long version of the same copy; here destination is the second parameter and the offset the
 * third, unlike both versions above.
 */
fun copyLongs(
    source: LongArray,
    destination: LongArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
}
// The mask selects which arguments fall back to their defaults.
fun copyIntsWithDefaults(
    destinationOffset: Int,
    endIndex: Int,
    mask: Int,
    source: IntArray,
    destination: IntArray
) {
    // Bit 2 resets destinationOffset to 0 and bit 8 widens endIndex to source.size, while
    // startIndex is always 0, so copying begins at the head of source. Example: mask 10 (2 + 8)
    // copies the whole source to the start of destination; mask 0 copies source[0 until endIndex]
    // to destinationOffset.
    copyInts(
        if ((mask and 2) != 0) 0 else destinationOffset,
        0,
        if ((mask and 8) != 0) source.size else endIndex,
        source,
        destination
    )
}
/**
 * Object counterpart in which destinationOffset is always 0 and the mask controls the source range
 * instead: bit 4 resets startIndex to 0 and bit 8 sets endIndex to source.size. With mask 12 the
 * whole source lands at destination[0]; with mask 8 and startIndex 3, the tail from index 3 lands
 * there.
 */
fun copyObjectsWithDefaults(
    startIndex: Int,
    endIndex: Int,
    mask: Int,
    source: Array<Any?>,
    destination: Array<Any?>
) {
    copyObjects(
        0,
        if ((mask and 4) != 0) 0 else startIndex,
        if ((mask and 8) != 0) source.size else endIndex,
        source,
        destination
    )
}
/**
 * Two references that are the same object are equal, which also covers both being null; otherwise
 * the result is first.equals(second). Null against non-null is false in either order: a null first
 * fails the null test, and a non-null first relies on equals returning false for null.
 */
fun equalsNullable(first: Any?, second: Any?): Boolean {
    if (first !== second) {
        return first != null && first == second
    }
    return true
}
/**
 * Writes value into target[fromIndex until toIndex] through Arrays.fill; equal bounds change
 * nothing, fromIndex above toIndex throws IllegalArgumentException, and a bound outside the array
 * throws ArrayIndexOutOfBoundsException.
 */
fun fillObjects(fromIndex: Int, toIndex: Int, value: Any?, target: Array<Any?>) {
    Arrays.fill(target, fromIndex, toIndex, value)
}
/**
 * Passes the full range 0 until size to fillObjects; an empty array is left as it is.
 */
fun fillAllObjects(value: Any?, target: Array<Any?>) {
    fillObjects(0, target.size, value, target)
}
/**
 * Whole-array fill for a LongArray, with the range spelled out as 0 until size instead of using
 * the single-argument overload.
 */
fun fillLongs(target: LongArray, value: Long) {
    val length = target.size
    Arrays.fill(target, 0, length, value)
}
/**
 * False only when inputType is 0, the value of InputType.TYPE_NULL; any other class or flag
 * combination counts as having an input type.
 */
fun hasInputType(text: EditText): Boolean {
    return text.inputType != 0
}
/**
 * Draws a full-width, horizontally centred column with fixed padding plus a margin read from
 * SCREEN_METRICS, whose only child is the footer from FooterWidgets. Only bit 0 of changed reaches
 * shouldExecute, and the modifier is never compared, so nothing about the modifier itself decides
 * between running and skipping.
 */
fun IconContainer(
    modifier: Modifier2,
    composer: Composer,
    changed: Int
) {
    // Holds the caller's modifier so a skipped composition passes it on unchanged to the restart
    // lambda; a full run replaces it with DpConstants.EMPTY.
    var resultModifier = modifier
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1299071517)
    val forceFlag = changed and 1
    // When this is false, skipToGroupEnd below keeps the slots and nodes written by the last run
    // instead of emitting anything new.
    if (composerImpl.shouldExecute(forceFlag, forceFlag != 0)) {
        val empty = DpConstants.EMPTY
        // The inner calls apply full width and the two fixed padding values; the outer call adds
        // the horizontal margin from the SCREEN_METRICS local, read at this point in the tree so
        // the layout follows whatever value that local provides here.
        val paddedModifier = LayoutModifiers.paddingSymmetricDefault(
            LayoutModifiers.paddingEachDefault(SizeModifiers.fillMaxWidth(empty, 1.0f), 0.0f, 32.0f, 0.0f, 12.0f, 5),
            (composerImpl.consume(AppLocals.SCREEN_METRICS) as ScreenMetrics).horizontalMargin,
            0.0f,
            2
        )
        val measurePolicy = ColumnPolicies.columnMeasurePolicy(
            Arrangements.TOP,
            Alignments.CENTER_HORIZONTALLY,
            composerImpl,
            48
        )
        // Emits a layout node: create or reuse it, then apply policy, locals, key hash and modifier.
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, paddedModifier)
        val constructor = NodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        // inserting is true when this position has no node yet, as on first composition, so a node
        // is constructed; otherwise the node already in this slot is reused and only the updates
        // below touch it.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeHelpers.updateNode(composerImpl, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
        ComposeHelpers.updateNode(composerImpl, localMap, NodeSetters.SET_LOCALS)
        ComposeHelpers.updateNode(composerImpl, keyHash, NodeSetters.SET_KEY_HASH)
        ComposeHelpers.initNode(composerImpl, NodeSetters.INIT)
        ComposeHelpers.updateNode(composerImpl, materialized, NodeSetters.SET_MODIFIER)
        // The footer becomes the column's child because it is emitted between the node start and
        // end(true), which closes the node opened by startReusableNode.
        FooterWidgets.render(0, composerImpl)
        composerImpl.end(true)
        resultModifier = empty
    } else {
        composerImpl.skipToGroupEnd()
    }
    // When endRestartGroup hands back a scope, its updateBlock receives the resolved modifier and
    // the original changed bits, so recomposing just this scope calls the function again with the
    // same inputs.
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ModifierRestartLambda(resultModifier, changed, 0)
    }
}
/**
 * Lays out a full-width column holding a section header with the overview text and news icon,
 * whose click runs headerAction, followed by a container whose content lambda receives summary and
 * contentAction. The day value goes only to the restart lambda.
 */
fun OverviewSection(
    day: Day,
    modifier: Modifier2,
    summary: ForecastSummary,
    headerAction: Function0<Unit>,
    contentAction: Function0<Unit>,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-243806415)
    // Each parameter owns a three-bit slot in order: day in bits 1–3, modifier in 4–6 (fixed at
    // 0x30), summary in 7–9, headerAction in 10–12 and contentAction in 13–15. For each compared
    // argument the higher value (256, 2048, 16384) marks it changed and the lower (128, 1024,
    // 8192) unchanged.
    val dirty = changed or 0x30 or (if (composerImpl.changedInstance(summary)) 256 else 128) or
        (if (composerImpl.changedInstance(headerAction)) 2048 else 1024) or
        (if (composerImpl.changedInstance(contentAction)) 16384 else 8192)
    val resultModifier: Modifier2
    // Skipping needs bit 0 clear and the low bit of the modifier, summary and both action slots
    // set. Example: with changed 0 and nothing new, dirty is 0x30 | 128 | 1024 | 8192 = 0x24B0,
    // masked to 0x2490 = 9360, so the body may be skipped; if summary changed, 256 replaces 128,
    // the mask gives 0x2410 and the body runs.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2491) != 9360)) {
        val empty = DpConstants.EMPTY
        val fillWidth = SizeModifiers.fillMaxWidth(empty, 1.0f)
        val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, fillWidth)
        val constructor = NodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeHelpers.updateNode(composerImpl, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
        ComposeHelpers.updateNode(composerImpl, localMap, NodeSetters.SET_LOCALS)
        ComposeHelpers.updateNode(composerImpl, keyHash, NodeSetters.SET_KEY_HASH)
        ComposeHelpers.initNode(composerImpl, NodeSetters.INIT)
        ComposeHelpers.updateNode(composerImpl, materialized, NodeSetters.SET_MODIFIER)
        ComposeHelpers.SectionHeader(
            StringResources.text(R.string.overview, composerImpl),
            empty,
            ResourceHelpers.painter(R.drawable.icon_news, 0, composerImpl),
            false,
            false,
            LambdaMemo.rememberLambda(360245929, IndexedClickLambda(headerAction, 1, 0.toByte()), composerImpl),
            composerImpl,
            197168,
            24
        )
        // summary and contentAction reach the container only through the remembered
        // ForecastContentLambda, not as direct arguments.
        LayoutModifiers.Container(
            null,
            0L,
            false,
            null,
            LambdaMemo.rememberLambda(708375932, ForecastContentLambda(summary, contentAction), composerImpl),
            composerImpl,
            24960,
            11
        )
        composerImpl.end(true)
        resultModifier = empty
    } else {
        composerImpl.skipToGroupEnd()
        // After a skip, the caller's modifier is what the restart lambda keeps.
        resultModifier = modifier
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock =
            OverviewRestartLambda(day, resultModifier, summary, headerAction, contentAction, changed, 0)
    }
}
// Packs the float's bits into the high 32 bits and the two flags into the low bits.
fun packFloatAndFlags(value: Float, lowFlag: Boolean, highFlag: Boolean): Long {
    // lowFlag sets bit 0 and highFlag bit 1, so the low word always holds a value from 0 to 3.
    var l = if (lowFlag) 1L else 0L
    if (highFlag) {
        l = l or 2L
    }
    // The 32-bit mask keeps the flags in the low word, and the left shift by 32 pushes out the
    // sign extension that toLong adds to a negative float's bits. Example: 1.0f with only lowFlag
    // gives 0x3F80000000000001; -1.0f with no flags gives 0xBF80000000000000, with no ones in the
    // low word. floatToRawIntBits leaves NaN bit patterns as they are.
    return (l and 4294967295L) or (java.lang.Float.floatToRawIntBits(value).toLong() shl 32)
}
/**
 * Shows a chip with the AI-generated-content text and creation icon, coloured from the theme's
 * chip container and content colours, that runs onClick when tapped. Only onClick is compared; the
 * modifier slot is fixed at 0x30 and a run always hands the chip DpConstants.EMPTY.
 */
fun AiGeneratedLabel(
    onClick: Function0<Unit>,
    modifier: Modifier2,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1301233828)
    val dirty = (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed or 0x30
    val resultModifier: Modifier2
    // Mask 0x13 tests bit 0, onClick's low bit and the modifier's low bit. An unchanged onClick
    // with changed 0 gives dirty 0x32, masked to 0x12 = 18, so skipping is allowed; a changed
    // onClick gives 0x34, masked to 0x10, and the body runs.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val label = StringResources.text(R.string.ai_generated_content_label, composerImpl)
        val variant = ChipVariant.LABEL
        val theme = ThemeLocals.THEME
        val containerColor = (composerImpl.consume(theme) as ThemeValues).colors.chipContainer
        val contentColor = (composerImpl.consume(theme) as ThemeValues).colors.chipContent
        val icon = ResourceHelpers.painter(R.drawable.icon_creation, 0, composerImpl)
        resultModifier = DpConstants.EMPTY
        // Shifting dirty left by 18 and masking with 0x380000 moves onClick's flags from bits 1–3
        // to bits 19–21, the seventh slot, matching onClick's seventh place among the chip's
        // arguments.
        Widgets.chip(
            label,
            icon,
            variant,
            containerColor,
            contentColor,
            null,
            onClick,
            resultModifier,
            composerImpl,
            ((dirty shl 18) and 0x380000) or 0xc001c0,
            32
        )
    } else {
        composerImpl.skipToGroupEnd()
        resultModifier = modifier
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = LabelRestartLambda(onClick, resultModifier, changed, 0)
    }
}
/**
 * Puts SharedComposables.DayContent for day and state inside a full-width, top-start column,
 * passing true as its second argument and null or false for the remaining ones.
 */
fun Toolbar(
    day: Day,
    state: ToolbarState,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1905345315)
    // day takes slot 1 (4 changed, 2 unchanged) and state slot 2 (32 or 16); OR-ing in changed
    // keeps any bits the caller already supplied.
    val dirty = (if (composerImpl.changedInstance(day)) 4 else 2) or changed or
        (if (composerImpl.changedInstance(state)) 32 else 16)
    // 0x13 covers bit 0 and the low bits of the day and state slots; 18 means both unchanged and
    // no forced run.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val fillWidth = SizeModifiers.fillMaxWidth(DpConstants.EMPTY, 1.0f)
        val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, fillWidth)
        val constructor = NodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeHelpers.updateNode(composerImpl, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
        ComposeHelpers.updateNode(composerImpl, localMap, NodeSetters.SET_LOCALS)
        ComposeHelpers.updateNode(composerImpl, keyHash, NodeSetters.SET_KEY_HASH)
        ComposeHelpers.initNode(composerImpl, NodeSetters.INIT)
        ComposeHelpers.updateNode(composerImpl, materialized, NodeSetters.SET_MODIFIER)
        // dirty & 0xe keeps day's slot, 0x30 covers the constant true in slot 2, and (dirty shl 3)
        // & 0x380 moves state's bits 4–6 up to 7–9 because state is DayContent's third argument.
        // Example: a changed state sets 32, which becomes 256, the changed value of slot 3.
        SharedComposables.DayContent(
            day,
            true,
            state,
            null,
            false,
            null,
            composerImpl,
            (dirty and 0xe) or 0x30 or ((dirty shl 3) and 0x380),
            56
        )
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ToolbarRestartLambda(day, changed, 0, state)
    }
}
/**
 * Shows a weather icon beside a temperature text whose number animates from the previous
 * temperature to the new one. A Transition keyed by temperature supplies the start value, a
 * derived target and an animated float, and each composition formats the current animated value
 * with formatter into heavy 36 sp text.
 */
fun TemperatureItem(
    iconRes: Int,
    temperature: Double,
    formatter: TemperatureFormatter,
    modifier: Modifier2,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-887061191)
    var dirty = (if (composerImpl.changedInt(iconRes)) 4 else 2) or changed or
        (if (composerImpl.changedDouble(temperature)) 32 else 16) or
        (if (composerImpl.changedInstance(formatter)) 256 else 128)
    // The modifier is compared only when the caller left bits 10–11 clear; otherwise the caller's
    // bits stand for it.
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedObject(modifier)) 2048 else 1024)
    }
    // 0x493 tests bit 0 and the low bit of the iconRes, temperature, formatter and modifier slots;
    // 1170 (0x492) means all four unchanged and no forced run.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        // (dirty shr 3) & 0xe moves temperature's slot-2 bits into slot 1 because temperature is
        // updateTransition's first argument; 0x30 covers the constant label.
        val transition = TransitionApi.updateTransition(
            temperature,
            "temperature",
            composerImpl,
            ((dirty shr 3) and 0xe) or 0x30
        )
        val currentState = transition.currentState
        val converter = Converters.FLOAT_CONVERTER
        val seeking = transition.isSeeking
        val empty = ComposerSentinels.EMPTY
        var initial: Any?
        if (!seeking) {
            // The two branches use different replace-group keys, so switching between seeking and
            // not seeking replaces one group with the other instead of reading the other branch's
            // remembered slot. Outside seeking, the start value is read once and remembered until
            // transition changes.
            composerImpl.startReplaceGroup(1666573488)
            val transitionChanged = composerImpl.changedObject(transition)
            initial = composerImpl.rememberedValue()
            if (transitionChanged || initial === empty) {
                // Read the current state without registering a snapshot read.
                val snapshot = SnapshotControl.current()
                val readObserver: Function1<*, *>?
                if (snapshot != null) {
                    readObserver = snapshot.readObserver()
                } else {
                    readObserver = null
                }
                val previous = SnapshotControl.enterNonObservable(snapshot)
                try {
                    initial = currentState.read()
                } finally {
                    // The finally block puts the previous snapshot state back even when the read
                    // throws, so reads later in this composition are observed again.
                    SnapshotControl.restore(snapshot, previous, readObserver)
                }
                composerImpl.updateRememberedValue(initial)
            }
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(1666827533)
            composerImpl.end(false)
            // While seeking, nothing is remembered and currentState is read on every composition.
            initial = currentState.read()
        }
        // The remembered value is cast to Number before widening; a non-numeric state throws
        // ClassCastException here.
        val initialDouble = (initial as Number).toDouble()
        composerImpl.startReplaceGroup(2027002455)
        composerImpl.end(false)
        // Both ends of the animation pass through Float, which keeps about seven significant
        // digits: 21.3 comes back as 21.299999237060547 when the animated value is widened to
        // Double for the formatter.
        val initialValue: Float = initialDouble.toFloat()
        val targetChanged = composerImpl.changedObject(transition)
        var targetState = composerImpl.rememberedValue()
        if (targetChanged || targetState === empty) {
            // Derived state built from TransitionValueLambda(transition, 2), remembered and
            // rebuilt only when transition changes, so reading value below follows later updates
            // without deriving again.
            targetState = DerivedStates.derive(TransitionValueLambda(transition, 2))
            composerImpl.updateRememberedValue(targetState)
        }
        val targetDouble = ((targetState as StateValue<*>).value as Number).toDouble()
        composerImpl.startReplaceGroup(2027002455)
        composerImpl.end(false)
        val targetValue: Float = targetDouble.toFloat()
        val segmentChanged = composerImpl.changedObject(transition)
        var segmentState = composerImpl.rememberedValue()
        if (segmentChanged || segmentState === empty) {
            segmentState = DerivedStates.derive(TransitionValueLambda(transition, 3))
            composerImpl.updateRememberedValue(segmentState)
        }
        (segmentState as StateValue<*>).value as TransitionSegment
        composerImpl.startReplaceGroup(-482668869)
        val tweenSpec = AnimationSpecs.tween(500, 6, null)
        composerImpl.end(false)
        // animateValue runs from initialValue to targetValue with the tween spec and the float
        // converter; its animatedValue feeds the text below.
        val animation = TransitionApi.animateValue(
            transition,
            initialValue,
            targetValue,
            tweenSpec,
            converter,
            composerImpl,
            196608
        )
        // The caller's modifier gets fixed padding before the row, whose children are vertically
        // centred.
        val rowModifier = LayoutModifiers.paddingSymmetricDefault(modifier, 0.0f, 8.0f, 1)
        val verticalAlignment = Alignments.CENTER_VERTICALLY
        val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, verticalAlignment, composerImpl, 54)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
        val constructor = NodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeHelpers.updateNode(composerImpl, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
        ComposeHelpers.updateNode(composerImpl, localMap, NodeSetters.SET_LOCALS)
        ComposeHelpers.updateNode(composerImpl, keyHash, NodeSetters.SET_KEY_HASH)
        ComposeHelpers.initNode(composerImpl, NodeSetters.INIT)
        ComposeHelpers.updateNode(composerImpl, materialized, NodeSetters.SET_MODIFIER)
        val emptyModifier = DpConstants.EMPTY
        val iconModifier = SizeModifiers.size(emptyModifier, 48.0f)
        // The painter receives dirty & 0xe, iconRes's own slot, so it can tell whether the
        // resource id changed.
        Widgets.image(
            ResourceHelpers.painter(iconRes, dirty and 0xe, composerImpl),
            StringResources.text(R.string.weather, composerImpl),
            iconModifier,
            null,
            null,
            0.0f,
            composerImpl,
            392
        )
        val textModifier = SizeModifiers.minWidthDefault(
            LayoutModifiers.paddingEachDefault(emptyModifier, 20.0f, 0.0f, 0.0f, 0.0f, 14),
            64.0f,
            0.0f,
            2
        )
        val formatted = TemperatureFormatter.format(
            formatter,
            (animation.animatedValue.value as Number).toFloat().toDouble()
        )
        val weight = FontWeightValue.HEAVY
        val fontSize = TextUnits.sp(36)
        val style = TextStyleSpec(0L, fontSize, weight, 0L, 0, 0L, null, null, 16777177)
        TextWidgets.text(
            formatted,
            textModifier,
            0L,
            TextUnits.sp(40),
            null,
            null,
            0L,
            null,
            TextAlignValue(5),
            0L,
            0,
            false,
            0,
            0,
            style,
            composerImpl,
            24624,
            0,
            130028
        )
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = TemperatureRestartLambda(iconRes, temperature, formatter, modifier, changed)
    }
}
/**
 * Shows one icon button in a centred 64 by 48 box and picks both icon and action from two flags:
 * toggled chooses ICON_ON or ICON_OFF, and alternate swaps defaultAction for firstAlternateAction
 * when off or secondAlternateAction when on. Example: toggled true and alternate true run
 * secondAlternateAction under ICON_ON; both false run defaultAction under ICON_OFF.
 */
fun ActionRow(
    toggled: Boolean,
    alternate: Boolean,
    defaultAction: Function0<Unit>,
    firstAlternateAction: Function0<Unit>,
    secondAlternateAction: Function0<Unit>,
    modifier: Modifier2?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(2097634127)
    var dirty: Int
    // Each argument is compared only when the caller left its slot at 0; ForecastCard passes
    // ready-made bits for all five, so those comparisons are skipped and the forwarded bits are
    // used as they are.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changedBoolean(toggled)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(alternate)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(defaultAction)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(firstAlternateAction)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(secondAlternateAction)) 16384 else 8192)
    }
    // Slot 6, the modifier, is set to 0x30000 so it never triggers a run. 0x12493 then tests bit 0
    // and the low bit of all six slots, and 74898 (0x12492) is the all-unchanged, not-forced
    // pattern.
    val fullDirty = dirty or 0x30000
    val resultModifier: Modifier2?
    if (composerImpl.shouldExecute(fullDirty and 1, (0x12493 and fullDirty) != 74898)) {
        resultModifier = DpConstants.EMPTY
        val boxModifier = SizeModifiers.height(SizeModifiers.width(resultModifier, 64.0f), 48.0f)
        val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.CENTER, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, boxModifier)
        val constructor = NodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeHelpers.updateNode(composerImpl, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
        ComposeHelpers.updateNode(composerImpl, localMap, NodeSetters.SET_LOCALS)
        ComposeHelpers.updateNode(composerImpl, keyHash, NodeSetters.SET_KEY_HASH)
        ComposeHelpers.initNode(composerImpl, NodeSetters.INIT)
        ComposeHelpers.updateNode(composerImpl, materialized, NodeSetters.SET_MODIFIER)
        // Different replace-group keys for the off and on buttons, so flipping toggled discards
        // the old button's slots and composes the other one fresh.
        if (!toggled) {
            composerImpl.startReplaceGroup(493876053)
            IconButtons.iconButton(
                if (alternate) firstAlternateAction else defaultAction,
                SizeModifiers.FILL,
                false,
                ButtonColorSets.iconButtonColors((composerImpl.consume(ThemeLocals.THEME) as ThemeValues).colors),
                null,
                ComposeParts.ICON_OFF,
                composerImpl,
                1572912,
                52
            )
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(494397845)
            IconButtons.iconButton(
                if (alternate) secondAlternateAction else defaultAction,
                SizeModifiers.FILL,
                false,
                ButtonColorSets.iconButtonColors((composerImpl.consume(ThemeLocals.THEME) as ThemeValues).colors),
                null,
                ComposeParts.ICON_ON,
                composerImpl,
                1572912,
                52
            )
            composerImpl.end(false)
        }
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
        resultModifier = modifier
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ActionRowRestartLambda(
            toggled,
            alternate,
            defaultAction,
            firstAlternateAction,
            secondAlternateAction,
            resultModifier,
            changed
        )
    }
}
/**
 * Builds a card for the entry at selectedIndex: its day name and formatted date become the title
 * pair, and a remembered float tracks the slider position. A row holds ActionRow, IconToggle,
 * TitleSubtitle and a Slider spanning entries.size - 1 steps. highlighted swaps the plain border
 * for a rotating gradient border in three theme accent colours, and the card forwards its own
 * dirty bits to each child after shifting them into that child's slot positions.
 */
fun ForecastCard(
    entries: List<Any?>,
    selectedIndex: Int,
    toggled: Boolean,
    highlighted: Boolean,
    alternate: Boolean,
    defaultAction: Function0<Unit>,
    firstAlternateAction: Function0<Unit>,
    secondAlternateAction: Function0<Unit>,
    toggleAction: Function0<Unit>,
    onValueChange: Function1<*, *>,
    modifier: Modifier2?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1014302774)
    // entries (slot 1), selectedIndex (slot 2, 32 or 16) and toggled (slot 3) are always compared;
    // highlighted, alternate, the three actions and toggleAction (slots 4 to 9) only when the
    // caller left their slot at 0; onValueChange takes slot 10, bits 28–30. Ten slots fill the
    // int, so the modifier's flags live in changed1 and dirty1.
    var dirty = (if (composerImpl.changedInstance(entries)) 4 else 2) or changed or
        (if (composerImpl.changedInt(selectedIndex)) 32 else 16) or
        (if (composerImpl.changedBoolean(toggled)) 256 else 128)
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(highlighted)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(alternate)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(defaultAction)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(firstAlternateAction)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(secondAlternateAction)) 8388608 else 4194304)
    }
    val fullDirty = (if ((0x6000000 and changed) == 0) {
        dirty or (if (composerImpl.changedInstance(toggleAction)) 67108864 else 33554432)
    } else {
        dirty
    }) or (if (composerImpl.changedInstance(onValueChange)) 536870912 else 268435456)
    // Bit 0x400 of defaults marks the eleventh parameter, the modifier, as omitted; dirty1 is then
    // fixed at 6 and a run uses DpConstants.EMPTY.
    val defaultModifier = defaults and 0x400
    val dirty1: Int
    var resultModifier: Modifier2? = modifier
    if (defaultModifier != 0) {
        dirty1 = 6
    } else {
        dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composerImpl.changedObject(modifier)) 4 else 2) else changed1
    }
    // The first test passes unless bit 0 is clear and all ten slots show unchanged (0x12492492 =
    // 306783378); the second lets the modifier's bits in dirty1 force a run even when all ten are
    // unchanged.
    if (composerImpl.shouldExecute(fullDirty and 1, (fullDirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
        val emptyModifier = DpConstants.EMPTY
        if (defaultModifier != 0) {
            resultModifier = emptyModifier
        }
        val context = composerImpl.consume(AndroidLocals.CONTEXT) as Context
        val view = composerImpl.consume(AndroidLocals.VIEW) as View
        // lastIndex is the slider's step count and, with selectedIndex, a key of the position
        // effect; an empty list makes it -1.
        val lastIndex = entries.size - 1
        // When getOrNull yields null, both remembered strings become null and TitleSubtitle later
        // receives empty strings.
        val entry = ListHelpers.getOrNull(selectedIndex, entries) as ForecastEntry?
        val indexFlags = fullDirty and 0x70
        // indexFlags holds selectedIndex's slot, and 32 means changedInt saw a new index: moving
        // from 2 to 3 rebuilds both strings even for the same list. The non-short-circuit or makes
        // changedObject(entries) run every time, because each changed call compares against the
        // next stored slot and the sequence must not vary.
        val titleChanged = (indexFlags == 32) or composerImpl.changedObject(entries)
        var titleValue = composerImpl.rememberedValue()
        val empty = ComposerSentinels.EMPTY
        if (titleChanged || titleValue === empty) {
            if (entry != null) {
                // The title is entry.time formatted by formatDay in the device's default time
                // zone, which is read again whenever the string is rebuilt.
                val formatter = DateFormatter(context)
                formatter.setTime(entry.time, TimeZone.getDefault().getID())
                titleValue = formatter.formatDay()
            } else {
                titleValue = null
            }
            composerImpl.updateRememberedValue(titleValue)
        }
        val title = titleValue as String?
        val subtitleChanged = (indexFlags == 32) or composerImpl.changedObject(entries)
        var subtitleValue = composerImpl.rememberedValue()
        if (subtitleChanged || subtitleValue === empty) {
            val formattedDate: String?
            if (entry != null) {
                val formatter = DateFormatter(context)
                formatter.setTime(entry.time, TimeZone.getDefault().getID())
                formattedDate = DateFormatter.formatDefault(formatter, false, true, false, 25)
            } else {
                formattedDate = null
            }
            composerImpl.updateRememberedValue(formattedDate)
            subtitleValue = formattedDate
        }
        val subtitle = subtitleValue as String?
        var positionValue = composerImpl.rememberedValue()
        // The position object is created once from selectedIndex and is not reset when
        // selectedIndex changes; the effect below receives it along with the new index and
        // lastIndex.
        if (positionValue === empty) {
            val created = MutableFloatValue(selectedIndex.toFloat())
            composerImpl.updateRememberedValue(created)
            positionValue = created
        }
        val position = positionValue as MutableFloatValue
        // The effect object is rebuilt when selectedIndex or lastIndex changes, and
        // launchedEffect2, keyed on those two values, starts it again.
        val effectChanged = (indexFlags == 32) or composerImpl.changedInt(lastIndex)
        var effect = composerImpl.rememberedValue()
        if (effectChanged || effect === empty) {
            effect = PageSyncEffect(selectedIndex, lastIndex, position, null)
            composerImpl.updateRememberedValue(effect)
        }
        Effects.launchedEffect2(selectedIndex, lastIndex, effect as Function2<*, *, *>, composerImpl)
        // Three gradient stops taken in order from the theme's accent, accentSecond and
        // accentThird colours, then turned into a list for the brush.
        val gradientColors = arrayOfNulls<ColorValue>(3)
        val theme = ThemeLocals.THEME
        val cardBackground = (composerImpl.consume(theme) as ThemeValues).colors.cardBackground
        val shifted6 = fullDirty shr 6
        // This group stays open into the border branches: whichever branch runs closes it with its
        // last end(false), so both leave the same nesting.
        composerImpl.startReplaceGroup(-1586638975)
        val firstColor = (composerImpl.consume(theme) as ThemeValues).colors.accent
        gradientColors[0] = ColorValue(firstColor.toULong())
        val secondColor = (composerImpl.consume(theme) as ThemeValues).colors.accentSecond
        gradientColors[1] = ColorValue(secondColor.toULong())
        val thirdColor = (composerImpl.consume(theme) as ThemeValues).colors.accentThird
        gradientColors[2] = ColorValue(thirdColor.toULong())
        val colorList = CommonDefaults.toList(gradientColors)
        val cardShape = (composerImpl.consume(theme) as ThemeValues).shapes.cardShape
        val easing = Easings.LINEAR
        val cardModifier: Modifier2
        // Plain border: the caller's modifier gets 2 padding, a border in borderColor along the
        // card shape, then the card background.
        if (!highlighted) {
            composerImpl.startReplaceGroup(-1446112116)
            cardModifier = withBackground(
                ResourceHelpers.border(
                    LayoutModifiers.paddingAll(resultModifier, 2.0f),
                    0.0f,
                    (composerImpl.consume(theme) as ThemeValues).colors.borderColor,
                    cardShape
                ),
                cardBackground,
                cardShape
            )
            composerImpl.end(false)
            // Closes the group opened before the gradient colours were read.
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(-1445876671)
            composerImpl.end(false)
            val brush = GradientBrush(9205357640488583168L, colorList, null)
            composerImpl.startReplaceGroup(-46638478)
            // Angle of the rotating gradient border.
            val angle = (SharedComposables.animateFloat(
                SharedComposables.rememberTransition("loadingBorder", composerImpl, 0),
                0.0f,
                360.0f,
                AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(1000, 2, easing), RepeatModeValue.Restart, 4),
                "angleAnimation",
                composerImpl,
                29112,
                0
            ).animatedState.value as Number).toFloat()
            composerImpl.end(false)
            val clipped = LayoutModifiers.paddingAll(ComposeParts.clip(resultModifier, cardShape), 2.0f)
            // changedFloat(angle) is true on nearly every animation frame, so the drawer is
            // rebuilt as the angle turns; the non-short-circuit or keeps the brush comparison
            // running as well.
            val drawChanged = composerImpl.changedFloat(angle) or composerImpl.changedObject(brush)
            var drawer = composerImpl.rememberedValue()
            if (drawChanged || drawer === empty) {
                drawer = RotatingBorderDrawer(angle, brush)
                composerImpl.updateRememberedValue(drawer)
            }
            cardModifier = withBackground(
                AnimationSpecs.drawWithContent(clipped, drawer as Function1<*, *>),
                cardBackground,
                cardShape
            )
            composerImpl.end(false)
        }
        // Padding of 12 between the card's border and its content.
        val contentModifier = LayoutModifiers.paddingAll(cardModifier, 12.0f)
        val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, contentModifier)
        val constructor = NodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
        ComposeHelpers.updateNode(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocals = NodeSetters.SET_LOCALS
        ComposeHelpers.updateNode(composerImpl, localMap, setLocals)
        val boxedHash: Int? = keyHash
        val setKeyHash = NodeSetters.SET_KEY_HASH
        ComposeHelpers.updateNode(composerImpl, boxedHash, setKeyHash)
        val init = NodeSetters.INIT
        ComposeHelpers.initNode(composerImpl, init)
        val setModifier = NodeSetters.SET_MODIFIER
        ComposeHelpers.updateNode(composerImpl, materialized, setModifier)
        // Row of four children in this order: ActionRow, IconToggle, TitleSubtitle and Slider,
        // vertically centred; the Slider gets WeightModifier(1.0f, true).
        val rowModifier = SizeModifiers.fillMaxWidth(emptyModifier, 1.0f)
        val verticalAlignment = Alignments.CENTER_VERTICALLY
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, verticalAlignment, composerImpl, 48)
        val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
        val rowLocalMap = composerImpl.currentLocalMap()
        val rowMaterialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeHelpers.updateNode(composerImpl, rowPolicy, setMeasurePolicy)
        ComposeHelpers.updateNode(composerImpl, rowLocalMap, setLocals)
        LayoutUpdater.updateKeyHashAndInit(rowKeyHash, composerImpl, setKeyHash, composerImpl, init)
        ComposeHelpers.updateNode(composerImpl, rowMaterialized, setModifier)
        val shifted9 = fullDirty shr 9
        // Shifted flags map each argument into ActionRow's slots: toggled from bits 7–9 to 1–3,
        // alternate from 13–15 to 4–6, and the three actions from bits 16–24 down to 7–15.
        // Example: a changed alternate sets 16384, which after shr 9 becomes 32, the changed value
        // of slot 2.
        ActionRow(
            toggled,
            alternate,
            defaultAction,
            firstAlternateAction,
            secondAlternateAction,
            null,
            composerImpl,
            (shifted6 and 0xe) or (shifted9 and 0x70) or (shifted9 and 0x380) or (shifted9 and 0x1c00) or
                (shifted9 and 0xe000)
        )
        val shifted12 = fullDirty shr 12
        // alternate and defaultAction move from bits 13–18 to 1–6 through shr 12, and toggleAction
        // moves from bits 25–27 to 7–9 through shr 18.
        IconToggle(
            alternate,
            defaultAction,
            toggleAction,
            null,
            composerImpl,
            (shifted12 and 0x7e) or ((fullDirty shr 18) and 0x380)
        )
        // Null title or subtitle, which happens when no entry was found, is replaced by an empty
        // string.
        TitleSubtitle(if (title == null) "" else title, if (subtitle != null) subtitle else "", null, composerImpl, 0)
        val currentPosition = position.floatValue
        var positionSetter = composerImpl.rememberedValue()
        // The setter is remembered once with no key, which works because the position object it
        // captures never changes.
        if (positionSetter === empty) {
            positionSetter = FloatSetterLambda(position, 1)
            composerImpl.updateRememberedValue(positionSetter)
        }
        val onPositionChange = positionSetter as Function1<*, *>
        val viewChanged = composerImpl.changedInstance(view)
        var viewCallback = composerImpl.rememberedValue()
        // The view callback is rebuilt only when the host View instance changes.
        if (viewChanged || viewCallback === empty) {
            viewCallback = ViewCallbackLambda(view, 22)
            composerImpl.updateRememberedValue(viewCallback)
        }
        // Slider flags: alternate moves to slot 3 and defaultAction to slot 4 through shr 6,
        // onPositionChange's slot is fixed at 0x6000, and onValueChange drops from bits 28–30 to
        // 16–18 through shr 12.
        Slider(
            currentPosition,
            lastIndex,
            alternate,
            defaultAction,
            onPositionChange,
            onValueChange,
            viewCallback as Function0<Unit>,
            WeightModifier(1.0f, true),
            composerImpl,
            (shifted6 and 0x1c00) or ((shifted6 and 0x380) or 0x6000) or (shifted12 and 0x70000)
        )
        // The first end closes the row and the second the box, in the reverse order of their
        // starts.
        composerImpl.end(true)
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ForecastCardRestartLambda(
            entries,
            selectedIndex,
            toggled,
            highlighted,
            alternate,
            defaultAction,
            firstAlternateAction,
            secondAlternateAction,
            toggleAction,
            onValueChange,
            resultModifier,
            changed,
            changed1,
            defaults
        )
    }
}
/**
 * A 48-size icon button with padding that runs alternateAction when alternate is true and
 * defaultAction otherwise. Its toggle colours use the theme chip container as background, the
 * current content colour for content, and that colour at 0.38 alpha when disabled.
 */
fun IconToggle(
    alternate: Boolean,
    defaultAction: Function0<Unit>,
    alternateAction: Function0<Unit>,
    modifier: Modifier2?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1272613292)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changedBoolean(alternate)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(defaultAction)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(alternateAction)) 256 else 128)
    }
    // The modifier slot is fixed at 0xc00; 0x493 then checks bit 0 and the low bit of the four
    // slots, and 1170 is the all-unchanged pattern.
    val fullDirty = dirty or 0xc00
    val resultModifier: Modifier2?
    if (composerImpl.shouldExecute(fullDirty and 1, (fullDirty and 0x493) != 1170)) {
        resultModifier = DpConstants.EMPTY
        val buttonModifier = LayoutModifiers.paddingEachDefault(
            SizeModifiers.size(resultModifier, 48.0f),
            4.0f,
            0.0f,
            8.0f,
            0.0f,
            10
        )
        val action = if (alternate) alternateAction else defaultAction
        val theme = ThemeLocals.THEME
        val containerColor = (composerImpl.consume(theme) as ThemeValues).colors.chipContainer
        val contentColorLocal = ContentColorLocals.CONTENT_COLOR
        val contentColor = (composerImpl.consume(contentColorLocal) as ColorValue).value
        val unspecified = ColorValue.UNSPECIFIED
        val disabledAlphaToken = ContentAlphaTokens.DISABLED
        val disabledContent = ColorValue.withAlpha(0.38f, contentColor)
        IconButtons.iconButton(
            action,
            buttonModifier,
            false,
            ButtonColorSets.toggleColors(
                (composerImpl.consume(theme) as ThemeValues).colors,
                (composerImpl.consume(contentColorLocal) as ColorValue).value
            ).withColors(containerColor, contentColor, unspecified, disabledContent),
            null,
            ComposeParts.TOGGLE_ICON,
            composerImpl,
            1572864,
            52
        )
    } else {
        composerImpl.skipToGroupEnd()
        resultModifier = modifier
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = IconToggleRestartLambda(alternate, defaultAction, alternateAction, resultModifier, changed)
    }
}
/**
 * Shows an empty-state message with the search icon and the no-results text, applying the caller's
 * modifier. Only bits 0 and 1 of changed decide: the body is skipped only when bit 1 is set and
 * bit 0 is clear.
 */
fun NoSearchResults(
    modifier: Modifier2,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(2036722184)
    if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
        val message = StringResources.text(R.string.no_search_results, composerImpl)
        EmptyStates.message(
            448,
            0,
            composerImpl,
            modifier,
            ResourceHelpers.painter(R.drawable.icon_search, 0, composerImpl),
            message
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        // The same restart class serves IconContainer with 0, this function with 2 and
        // LastSearchedHeader with 3, told apart only by the last argument.
        restartScope.updateBlock = ModifierRestartLambda(modifier, changed, 2)
    }
}
/**
 * Vertically padded, centred column spaced by 8 with the generic try-again message across the full
 * width, followed by a text button that calls onRetry and is enabled according to enabled.
 */
fun ErrorMessage(
    onRetry: Function0<Unit>,
    modifier: Modifier2,
    enabled: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var retryEnabled = enabled
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-2119203625)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = changed or (if (composerImpl.changedInstance(onRetry)) 4 else 2)
    } else {
        dirty = changed
    }
    // Bit 4 of defaults marks enabled, the third parameter, as omitted; its slot is then fixed at
    // 0x180 and the value becomes true once the body runs.
    val defaultEnabled = defaults and 4
    val fullDirty: Int
    if (defaultEnabled != 0) {
        fullDirty = dirty or 0x180
    } else {
        fullDirty = dirty or (if (composerImpl.changedBoolean(retryEnabled)) 256 else 128)
    }
    if (composerImpl.shouldExecute(fullDirty and 1, (fullDirty and 0x93) != 146)) {
        // The resolved value is written back so the restart lambda gets true rather than whatever
        // was passed for an omitted argument.
        retryEnabled = if (defaultEnabled != 0) true else retryEnabled
        val columnModifier = LayoutModifiers.paddingSymmetricDefault(modifier, 0.0f, 24.0f, 1)
        val horizontalAlignment = Alignments.CENTER_HORIZONTALLY
        val measurePolicy = ColumnPolicies.columnMeasurePolicy(
            SpacedArrangement(8.0f, true, Assertions(4)),
            horizontalAlignment,
            composerImpl,
            54
        )
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
        val constructor = NodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeHelpers.updateNode(composerImpl, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
        ComposeHelpers.updateNode(composerImpl, localMap, NodeSetters.SET_LOCALS)
        ComposeHelpers.updateNode(composerImpl, keyHash, NodeSetters.SET_KEY_HASH)
        ComposeHelpers.initNode(composerImpl, NodeSetters.INIT)
        ComposeHelpers.updateNode(composerImpl, materialized, NodeSetters.SET_MODIFIER)
        val message = StringResources.text(R.string.error_message_generic_try_again, composerImpl)
        val theme = ThemeLocals.THEME
        val style = (composerImpl.consume(theme) as ThemeValues).typography.titleStyle
        val textColor = (composerImpl.consume(theme) as ThemeValues).colors.bodyText
        TextWidgets.text(
            message,
            SizeModifiers.fillMaxWidth(DpConstants.EMPTY, 1.0f),
            textColor,
            0L,
            null,
            null,
            0L,
            null,
            TextAlignValue(3),
            0L,
            0,
            false,
            0,
            0,
            style,
            composerImpl,
            48,
            0,
            130040
        )
        // onRetry's slot (bits 1–3) and enabled's slot (bits 7–9) already sit where the button's
        // first and third arguments expect them, so they pass through unshifted.
        Buttons.textButton(
            onRetry,
            null,
            retryEnabled,
            null,
            null,
            null,
            RetryContent.LABEL,
            composerImpl,
            (fullDirty and 0xe) or 0x30000000 or (fullDirty and 0x380),
            506
        )
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ErrorMessageRestartLambda(onRetry, modifier, retryEnabled, changed, defaults, 0)
    }
}
/**
 * Puts results into a list container whose content lambda, SearchListContent with 1, receives
 * listState, enabled and onSelect. The modifier slot is fixed at 0x6000, and a run always uses
 * DpConstants.EMPTY.
 */
fun SearchResults(
    results: List<Any?>,
    enabled: Boolean,
    listState: SearchListState,
    onSelect: Function1<*, *>,
    modifier: Modifier2,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1204889236)
    val dirty = changed or (if (composerImpl.changedInstance(results)) 4 else 2) or
        (if (composerImpl.changedBoolean(enabled)) 32 else 16) or
        (if (composerImpl.changedObject(listState)) 256 else 128) or
        (if (composerImpl.changedInstance(onSelect)) 2048 else 1024) or 0x6000
    val resultModifier: Modifier2
    // 0x2493 checks bit 0 and the low bit of all five slots; 9362 (0x2492) is the all-unchanged
    // pattern.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        val content = LambdaMemo.rememberLambda(
            807347392,
            SearchListContent(results, listState, enabled, onSelect, 1),
            composerImpl
        )
        val empty = DpConstants.EMPTY
        ComposeParts.listContainer(empty, content, composerImpl, 54, 0)
        resultModifier = empty
    } else {
        composerImpl.skipToGroupEnd()
        resultModifier = modifier
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = SearchResultsRestartLambda(results, enabled, listState, onSelect, resultModifier, changed)
    }
}
/**
 * Full-width row padded 12 and 8 with the last-searched label at one end and a 20-size icon at the
 * other through SPACE_BETWEEN, both in the theme's bodyText colour.
 */
fun LastSearchedHeader(
    modifier: Modifier2,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1987698532)
    if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
        val rowModifier = LayoutModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(modifier, 1.0f), 12.0f, 8.0f)
        val verticalAlignment = Alignments.CENTER_VERTICALLY
        val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.SPACE_BETWEEN, verticalAlignment, composerImpl, 54)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
        val constructor = NodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeHelpers.updateNode(composerImpl, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
        ComposeHelpers.updateNode(composerImpl, localMap, NodeSetters.SET_LOCALS)
        ComposeHelpers.updateNode(composerImpl, keyHash, NodeSetters.SET_KEY_HASH)
        ComposeHelpers.initNode(composerImpl, NodeSetters.INIT)
        ComposeHelpers.updateNode(composerImpl, materialized, NodeSetters.SET_MODIFIER)
        val header = StringResources.text(R.string.last_searched, composerImpl)
        val theme = ThemeLocals.THEME
        val style = (composerImpl.consume(theme) as ThemeValues).typography.labelStyle
        TextWidgets.text(
            header,
            null,
            (composerImpl.consume(theme) as ThemeValues).colors.bodyText,
            0L,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            style,
            composerImpl,
            0,
            0,
            131066
        )
        val icon = ResourceHelpers.painter(R.drawable.icon_searched_for, 0, composerImpl)
        val iconColor = (composerImpl.consume(theme) as ThemeValues).colors.bodyText
        IconWidgets.icon(icon, null, SizeModifiers.size(DpConstants.EMPTY, 20.0f), iconColor, composerImpl, 440, 0)
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ModifierRestartLambda(modifier, changed, 3)
    }
}
/**
 * Full-width column with the last-searched header above a list container of history through
 * SearchListContent with 0; SearchResults uses the same content class with 1.
 */
fun SearchHistoryList(
    history: List<Any?>,
    enabled: Boolean,
    listState: SearchListState,
    onSelect: Function1<*, *>,
    modifier: Modifier2?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1719372891)
    var dirty = (if (composerImpl.changedInstance(history)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(enabled)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedObject(listState)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onSelect)) 2048 else 1024)
    }
    // Bit 0x10 of defaults marks the fifth parameter, the modifier, as omitted; its slot is then
    // fixed at 0x6000 and a run uses DpConstants.EMPTY.
    val defaultModifier = defaults and 0x10
    var resultModifier: Modifier2? = modifier
    if (defaultModifier != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedObject(modifier)) 16384 else 8192)
    }
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
        val empty = DpConstants.EMPTY
        if (defaultModifier != 0) {
            resultModifier = empty
        }
        val fillWidth = SizeModifiers.fillMaxWidth(resultModifier, 1.0f)
        val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, fillWidth)
        val constructor = NodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeHelpers.updateNode(composerImpl, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
        ComposeHelpers.updateNode(composerImpl, localMap, NodeSetters.SET_LOCALS)
        ComposeHelpers.updateNode(composerImpl, keyHash, NodeSetters.SET_KEY_HASH)
        ComposeHelpers.initNode(composerImpl, NodeSetters.INIT)
        ComposeHelpers.updateNode(composerImpl, materialized, NodeSetters.SET_MODIFIER)
        // The header gets its own padded empty modifier rather than the list's modifier.
        LastSearchedHeader(LayoutModifiers.paddingEachDefault(empty, 0.0f, 8.0f, 0.0f, 4.0f, 5), composerImpl, 6)
        ComposeParts.listContainer(
            null,
            LambdaMemo.rememberLambda(1484920899, SearchListContent(history, listState, enabled, onSelect, 0), composerImpl),
            composerImpl,
            48,
            1
        )
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock =
            SearchHistoryRestartLambda(history, enabled, listState, onSelect, resultModifier, changed, defaults)
    }
}
/**
 * List container whose remembered content lambda is built from visible; modifier's slot is fixed
 * at 0x30 and a run uses DpConstants.EMPTY.
 */
fun LoadingRow(
    visible: Boolean,
    modifier: Modifier2,
    composer: Composer,
    changed: Int
) {
    var resultModifier = modifier
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1183941978)
    val dirty = (if ((changed and 6) == 0) (if (composerImpl.changedBoolean(visible)) 4 else 2) or changed else changed) or 0x30
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val content = LambdaMemo.rememberLambda(951857326, LoadingContent(visible), composerImpl)
        val empty = DpConstants.EMPTY
        ComposeParts.listContainer(empty, content, composerImpl, 54, 0)
        resultModifier = empty
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = FlagRestartLambda(visible, resultModifier, changed, 1)
    }
}
/**
 * Wraps SliderWidgets.slider over 0..steps: tapping the padded area runs onClick unless alternate
 * is true, and value changes go through SliderValueChange, which gets every callback plus
 * lastStep. lastStep is a remembered int starting at -1 that the sync effect also receives, so the
 * effect and the change handler share one object.
 */
fun Slider(
    value: Float,
    steps: Int,
    alternate: Boolean,
    onClick: Function0<Unit>,
    onPositionChange: Function1<*, *>,
    onValueChange: Function1<*, *>,
    viewCallback: Function0<Unit>,
    modifier: Modifier2,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1404566953)
    var dirty: Int
    // As in ActionRow, slots the caller filled are taken as given; ForecastCard fills alternate,
    // onClick, onPositionChange and onValueChange, so only value, steps, viewCallback and modifier
    // are compared here.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changedFloat(value)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInt(steps)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(alternate)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onPositionChange)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onValueChange)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(viewCallback)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.changedObject(modifier)) 8388608 else 4194304)
    }
    // 0x492493 checks bit 0 and the low bit of all eight slots; 4793490 (0x492492) is the
    // all-unchanged pattern.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x492493) != 4793490)) {
        var lastStepValue = composerImpl.rememberedValue()
        val empty = ComposerSentinels.EMPTY
        if (lastStepValue === empty) {
            lastStepValue = MutableIntValue(-1)
            composerImpl.updateRememberedValue(lastStepValue)
        }
        val lastStep = lastStepValue as MutableIntValue
        val boxedValue: Float? = value
        val boxedSteps: Int? = steps
        val valueFlags = dirty and 0xe
        val stepFlags = dirty and 0x70
        // The sync effect is rebuilt when value (slot 1 showing 4) or steps (slot 2 showing 32)
        // changed, and launchedEffect2 keyed on both boxed values restarts it.
        val syncChanged = (if (valueFlags == 4) 1 else 0) or (if (stepFlags == 32) 1 else 0)
        var syncEffect = composerImpl.rememberedValue()
        if (syncChanged != 0 || syncEffect === empty) {
            syncEffect = SliderSyncEffect(value, steps, lastStep, null)
            composerImpl.updateRememberedValue(syncEffect)
        }
        Effects.launchedEffect2(boxedValue, boxedSteps, syncEffect as Function2<*, *, *>, composerImpl)
        val paddedModifier = LayoutModifiers.paddingEachDefault(modifier, 4.0f, 0.0f, 0.0f, 0.0f, 14)
        // Clicks on the slider area are turned off in alternate mode.
        val clickEnabled = !alternate
        val clickFlags = dirty and 0x1c00
        val clickChanged = if (clickFlags == 2048) 1 else 0
        var clickAction = composerImpl.rememberedValue()
        if (clickChanged != 0 || clickAction === empty) {
            clickAction = IndexedActionLambda(25, onClick)
            composerImpl.updateRememberedValue(clickAction)
        }
        val sliderModifier = ClickableModifiers.clickable(
            paddedModifier,
            null,
            null,
            clickEnabled,
            null,
            null,
            clickAction as Function0<Unit>,
            24
        )
        // The range runs from 0 to steps, so steps 7 gives 0 to 7.
        val range = FloatRangeValue(0.0f, steps.toFloat())
        // In alternate mode the count is steps - 1 with a floor of 0: steps 7 gives 6, steps 0
        // gives 0. Otherwise it is 5 whatever steps is.
        val stepCount = if (alternate) (if (steps > 0) steps - 1 else 0) else 5
        // The value-change handler is rebuilt when steps, onClick, alternate, onPositionChange,
        // viewCallback or onValueChange shows its changed value, since each is captured by
        // SliderValueChange.
        val changeChanged = (if (stepFlags == 32) 1 else 0) or
            ((if (clickFlags == 2048) 1 else 0) or (if ((dirty and 0x380) == 256) 1 else 0) or
                (if ((0xe000 and dirty) == 16384) 1 else 0)) or
            (if ((0x380000 and dirty) == 1048576) 1 else 0) or (if ((0x70000 and dirty) == 131072) 1 else 0)
        var valueChange = composerImpl.rememberedValue()
        if (changeChanged != 0 || valueChange === empty) {
            val created = SliderValueChange(alternate, onClick, onPositionChange, steps, viewCallback, onValueChange, lastStep)
            composerImpl.updateRememberedValue(created)
            valueChange = created
        }
        // value's slot passes through as slot 1, and (dirty shl 3) & 0x1c00 lifts alternate from
        // bits 7–9 to 10–12, its fourth place among the slider's arguments.
        SliderWidgets.slider(
            value,
            valueChange as Function1<*, *>,
            sliderModifier,
            alternate,
            range,
            stepCount,
            null,
            null,
            composerImpl,
            ((dirty shl 3) and 0x1c00) or valueFlags
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = SliderRestartLambda(
            value,
            steps,
            alternate,
            onClick,
            onPositionChange,
            onValueChange,
            viewCallback,
            modifier,
            changed
        )
    }
}
/**
 * Box 100 wide with padding containing a column: title in the accent colour and title style above
 * subtitle in the subtleText colour and subtitle style. The modifier slot is fixed at 0x180, so
 * only the two strings are compared.
 */
fun TitleSubtitle(title: String, subtitle: String, modifier: Modifier2?, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1055715143)
    val dirty = changed or (if (composerImpl.changedObject(title)) 4 else 2) or
        (if (composerImpl.changedObject(subtitle)) 32 else 16) or 0x180
    val resultModifier: Modifier2?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val empty = DpConstants.EMPTY
        val boxModifier = LayoutModifiers.paddingEachDefault(SizeModifiers.width(empty, 100.0f), 12.0f, 0.0f, 4.0f, 0.0f, 10)
        val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, boxModifier)
        val constructor = NodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
        ComposeHelpers.updateNode(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocals = NodeSetters.SET_LOCALS
        ComposeHelpers.updateNode(composerImpl, localMap, setLocals)
        val boxedHash: Int? = keyHash
        val setKeyHash = NodeSetters.SET_KEY_HASH
        ComposeHelpers.updateNode(composerImpl, boxedHash, setKeyHash)
        val init = NodeSetters.INIT
        ComposeHelpers.initNode(composerImpl, init)
        val setModifier = NodeSetters.SET_MODIFIER
        ComposeHelpers.updateNode(composerImpl, materialized, setModifier)
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 0)
        val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
        val columnLocalMap = composerImpl.currentLocalMap()
        val columnMaterialized = ModifierMaterializer.materialize(composerImpl, empty)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        ComposeHelpers.updateNode(composerImpl, columnPolicy, setMeasurePolicy)
        ComposeHelpers.updateNode(composerImpl, columnLocalMap, setLocals)
        LayoutUpdater.updateKeyHashAndInit(columnKeyHash, composerImpl, setKeyHash, composerImpl, init)
        ComposeHelpers.updateNode(composerImpl, columnMaterialized, setModifier)
        val theme = ThemeLocals.THEME
        val titleStyle = (composerImpl.consume(theme) as ThemeValues).typography.titleStyle
        TextWidgets.text(
            title,
            null,
            (composerImpl.consume(theme) as ThemeValues).colors.accent,
            0L,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            titleStyle,
            composerImpl,
            dirty and 0xe,
            0,
            131066
        )
        val subtitleStyle = (composerImpl.consume(theme) as ThemeValues).typography.subtitleStyle
        // (dirty shr 3) & 0xe moves subtitle's bits from slot 2 to slot 1, since it is the text
        // call's first argument.
        TextWidgets.text(
            subtitle,
            null,
            (composerImpl.consume(theme) as ThemeValues).colors.subtleText,
            0L,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            subtitleStyle,
            composerImpl,
            (dirty shr 3) and 0xe,
            0,
            131066
        )
        // The first end closes the column and the second the box around it.
        composerImpl.end(true)
        composerImpl.end(true)
        resultModifier = empty
    } else {
        composerImpl.skipToGroupEnd()
        resultModifier = modifier
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = TextPairRestartLambda(title, subtitle, resultModifier, changed, 1)
    }
}
/**
 * Appends a BackgroundElement with color and shape after the existing chain, so in ForecastCard it
 * follows the padding and border elements.
 */
fun withBackground(modifier: Modifier2, color: Long, shape: Shape): Modifier2 {
    return modifier.then(BackgroundElement(color, null, shape, 2))
}
/**
 * Compares two arrays element by element, recursing into nested object arrays and using content
 * equality for each primitive and unsigned array kind; everything else falls back to equals.
 * Example: arrayOf(intArrayOf(1, 2)) equals another arrayOf(intArrayOf(1, 2)), but not
 * arrayOf(longArrayOf(1, 2)).
 */
@OptIn(ExperimentalUnsignedTypes::class)
fun deepArrayEquals(
    first: Array<Any?>?,
    second: Array<Any?>?
): Boolean {
    // Same reference, including two nulls, is equal without looking at elements.
    if (first === second) return true
    if (first == null || second == null) return false
    val length = first.size
    // Different lengths end the comparison before any element is read.
    if (length != second.size) return false
    for (i in 0 until length) {
        val obj = first[i]
        val obj2 = second[i]
        // A pair of arrays of different kinds, such as IntArray against LongArray, reaches the
        // final != and compares by the arrays' own equals, which is identity. Float and double
        // arrays compare by bit pattern through Arrays.equals, so NaN matches NaN while 0.0 and
        // -0.0 differ. An array that contains itself makes the recursion never end.
        if (obj !== obj2 && (obj == null || obj2 == null || (if (obj is Array<*> && obj2 is Array<*>) !deepArrayEquals(
                obj as Array<Any?>,
                obj2 as Array<Any?>
            ) else if (obj is ByteArray && obj2 is ByteArray) !java.util.Arrays.equals(
                obj,
                obj2
            ) else if (obj is ShortArray && obj2 is ShortArray) !java.util.Arrays.equals(
                obj,
                obj2
            ) else if (obj is IntArray && obj2 is IntArray) !java.util.Arrays.equals(
                obj,
                obj2
            ) else if (obj is LongArray && obj2 is LongArray) !java.util.Arrays.equals(
                obj,
                obj2
            ) else if (obj is FloatArray && obj2 is FloatArray) !java.util.Arrays.equals(
                obj,
                obj2
            ) else if (obj is DoubleArray && obj2 is DoubleArray) !java.util.Arrays.equals(
                obj,
                obj2
            ) else if (obj is CharArray && obj2 is CharArray) !java.util.Arrays.equals(
                obj,
                obj2
            ) else if (obj is BooleanArray && obj2 is BooleanArray) !java.util.Arrays.equals(
                obj,
                obj2
            ) else if (obj is UByteArray && obj2 is UByteArray) !obj.contentEquals(
                obj2
            ) else if (obj is UShortArray && obj2 is UShortArray) !obj.contentEquals(
                obj2
            ) else if (obj is UIntArray && obj2 is UIntArray) !obj.contentEquals(
                obj2
            ) else if (obj is ULongArray && obj2 is ULongArray) !obj.contentEquals(
                obj2
            ) else obj != obj2))) return false
    }
    return true
}
/**
 * Same half-open copy as copyObjects for ints and the target of copyIntsWithDefaults; copying
 * source[1 until 4] to offset 2 fills destination[2..4].
 */
fun copyInts(
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int,
    source: IntArray,
    destination: IntArray
) {
    System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
}
