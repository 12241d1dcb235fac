/*
 * Static helpers collected on one companion object: rectangle geometry for directional focus
 * search, two floats packed into one Long, text-selection anchor adjustment, HTTP header and
 * null-argument checks, reserved analytics name tables, and a lazily cached info icon. The other
 * functions are composables that share one pattern. Each opens a restart group and fills a bit
 * slot per parameter, 4 for changed and 2 for unchanged. It then runs or skips its body and gives
 * the returned scope a lambda that calls the function again with its original arguments.
 * ProviderInfoScreen resolves a view model and feeds WeatherDetailsSheet and InfoDialog, and
 * RemoteImageContent builds a request and painter that it passes to ImageContent. The only mutable
 * companion state is the var fields, and getInfoIcon is what fills cachedInfoIcon.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.text.format.DateFormat
import android.util.Size
import android.view.View
import android.widget.RemoteViews

import com.beltalia.michael.weather.R
import androidx.core.graphics.drawable.toBitmap
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.uiCompose.MainActivity

import java.util.Calendar

/*
 * Members R8 merged into UiHelpers that no widget reaches: library members (focus search,
 * packed floats, text selection handles, Firebase analytics reserved names, HTTP headers) and the
 * composables of screens not yet in the build (provider info, weather details, precipitation,
 * premium features, menus, dialogs), moved here as they stood. Nothing in the build reaches them;
 * not compiled (excluded-sources.txt).
 */
abstract class UiHelpersLib {
    /**
     * Every helper is JvmStatic and every field JvmField, so Java callers see them as static
     * members of UiHelpersLib. The fields initialize in declaration order the first time the
     * companion is touched, and the role chain below depends on that order.
     */
    companion object {
        init {
            // Builds a ModifierHolder around ScreenContentLambda3 with selector 16, a false flag
            // and a fixed key when the companion loads; no field keeps the result.
            ModifierHolder(ScreenContentLambda3(16), false, 1708465368)
        }
        @JvmField
        var sharedFlag: Boolean = false

        @JvmField
        var sharedCounter: Int = 0

        /**
         * Stays null until getInfoIcon builds the icon; after that, getInfoIcon returns this same
         * instance on every call.
         */
        @JvmField
        var cachedInfoIcon: IconVector? = null

        @JvmField
        val defaultCornerShape: ShapeToken = ShapeToken.CornerFull

        /**
         * The five holders A to E differ only in the ScreenContentLambda3 selector, 11 through 15,
         * and the integer key. Each is built once at class load and shared by every reader.
         */
        @JvmField
        val premiumFeatureSpecA: ModifierHolder = ModifierHolder(ScreenContentLambda3(11), false, -553407128)

        @JvmField
        val premiumFeatureSpecB: ModifierHolder = ModifierHolder(ScreenContentLambda3(12), false, -619958607)

        @JvmField
        val premiumFeatureSpecC: ModifierHolder = ModifierHolder(ScreenContentLambda3(13), false, 1303252887)

        @JvmField
        val premiumFeatureSpecD: ModifierHolder = ModifierHolder(ScreenContentLambda3(14), false, 376089342)

        @JvmField
        val premiumFeatureSpecE: ModifierHolder = ModifierHolder(ScreenContentLambda3(15), false, 1653281748)

        @JvmField
        val emptyCallbackCache: FactoryHelper = FactoryHelper(12)

        @JvmField
        val emptyListenerCache: CacheKeyHolder = CacheKeyHolder(12)

        /**
         * The container and content roles use the tertiary container pair; the four roles below
         * all end up equal to contentRole.
         */
        @JvmField
        val containerRole: ColorRole = ColorRole.TertiaryContainer

        @JvmField
        val contentRole: ColorRole = ColorRole.OnTertiaryContainer

        /**
         * Takes contentRole, and each later role takes the one declared just above it.
         * Initializers run top to bottom, so moving one of these above its source would read the
         * source before it is assigned and leave the copy null.
         */
        @JvmField
        val iconRole: ColorRole = contentRole

        @JvmField
        val labelRole: ColorRole = iconRole

        @JvmField
        val supportingTextRole: ColorRole = labelRole

        @JvmField
        val trailingIconRole: ColorRole = supportingTextRole

        /**
         * Six distinct plain objects that matter only by identity and can serve as monitors. A
         * synchronized block on one of them excludes only other blocks on that same object.
         */
        @JvmField
        val lockObjectA = Any()

        @JvmField
        val lockObjectB = Any()

        @JvmField
        val lockObjectC = Any()

        @JvmField
        val lockObjectD = Any()

        @JvmField
        val lockObjectE = Any()

        @JvmField
        val lockObjectF = Any()

        @JvmField
        val analyticsReservedKeyCache = ExecutorHelperB(12)

        /**
         * Lined up by index with firebaseReservedParamPrefixes: entry i here pairs with entry i
         * there, for example first_open_time with _fot and user_id with _id. Both arrays must keep
         * the same length and order when either is edited.
         */
        @JvmField
        val firebaseReservedUserProperties = arrayOf(
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id",
        )

        /**
         * The short forms are not unique. Both ga_session_number and session_number map to _sno,
         * and both ga_session_id and session_id map to _sid, so a lookup from short form to long
         * name finds the first pairing.
         */
        @JvmField
        val firebaseReservedParamPrefixes = arrayOf(
            "_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_sno",
            "_sid",
        )

        /**
         * Returns null when getValue yields null and also when it yields anything other than a
         * PayloadHolder; the safe cast never throws.
         */
        @JvmStatic
        fun extractPayload(source: IndexedSource): Any? {
            val value = source.getValue()
            val callbackPayload = value as? PayloadHolder
            return callbackPayload?.payload
        }

        /**
         * The directions are the four View focus constants named in the shared error message; the
         * gap formulas below show that 17 is left, 33 up, 66 right and 130 down. For left, the
         * method answers whether otherRect lies beyond focusedRect: focusedRect must start right
         * of otherRect.left and either extend past otherRect.right or begin at or after it.
         */
        @JvmStatic
        fun isBeyondInDirection(direction: Int, focusedRect: Rect, otherRect: Rect): Boolean {
            return when (direction) {
                // Example: focused spans 100 to 200 and other spans 0 to 50, so 200 > 50 and 100 >
                // 0 give true. If other spans 150 to 250, then 200 > 250 and 100 >= 250 are both
                // false, giving false.
                17 -> {
                    (focusedRect.right > otherRect.right || focusedRect.left >= otherRect.right) && focusedRect.left > otherRect.left
                }
                33 -> {
                    (focusedRect.bottom > otherRect.bottom || focusedRect.top >= otherRect.bottom) && focusedRect.top > otherRect.top
                }
                66 -> {
                    (focusedRect.left < otherRect.left || focusedRect.right <= otherRect.left) && focusedRect.right < otherRect.right
                }
                130 -> {
                    (focusedRect.top < otherRect.top || focusedRect.bottom <= otherRect.top) && focusedRect.bottom < otherRect.bottom
                }
                else -> {
                    // Any other direction is reported through Assertions.illegalArgument; if that
                    // call returns, the method answers false.
                    Assertions.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    false
                }
            }
        }

        // Returns true for headers that are not hop-by-hop.
        @JvmStatic
        fun isHopByHopHeader(name: String?): Boolean {
            // Compares case-insensitively against eight header names. A null name matches none of
            // them and returns true, as does any header outside the list, such as Content-Type.
            return !("Connection".equals(name, ignoreCase = true) || "Keep-Alive".equals(name, ignoreCase = true) || "Proxy-Authenticate".equals(name, ignoreCase = true) || "Proxy-Authorization".equals(name, ignoreCase = true) || "TE".equals(name, ignoreCase = true) || "Trailers".equals(name, ignoreCase = true) || "Transfer-Encoding".equals(name, ignoreCase = true) || "Upgrade".equals(name, ignoreCase = true))
        }

        @JvmStatic
        fun isLandscape(context: Context): Boolean {
            // Square or undefined orientation also returns false; only the landscape constant
            // counts.
            return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

        // Both longs hold two floats: the upper 32 bits are x, the lower 32 bits are y.
        @JvmStatic
        fun lerpPackedFloats(a: Long, b: Long, t: Float): Long {
            // Unpacks x from the upper 32 bits of each long and interpolates the two with t; y
            // comes from the lower halves, so the axes never mix.
            val x = LerpUtil.lerp(java.lang.Float.intBitsToFloat((a ushr 32).toInt()), java.lang.Float.intBitsToFloat((b ushr 32).toInt()), t)
            val y = LerpUtil.lerp(java.lang.Float.intBitsToFloat((a and 4294967295L).toInt()), java.lang.Float.intBitsToFloat((b and 4294967295L).toInt()), t)
            // The y bits are masked to the low 32 before the OR, because a negative float's bits
            // would otherwise sign-extend into the upper half and overwrite x. The raw bit
            // conversion keeps NaN payloads as they were.
            return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 4294967295L)
        }

        @JvmStatic
        fun getGapInDirection(direction: Int, focusedRect: Rect, otherRect: Rect): Int {
            // The gap is the empty space between the two rectangles along the direction. It is
            // positive when otherRect lies wholly past the focused edge.
            val gap = when (direction) {
                // Left: focused.left 100 and other.right 60 give 40; an overlapping other.right of
                // 120 gives -20.
                17 -> focusedRect.left - otherRect.right
                33 -> focusedRect.top - otherRect.bottom
                66 -> otherRect.left - focusedRect.right
                130 -> otherRect.top - focusedRect.bottom
                else -> {
                    Assertions.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    0
                }
            }
            // Overlap and touching both clamp to 0, so callers never get a negative gap.
            return Math.max(0, gap)
        }

        @JvmStatic
        fun getCenterDistanceInDirection(direction: Int, focusedRect: Rect, otherRect: Rect): Int {
            // Horizontal moves measure the offset between vertical centers, and vertical moves the
            // offset between horizontal centers, so the result says how far off the movement axis
            // the candidate sits.
            return if (direction == 17 || direction == 66) {
                // Example: focused top 0 and height 100 put its center at 50, other top 80 and
                // height 40 put its center at 100, so the distance is 50. Halving an odd height
                // truncates, so a height of 5 adds 2.
                val distance = Math.abs((focusedRect.top + focusedRect.height() / 2) - (otherRect.top + otherRect.height() / 2))
                distance
            } else if (direction == 33 || direction == 130) {
                val distance = Math.abs((focusedRect.left + focusedRect.width() / 2) - (otherRect.left + otherRect.width() / 2))
                distance
            } else {
                Assertions.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                0
            }
        }

        @JvmStatic
        fun resetCachedField(response: NetworkResponse?): NetworkResponse? {
            var result = response
            if (result != null && result.body != null) {
                val builder = result.newBuilder()
                builder.body = null
                result = builder.build()
            }
            return result
        }

        @JvmStatic
        fun saturatedSubtract(value: Int, amount: Int): Int {
            // Integer.MAX_VALUE passes through and is never reduced; any other value is reduced by
            // amount and floored at 0.
            return if (value == Integer.MAX_VALUE) {
                value
            } else {
                // Example: (10, 3) gives 7 and (5, 8) gives 0.
                val result = value - amount
                if (result < 0) 0 else result
            }
        }

        @JvmStatic
        fun cornerRadiusToString(cornerRadius: Long): String {
            // Unpacks like lerpPackedFloats: the x radius is in the upper half and the y radius in
            // the lower.
            val radiusX = java.lang.Float.intBitsToFloat((cornerRadius ushr 32).toInt())
            val radiusY = java.lang.Float.intBitsToFloat((cornerRadius and 4294967295L).toInt())
            // Equal radii print the short circular form. Differing radii print the elliptical
            // form, and so does NaN, because NaN never equals itself.
            return if (radiusX == radiusY) {
                "CornerRadius.circular(" + ModifierFactory.formatDecimal(radiusX) + ")"
            } else {
                "CornerRadius.elliptical(" + ModifierFactory.formatDecimal(radiusX) + ", " + ModifierFactory.formatDecimal(radiusY) + ")"
            }
        }

        /**
         * Picks the anchor for the dragged handle. When initialOffset belongs to another selectable,
         * the result always comes from anchorLine. Otherwise an unmoved handle keeps initialOffset and a move
         * onto another line snaps to anchorLine. A handle moving inward keeps its raw character
         * offset. A handle moving outward snaps only when the caller's offset sat on a word edge.
         */
        @JvmStatic
        fun resolveSelectionOffset(
            anchor: SelectionLayoutState,
            state: SelectableInfo,
            initialOffset: SelectionAnchor
        ): SelectionAnchor {
            // Raw offsets are the handle positions before any snapping; isStartHandle picks which
            // of the two belongs to the dragged handle.
            val initialEnd = state.rawEndOffset
            val initialStart = state.rawStartOffset
            val isStartHandle = anchor.isStartHandle
            val currentHandleOffset = if (isStartHandle) initialStart else initialEnd
            val coordinates = state.textLayout as TextLayoutData
            // The handle's offset in the previous pass; the test further down treats -1 as having
            // no previous offset.
            val precedingOffset = state.rawPreviousOffset
            // Both values are lazy with no locking, so the line lookup and the anchor computation
            // run only on the paths that return them, at most once each. anchorLine reads
            // currentLine, so a path that needs both computes the line only once.
            val currentLine =
                lazy(
                    LazyThreadSafetyMode.NONE,
                    OffsetLineProvider(currentHandleOffset, 2, state)
                )
            val anchorLine =
                lazy(
                    LazyThreadSafetyMode.NONE,
                    AnchorResolver(
                        state,
                        currentHandleOffset,
                        if (isStartHandle) initialEnd else initialStart,
                        anchor,
                        currentLine
                    )
                )
            // The handle is now in a different selectable than the caller's anchor, so word
            // positions from the old one do not apply and the result comes from anchorLine.
            if (initialOffset.selectableId != state.anchorAt(currentHandleOffset).selectableId) {
                return anchorLine.value as SelectionAnchor
            }
            // If the handle has not moved since the previous pass, the caller's anchor is returned
            // as it is.
            if (currentHandleOffset == precedingOffset) {
                return initialOffset
            }
            // Line of the previous offset; if the handle now sits on a different line, the result
            // snaps to anchorLine.
            val currentLineInDocument = coordinates.paragraphs.lineForOffset(precedingOffset)
            if ((currentLine.value as Number).toInt() != currentLineInDocument) {
                return anchorLine.value as SelectionAnchor
            }
            // Despite its name, flags holds the caller's offset. wordBoundary returns the
            // enclosing word packed with its start in the upper 32 bits and its end in the lower.
            val flags = initialOffset.offset
            val packedOffset = coordinates.wordBoundary(flags)
            if (precedingOffset != -1) {
                if (currentHandleOffset == precedingOffset) {
                    return state.anchorAt(currentHandleOffset)
                }
                // Start before end is NOT_CROSSED, start after end is CROSSED, and equal offsets
                // are COLLAPSED; COLLAPSED takes the same branch as NOT_CROSSED below.
                val crossStatus =
                    if (initialStart < initialEnd) {
                        CrossStatus.NOT_CROSSED
                    } else if (initialStart > initialEnd) {
                        CrossStatus.CROSSED
                    } else {
                        CrossStatus.COLLAPSED
                    }
                // True means the handle moved inward. For an uncrossed start handle, false xor
                // true selects >=, so a move from 5 to 8 shrinks the selection and returns the raw
                // anchor at 8. An uncrossed end handle selects <=, which is a move to the left.
                if (if ((crossStatus == CrossStatus.CROSSED) xor isStartHandle) {
                        currentHandleOffset >= precedingOffset
                    } else {
                        currentHandleOffset <= precedingOffset
                    }
                ) {
                    return state.anchorAt(currentHandleOffset)
                }
            }
            val wordStart = (packedOffset shr 32).toInt()
            val wordEnd = (packedOffset and 4294967295L).toInt()
            // Outward move with a word spanning 4 to 9: a caller offset of 6 is inside the word
            // and keeps the raw anchor, while 4 or 9 is a word edge and snaps to anchorLine.
            return if (flags != wordStart && flags != wordEnd) {
                state.anchorAt(currentHandleOffset)
            } else {
                anchorLine.value as SelectionAnchor
            }
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            // Reverse of the unpacking above: val1 goes in the upper 32 bits and val2 in the
            // lower. val2 is masked so a negative value cannot spill sign bits into val1.
            return (java.lang.Float.floatToRawIntBits(val1).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(val2).toLong() and 4294967295L)
        }

        @JvmStatic
        fun areEqualPacked(a: Long, b: Long): Boolean {
            // Compares the packed longs bit for bit, so 0f and -0f differ and two NaNs are equal
            // only when their bits match; Float == behaves differently on both counts.
            return a == b
        }

        @JvmStatic
        fun getInfoIcon(): IconVector {
            // Built once and kept in cachedInfoIcon; later calls return that instance without
            // rebuilding it.
            val current = cachedInfoIcon
            if (current != null) {
                return current
            }

            // Width, height and both viewport sizes are 24, so path coordinates map one to one
            // onto the icon.
            val builder = ImageVectorBuilder(
                "Outlined.Info",
                24.0f,
                24.0f,
                24.0f,
                24.0f,
                autoMirror = false,
            )

            val strokeBrush = SolidColorBrush(ColorConstants.defaultColor)

            val path = IconPathBuilder(0)
            // First subpath: a 2 by 2 square from (11,7) to (13,9), the dot.
            path.moveTo(11.0f, 7.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(-2.0f)
            path.close()

            // Second subpath: a 2 by 6 bar from (11,11) to (13,17).
            path.moveTo(11.0f, 11.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(6.0f)
            path.horizontalLineToRelative(-2.0f)
            path.close()

            // Third subpath: a circle of radius 10 about (12,12), traced from the top to the left,
            // then the bottom and the right.
            path.moveTo(12.0f, 2.0f)
            path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            path.close()

            // Fourth subpath: a circle of radius 8 about the same center, traced from the bottom
            // to the left, then the top, which turns the opposite way to the outer circle. Under a
            // nonzero fill rule that leaves a ring 2 wide.
            path.moveTo(12.0f, 20.0f)
            path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
            path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
            path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
            path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
            path.close()

            // All four subpaths are added as a single path with the default color brush.
            ImageVectorBuilder.addPath(builder, path.nodes, strokeBrush)

            // The icon is stored before it is returned, so the next call finds it in the cache.
            return builder.build().also { cachedInfoIcon = it }
        }

        @JvmStatic
        fun RemoteImageContent(
            source: ImageSource,
            modifier: UiModifier,
            onState: ((Any?) -> Unit)?,
            alignment: ImageAlignment,
            contentScale: ImageScale,
            composer: ComposerApi,
            changed: Int,
            changed1: Int,
        ) {
            // Each parameter gets its own bit slot in flags: 4 when the composer reports a change
            // and 2 when it reports none.
            val he = composer as UiComposer
            he.startRestartGroup(-421592773)
            val sourceChanged = he.changed(source)
            val defaultFlag = 4
            // Several slots test constants (null, 1.0f, 1) instead of parameters, so those slots
            // depend only on what the composer reports for the constants.
            val flags =
                changed or
                        (if (sourceChanged) 4 else 2) or
                        (if (he.changedInstance(onState)) 2048 else 1024) or
                        (if (he.changedInstance(null)) 16384 else 8192) or
                        (if (he.changed(alignment)) 131072 else 65536) or
                        (if (he.changedFloat(1.0f)) 8388608 else 4194304) or
                        (if (he.changed(null)) 67108864 else 33554432) or
                        (if (he.changedInt(1)) 536870912 else 268435456)

            // The first slot of the second flags word is filled only when the caller left it at
            // zero.
            val secondaryFlags =
                if ((changed1 and 0xe) == 0) {
                    changed1 or (if (!he.changedBoolean(true)) 2 else defaultFlag)
                } else {
                    changed1
                }

            // The body is skipped only when every masked slot holds its unchanged bit, bit 0 is
            // clear, and the composer is skipping; skipToGroupEnd then keeps the previous output.
            if ((0x5b6db6db and flags) == 306783378 && (secondaryFlags and 0xb) == 2 && he.skipping()) {
                he.skipToGroupEnd()
            } else {
                val requestData = source.model
                he.startReplaceableGroup(1677680258)
                val empty = ComposerDefaults.empty
                he.startReplaceableGroup(-679565543)
                // Scale none uses the original-size resolver and remembers nothing. Any other
                // scale remembers one LayoutSizeResolver at this call site, created on first
                // composition while the slot still holds the empty sentinel.
                val sizeResolver: SizeResolver = if (contentScale == ImageScales.none) {
                    SizeResolvers.original
                } else {
                    he.startReplaceableGroup(-679565452)
                    var previous = he.rememberedValue()
                    if (previous === empty) {
                        previous = LayoutSizeResolver()
                        he.updateRememberedValue(previous)
                    }
                    he.end(false)
                    previous as LayoutSizeResolver
                }
                he.end(false)
                he.startReplaceableGroup(-679565199)
                val context = he.consume(AndroidLocals.localContext) as Context
                he.startReplaceableGroup(-679565153)
                // The request is rebuilt only when the context, the model data or the size
                // resolver changed, or when nothing is stored yet; otherwise the remembered
                // request is reused across recompositions.
                val requestChanged = he.changed(context) or he.changed(requestData) or he.changed(sizeResolver)
                var remembered = he.rememberedValue()
                if (requestChanged || remembered === empty) {
                    val builder = RemoteImageRequestBuilder(context)
                    builder.data = requestData
                    builder.sizeResolver = sizeResolver
                    // The listener and both cache keys are set to null on the builder before
                    // building.
                    builder.listener = null
                    builder.memoryCacheKey = null
                    builder.diskCacheKey = null
                    remembered = builder.build()
                    he.updateRememberedValue(remembered)
                }
                val request = remembered as RemoteImageRequest?
                he.end(false)
                he.end(false)
                he.end(false)
                val sizeSpec = source.sizeSpec
                // Shifting flags down six bits lines the caller's slots up with ImageContent's
                // parameter positions for the call at the end.
                val shifted = flags shr 6
                he.startReplaceableGroup(1645646697)
                he.startReplaceableGroup(952940650)
                he.startReplaceableGroup(1087186730)
                val resolvedRequest: RemoteImageRequest
                // A built request is used directly. The fallback builds a request whose data is
                // the null request, remembered against the context.
                if (request != null) {
                    he.end(false)
                    resolvedRequest = request
                } else {
                    val context1 = he.consume(AndroidLocals.localContext) as Context
                    he.startReplaceableGroup(375474364)
                    val contextChanged = he.changed(context1) or he.changed(request)
                    var rememberedRequest = he.rememberedValue()
                    if (contextChanged || rememberedRequest === empty) {
                        val builder = RemoteImageRequestBuilder(context1)
                        builder.data = request
                        rememberedRequest = builder.build()
                        he.updateRememberedValue(rememberedRequest)
                    }
                    resolvedRequest = rememberedRequest as RemoteImageRequest
                    he.end(false)
                    he.end(false)
                }
                val data = resolvedRequest.data
                // Rejects an unbuilt builder, a raw bitmap, a vector or a painter as request data.
                // The builder case and a non-null target return early; the other three are only
                // reported through unsupportedType.
                if (data is RemoteImageRequestBuilder) {
                    Assertions.illegalArgument("Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?")
                    return
                }
                if (data is BitmapImage) {
                    StateCollector.unsupportedType("ImageBitmap")
                }
                if (data is IconVector) {
                    StateCollector.unsupportedType("ImageVector")
                }
                if (data is IconPainter) {
                    StateCollector.unsupportedType("Painter")
                }
                if (resolvedRequest.target != null) {
                    Assertions.illegalArgument("request.target must be null.")
                    return
                }
                // The painter is created once per call site; later recompositions reuse it and
                // change only the properties set below.
                he.startReplaceableGroup(294038899)
                var rememberedPainter = he.rememberedValue()
                if (rememberedPainter === empty) {
                    rememberedPainter = RemoteImagePainter(resolvedRequest, sizeSpec)
                    he.updateRememberedValue(rememberedPainter)
                }
                val painter = rememberedPainter as RemoteImagePainter
                he.end(false)
                // These setters run on every composition that reaches this point, so callbacks,
                // scale, preview mode, size and request match the latest arguments before refresh
                // is called.
                painter.onState = onState
                painter.contentScale = contentScale
                painter.filterQuality = 1
                painter.previewMode = he.consume(InspectionLocals.inspectionMode) as Boolean
                painter.sizeState.value = sizeSpec
                painter.requestState.value = resolvedRequest
                painter.refresh()
                he.end(false)
                he.end(false)
                val requestSizeResolver = request!!.sizeResolver
                // A LayoutSizeResolver from the request is chained after the caller's modifier;
                // any other resolver leaves the modifier unchanged.
                ImageContent(
                    if (requestSizeResolver is LayoutSizeResolver) modifier.then(requestSizeResolver as UiModifier) else modifier,
                    painter,
                    alignment,
                    contentScale,
                    he,
                    (shifted and 0x380000) or ((shifted and 0x1c00) or 0x6180 or (0x70000 and shifted)) or ((secondaryFlags shl 21) and 0x1c00000),
                )
            }

            // When a scope comes back, its update block calls this function again with the
            // original arguments and both flag words.
            val scope = he.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RemoteImageRestartLambda(source, modifier, onState, alignment, contentScale, changed, changed1)
            }
        }

        @JvmStatic
        fun ProviderInfoScreen(
            onBack: () -> Unit,
            viewModel: PlacesSearchViewModel?,
            composer: ComposerApi,
            changedOld: Int,
        ) {
            val he = composer as UiComposer
            he.startRestartGroup(670478893)
            // Slot 1 holds onBack's change state. Slot 2, the view model, is forced to 16, its
            // unchanged value, so the test below compares 0x13 with 18 and passes only when onBack
            // is unchanged and bit 0 is clear.
            val changed = (if (he.changedInstance(onBack)) 4 else 2) or changedOld or 0x10
            val resolvedViewModel: PlacesSearchViewModel?
            if (he.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                he.startDefaults()
                val adjusted: Int
                // If bit 0 of the caller's flags is set and defaults are still valid, the passed
                // view model is reused. Otherwise a PlacesSearchViewModel is resolved from the
                // current ViewModelStoreOwner with its default extras, and a missing owner ends
                // composition here.
                if ((changedOld and 1) != 0 && !he.defaultsInvalid()) {
                    he.skipToGroupEnd()
                    // Clears the view model's slot so the flags passed on do not carry a change
                    // state for it.
                    adjusted = changed and 0x70.inv()
                    resolvedViewModel = viewModel
                } else {
                    val owner = ViewModelOwners.current(he)
                    if (owner == null) {
                        Assertions.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        return
                    }
                    val extras = ViewModelExtras.defaultExtras(owner)
                    resolvedViewModel = ViewModelResolver.resolve(PlacesSearchViewModel::class, owner, extras, he) as PlacesSearchViewModel
                    adjusted = changed and 0x70.inv()
                }
                he.endDefaults()
                val context = he.consume(AndroidLocals.localContext) as Context
                // MessageHostState is remembered once per call site and handed to the sheet, so
                // its messages survive recomposition.
                var provider = he.rememberedValue()
                val empty = ComposerDefaults.empty
                if (provider === empty) {
                    provider = MessageHostState()
                    he.updateRememberedValue(provider)
                }
                val messageHostState = provider as MessageHostState
                // uiState is collected as composer state; each read of observedState.value below
                // reads the current PlacesState.
                val observedState = StateCollector.collectAsState(resolvedViewModel!!.uiState, he)
                val plan = (observedState.value as PlacesState).plan
                val items = (observedState.value as PlacesState).items
                val mode = (observedState.value as PlacesState).mode
                val message = (observedState.value as PlacesState).message
                val place = (observedState.value as PlacesState).place
                // Each callback lambda is recreated only when the view model instance changes, so
                // the sheet receives the same callbacks between recompositions.
                val actionChanged = he.changedInstance(resolvedViewModel)
                var action = he.rememberedValue()
                if (actionChanged || action === empty) {
                    action = ViewModelActionLambda(resolvedViewModel, 1)
                    he.updateRememberedValue(action)
                }
                val onAction = action as (Any?, Any?) -> Unit
                val callbackChanged = he.changedInstance(resolvedViewModel)
                var callback = he.rememberedValue()
                if (callbackChanged || callback === empty) {
                    callback = ViewModelCallback(resolvedViewModel, 4)
                    he.updateRememberedValue(callback)
                }
                // (adjusted shl 15) and 0x70000 moves onBack's slot from bits 1 to 3 into bits 16
                // to 18, onEvent's slot in WeatherDetailsSheet. 0x180000 fills the sheetState slot
                // in advance, so the sheet does not test that argument again.
                WeatherDetailsSheet(
                    plan, items, mode, message, place,
                    onBack, messageHostState, onAction, callback as (Any?) -> Unit, he,
                    ((adjusted shl 15) and 0x70000) or 0x180000,
                )
                val notice = (observedState.value as PlacesState).notice
                // The no-notice and notice branches use different replace-group keys, which keeps
                // their slot contents apart when a notice appears or goes away.
                if (notice == null) {
                    he.startReplaceGroup(-1655359920)
                    he.end(false)
                } else {
                    he.startReplaceGroup(-1655359919)
                    val title = notice.title
                    val summary = notice.message
                    val icon = PainterResources.load(R.drawable.icon_air_wave, 0, he)
                    val dismissChanged = he.changedInstance(resolvedViewModel)
                    var dismiss = he.rememberedValue()
                    if (dismissChanged || dismiss === empty) {
                        dismiss = ViewModelDismissLambda(resolvedViewModel, 2)
                        he.updateRememberedValue(dismiss)
                    }
                    // 512 sets a bit inside the icon slot (bits 7 to 9) of InfoDialog's flags in
                    // advance.
                    InfoDialog(title, summary, icon, dismiss as () -> Unit, he, 512)
                    he.end(false)
                }
            } else {
                he.skipToGroupEnd()
                // After a skip, the incoming view model is passed on to the restart block
                // unchanged.
                resolvedViewModel = viewModel
            }
            val scope = he.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SharedLambda(onBack, changedOld, 0, resolvedViewModel)
            }
        }

        @JvmStatic
        fun WeatherDetailsSheet(
            openMeteoRange5: ListFilterContinuation?,
            expressionCall40: List<*>?,
            theme46: DetailsMode,
            openMeteoRange6: String?,
            watchDirection: Place?,
            onEvent: () -> Unit,
            sheetState: MessageHostState,
            onShowUpgrade: (Any?, Any?) -> Unit,
            onNavigateToNestedHelpScreen: (Any?) -> Unit,
            composer: ComposerApi,
            changed: Int,
        ) {
            val he = composer as UiComposer
            he.startRestartGroup(-2102793018)
            // A slot is computed only when the caller left it at zero. A slot the caller filled,
            // as ProviderInfoScreen does for sheetState, is taken as given.
            var i = if ((changed and 6) == 0) {
                (if (he.changedInstance(openMeteoRange5)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                i = i or (if (he.changedInstance(expressionCall40)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // theme46 is compared by ordinal, so the same enum entry never counts as changed.
                i = i or (if (he.changedInt(theme46.ordinal)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                i = i or (if (he.changed(openMeteoRange6)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                i = i or (if (he.changed(watchDirection)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                i = i or (if (he.changedInstance(onEvent)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                i = i or (if (he.changed(sheetState)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                i = i or (if (he.changedInstance(onShowUpgrade)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                i = i or (if (he.changedInstance(onNavigateToNestedHelpScreen)) 67108864 else 33554432)
            }
            // Nine slots are checked: the body runs unless all nine hold the unchanged value and
            // bit 0 is clear, as shouldExecute decides.
            if (he.shouldExecute(i and 1, (0x2492493 and i) != 38347922)) {
                // A pinned top bar behavior built over remembered top bar state. Its nested scroll
                // connection goes onto the scaffold's modifier, which links content scrolling to
                // the top bar.
                val scrollBehavior = TopBarScroll.pinnedBehavior(TopBarStates.rememberState(he), he)
                InsetsEffects.apply(he)
                val scrollState = ComposeKit.rememberScroll(he)
                val connection = scrollBehavior.connection
                // The top bar, message host and content are passed as keyed composable lambdas;
                // the content lambda gets the scroll state and all the data and callbacks.
                ArrayUtils.screenScaffold(
                    NestedScrollModifiers.nestedScroll(EmptyModifier.INSTANCE, connection, null),
                    ComposeKit.composableLambda(1503262858, TopBarLambda(onEvent, scrollBehavior, 0), he), null,
                    ComposeKit.composableLambda(-938194932, MessageHostLambda(sheetState, 0), he), null, 0, 0L, 0L, null,
                    ComposeKit.composableLambda(
                        -173079915,
                        DetailsContentLambda(scrollState, watchDirection, openMeteoRange5, onShowUpgrade, expressionCall40, theme46, openMeteoRange6, onNavigateToNestedHelpScreen, 0),
                        he,
                    ),
                    he, 805309488, 500,
                )
            } else {
                he.skipToGroupEnd()
            }
            val scopeUpdate = he.endRestartGroup()
            if (scopeUpdate != null) {
                scopeUpdate.updateBlock = DetailsSheetRestartLambda(
                    openMeteoRange5, expressionCall40, theme46, openMeteoRange6, watchDirection,
                    onEvent, sheetState, onShowUpgrade, onNavigateToNestedHelpScreen,
                    changed,
                )
            }
        }

        @JvmStatic
        fun updateSelectionState(selection: SelectionRange?, anchor: SelectionLayoutState): SelectionRange? {
            // Leaves a non-empty selection alone and widens an empty one by one character
            // boundary; every other case returns state itself.
            var state = selection
            val value = anchor.info as SelectableInfo
            if (state != null) {
                val start = state.start
                val end = state.end
                // A selection within one selectable whose two offsets differ is already non-empty.
                if (start.selectableId == end.selectableId) {
                    if (start.offset != end.offset) {
                        return state
                    }
                } else {
                    // Across selectables, the selection counts as empty only when the leading
                    // handle is at 0 and the other handle is at the full text length of this
                    // layout; anything else returns unchanged.
                    val isStart = state.handlesCrossed
                    if ((if (isStart) start else end).offset != 0) {
                        return state
                    }
                    val offset = if (isStart) end else start
                    if ((value.textLayout as TextLayoutData).input.text.content.length != offset.offset) {
                        return state
                    }
                }
            }

            val selection2 = anchor.previousSelection as SelectionRange?
            val text = (value.textLayout as TextLayoutData).input.text.content

            // With no previous selection or with empty text, nothing is widened and state is
            // returned, possibly null.
            if (selection2 != null && text.length != 0) {
                val state2 = anchor.isStartHandle
                val text2 = (value.textLayout as TextLayoutData).input.text.content
                val target = value.rawStartOffset
                val length = text2.length
                var targetIsFirstBoundary = false
                // Collapsed at offset 0, the only room is forward. A dragged start handle moves to
                // the boundary that CharBoundaries.following reports after 0 and handlesCrossed
                // becomes true, so the selection covers the first character. A dragged end handle
                // moves the same way with handlesCrossed false.
                if (target == 0) {
                    val targetBoundary = CharBoundaries.following(0, text2)
                    if (state2) {
                        return state!!.copy(start = anchorWithOffset(state.start, value, targetBoundary), handlesCrossed = true)
                    }
                    return state!!.copy(end = anchorWithOffset(state.end, value, targetBoundary), handlesCrossed = false)
                }
                // At the end of the text the only room is backward, so the handle moves to the
                // preceding boundary and the crossed flag is the reverse of the offset-0 case.
                if (target == length) {
                    val targetBoundary = CharBoundaries.preceding(length, text2)
                    if (state2) {
                        return state!!.copy(start = anchorWithOffset(state.start, value, targetBoundary), handlesCrossed = false)
                    }
                    return state!!.copy(end = anchorWithOffset(state.end, value, targetBoundary), handlesCrossed = true)
                }
                if (selection2.handlesCrossed) {
                    targetIsFirstBoundary = true
                }
                // Inside the text, a start handle of an uncrossed previous selection moves to the
                // preceding boundary and an end handle to the following one. A crossed previous
                // selection reverses both.
                val targetBoundary = if (state2 xor targetIsFirstBoundary) {
                    CharBoundaries.preceding(target, text2)
                } else {
                    CharBoundaries.following(target, text2)
                }
                if (state2) {
                    return state!!.copy(start = anchorWithOffset(state.start, value, targetBoundary), handlesCrossed = targetIsFirstBoundary)
                }
                // The end-handle branch falls through to the final return instead of returning
                // here.
                state = state!!.copy(end = anchorWithOffset(state.end, value, targetBoundary), handlesCrossed = targetIsFirstBoundary)
            }
            return state
        }

        @JvmStatic
        fun InfoDialog(
            title: String,
            body: String,
            icon: IconPainter,
            onDismiss: () -> Unit,
            composer: ComposerApi,
            changedFlags: Int,
        ) {
            val he = composer as UiComposer
            he.startRestartGroup(1000188795)
            // Four slots, title through onDismiss. Skipping needs all four unchanged, which means
            // 2, 16, 128 and 1024, together 1170 under the 0x493 mask, with bit 0 clear.
            val flags = changedFlags or
                    (if (he.changed(title)) 4 else 2) or
                    (if (he.changed(body)) 32 else 16) or
                    (if (he.changedInstance(icon)) 256 else 128) or
                    (if (he.changedInstance(onDismiss)) 2048 else 1024)
            if (he.shouldExecute(flags and 1, (flags and 0x493) != 1170)) {
                // onDismiss is passed in two argument positions, so both callbacks the dialog
                // offers run the same lambda. The shifts copy its slot (bits 10 to 12) into both
                // positions, by 12 and by 18 bits, and move the icon slot up by 9.
                ComposeKit.alertDialog(
                    title, body, StringResources.get(R.string.ok, he), null,
                    null, icon, false, onDismiss, null, onDismiss,
                    he,
                    (flags and 0xe) or 0xc00 or (flags and 0x70) or 0x40000 or ((flags shl 9) and 0x70000) or
                            ((flags shl 12) and 0x1c00000) or ((flags shl 18) and 0x70000000),
                    336,
                )
            } else {
                he.skipToGroupEnd()
            }
            val scope = he.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = InfoDialogRestartLambda(title, body, icon, onDismiss, changedFlags, 0)
            }
        }

        @JvmStatic
        fun ImageContent(
            modifier: UiModifier,
            painter: RemoteImagePainter,
            alignment: ImageAlignment,
            contentScale: ImageScale,
            composer: ComposerApi,
            changed: Int,
        ) {
            val he = composer as UiComposer
            he.startRestartGroup(777774312)
            // Eight slots in all: the arguments plus a constant content description and other
            // constants, each tested only when the caller left it at zero.
            var flags = if ((changed and 0xe) == 0) {
                (if (he.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                flags = flags or (if (he.changed(painter)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                flags = flags or (if (he.changed("Apple Weather logo")) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                flags = flags or (if (he.changed(alignment)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                flags = flags or (if (he.changed(contentScale)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                flags = flags or (if (he.changedFloat(1.0f)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                flags = flags or (if (he.changed(null)) 1048576 else 524288)
            }
            val allFlags = if ((0x1c00000 and changed) == 0) {
                flags or (if (he.changedBoolean(true)) 8388608 else 4194304)
            } else {
                flags
            }
            // 0x16db6db covers the eight slots; 4793490 is every slot's unchanged bit with bit 0
            // clear.
            if ((allFlags and 0x16db6db) == 4793490 && he.skipping()) {
                he.skipToGroupEnd()
            } else {
                // The chain is semantics, then clipToBounds, then the painter element, so the
                // painter draws inside the node's bounds.
                val contentModifier = ModifierExtensions.clipToBounds(SemanticsModifiers.semantics(modifier, false, SemanticsLambda(1, 1)))
                    .then(PainterElement(painter, alignment, contentScale))
                val measurePolicy = MeasurePolicies.empty
                he.startReplaceableGroup(544976794)
                val hashCode = he.compoundKeyHash.hashCode()
                val materialized = ModifierFactory.materialize(he, contentModifier)
                val locals = he.currentLocalMap()
                val factory = NodeSetters.constructor
                he.startReplaceableGroup(1405779621)
                he.startNode()
                // A new node is created only while inserting; on recomposition the existing node
                // is reused and updated by the setters below.
                if (he.inserting) {
                    he.createNode(NodeFactoryLambda(0, factory))
                } else {
                    he.useNode()
                }
                UiNodes.set(he, measurePolicy, NodeSetters.setMeasurePolicy)
                UiNodes.set(he, locals, NodeSetters.setLocals)
                UiNodes.set(he, materialized, NodeSetters.setModifier)
                val setKeyHash = NodeSetters.setKeyHash
                // The compound key hash is written only on insertion or when it differs from the
                // remembered one, which saves a setter call on each pass.
                if (he.inserting || he.rememberedValue() != hashCode) {
                    he.updateRememberedValue(hashCode)
                    he.apply(hashCode, setKeyHash)
                }
                // end(true) closes the node opened by startNode, and the two end(false) calls
                // close the replaceable groups in reverse order.
                he.end(true)
                he.end(false)
                he.end(false)
            }
            val scope = he.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ImageContentRestartLambda(modifier, painter, alignment, contentScale, changed)
            }
        }

        @JvmStatic
        fun PrecipitationSheet(
            data: PrecipitationData,
            place: Place,
            onDismiss: () -> Unit,
            onInfo: () -> Unit,
            composer: ComposerApi,
            changed: Int,
        ) {
            val he = composer as UiComposer
            he.startRestartGroup(-500821327)
            // Same four-slot scheme as InfoDialog: skipping needs data, place, onDismiss and
            // onInfo all unchanged and bit 0 clear.
            val flags = changed or
                    (if (he.changedInstance(data)) 4 else 2) or
                    (if (he.changed(place)) 32 else 16) or
                    (if (he.changedInstance(onDismiss)) 256 else 128) or
                    (if (he.changedInstance(onInfo)) 2048 else 1024)
            if (he.shouldExecute(flags and 1, (flags and 0x493) != 1170)) {
                ScreenTracking.trackScreen("minutely_precipitation", he, 6)
                // (flags shr 6) and 0xe moves onDismiss's slot (bits 7 to 9) into bits 1 to 3,
                // bottomSheet's first parameter: 256 becomes 4 and 128 becomes 2.
                SheetComponents.bottomSheet(
                    onDismiss, null,
                    ComposeKit.composableLambda(-1677158596, PrecipitationSheetLambda(data, place, onDismiss, onInfo, 5), he), he,
                    ((flags shr 6) and 0xe) or 0x180, 2,
                )
            } else {
                he.skipToGroupEnd()
            }
            val scope = he.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PrecipitationRestartLambda(data, place, onDismiss, onInfo, changed, 0)
            }
        }

        @JvmStatic
        fun PrecipitationDetails(
            data: PrecipitationData,
            place: Place,
            onClose: () -> Unit,
            onInfo: () -> Unit,
            composer: ComposerApi,
            changed: Int,
        ) {
            val he = composer as UiComposer
            he.startRestartGroup(629687920)
            val flags = changed or
                    (if (he.changedInstance(data)) 4 else 2) or
                    (if (he.changed(place)) 32 else 16) or
                    (if (he.changedInstance(onClose)) 256 else 128) or
                    (if (he.changedInstance(onInfo)) 2048 else 1024)
            if (he.shouldExecute(flags and 1, (flags and 0x493) != 1170)) {
                // The content is a full-width column with horizontal padding from the spacing
                // local, scrolled vertically with remembered scroll state.
                val context = he.consume(AndroidLocals.localContext) as Context
                val fillWidth = SizeModifiers.fillWidth
                val spacing = DimensionLocals.spacing
                val contentModifier = ComposeKit.verticalScroll(
                    PaddingModifiers.paddingHorizontal(fillWidth, (he.consume(spacing) as Spacing).horizontalPadding, 0.0f, 2),
                    ComposeKit.rememberScroll(he),
                )
                val columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, he, 0)
                val hashCode = he.compoundKeyHash.hashCode()
                val locals = he.currentLocalMap()
                val materialized = ModifierFactory.materialize(he, contentModifier)
                val factory = NodeSetters.constructor
                // The node setters run in a fixed order: measure policy, locals, key hash, attach,
                // then modifier.
                he.startNode()
                if (he.inserting) {
                    he.createNode(factory)
                } else {
                    he.useNode()
                }
                UiNodes.set(he, columnPolicy, NodeSetters.setMeasurePolicy)
                UiNodes.set(he, locals, NodeSetters.setLocals)
                UiNodes.set(he, hashCode, NodeSetters.setKeyHash)
                UiNodes.update(he, NodeSetters.attach)
                UiNodes.set(he, materialized, NodeSetters.setModifier)
                // Children in order: the header with close and info actions, the place header, a
                // full-width card whose lambda gets data and context, the padded chart, and a
                // spacer of the theme's bottom padding.
                SheetComponents.sheetHeader(
                    StringResources.get(R.string.precipitation, he), null, false, onClose,
                    ComposeKit.composableLambda(1250434957, HeaderActionLambda(onInfo, 4, 0.toByte()), he), he,
                    (0xe000 and (flags shl 6)) or 0x30000, 14,
                )
                // (flags shr 3) and 0xe moves place's slot into placeHeader's first slot.
                UiNodes.placeHeader(place, null, false, he, (flags shr 3) and 0xe, 6)
                val empty = EmptyModifier.INSTANCE
                PaddingModifiers.surfaceCard(
                    SizeModifiers.fillMaxWidth(empty, 1.0f), 0L, false, null,
                    ComposeKit.composableLambda(-498561787, SharedLambda(29, data, context), he), he, 24966, 10,
                )
                // flags and 0xe passes data's change state through as the chart's first slot.
                PrecipitationCharts.chart(
                    data, SizeModifiers.fillMaxWidth(PaddingModifiers.paddingSides(empty, 0.0f, 16.0f, 0.0f, 0.0f, 13), 1.0f),
                    null, false, he, (flags and 0xe) or 0xc30, 4,
                )
                Spacers.spacer(he, SizeModifiers.height(empty, (he.consume(spacing) as Spacing).bottomPadding))
                // end(true) closes the column node.
                he.end(true)
            } else {
                he.skipToGroupEnd()
            }
            val scope = he.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PrecipitationRestartLambda(data, place, onClose, onInfo, changed, 1)
            }
        }

        @JvmStatic
        fun SectionHeader(
            title: String,
            icon: IconPainter,
            modifier: UiModifier?,
            subtitle: String?,
            trailing: ((ComposerApi, Int) -> Unit)?,
            composer: ComposerApi,
            changed: Int,
            defaults: Int,
        ) {
            val he = composer as UiComposer
            he.startRestartGroup(-1473071411)
            // The modifier slot is fixed at 0x180 whatever the argument is.
            var flags = (if (he.changed(title)) 4 else 2) or changed or
                    (if (he.changedInstance(icon)) 32 else 16) or 0x180 or
                    (if (he.changed(subtitle)) 2048 else 1024)
            // Bit 0x10 of defaults means trailing was not supplied. Its slot is then fixed at
            // 0x6000, and inside the body its value becomes null.
            val trailingDefault = defaults and 0x10
            var resolvedTrailing: ((ComposerApi, Int) -> Unit)?
            if (trailingDefault != 0) {
                flags = flags or 0x6000
                resolvedTrailing = trailing
            } else if ((changed and 0x6000) == 0) {
                resolvedTrailing = trailing
                flags = flags or (if (he.changedInstance(trailing)) 16384 else 8192)
            } else {
                resolvedTrailing = trailing
            }
            val resolvedModifier: UiModifier?
            if (he.shouldExecute(flags and 1, (flags and 0x2493) != 9362)) {
                resolvedTrailing = if (trailingDefault != 0) null else resolvedTrailing
                val empty = EmptyModifier.INSTANCE
                // A full-width column on the container color with the theme's extraLarge shape,
                // padded 24 and 32 and centered horizontally. It holds a 32 icon in a circle
                // padded 6, a 16 spacer and the title, then the optional parts.
                val containerModifier = PaddingModifiers.paddingSymmetric(
                    BackgroundModifiers.background(
                        SizeModifiers.fillMaxWidth(empty, 1.0f),
                        ThemeColors.current(he).containerColor,
                        (he.consume(ThemeLocals.appTheme) as AppTheme).shapes.extraLarge,
                    ),
                    24.0f, 32.0f,
                )
                val alignment = Alignments.centerHorizontally
                val columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, alignment, he, 48)
                val hashCode = he.compoundKeyHash.hashCode()
                val locals = he.currentLocalMap()
                val materialized = ModifierFactory.materialize(he, containerModifier)
                val factory = NodeSetters.constructor
                he.startNode()
                if (he.inserting) {
                    he.createNode(factory)
                } else {
                    he.useNode()
                }
                UiNodes.set(he, columnPolicy, NodeSetters.setMeasurePolicy)
                UiNodes.set(he, locals, NodeSetters.setLocals)
                UiNodes.set(he, hashCode, NodeSetters.setKeyHash)
                UiNodes.update(he, NodeSetters.attach)
                UiNodes.set(he, materialized, NodeSetters.setModifier)
                IconComponents.icon(
                    icon, title,
                    PaddingModifiers.paddingAll(
                        BackgroundModifiers.background(
                            SizeModifiers.size(AlignModifier(alignment), 32.0f),
                            ThemeColors.current(he).iconBackground,
                            ShapeFactory.circle,
                        ),
                        6.0f,
                    ),
                    ThemeColors.current(he).iconTint, he,
                    ((flags shr 3) and 0xe) or 8 or ((flags shl 3) and 0x70), 0,
                )
                Spacers.spacer(he, SizeModifiers.height(empty, 16.0f))
                val titleStyle = Typography.headline
                TextComponents.text(
                    title, empty, ThemeColors.current(he).textColor, 0L, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0,
                    titleStyle, he, (flags and 0xe) or 0x30, 12582912, 130040,
                )
                // Subtitle and trailing each use their own replace groups with a different key per
                // branch, so adding or removing one leaves the other's slots in place.
                if (subtitle != null) {
                    he.startReplaceGroup(-1643702200)
                    Spacers.spacer(he, SizeModifiers.height(empty, 12.0f))
                    val bodyStyle = Typography.body
                    val textColor = ThemeColors.current(he).textColor
                    val lineHeight = TextUnits.sp(20)
                    TextComponents.text(
                        subtitle, null, textColor, 0L, null, null, 0L, null, TextAlignment(3), lineHeight, 0, false, 0, 0,
                        bodyStyle, he, (flags shr 9) and 0xe, 12582960, 127994,
                    )
                    he.end(false)
                } else {
                    he.startReplaceGroup(-1643403329)
                    he.end(false)
                }
                if (resolvedTrailing != null) {
                    he.startReplaceGroup(-1643371213)
                    Spacers.spacer(he, SizeModifiers.height(empty, 24.0f))
                    // (flags shr 12) and 0xe hands trailing its own slot as its change state.
                    resolvedTrailing.invoke(he, (flags shr 12) and 0xe)
                    he.end(false)
                } else {
                    he.startReplaceGroup(-1643298177)
                    he.end(false)
                }
                he.end(true)
                // The restart block receives EmptyModifier after the body runs and the caller's
                // modifier after a skip.
                resolvedModifier = empty
            } else {
                he.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val scope = he.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = HeaderRestartLambda(title, icon, resolvedModifier, subtitle, resolvedTrailing, changed, defaults, 2)
            }
        }

        /**
         * Flags come first and label last in the parameter list, but the slots run label, icon,
         * modifier.
         */
        @JvmStatic
        fun InfoChip(
            changed: Int,
            defaults: Int,
            composer: ComposerApi,
            modifier: UiModifier?,
            icon: IconPainter,
            label: String,
        ) {
            val he = composer as UiComposer
            he.startRestartGroup(1374450026)
            var flags = if ((changed and 6) == 0) {
                (if (he.changed(label)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // Caller bit 0x40 picks how icon is compared: changed when the bit is clear,
                // changedInstance when it is set.
                flags = flags or (if (if ((changed and 0x40) == 0) he.changed(icon) else he.changedInstance(icon)) 32 else 16)
            }
            // Bit 4 of defaults marks modifier as omitted: its slot is fixed and the body uses
            // EmptyModifier in its place.
            val modifierDefault = defaults and 4
            var resolvedModifier: UiModifier?
            if (modifierDefault != 0) {
                flags = flags or 0x180
                resolvedModifier = modifier
            } else if ((changed and 0x180) == 0) {
                resolvedModifier = modifier
                flags = flags or (if (he.changed(modifier)) 256 else 128)
            } else {
                resolvedModifier = modifier
            }
            if (he.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
                val empty = EmptyModifier.INSTANCE
                if (modifierDefault != 0) {
                    resolvedModifier = empty
                }
                // A full-width row on the theme container color with corners rounded to 20, padded
                // 16 on both axes. It holds a 28 icon in a circle padded 5, a 12 spacer, then the
                // label.
                val fullWidth = SizeModifiers.fillMaxWidth(resolvedModifier!!, 1.0f)
                val appTheme = ThemeLocals.appTheme
                val chipModifier = PaddingModifiers.paddingSymmetric(
                    BackgroundModifiers.background(fullWidth, (he.consume(appTheme) as AppTheme).colors.containerColor, ShapeFactory.rounded(20.0f)),
                    16.0f, 16.0f,
                )
                val alignment = Alignments.centerVertically
                val rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, alignment, he, 48)
                val hashCode = he.compoundKeyHash.hashCode()
                val locals = he.currentLocalMap()
                val materialized = ModifierFactory.materialize(he, chipModifier)
                val factory = NodeSetters.constructor
                he.startNode()
                if (he.inserting) {
                    he.createNode(factory)
                } else {
                    he.useNode()
                }
                UiNodes.set(he, rowPolicy, NodeSetters.setMeasurePolicy)
                UiNodes.set(he, locals, NodeSetters.setLocals)
                UiNodes.set(he, hashCode, NodeSetters.setKeyHash)
                UiNodes.update(he, NodeSetters.attach)
                UiNodes.set(he, materialized, NodeSetters.setModifier)
                IconComponents.icon(
                    icon, label,
                    PaddingModifiers.paddingAll(
                        BackgroundModifiers.background(
                            SizeModifiers.size(RowAlignModifier(), 28.0f),
                            (he.consume(appTheme) as AppTheme).colors.iconBackground,
                            ShapeFactory.circle,
                        ),
                        5.0f,
                    ),
                    (he.consume(appTheme) as AppTheme).colors.iconTint,
                    he, ((flags shr 3) and 0xe) or 8 or ((flags shl 3) and 0x70), 0,
                )
                Spacers.spacer(he, SizeModifiers.width(empty, 12.0f))
                TextComponents.text(
                    label, null, (he.consume(appTheme) as AppTheme).colors.textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    Typography.label, he, flags and 0xe, 12582912, 131066,
                )
                he.end(true)
            } else {
                he.skipToGroupEnd()
            }
            val scope = he.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ChipRestartLambda(label, icon, resolvedModifier, changed, defaults)
            }
        }

        @JvmStatic
        fun PremiumFeatureList(
            showIntelligence: Boolean,
            modifier: UiModifier?,
            itemModifier: UiModifier?,
            composer: ComposerApi,
            changed: Int,
        ) {
            val he = composer as UiComposer
            he.startRestartGroup(1239620776)
            // Only showIntelligence is tracked; 0x1b0 fixes both modifier slots, so the skip test
            // (0x93 against 146) depends on showIntelligence and bit 0 alone.
            val flags = (if ((changed and 6) == 0) (if (he.changedBoolean(showIntelligence)) 4 else 2) or changed else changed) or 0x1b0
            val resolvedModifier: UiModifier?
            val resolvedItemModifier: UiModifier?
            if (he.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
                // A column with 8 between rows; every row uses the same rowFlags.
                val columnPolicy = ColumnLayouts.columnMeasurePolicy(SpacedArrangement(8.0f, true, Assertions(4)), Alignments.start, he, 6)
                val hashCode = he.compoundKeyHash.hashCode()
                val locals = he.currentLocalMap()
                val empty = EmptyModifier.INSTANCE
                val materialized = ModifierFactory.materialize(he, empty)
                val factory = NodeSetters.constructor
                he.startNode()
                if (he.inserting) {
                    he.createNode(factory)
                } else {
                    he.useNode()
                }
                UiNodes.set(he, columnPolicy, NodeSetters.setMeasurePolicy)
                UiNodes.set(he, locals, NodeSetters.setLocals)
                UiNodes.set(he, hashCode, NodeSetters.setKeyHash)
                UiNodes.update(he, NodeSetters.attach)
                UiNodes.set(he, materialized, NodeSetters.setModifier)
                val noAdsIcon = PainterResources.load(R.drawable.icon_ad_banner, 0, he)
                val noAdsTitle = StringResources.get(R.string.premium_feature_cat_no_ads, he)
                val noAdsDescription = StringResources.get(R.string.premium_feature_cat_no_ads_description, he)
                val rowFlags = ((flags shl 3) and 0x1c00) or 8
                PremiumFeatureRows.featureRow(noAdsIcon, noAdsTitle, noAdsDescription, he, rowFlags)
                PremiumFeatureRows.featureRow(
                    PainterResources.load(R.drawable.icon_widget, 0, he), StringResources.get(R.string.premium_feature_cat_widgets, he),
                    StringResources.get(R.string.premium_feature_cat_widgets_description, he), he, rowFlags,
                )
                PremiumFeatureRows.featureRow(
                    PainterResources.load(R.drawable.icon_map, 0, he), StringResources.get(R.string.premium_feature_cat_radar, he),
                    StringResources.get(R.string.premium_feature_cat_radar_description, he), he, rowFlags,
                )
                PremiumFeatureRows.featureRow(
                    PainterResources.load(R.drawable.icon_generic_weather, 0, he),
                    StringResources.get(R.string.premium_feature_cat_weather_providers, he),
                    StringResources.get(R.string.premium_feature_cat_weather_providers_description, he), he, rowFlags,
                )
                // Intelligence is the only optional row. When shown it is the fifth of eleven
                // rows; without it there are ten.
                if (showIntelligence) {
                    he.startReplaceGroup(-385095055)
                    PremiumFeatureRows.featureRow(
                        PainterResources.load(R.drawable.icon_creation, 0, he),
                        StringResources.get(R.string.premium_feature_cat_weather_intelligence, he),
                        StringResources.get(R.string.premium_feature_cat_weather_intelligence_description, he), he, rowFlags,
                    )
                    he.end(false)
                } else {
                    he.startReplaceGroup(-384738524)
                    he.end(false)
                }
                PremiumFeatureRows.featureRow(
                    PainterResources.load(R.drawable.icon_notification, 0, he), StringResources.get(R.string.premium_feature_cat_notifications, he),
                    StringResources.get(R.string.premium_feature_cat_notifications_description, he), he, rowFlags,
                )
                PremiumFeatureRows.featureRow(
                    PainterResources.load(R.drawable.icon_update, 0, he), StringResources.get(R.string.premium_feature_cat_background_updates, he),
                    StringResources.get(R.string.premium_feature_cat_background_updates_description, he), he, rowFlags,
                )
                PremiumFeatureRows.featureRow(
                    PainterResources.load(R.drawable.icon_place, 0, he), StringResources.get(R.string.premium_feature_cat_places, he),
                    StringResources.get(R.string.premium_feature_cat_places_description, he), he, rowFlags,
                )
                PremiumFeatureRows.featureRow(
                    PainterResources.load(R.drawable.icon_tune, 0, he), StringResources.get(R.string.premium_feature_cat_customization, he),
                    StringResources.get(R.string.premium_feature_cat_customization_description, he), he, rowFlags,
                )
                PremiumFeatureRows.featureRow(
                    PainterResources.load(R.drawable.icon_interests, 0, he), StringResources.get(R.string.premium_feature_cat_icon_styles, he),
                    StringResources.get(R.string.premium_feature_cat_icon_styles_description, he), he, rowFlags,
                )
                PremiumFeatureRows.featureRow(
                    PainterResources.load(R.drawable.icon_android_studio, 0, he), StringResources.get(R.string.premium_feature_cat_support, he),
                    StringResources.get(R.string.premium_feature_cat_support_description, he), he, rowFlags,
                )
                he.end(true)
                // After the body runs, both modifiers passed to the restart block are
                // EmptyModifier; after a skip, the caller's values pass through.
                resolvedModifier = empty
                resolvedItemModifier = resolvedModifier
            } else {
                he.skipToGroupEnd()
                resolvedModifier = modifier
                resolvedItemModifier = itemModifier
            }
            val scope = he.endRestartGroup()
            if (scope != null) {
                // Selector 1 tells this restart apart from PremiumFeatureSummary's, which uses 0
                // with the same lambda class.
                scope.updateBlock = PremiumFeaturesRestartLambda(showIntelligence, resolvedModifier, resolvedItemModifier, changed, 1)
            }
        }

        /**
         * Same structure and flags as PremiumFeatureList with fewer rows: no ads, weather
         * providers, intelligence when shown, and support, so four rows or three.
         */
        @JvmStatic
        fun PremiumFeatureSummary(
            showIntelligence: Boolean,
            modifier: UiModifier?,
            itemModifier: UiModifier?,
            composer: ComposerApi,
            changed: Int,
        ) {
            val he = composer as UiComposer
            he.startRestartGroup(495563884)
            val flags = (if ((changed and 6) == 0) (if (he.changedBoolean(showIntelligence)) 4 else 2) or changed else changed) or 0x1b0
            val resolvedModifier: UiModifier?
            val resolvedItemModifier: UiModifier?
            if (he.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
                val columnPolicy = ColumnLayouts.columnMeasurePolicy(SpacedArrangement(8.0f, true, Assertions(4)), Alignments.start, he, 6)
                val hashCode = he.compoundKeyHash.hashCode()
                val locals = he.currentLocalMap()
                val empty = EmptyModifier.INSTANCE
                val materialized = ModifierFactory.materialize(he, empty)
                val factory = NodeSetters.constructor
                he.startNode()
                if (he.inserting) {
                    he.createNode(factory)
                } else {
                    he.useNode()
                }
                UiNodes.set(he, columnPolicy, NodeSetters.setMeasurePolicy)
                UiNodes.set(he, locals, NodeSetters.setLocals)
                UiNodes.set(he, hashCode, NodeSetters.setKeyHash)
                UiNodes.update(he, NodeSetters.attach)
                UiNodes.set(he, materialized, NodeSetters.setModifier)
                val noAdsIcon = PainterResources.load(R.drawable.icon_ad_banner, 0, he)
                val noAdsTitle = StringResources.get(R.string.premium_feature_cat_no_ads, he)
                val noAdsDescription = StringResources.get(R.string.premium_feature_cat_no_ads_description, he)
                val rowFlags = ((flags shl 3) and 0x1c00) or 8
                PremiumFeatureRows.featureRow(noAdsIcon, noAdsTitle, noAdsDescription, he, rowFlags)
                PremiumFeatureRows.featureRow(
                    PainterResources.load(R.drawable.icon_generic_weather, 0, he),
                    StringResources.get(R.string.premium_feature_cat_weather_providers, he),
                    StringResources.get(R.string.premium_feature_cat_weather_providers_description, he), he, rowFlags,
                )
                if (showIntelligence) {
                    he.startReplaceGroup(-1678857959)
                    PremiumFeatureRows.featureRow(
                        PainterResources.load(R.drawable.icon_creation, 0, he),
                        StringResources.get(R.string.premium_feature_cat_weather_intelligence, he),
                        StringResources.get(R.string.premium_feature_cat_weather_intelligence_description, he), he, rowFlags,
                    )
                    he.end(false)
                } else {
                    he.startReplaceGroup(-1678501428)
                    he.end(false)
                }
                PremiumFeatureRows.featureRow(
                    PainterResources.load(R.drawable.icon_android_studio, 0, he), StringResources.get(R.string.premium_feature_cat_support, he),
                    StringResources.get(R.string.premium_feature_cat_support_description, he), he, rowFlags,
                )
                he.end(true)
                resolvedModifier = empty
                resolvedItemModifier = resolvedModifier
            } else {
                he.skipToGroupEnd()
                resolvedModifier = modifier
                resolvedItemModifier = itemModifier
            }
            val scope = he.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PremiumFeaturesRestartLambda(showIntelligence, resolvedModifier, resolvedItemModifier, changed, 0)
            }
        }

        @JvmStatic
        fun adjustSelection(anchor: SelectionLayoutState, finder: BoundaryFinder): SelectionRange {
            // Both handles are resolved with one crossed flag, so the returned range keeps the
            // layout's crossing.
            val crossStatus = anchor.crossStatus()
            val info = anchor.info as SelectableInfo
            val crossed = crossStatus == CrossStatus.CROSSED
            return SelectionRange(anchorForHandle(info, crossed, true, finder), anchorForHandle(info, crossed, false, finder), crossed)
        }

        @JvmStatic
        fun anchorForHandle(info: SelectableInfo, crossed: Boolean, isStartHandle: Boolean, finder: BoundaryFinder): SelectionAnchor {
            // finder returns the unit around the handle's raw offset. An uncrossed start handle
            // (false xor true) takes the unit's start and an uncrossed end handle takes its end,
            // so the selection grows outward to whole units; crossing swaps the two. Example: unit
            // 4 to 9 moves a start handle to 4.
            val boundary = finder.boundaryAt(info, if (isStartHandle) info.rawStartOffset else info.rawEndOffset)
            // The boundary packs the start offset in the upper and the end offset in the lower 32 bits.
            val offset = if (crossed xor isStartHandle) {
                boundary shr 32
            } else {
                4294967295L and boundary
            }
            return info.anchorAt(offset.toInt())
        }

        // Area of the triangle given as x1, y1, x2, y2, x3, y3.
        @JvmStatic
        fun triangleArea(points: FloatArray): Float {
            // Fewer than six values give 0; values after the sixth are ignored.
            if (points.size < 6) {
                return 0.0f
            }
            val x1 = points[0]
            val y1 = points[1]
            val x2 = points[2]
            val y2 = points[3]
            val x3 = points[4]
            val y3 = points[5]
            // Shoelace formula halved. Its sign depends on the order of the points, hence the
            // absolute value below. Example (0,0), (4,0), (0,3): 4 * 3 = 12, every other product
            // is 0, and the area is 6.
            val area = (x2 * y3 + (y1 * x3 + x1 * y2) - y2 * x3 - y1 * x2 - x1 * y3) * 0.5f
            if (area < 0.0f) {
                return -area
            }
            return area
        }

        @JvmStatic
        fun isBetterCandidate(direction: Int, source: Rect, first: Rect, second: Rect): Boolean {
            val firstOverlaps = overlapsInDirection(direction, source, first)
            // Only a first candidate that overlaps the source across the movement axis, against a
            // second that does not, can win; every other combination returns false.
            if (!overlapsInDirection(direction, source, second) && firstOverlaps) {
                when (direction) {
                    // If second does not lie wholly beyond the source's edge, first wins at once;
                    // for left, that is when second's right edge passes source.left.
                    17 -> if (source.left < second.right) return true
                    33 -> if (source.top < second.bottom) return true
                    66 -> if (source.right > second.left) return true
                    130 -> if (source.bottom > second.top) return true
                    else -> {
                        Assertions.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                        return false
                    }
                }
                // Up and down: first still wins only if its gap is smaller than the distance to
                // second's far edge, which is at least 1. Example, up: source.top 100 and
                // first.bottom 80 give a gap of 20, second.top 30 gives 70, so first wins. Left
                // and right pass this check and return true.
                if (direction != 17 && direction != 66) {
                    val gap = getGapInDirection(direction, source, first)
                    val farEdge: Int
                    val nearEdge: Int
                    when (direction) {
                        17 -> {
                            farEdge = source.left
                            nearEdge = second.left
                        }
                        33 -> {
                            farEdge = source.top
                            nearEdge = second.top
                        }
                        66 -> {
                            farEdge = second.right
                            nearEdge = source.right
                        }
                        130 -> {
                            farEdge = second.bottom
                            nearEdge = source.bottom
                        }
                        else -> {
                            Assertions.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                            return false
                        }
                    }
                    if (gap >= Math.max(1, farEdge - nearEdge)) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun overlapsInDirection(direction: Int, source: Rect, other: Rect): Boolean {
            return when (direction) {
                // Edges are inclusive, so a rectangle whose bottom equals source.top counts. Left
                // and right compare vertical extents; up and down compare horizontal ones.
                17, 66 -> other.bottom >= source.top && other.top <= source.bottom
                33, 130 -> other.right >= source.left && other.left <= source.right
                else -> {
                    Assertions.illegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    false
                }
            }
        }

        // Returns the index of the key, or -(insertion point + 1) if it is absent.
        @JvmStatic
        fun binarySearch(values: LongArray, key: Long): Int {
            // values must be sorted ascending; when a key appears more than once, any of its
            // indices may be returned.
            var high = values.size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift halves the sum without going negative even if low + high
                // overflows Int.
                val mid = (low + high) ushr 1
                val midValue = values[mid]
                if (key > midValue) {
                    low = mid + 1
                    continue
                }
                if (key >= midValue) {
                    return mid
                }
                high = mid - 1
            }
            // On a miss, low is the insertion point and the result is -(low + 1). Example: [10,
            // 20, 30] with key 25 ends with low 2 and returns -3; key 5 returns -1.
            low++
            return -low
        }

        @JvmStatic
        fun decayTarget(animation: DecayAnimation, initialValue: Float, initialVelocity: Float): Float {
            val spec = animation.floatSpec
            // Only index 0 takes initialValue and initialVelocity; any further component gets
            // zeros. The vector's value is returned after the loop.
            val vector = FloatVector(0.0f)
            val size = vector.size()
            for (index in 0 until size) {
                vector.set(index, spec.targetValue(if (index == 0) initialValue else 0.0f, if (index == 0) initialVelocity else 0.0f))
            }
            return vector.value
        }

        @JvmStatic
        fun anchorWithOffset(anchor: SelectionAnchor, info: SelectableInfo, offset: Int): SelectionAnchor {
            // Keeps the anchor's selectable id but takes the text direction at the new offset from
            // the layout, so the anchor's direction stays correct when the offset crosses a
            // direction change.
            val direction = (info.textLayout as TextLayoutData).directionAt(offset)
            val selectableId = anchor.selectableId
            return SelectionAnchor(direction, offset, selectableId)
        }

        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            // The key is checked first, so a null key with a null value reports the key: null key
            // in entry: null=null.
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            if (value < 0) {
                // Zero passes. A value of -1 with name count gives the message count cannot be
                // negative but was: -1.
                throw IllegalArgumentException(StringBuilder(name).append(" cannot be negative but was: ").append(value).toString())
            }
        }
    }
}
