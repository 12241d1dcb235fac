/*
 * Top-level helpers for several unrelated jobs: bounds-checked array copies, a buffered flow of a
 * database's table changes, finding the Application behind a Context, walking layout nodes up to a
 * lookahead root, telling class-file paths apart, putting styled text on the clipboard, a hashed
 * device id, two composables that show the current snackbar entry, and alignment-line lookup. They
 * share no state except deviceId, which getDeviceId fills once and returns from then on.
 * SnackbarHost and ItemSelector follow the composer's group protocol, so every start call they
 * make needs its matching end call in the same order.
 */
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
 * Cache for getDeviceId. It is null until the first call and after that holds the hash, or the
 * empty string if hashing failed.
 */
var deviceId: String? = null
val lambdaOne = ComposableLambda(LambdaSupplier(4), false, -39202156)
val lambdaTwo = ComposableLambda(LambdaSupplier(5), false, 1582488484)
val lambdaThree = ComposableLambda(LambdaSupplier(6), false, 414328099)
val lambdaFour = ComposableLambda(LambdaSupplier(7), false, -1514016380)
val cornerSmallShape = CornerSizeToken.CornerSmall
val colorOnSurface = ColorScheme.OnSurface
val disabledContentAlpha = 0.38f
val defaultSpacing = 8.0f
val disabledColor = colorOnSurface
val pressedOpacity = 0.12f
val focusColor = disabledColor
val hoverOpacity = 0.12f
val colorSecondaryContainer = ColorScheme.SecondaryContainer
val fullAlpha = 1.0f
val colorOutlineVariant = ColorScheme.OutlineVariant
val fullWidth = 1.0f
val typographyLabelLarge = TypographyToken.LabelLarge
val colorOnSecondaryContainer = ColorScheme.OnSecondaryContainer
val colorOnSurfaceVariant = ColorScheme.OnSurfaceVariant
val colorFocusAlias = focusColor
val disabledAlpha = 0.38f
val colorOnSecondaryAlias = colorOnSecondaryContainer
val colorPrimary = ColorScheme.Primary
/**
 * Resolves through colorFocusAlias, focusColor and disabledColor to ColorScheme.OnSurface, so all
 * of these aliases change together if colorOnSurface changes.
 */
val colorFocusAlias2 = colorFocusAlias
val disabledAlpha2 = 0.38f
/**
 * Resolves through colorOnSecondaryAlias to ColorScheme.OnSecondaryContainer.
 */
val colorOnSecondaryAlias2 = colorOnSecondaryAlias
val colorVariantAlias = colorOnSurfaceVariant
val executorD = ExecutorHelper(9)
val executorE = ExecutorHelperB(9)
/**
 * The check comes first because Arrays.copyOfRange accepts a toIndex past the end and pads the
 * result with zeros. Example: with size 4, toIndex 4 copies up to the end, and toIndex 6 fails
 * instead of returning two padded bytes.
 */
fun copyOfRangeBytes(source: ByteArray, fromIndex: Int, toIndex: Int): ByteArray {
    checkToIndex(toIndex, source.size)
    return Arrays.copyOfRange(source, fromIndex, toIndex)
}
fun copyOfRangeObjects(
    source: Array<Any?>,
    fromIndex: Int,
    toIndex: Int
): Array<Any?> {
    checkToIndex(toIndex, source.size)
    return Arrays.copyOfRange(source, fromIndex, toIndex)
}
/**
 * toIndex is exclusive, so it may equal size. Only a larger value reaches Assertions.fail, with a
 * message built from both numbers.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex <= size) {
        return
    }
    Assertions.fail(HashUtil.joinInts(toIndex, size, "toIndex (", ") is greater than size (", ")."))
}
/**
 * Resolves the given names through the invalidation tracker into resolved names plus table ids. It
 * watches those tables through TableObserverBlock, buffers the resulting flow, and wraps it with
 * the database and the callback in an ObservedFlow.
 */
fun collectWithNames(
    database: AppScope,
    names: Array<String>,
    onSlotFilled: Function1<*, *>
): ObservedFlow {
    val tracker = database.invalidationTracker()
    // The implementation gets a copy, not the caller's array.
    val names2 = names.copyOf()
    val implementation = tracker.implementation
    val pair = implementation.resolveTables(names2)
    val resolvedNames = pair.first as Array<String>
    val tableIds = pair.second as IntArray
    val flow = TableObserverBlock(implementation, tableIds, resolvedNames, null)
    val bufferedFlow = FlowWrapperHelper.buffer(ChannelFlow(flow, 4), -1)
    return ObservedFlow(bufferedFlow, database, onSlotFilled, 1)
}
/**
 * Wraps the block in a SuspendBlockWrapper, hands it to the source together with the caller's
 * continuation, and returns whatever execute returns.
 */
fun runSuspend(
    source: SuspendDataSource,
    function: Function2<*, *, *>,
    continuation: Continuation<*>
): Any? {
    return source.execute(SuspendBlockWrapper(function, null, 1), continuation)
}
/**
 * An Application is returned as it is. Otherwise the loop unwraps baseContext one level at a time,
 * stopping at the first Application or at a context that is no longer a ContextWrapper.
 */
fun findApplication(context: Context): Application? {
    if (context is Application) {
        return context
    }
    var contextWrapper = context
    while (contextWrapper is ContextWrapper) {
        contextWrapper = contextWrapper.baseContext
        if (contextWrapper is Application) {
            return contextWrapper
        }
    }
    // Reached when the chain ends without an Application. The null result only matters if failWith
    // returns.
    ImmutableGuard.failWith(context, "Could not find an Application in the given context: ")
    return null
}
// Walks up the parents as long as they have a lookahead root.
fun findRootLayoutNode(wrapper: LayoutNodeWrapper): LayoutNodeWrapper {
    var scrollListener: ScrollListener = wrapper.owner.node
    while (true) {
        val parent = scrollListener.parentNode()
        // Each step moves to the parent's lookahead root rather than to the parent itself. The
        // walk stops at the first node whose parent is missing or has no lookahead root, and
        // returns that node's outer-coordinator lookahead wrapper.
        if ((if (parent == null) null else parent.lookaheadRoot) != null) {
            val nextParent = scrollListener.parentNode()
            scrollListener = (if (nextParent == null) null else nextParent.lookaheadRoot)!!
            continue
        } else {
            return scrollListener.nodeChain.outerCoordinator.lookaheadWrapper()
        }
    }
}
/**
 * Cuts the path to its last segment and returns false only when that segment ends with ".class",
 * ignoring case. Example: "lib/A.CLASS" gives false and "lib/A.kt" gives true.
 */
fun isNotClassFile(path: FilePath): Boolean {
    val fileBytes = path.bytes
    var separatorIndex = PingFrame.lastIndexOf(fileBytes, PathSeparators.SLASH)
    // Backslash is tried only when the path contains no slash at all.
    if (separatorIndex == -1) {
        separatorIndex = PingFrame.lastIndexOf(path.bytes, PathSeparators.BACKSLASH)
    }
    val fileName: PingFrame = if (separatorIndex != -1) {
        PingFrame.substring(fileBytes, separatorIndex + 1, 0, 2)
    } else {
        // A path with no separator counts as its own name. The exception is a two-byte path with a
        // volume letter, such as a bare drive, which becomes empty and so never matches ".class".
        if (path.volumeLetter() != null && fileBytes.size() == 2) PingFrame.EMPTY else fileBytes
    }
    return !StringExtensions.endsWith(fileName.utf8(), ".class", true)
}
fun withTestTag(
    modifier: Modifier2,
    tag: String
): Modifier2 {
    // The tag element goes after the modifiers already in the chain.
    return modifier.then(TagElement(tag))
}
// Encodes each span style into a parcel and stores it as a Base64 annotation on the copied text.
fun toClipData(source: ActionHandler2): ClipEntryValue {
    var urlSpans: List<*>? = source.spanStyles
    val space: List<*> = emptyList<Any?>()
    val copySpans: List<*> = if (urlSpans == null) space else urlSpans
    var sequence: CharSequence = source.text
    // Without span styles the text goes to the clipboard unchanged. With them, each style becomes
    // an Annotation over that style's range on a SpannableString copy.
    if (!copySpans.isEmpty()) {
        val clipSpannableString = SpannableString(sequence)
        val outputFactory2 = CompositeHelper()
        outputFactory2.parcel = Parcel.obtain()
        if (urlSpans == null) {
            urlSpans = space
        }
        val urlSpanCount = urlSpans.size
        for (i in 0 until urlSpanCount) {
            val range = urlSpans.get(i) as RangeItem
            val clipUrlSpan = range.item as StyleSpec
            val spanStart = range.start
            val spanEnd = range.end
            (outputFactory2.parcel as Parcel).recycle()
            outputFactory2.parcel = Parcel.obtain()
            val foreground = clipUrlSpan.foreground
            val background = clipUrlSpan.background
            val letterSpacing = clipUrlSpan.letterSpacing
            val fontSize = clipUrlSpan.fontSize
            val foregroundColor = foreground.color()
            val unspecifiedColor = ColorValue.UNSPECIFIED
            // Every field is written only when it is set, and its tag byte (1 to 12) goes before
            // its value, so a reader can tell which fields follow.
            if (foregroundColor != unspecifiedColor) {
                outputFactory2.encodeByte(1.toByte())
                val clickResultStyle = clipUrlSpan.foreground.color()
                (outputFactory2.parcel as Parcel).writeLong(clickResultStyle)
            }
            val unspecifiedUnit = TextUnitValue.UNSPECIFIED
            val sameFontSize = TextUnitValue.isSame(fontSize, unspecifiedUnit)
            var synthesisCode = 2
            if (!sameFontSize) {
                outputFactory2.encodeByte(2.toByte())
                outputFactory2.encodeTextUnit(fontSize)
            }
            val fontWeight = clipUrlSpan.fontWeight
            if (fontWeight != null) {
                outputFactory2.encodeByte(3.toByte())
                val weight = fontWeight.weight
                (outputFactory2.parcel as Parcel).writeInt(weight)
            }
            val fontStyle = clipUrlSpan.fontStyle
            if (fontStyle != null) {
                val styleValue = fontStyle.value
                outputFactory2.encodeByte(4.toByte())
                // Writes 1 only when the style value is exactly 1; every other value is written as
                // 0.
                outputFactory2.encodeByte(if (styleValue == 0 || styleValue != 1) 0.toByte() else 1.toByte())
            }
            val fontSynthesis = clipUrlSpan.fontSynthesis
            if (fontSynthesis != null) {
                val synthesisValue = fontSynthesis.value
                outputFactory2.encodeByte(5.toByte())
                // Code mapping: 0 gives 0, 65535 gives 1, 1 keeps the initial 2, 2 gives 3, and
                // any other value gives 0. synthesisCode starts at 2 for every span.
                if (synthesisValue != 0) {
                    if (synthesisValue == 65535) {
                        synthesisCode = 1
                    } else if (synthesisValue != 1) {
                        if (synthesisValue == 2) {
                            synthesisCode = 3
                        } else {
                            synthesisCode = 0
                        }
                    }
                } else {
                    synthesisCode = 0
                }
                outputFactory2.encodeByte(synthesisCode.toByte())
            }
            val fontFeatureSettings = clipUrlSpan.fontFeatureSettings
            if (fontFeatureSettings != null) {
                outputFactory2.encodeByte(6.toByte())
                (outputFactory2.parcel as Parcel).writeString(fontFeatureSettings)
            }
            if (!TextUnitValue.isSame(letterSpacing, unspecifiedUnit)) {
                outputFactory2.encodeByte(7.toByte())
                outputFactory2.encodeTextUnit(letterSpacing)
            }
            val baselineShift = clipUrlSpan.baselineShift
            if (baselineShift != null) {
                val multiplier = baselineShift.multiplier
                outputFactory2.encodeByte(8.toByte())
                outputFactory2.encodeFloat(multiplier)
            }
            val geometricTransform = clipUrlSpan.geometricTransform
            if (geometricTransform != null) {
                outputFactory2.encodeByte(9.toByte())
                outputFactory2.encodeFloat(geometricTransform.scaleX)
                outputFactory2.encodeFloat(geometricTransform.skewX)
            }
            if (background != unspecifiedColor) {
                outputFactory2.encodeByte(10.toByte())
                (outputFactory2.parcel as Parcel).writeLong(background)
            }
            val decoration = clipUrlSpan.decoration
            if (decoration != null) {
                outputFactory2.encodeByte(11.toByte())
                val mask = decoration.mask
                (outputFactory2.parcel as Parcel).writeInt(mask)
            }
            val shadow = clipUrlSpan.shadow
            if (shadow != null) {
                outputFactory2.encodeByte(12.toByte())
                val shadowColor = shadow.color
                (outputFactory2.parcel as Parcel).writeLong(shadowColor)
                val offset = shadow.offset
                // The offset Long packs two floats. The high 32 bits are written first and the low
                // 32 bits second, each turned back into a float from its raw bits.
                outputFactory2.encodeFloat(java.lang.Float.intBitsToFloat((offset shr 32).toInt()))
                outputFactory2.encodeFloat(java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt()))
                outputFactory2.encodeFloat(shadow.blurRadius)
            }
            // The marshalled parcel bytes are stored as Base64 text, because an Annotation value
            // must be a string.
            val annotationValue = Base64.encodeToString((outputFactory2.parcel as Parcel).marshall(), 0)
            clipSpannableString.setSpan(Annotation("androidx.compose.text.SpanStyle", annotationValue), spanStart, spanEnd, 33)
        }
        sequence = clipSpannableString
    }
    // The clip holds the sequence, which may be the annotated SpannableString rather than the
    // plain source text.
    val plainClip = ClipData.newPlainText("plain text", sequence)
    return ClipEntryValue(plainClip)
}
// Returns the MD5 of the Android id as hex, computed once and cached.
@Synchronized
fun getDeviceId(context: Context): String {
    val id = deviceId
    if (id == null) {
        val contentResolver = context.contentResolver
        val androidId = if (contentResolver == null) null else Settings.Secure.getString(
            contentResolver,
            "android_id"
        )
        // A missing Android id and an emulator both hash the same literal, so all such devices
        // share one id.
        var hashedId: String = if (androidId == null || CameraController.isEmulator()) "emulator" else androidId
        var attempt = 0
        // Up to three tries if MD5 is unavailable. After the third failure, or on an
        // ArithmeticException, the id becomes the empty string.
        while (true) {
            if (attempt < 3) {
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    digest.update(hashedId.toByteArray())
                    // %032X pads to 32 uppercase hex digits, so a digest whose first byte is 0x0A
                    // gives "0A..." rather than a 31-character string.
                    hashedId = String.format("%032X", BigInteger(1, digest.digest()))
                    break
                } catch (_: NoSuchAlgorithmException) {
                    attempt++
                    continue
                } catch (_: ArithmeticException) {
                }
            }
            hashedId = ""
            break
        }
        // The empty result is cached too, so later calls do not try again.
        deviceId = hashedId
        return hashedId
    }
    return id
}
fun SnackbarHost(
    entry: SnackbarEntry?,
    modifier: Modifier2,
    composer: Composer,
    changed: Int
) {
    val defaultContent = CommonDefaults.SNACKBAR_CONTENT
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-977568115)
    var dirty: Int
    // For each parameter whose bits in changed are zero, the stored value is compared: entry sets
    // 4 or 2, modifier 32 or 16, and the default content 256 or 128.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changedObject(entry)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedObject(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(defaultContent)) 256 else 128)
    }
    // Body is skipped when the three parameters compare unchanged and bit 0 is clear. Example:
    // 2|16|128 gives 146, which equals the masked value, so the composer skips to the group end.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val paneTitle = LocalizedStrings.resolve(R.string.m3c_snackbar_pane_title, composerImpl)
        var remembered = composerImpl.rememberedValue()
        if (remembered === ComposerSentinels.EMPTY) {
            val created = FadeState()
            remembered = created
            // A fresh Any() as the starting current can never equal an entry or null, so the first
            // composition always builds the item list.
            created.current = Any()
            created.items = ArrayList<Any?>()
            composerImpl.updateRememberedValue(remembered)
        }
        val state = remembered as FadeState
        val current = state.current
        val items = state.items
        // Rebuild the animated items when the shown entry changes.
        if (entry != current) {
            composerImpl.startReplaceGroup(1441886385)
            state.current = entry
            val keys = ArrayList<Any?>(items.size)
            val itemCount = items.size
            for (index in 0 until itemCount) {
                keys.add((items[index] as FadeItem).key as SnackbarEntry?)
            }
            // Keeps the keys of the existing items and adds the new entry only if it is absent.
            // Nulls are then dropped. Example: items [A] with entry B give [A, B], and with entry
            // null give [A].
            val withCurrent = ArrayList<Any?>(keys)
            if (!withCurrent.contains(entry)) {
                withCurrent.add(entry)
            }
            items.clear()
            val nonNullKeys = ArrayList<Any?>(withCurrent.size)
            val keyCount = withCurrent.size
            for (index in 0 until keyCount) {
                val key = withCurrent[index]
                if (key != null) {
                    nonNullKeys.add(key)
                }
            }
            val nonNullCount = nonNullKeys.size
            for (index in 0 until nonNullCount) {
                val key = nonNullKeys[index] as SnackbarEntry
                items.add(
                    FadeItem(
                        key,
                        LambdaMemo.rememberLambda(
                            -1952400805,
                            FadeItemContent(key, entry, state, paneTitle, 6),
                            composerImpl
                        )
                    )
                )
            }
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(1443889109)
            composerImpl.end(false)
        }
        // A box node with top-start alignment holds the items. It is created when inserting and
        // reused otherwise.
        val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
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
        val recomposeScope = composerImpl.currentRecomposeScope()
        // With no recompose scope the composer is left mid-group, and state.scope is not set.
        if (recomposeScope == null) {
            Assertions.failState("no recompose scope found")
            return
        }
        recomposeScope.flags = recomposeScope.flags or 1
        state.scope = recomposeScope
        composerImpl.startReplaceGroup(-1888182177)
        val count = items.size
        for (index in 0 until count) {
            val item = items[index] as FadeItem
            val key = item.key as SnackbarEntry?
            val content = item.content
            // A movable group keyed by the entry keeps each item's remembered state with its key
            // when the list changes.
            composerImpl.startMovableGroup(1325010085, key)
            content.invoke(
                LambdaMemo.rememberLambda(-1893791890, SnackbarEntryContent(key, 0), composerImpl),
                composerImpl,
                6
            )
            composerImpl.end(false)
        }
        composerImpl.end(false)
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // The restart block calls the composable again with the same entry, modifier and changed
    // value.
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = IndexedRestartLambda(entry, changed, 16, modifier)
    }
}
fun ItemSelector(
    hostState: SnackbarHostStateHolder,
    modifier: Modifier2,
    content: Function3<*, *, *, *>,
    composer: Composer,
    changed: Int
) {
    var snackbarContent: Function3<*, *, *, *> = content
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1077081618)
    // OR-ing 0x1b0 (16|32|128|256) marks modifier and content as already known. That leaves
    // hostState's compare (4 or 2) and bit 0 to decide whether the body runs.
    val dirty = (if (composerImpl.changedObject(hostState)) 4 else 2) or changed or 0x1b0
    val resultModifier: Modifier2
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        snackbarContent = CommonDefaults.SNACKBAR_CONTENT
        val entry = hostState.currentEntry.value as SnackbarEntry?
        val manager = composerImpl.consume(AccessibilityLocals.MANAGER) as AccessibilityManagerRef
        // The timeout effect is rebuilt only when the entry or the accessibility manager changes,
        // and is launched keyed on the entry.
        val keysChanged = composerImpl.changedObject(entry) or composerImpl.changedInstance(manager)
        var effect = composerImpl.rememberedValue()
        if (keysChanged || effect === ComposerSentinels.EMPTY) {
            effect = SnackbarTimeoutEffect(entry, manager, null, 7)
            composerImpl.updateRememberedValue(effect)
        }
        Effects.launchedEffect(composerImpl, entry, effect as Function2<*, *, *>)
        // The entry is read again for the host after the effect has been set up.
        val latestEntry = hostState.currentEntry.value as SnackbarEntry?
        val empty = DpConstants.EMPTY
        SnackbarHost(latestEntry, empty, composerImpl, 432)
        resultModifier = empty
    } else {
        composerImpl.skipToGroupEnd()
        // When skipped, the restart block keeps the caller's modifier and content; when executed,
        // it stores the empty modifier and default content.
        resultModifier = modifier
    }
    val restartContent = snackbarContent
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = ThreeArgRestartLambda(hostState, resultModifier, restartContent, changed, 23)
    }
}
fun emptyPlaceholder(): PlaceholderValue = PlaceholderValue(null)
fun withLayoutAlignment(modifier: Modifier2, brush: BrushValue): Modifier2 {
    val shape = SharedComposables.DEFAULT_SHAPE
    // Appends a BackgroundElement carrying the brush and SharedComposables.DEFAULT_SHAPE after the
    // given modifiers.
    return modifier.then(BackgroundElement(0L, brush, shape, 1))
}
fun getAlignmentLine(node: LayoutNodeInfo, line: AlignmentLineKey): Int {
    val horizontal = line is HorizontalLineKey
    val child = node.child()
    if (child == null) {
        val message =
            "Child of " + node + " cannot be null when calculating alignment line"
        AlignmentHelper.reportError(message)
    }
    // A line already in the measure result is returned from there. A key present with a null value
    // falls through to Int.MIN_VALUE.
    if (node.measureResult().alignmentLines().containsKey(line)) {
        val num = node.measureResult().alignmentLines().get(line) as Int?
        if (num != null) {
            return num
        }
    } else {
        // Asks the child for the line. If it has one, the flags are set around replace() and
        // cleared afterwards, then the child's position is added.
        val position = child!!.calculateAlignmentLine(line)
        if (position != Int.MIN_VALUE) {
            child.shallowPlacing = true
            node.placingForAlignment = true
            node.replace()
            child.shallowPlacing = false
            node.placingForAlignment = false
            var result = position
            result += if (horizontal) (child.position() and 4294967295L).toInt() else (child.position() shr 32).toInt()
            return result
        }
    }
    return Int.MIN_VALUE
}
fun cancelChannel(channel: ChannelHandle) {
    // The cancellation cause is an IOException carrying this message.
    channel.cancel(IOException("Channel was cancelled"))
}
