/*
 * Gathers static helpers of several unrelated kinds in one companion: a header parameter-list
 * parser, packed-float helpers, resource and composition-local lookups, composable screens and
 * cards that drive an explicit composer, serialization descriptor lookups, saved-state binding, a
 * signing-certificate digest and a key dispatch path for older platforms. Every composable follows
 * one pattern. It opens a restart group and folds per-parameter change bits into a dirty mask. It
 * then either runs its body or skips to the group end, and finally closes the group and stores a
 * lambda that reruns it with the same arguments. The mutable companion fields are process-wide
 * caches: the instant-app answer tied to one application context, and reflective handles the key
 * dispatcher looks up once. The serialization lookups share a per-descriptor cache keyed by one
 * shared token.
 */
package unnamed

import com.beltalia.michael.weather.database.AppDatabase

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.util.Size
import android.util.TypedValue
import android.view.DragEvent
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.RemoteViews

import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

import org.xmlpull.v1.XmlPullParserException

/*
 * Members R8 merged into WeatherWidgetUtils that no widget reaches: library members (instant
 * app check, serialization lookups, saved state, key dispatch, signing certificate) and the
 * composables of screens not yet in the build (day cards, map view, weekly briefing), moved here
 * as they stood. Nothing in the build reaches them; not compiled (excluded-sources.txt).
 */
abstract class WeatherWidgetUtilsLib {
    /**
     * Five abstract operations with no body here; a concrete subclass must supply them, and none
     * of the companion helpers below call them.
     */
    abstract fun areEquivalent(queue: QueueOwner, a: Any?, b: Any?): Boolean
    abstract fun canMerge(queue: QueueOwner, a: QueueState?, b: QueueState?): Boolean
    abstract fun shouldSkip(queue: QueueOwner, node: QueueNode?, state: QueueNode?): Boolean
    abstract fun onStateChanged(queue: QueueNode, node: QueueNode?)
    abstract fun onThreadBound(queue: QueueNode, thread: Thread?)

    companion object {

        // Application context that the cached instant-app answer belongs to; isInstantApp compares
        // it by identity, so any other application context forces a fresh lookup.
        @JvmField
        var cachedContext: Context? = null

        // Null means not yet computed or currently being recomputed; only isInstantApp writes it,
        // and it does so while holding the companion lock.
        @JvmField
        var cachedInstantApp: Boolean? = null

        // Becomes true after the first attempt to find onMenuKeyEvent on an action bar class,
        // whether or not the method was found, so a failed lookup is never retried and the first
        // action bar's class decides the cached result for all later calls.
        @JvmField
        var menuKeyMethodResolved = false

        // Handle found by that lookup, or null when the class had no such method;
        // dispatchKeyEventCompat invokes it reflectively on the action bar.
        @JvmField
        var onMenuKeyEventMethod: Method? = null

        // Same once-only flag, here for the reflective lookup of the dialog key listener field.
        @JvmField
        var onKeyListenerFieldResolved = false

        // Accessible handle to Dialog's private key listener field, or null when the field does
        // not exist on the running platform.
        @JvmField
        var onKeyListenerField: Field? = null

        // Shared vectors of one to four components, every component positive infinity, created
        // once with the companion.
        @JvmField
        val posInfVector1 = SizeVector1(Float.POSITIVE_INFINITY)
        @JvmField
        val posInfVector2 = SizeVector2(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        @JvmField
        val posInfVector3 = SizeVector3(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        @JvmField
        val posInfVector4 = SizeVector4(
            Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY
        )
        // Matching shared vectors whose every component is negative infinity.
        @JvmField
        val negInfVector1 = SizeVector1(Float.NEGATIVE_INFINITY)
        @JvmField
        val negInfVector2 = SizeVector2(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        @JvmField
        val negInfVector3 = SizeVector3(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        @JvmField
        val negInfVector4 = SizeVector4(
            Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY
        )

        // Two shared content objects made once in the companion; each wraps a ContentLambda with
        // its own index and passes false and a fixed integer unchanged to ComposableContent.
        @JvmField
        val staticContent = ComposableContent(ContentLambda(17), false, -492471627)

        @JvmField
        val staticContentSecondary = ComposableContent(ContentLambda(18), false, 334056612)

        // Single token that findElementIndex uses as the key of the alternative-names entry inside
        // each descriptor's cache map; every descriptor shares this one key.
        @JvmField
        val cacheKey = CacheKeyToken(8)

        // Shared zero-length array that toSerializerArray returns for null or empty input, so
        // those calls allocate nothing.
        @JvmField
        val EMPTY_ELEMENTS: Array<SerialElementDescriptor> = emptyArray()

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val sharedHandler = IndexedHandler(15)

        @JvmField
        val sharedFactory = IndexedFactory(2)

        // Answers whether the app runs as an instant app and asks the package manager only when
        // the cache is empty or was filled for a different application context. @Synchronized
        // serializes callers on the companion, so the reset, the lookup and the two writes happen
        // as one step for other callers of this method.
        @JvmStatic
        @Synchronized
        fun isInstantApp(context: Context): Boolean {
            // Keys the cache on the application context, so all activities of one app share a
            // single cached answer.
            val appContext = context.applicationContext
            val cached = cachedInstantApp
            if (cached != null && cachedContext === appContext) {
                return cached
            }

            // Cleared before the lookup: if the package manager throws, cachedInstantApp stays
            // null and the next call recomputes instead of returning an answer paired with the old
            // context.
            cachedInstantApp = null
            val isInstant = appContext.packageManager.isInstantApp
            // The answer and its context are both written only after the lookup returns normally.
            cachedInstantApp = isInstant
            cachedContext = appContext
            return isInstant
        }

        /**
         * Parse parameter list from a [headerValue]. The parameters are located after identifier, separated by ';' and
         * may be separated by ',' to form parts.
         *
         * The result is List of "Header Part" which is List of pairs (key, value),
         * where value may contain ; and ,
         */
        @JvmStatic
        fun parseParameterList(headerValue: String?): List<HeaderPart> {
            // Null input gives an empty list, and so does an empty string, because the loop guard
            // never passes. A leading ',' produces a part whose value is empty. A trailing ','
            // adds no extra part, because the loop stops once start moves past the last index.
            if (headerValue == null) return emptyList()

            // Created lazily and without locking, since it never leaves this call; input that adds
            // no part returns the shared emptyList() instead of a new ArrayList.
            val parts = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderPart>() }
            var start = 0

            // <part>{, <part>}*
            while (start <= headerValue.length - 1) {

                // Per-part parameter list, also lazy, so a part without parameters gets
                // emptyList(). valueEnd keeps the index of the part's first ';', which ends the
                // part's main value.
                val part = lazy(LazyThreadSafetyMode.NONE) { ArrayList<KeyValuePair>() }
                var valueEnd: Int? = null
                var cur = start

                // Trace for the input text/html; charset=utf-8, image/png. The scan stops at the
                // ';' at index 9, so valueEnd = 9. The inner loop finds '=' at 18, parseValue
                // returns (24, utf-8) and charset is added. Index 24 is ',', so the part
                // (text/html, [charset=utf-8]) is added and start becomes 25. The next pass
                // reaches the end and adds (image/png, []).
                word@ while (true) {
                    if (cur <= headerValue.length - 1) {
                        val ch = headerValue[cur]
                        if (ch != ',') {
                            if (ch != ';') {
                                cur++
                                continue@word
                            }
                            // Only the first ';' of a part marks where its value ends; later ';'
                            // characters separate parameters but leave valueEnd unchanged.
                            if (valueEnd == null) {
                                valueEnd = cur
                            }
                            cur++
                            var i = cur
                            // Scans a parameter name starting at cur. A ',' or ';' before any '='
                            // ends a name that has no value, and that name is stored with an empty
                            // string. Running off the end of the text is handled the same way.
                            while (true) {
                                if (i > headerValue.lastIndex) {
                                    addParameter(part, headerValue, cur, i, "")
                                    break
                                }
                                val paramChar = headerValue[i]
                                if (paramChar != ',' && paramChar != ';') {
                                    if (paramChar != '=') {
                                        i++
                                        continue
                                    }
                                    // The value starts right after '='. parseValue returns the
                                    // index where it stopped, which is the next ',' or ';' or the
                                    // end of the text, and the part scan resumes there so the
                                    // outer branches handle that separator.
                                    val valueResult = parseValue(headerValue, i + 1)
                                    addParameter(part, headerValue, cur, i, valueResult.second)
                                    cur = valueResult.first
                                    continue@word
                                }
                                addParameter(part, headerValue, cur, i, "")
                                break
                            }
                            // Resumes at the separator that ended a valueless name: a ';' starts
                            // the next parameter, a ',' closes the part, and the end of the text
                            // takes the else branch.
                            cur = i
                            continue@word
                        }
                        // valueEnd ?: cur selects the text before the first ';', or the whole
                        // segment when the part had no parameters. The text is trimmed, so spaces
                        // after a ',' are dropped.
                        parts.value.add(
                            HeaderPart(
                                headerValue.substring(start, valueEnd ?: cur).trim(),
                                if (part.isInitialized()) part.value else emptyList()
                            )
                        )
                        // Steps past the ',' so the next part begins after it.
                        cur++
                    } else {
                        // End of text reached: the final part is added the same way, with cur
                        // equal to the text length.
                        parts.value.add(
                            HeaderPart(
                                headerValue.substring(start, valueEnd ?: cur).trim(),
                                if (part.isInitialized()) part.value else emptyList()
                            )
                        )
                    }
                    // start moves to where this part ended; the outer loop ends once start passes
                    // the last index.
                    start = cur
                    break
                }
            }

            if (parts.isInitialized()) return parts.value
            return emptyList()
        }

        /**
         * Find parameter value, starting from [start] and parse it.
         */
        private fun parseValue(s: String, start: Int): Pair<Int, String> {
            // When start equals the length, '=' was the last character, so the value is empty and
            // scanning resumes at the end.
            if (s.length == start) return start to ""

            // An unquoted value runs to the next ',' or ';' (not included) or to the end, and is
            // trimmed. The returned index points at that separator, so the caller still sees it.
            if (s[start] != '"') {
                var cur = start
                while (cur <= s.length - 1) {
                    val ch = s[cur]
                    if (ch == ',' || ch == ';') {
                        return cur to s.substring(start, cur).trim()
                    }
                    cur++
                }
                return cur to s.substring(start, cur).trim()
            }

            // Quoted value: characters after the opening quote are collected in value, and the
            // enclosing quotes themselves are left out.
            var cur = start + 1
            val value = StringBuilder()

            while (cur <= s.length - 1) {
                val ch = s[cur]
                // A quote closes the value only when optional spaces and then the end of the text
                // or a ';' follow it. The returned index is just past the quote, so the caller
                // parses the trailing spaces and the ';'. Any other quote is appended like an
                // ordinary character.
                if (ch == '"') {
                    val afterQuote = cur + 1
                    var next = afterQuote

                    while (next < s.length && s[next] == ' ') next++

                    if (next == s.length || s[next] == ';') {
                        return afterQuote to value.toString()
                    }
                }
                // A backslash copies the following character literally and skips both, but only
                // while more than three characters remain after the backslash's index. Closer to
                // the end, the backslash is appended as an ordinary character.
                if (ch == '\\' && cur < s.length - 3) {
                    value.append(s[cur + 1])
                    cur += 2
                    continue
                }
                value.append(ch)
                cur++
            }

            // No closing quote was found, so the collected value is returned with a leading quote
            // added back. For a quote followed by abc at start 0, the result is (4, quote + abc).
            return cur to "\"" + value.toString()
        }

        // Adds one key/value pair whose key is text[s, s1) trimmed. Blank keys, as in a;;b or a;
        // =v, are dropped, so the lazy list is only created when a real pair arrives.
        @JvmStatic
        fun addParameter(part: Lazy<ArrayList<KeyValuePair>>, text: String, s: Int, s1: Int, result: String) {

            val name = text.substring(s, s1).trim()
            if (name.isEmpty()) return

            part.value.add(KeyValuePair(name, result))
        }

        // Reads the Long as two Float bit patterns, x in the high 32 bits and y in the low 32. It
        // subtracts radius from each, clamps each at zero and repacks them the same way. Example:
        // x = 10, y = 3, radius = 5 gives x = 5, y = 0. Masking y keeps its widened sign bits out
        // of the high half.
        @JvmStatic
        fun clampPackedOffset(radius: Float, packedOffset: Long): Long {
            val x = maxOf(0f, Float.fromBits((packedOffset shr 32).toInt()) - radius)
            val y = maxOf(0f, Float.fromBits((packedOffset and 0xFFFFFFFFL).toInt()) - radius)
            val xb = x.toRawBits().toLong() shl 32
            return xb or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        // Reads the Resources provided through the composer's local and looks up the string; the
        // composer must be a UiComposerImpl or the cast throws ClassCastException.
        @JvmStatic
        fun getStringResource(resId: Int, composer: UiComposer): String {
            val resources = (composer as UiComposerImpl).consume(AndroidLocals.localResources) as Resources
            return resources.getString(resId)
        }

        // Same lookup, with the format arguments spread into Resources.getString.
        @JvmStatic
        fun getFormattedString(resId: Int, formatArgs: Array<Any?>, composer: UiComposer): String {
            val resources = (composer as UiComposerImpl).consume(AndroidLocals.localResources) as Resources
            return resources.getString(resId, *formatArgs)
        }

        // First tries a non-blocking send and returns unless the result is a FailedSend. Only then
        // does it block the calling thread in runBlockingIn with an empty coroutine context,
        // running SendElementLambda for the same channel and element until it completes.
        @JvmStatic
        fun runBlockingInvoke(channel: MessageChannel, element: Any?) {
            if (channel.trySendValue(element) !is FailedSend) return
            BlockingCoroutines.runBlockingIn(EmptyCoroutineContext, SendElementLambda(channel, element, null, 10))
        }

        // Builds an AnimatableValue for a Float with the float converter, passing 0.01f and 8 as
        // its last two arguments.
        @JvmStatic
        fun floatConfigOf(
            initialValue: Float
        ): AnimatableValue {
            return AnimatableValue(initialValue, VectorConverters.floatConverter, 0.01f, 8)
        }

        // Provides one composition local value to content. The provider state is remembered in a
        // slot of group 201, and the locals map that content should see is built from it. The map
        // is recorded when it differs, and content runs inside group 202, which carries that map.
        // The outer providersInvalid flag is pushed before content and popped after, and the two
        // end(false) calls close 202 and then 201, matching the starts.
        @JvmStatic
        fun updateProvidedValues(
            holder: ProvidedLocalValue,
            content: Function2<UiComposer, Int, Unit>,
            composer: UiComposer,
            changed: Int
        ) {
            val composer2 = composer as UiComposerImpl
            composer2.startRestartGroup(-149765515)
            val parent = composer2.providersInvalidStack
            var currentProviders = composer2.currentLocalsScope()
            composer2.startGroup(201, ComposerKeys.providerKey)
            // An empty slot means first composition. Otherwise the slot holds the value remembered
            // last time, which is passed to updatedStateOf together with the new holder.
            val slot = composer2.nextSlot()
            val provider: LocalValueHolder? = if (slot == ComposerCompanion.empty) null else slot as LocalValueHolder
            val local = holder.compositionLocal as CompositionLocalKey
            val providerValue = local.updatedStateOf(holder, provider)
            // The slot is rewritten only when updatedStateOf returns a different value, so an
            // equal value leaves the remembered one in place.
            val unchanged = providerValue == provider
            if (!unchanged) composer2.updateRememberedValue(providerValue)
            val invalid: Boolean
            // While inserting there is no earlier map to compare. The value is added unless the
            // local is already present and the holder cannot override it, and the providers are
            // never marked invalid here.
            if (composer2.inserting) {
                if (holder.canOverride || !currentProviders.containsKey(local)) {
                    currentProviders = currentProviders.putValue(local, providerValue)
                }
                composer2.writerHasProvider = true
                invalid = false
            } else {
                // When recomposing, the map stored last time is read back from the parent group's
                // aux data.
                val reader = composer2.reader
                val prevProviders = reader.groupAux(reader.groups, reader.parent) as LocalValuesMap
                // The previous map is reused when the composer is skipping and the value is
                // unchanged, or when a local that cannot be overridden is already present, but
                // only while the enclosing providers are not invalid. In every other case the new
                // value is put into the current map.
                if (composer2.isSkipping() && unchanged || !holder.canOverride && currentProviders.containsKey(local)) {
                    if (unchanged && !composer2.providersInvalid || !composer2.providersInvalid) {
                        currentProviders = prevProviders
                    }
                } else {
                    currentProviders = currentProviders.putValue(local, providerValue)
                }
                // Invalid when the composer is reusing or the map instance differs; identity
                // comparison means a rebuilt but equal map still counts as changed.
                invalid = composer2.reusing || prevProviders !== currentProviders
            }
            if (invalid && !composer2.inserting) composer2.recordProviderUpdate(currentProviders)
            parent.push(if (composer2.providersInvalid) 1 else 0)
            composer2.providersInvalid = invalid
            composer2.providerCache = currentProviders
            composer2.startGroupWithData(ComposerKeys.localMapKey, 202, 0, currentProviders)
            // Content gets its own change bits: changed shr 3 moves the second parameter's 3-bit
            // slot into the first position, and 0xe keeps only those bits.
            content.invoke(composer2, (changed shr 3) and 0xe)
            composer2.end(false)
            composer2.end(false)
            // Restores the enclosing flag. Push and pop must stay balanced, or later providers
            // would read another group's state.
            composer2.providersInvalid = parent.pop() != 0
            composer2.providerCache = null
            // A null scope means no restart can be triggered, so no lambda is stored. Otherwise
            // the lambda reruns this function with the same holder, content and change bits.
            val scope = composer2.endRestartGroup() ?: return
            scope.block = ProviderRestartLambda(holder, changed, 6, content)
        }

        // Same flow for several holders at once. Group 204 keeps two slots: slot 0 holds the
        // merged locals map built on top of the current one, and slot 1 holds the values resolved
        // from the holders. The next recomposition reads them back in that order.
        @JvmStatic
        fun updateProvidedValuesArray(
            holders: Array<ProvidedLocalValue>,
            content: Function2<UiComposer, Int, Unit>,
            composer: UiComposer,
            changed: Int
        ) {
            val composer2 = composer as UiComposerImpl
            composer2.startRestartGroup(415205898)
            val parent = composer2.providersInvalidStack
            val currentProviders = composer2.currentLocalsScope()
            composer2.startGroup(201, ComposerKeys.providerKey)
            val providers: LocalValuesMap
            val invalid: Boolean
            if (composer2.inserting) {
                // While inserting, holders are resolved against an empty previous map, and the
                // merged map is the current locals overlaid with those values.
                val encodedValues = LocalMaps.resolveProvidedValues(holders, currentProviders, LocalValuesMap.EMPTY)
                val builder = LocalValuesMapBuilder(currentProviders)
                builder.backingMap = currentProviders
                builder.putAll(encodedValues)
                providers = builder.build()
                composer2.startGroup(204, ComposerKeys.providerValuesKey)
                composer2.advanceSlot()
                composer2.updateValue(providers)
                composer2.advanceSlot()
                composer2.updateValue(encodedValues)
                composer2.end(false)
                composer2.writerHasProvider = true
                invalid = false
            } else {
                // Reads slot 0 (merged map) and slot 1 (resolved values) of the parent group
                // written by the previous pass; the order matches the two updateValue calls.
                val prevValues = composer2.reader.groupGet(composer2.reader.parent, 0) as LocalValuesMap
                val prev = composer2.reader.groupGet(composer2.reader.parent, 1) as LocalValuesMap
                val newValues = LocalMaps.resolveProvidedValues(holders, currentProviders, prev)
                // If the resolved values equal last time's and the composer is skipping and not
                // reusing, the whole 204 group is skipped. nodeIndex then advances by the nodes it
                // held, and the old merged map stays in effect.
                if (composer2.isSkipping() && !composer2.reusing && prev == newValues) {
                    composer2.nodeIndex += composer2.reader.skipGroup()
                    providers = prevValues
                    invalid = false
                } else {
                    val builder = LocalValuesMapBuilder(currentProviders)
                    builder.backingMap = currentProviders
                    builder.putAll(newValues)
                    providers = builder.build()
                    composer2.startGroup(204, ComposerKeys.providerValuesKey)
                    composer2.advanceSlot()
                    composer2.updateValue(providers)
                    composer2.advanceSlot()
                    composer2.updateValue(newValues)
                    composer2.end(false)
                    // Unlike the single-holder version, this compares the maps with !=, so an
                    // equal rebuilt map does not mark the providers invalid.
                    invalid = composer2.reusing || providers != prevValues
                }
            }
            if (invalid && !composer2.inserting) composer2.recordProviderUpdate(providers)
            parent.push(if (composer2.providersInvalid) 1 else 0)
            composer2.providersInvalid = invalid
            composer2.providerCache = providers
            composer2.startGroupWithData(ComposerKeys.localMapKey, 202, 0, providers)
            content.invoke(composer2, (changed shr 3) and 0xe)
            composer2.end(false)
            composer2.end(false)
            composer2.providersInvalid = parent.pop() != 0
            composer2.providerCache = null
            val scope = composer2.endRestartGroup() ?: return
            scope.block = ProviderRestartLambda(holders, changed, 5, content)
        }

        // Draws one day item as a card with a bottom padding of 4, whose content comes from a
        // DayItemPresenter. Each parameter owns three change bits starting at bit 1, in argument
        // order; a slot value of 4 means changed and 2 means same.
        @JvmStatic
        fun DayItemCard(item: DayItem, units: UnitPreferences, modifier: UiModifier, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(1347804196)
            // Item's bits are computed here only when the caller left bits 1-2 empty; with bit 3
            // (value 8) set, an instance comparison replaces the equality check.
            val dirty0 = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composerImpl.changed(item) else composerImpl.changedInstance(item)) 4 else 2) or changed
            } else {
                changed
            }
            val dirty = (if ((changed and 0x30) == 0) {
                // Units use the next slot, with the same scheme shifted by three: 32 changed, 16
                // same, and 0x40 selects instance comparison. The trailing 0x180 then sets the
                // modifier slot's bits unconditionally.
                dirty0 or (if (if ((changed and 0x40) == 0) composerImpl.changed(units) else composerImpl.changedInstance(units)) 32 else 16)
            } else {
                dirty0
            }) or 0x180
            val resultModifier: UiModifier
            // Skips only when bit 0 is clear and each of the three slots reads same. With item 2,
            // units 16 and the forced 0x180, dirty and 0x93 is 2 + 16 + 128 = 146, so the body is
            // skipped. A changed item (4) leaves bit 1 clear, giving 144, so the body runs.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                // The presenter is built fresh on each run from item, units and the local Context;
                // it is not remembered.
                val presenter = DayItemPresenter(item, units, composerImpl.consume(AndroidLocals.localContext) as Context)
                val root = UiModifierRoot
                LayoutModifiers.CardContainer(
                    LayoutModifiers.padding(root, 0.0f, 0.0f, 0.0f, 4.0f, 7), 0L, false, null,
                    ComposeHelpers.rememberLambda(-1440369159, PresenterContentLambda(presenter, 6), composerImpl),
                    composerImpl, 24960, 10
                )
                // After running, the root modifier is what the restart lambda receives; after
                // skipping, the passed modifier is kept.
                resultModifier = root
            } else {
                composerImpl.skipToGroupEnd()
                resultModifier = modifier
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = DayItemRestartLambda(item, units, resultModifier, changed, 0)
            }
        }

        // Hosts a map Android view inside composition. Change bits for the parameters are split
        // across two masks, and defaults are resolved. In inspection mode only a placeholder is
        // drawn. Otherwise the function remembers listener and property holders, a state cell and
        // a coroutine scope, refreshes the holders on every pass, and hands a remembered view
        // factory plus an update lambda to AndroidViewHost.
        @JvmStatic
        fun WeatherMapView(
            modifier: UiModifier,
            cameraState: CameraState,
            onMapLoaded: Function0<Unit>,
            properties: MapDisplayProperties,
            uiOptions: MapUiOptions,
            clickHandlers: MapClickHandlers,
            onMapClick: Function0<Unit>,
            contentPadding: InsetPadding,
            content: ComposableContent,
            composer: UiComposer,
            changed: Int,
            changed1: Int
        ) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(392639401)
            // dirty covers the leading parameters and dirtyHigh, built from changed1, covers the
            // rest. Each compared parameter is tested only when the caller left its bits empty.
            // Constant ORs such as 0x30 and 0x6c00 fill the slots of parameters this code does not
            // compare.
            val dirty0 = (if ((changed and 0xe) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed) or 0x30
            val dirty1 = (if ((changed and 0x380) == 0) dirty0 or (if (composerImpl.changed(cameraState)) 256 else 128) else dirty0) or 0x6c00
            val dirty2 = (if ((changed and 0x70000) == 0) dirty1 or (if (composerImpl.changed(properties)) 131072 else 65536) else dirty1) or 0x80000
            val dirty = 0x36000000 or (if ((changed and 0x1c00000) == 0) dirty2 or (if (composerImpl.changed(uiOptions)) 8388608 else 4194304) else dirty2)
            val dirtyHigh0 = changed1 or 6
            val dirtyHigh1 = (if ((changed1 and 0x70) == 0) dirtyHigh0 or (if (composerImpl.changedInstance(onMapClick)) 32 else 16) else dirtyHigh0) or 0x6d80
            val dirtyHigh2 = (if ((changed1 and 0x70000) == 0) dirtyHigh1 or (if (composerImpl.changed(contentPadding)) 131072 else 65536) else dirtyHigh1) or 0x180000
            val dirtyHigh = if ((changed1 and 0x1c00000) == 0) dirtyHigh2 or (if (composerImpl.changedInstance(content)) 8388608 else 4194304) else dirtyHigh2
            val loadedCallback: Function0<Unit>
            val handlers: MapClickHandlers
            // The body is skipped only when the composer is skipping and every checked 3-bit group
            // in both masks reads 2 (same); 306783378 is 0x12492492, which is 2 in each group. The
            // given callback and handlers are then kept.
            if ((0x5b6db6db and dirty) == 306783378 && (dirtyHigh and 0x16db6db) == 4793490 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                loadedCallback = onMapLoaded
                handlers = clickHandlers
            } else {
                // In the defaults block, the passed onMapLoaded and clickHandlers are kept when
                // bit 0 of changed is set and the defaults are still valid. Otherwise both are
                // replaced by a no-op callback and MapClickHandlers.DEFAULT.
                composerImpl.startDefaults()
                if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    loadedCallback = onMapLoaded
                    handlers = clickHandlers
                } else {
                    val noOp = NoOpLambda(21)
                    handlers = MapClickHandlers.DEFAULT
                    loadedCallback = noOp
                }
                composerImpl.endDefaults()
                composerImpl.startReplaceableGroup(765296401)
                // In inspection mode only a placeholder is drawn
                if (composerImpl.consume(InspectionLocals.localInspectionMode) as Boolean) {
                    PreviewPlaceholder.Render(modifier, composerImpl, dirty and 0xe)
                    // Closes the replaceable group and then the restart group before the early
                    // return; the restart lambda gets 0 as its last argument here and 1 at the
                    // normal end.
                    composerImpl.end(false)
                    val scope = composerImpl.endRestartGroup()
                    if (scope != null) {
                        scope.block = MapViewRestartLambda(
                            modifier, cameraState, loadedCallback, properties, uiOptions, handlers, onMapClick,
                            contentPadding, content, changed, changed1, 0
                        )
                        return
                    }
                    return
                }
                composerImpl.end(false)
                composerImpl.startReplaceableGroup(765305721)
                // Remembered once, so the same MapListeners object survives recompositions. Its
                // fields are overwritten on every pass: the click handlers and click callback take
                // the current values, and the other listeners are set to null.
                var listenersSlot = composerImpl.nextSlot()
                val empty = ComposerCompanion.empty
                if (listenersSlot == empty) {
                    listenersSlot = MapListeners()
                    composerImpl.updateRememberedValue(listenersSlot)
                }
                val listeners = listenersSlot as MapListeners
                composerImpl.end(false)
                listeners.clickHandlers.value = handlers
                listeners.longClickListener.value = null
                listeners.loadedListener.value = null
                listeners.clickListener.value = onMapClick
                listeners.locationClickListener.value = null
                listeners.poiClickListener.value = null
                listeners.locationButtonListener.value = null
                composerImpl.startReplaceableGroup(765318710)
                // The properties holder is created once from the first arguments. The assignments
                // after it keep it current, because a remembered object is not rebuilt when
                // arguments change.
                var holderSlot = composerImpl.nextSlot()
                if (holderSlot == empty) {
                    holderSlot = MapPropertiesHolder(cameraState, contentPadding, properties, uiOptions, null)
                    composerImpl.updateRememberedValue(holderSlot)
                }
                val propertiesHolder = holderSlot as MapPropertiesHolder
                composerImpl.end(false)
                propertiesHolder.locationEnabled.value = false
                propertiesHolder.locationSource.value = null
                propertiesHolder.cameraState.value = cameraState
                propertiesHolder.contentPadding.value = contentPadding
                propertiesHolder.colorScheme.value = null
                propertiesHolder.properties.value = properties
                propertiesHolder.uiSettings.value = uiOptions
                propertiesHolder.mapStyle.value = null
                // The parent composition and the remembered content are passed, with the holders,
                // listeners, state cell and scope, to MapUpdateLambda below.
                val parentComposition = CompositionContextHelpers.rememberParentComposition(composerImpl)
                val latestContent = StateHelpers.rememberLatest(content, composerImpl)
                composerImpl.startReplaceableGroup(765344224)
                var stateSlot = composerImpl.nextSlot()
                if (stateSlot == empty) {
                    stateSlot = StateHelpers.stateOf(null)
                    composerImpl.updateRememberedValue(stateSlot)
                }
                val mapState = stateSlot as MutableValue
                composerImpl.end(false)
                // Two nested groups wrap the remembered coroutine scope. What gets remembered is
                // the ScopeCanceller, and its scope is read back on every pass.
                composerImpl.startReplaceableGroup(773894976)
                composerImpl.startReplaceableGroup(-492369756)
                var scopeSlot = composerImpl.nextSlot()
                if (scopeSlot == empty) {
                    val coroutineScope = EffectHelpers.createCoroutineScope(composerImpl)
                    val canceller = ScopeCanceller(coroutineScope)
                    composerImpl.updateRememberedValue(canceller)
                    scopeSlot = canceller
                }
                composerImpl.end(false)
                val coroutineScope = (scopeSlot as ScopeCanceller).scope
                composerImpl.end(false)
                composerImpl.startReplaceableGroup(765350870)
                // The view factory is rebuilt on first composition or when the bits under 0xe000
                // equal 16384, the changed value for that slot; otherwise the remembered factory
                // keeps the callback it captured earlier.
                val loadedChanged = (0xe000 and dirty) == 16384
                var factorySlot = composerImpl.nextSlot()
                if (loadedChanged || factorySlot == empty) {
                    factorySlot = FunctionAdapterLambda(2, loadedCallback)
                    composerImpl.updateRememberedValue(factorySlot)
                }
                val viewFactory = factorySlot as Function1<*, *>
                composerImpl.end(false)
                // ((dirty shl 3) and 0x70) moves the modifier's bits from the first slot into the
                // second, where AndroidViewHost takes its modifier, and 0xd80 sets the two slots
                // after it.
                ViewHelpers.AndroidViewHost(
                    viewFactory, modifier, FactoryLambda(29), UpdateLambda(0),
                    MapUpdateLambda(coroutineScope, propertiesHolder, parentComposition, listeners, mapState, latestContent, 2),
                    composerImpl, ((dirty shl 3) and 0x70) or 0xd80, 0
                )
            }
            // Normal end: the restart lambda reruns the map with the resolved callback and
            // handlers, so values chosen in the defaults block are passed back on restart.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = MapViewRestartLambda(
                    modifier, cameraState, loadedCallback, properties, uiOptions, handlers, onMapClick,
                    contentPadding, content, changed, changed1, 1
                )
            }
        }

        // Wraps the text, style, font resolver and density into a ParagraphInput with two empty
        // lists, then builds a TextParagraph from it with maxLines, the constant 1 and the
        // constraints.
        @JvmStatic
        fun createParagraph(
            text: String,
            style: TextStyleSpec,
            constraints: Long,
            density: DensityInfo,
            fontResolver: FontResolver,
            maxLines: Int,
            flags: Int
        ): TextParagraph {
            return TextParagraph(ParagraphInput(text, style, emptyList(), emptyList(), fontResolver, density), maxLines, 1, constraints)
        }

        // Shows one card item in a box container whose content lambda is built from a
        // CardItemPresenter and the local Context. It skips when bit 0 is clear and dirty and 0x13
        // is 18: item reads same (2) and the forced 0x30 sets bit 4 (16). ((dirty shr 3) and 0xe)
        // moves the modifier slot into the container's first slot.
        @JvmStatic
        fun CardItemView(item: CardItem, modifier: UiModifier?, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-1298411862)
            val dirty = (if ((changed and 6) == 0) (if (composerImpl.changedInstance(item)) 4 else 2) or changed else changed) or 0x30
            var resultModifier = modifier
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val presenter = CardItemPresenter(item, composerImpl.consume(AndroidLocals.localContext) as Context)
                val cardContent = ComposeHelpers.rememberLambda(640241479, CardItemContentLambda(presenter, 1), composerImpl)
                val root = UiModifierRoot
                LayoutModifiers.BoxContainer(root, 0.0f, false, false, null, cardContent, composerImpl, ((dirty shr 3) and 0xe) or 0x30180, 26)
                resultModifier = root
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = CardItemRestartLambda(item, resultModifier, changed, 1)
            }
        }

        // Emits a full-width column layout node directly. It computes the measure policy, key
        // hash, locals and materialized modifier, then starts a node, creating it when inserting
        // or reusing the existing one. The five node properties are set in that order, and
        // CardItemView is composed as the only child before end(true) closes the node. Item's
        // change bits are always recomputed here, even when the caller supplied them.
        @JvmStatic
        fun CardItemColumn(item: CardItem, modifier: UiModifier?, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-1460776621)
            val dirty = (if (composerImpl.changedInstance(item)) 4 else 2) or changed or 0x30
            var resultModifier = modifier
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val root = UiModifierRoot
                val fullWidth = SizeModifiers.fillMaxWidth(root, 1.0f)
                val measurePolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentLocalsScope()
                val materialized = ModifierMaterializer.materialize(composerImpl, fullWidth)
                val factory = NodeSetters.factory
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposeNodes.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposeNodes.set(composerImpl, localMap, NodeSetters.setLocalMap)
                ComposeNodes.set(composerImpl, keyHash, NodeSetters.setKeyHash)
                ComposeNodes.update(composerImpl, NodeSetters.setInitializer)
                ComposeNodes.set(composerImpl, materialized, NodeSetters.setModifier)
                // The child gets only item's slot (dirty and 0xe) and a null modifier.
                CardItemView(item, null, composerImpl, dirty and 0xe)
                composerImpl.end(true)
                resultModifier = root
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = CardItemColumnRestartLambda(item, resultModifier, changed, 1)
            }
        }

        // Draws an icon followed by a label in a vertically centred row on a background with
        // rounded corners of 12, with symmetric padding and then padding values 6, 0, 12, 0
        // applied around it.
        @JvmStatic
        fun IconLabelChip(
            icon: IconPainter,
            label: String,
            contentDescription: String,
            backgroundColor: Long,
            contentColor: Long,
            modifier: UiModifier,
            composer: UiComposer,
            changed: Int
        ) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-149620336)
            // All five leading arguments are compared on every call, each in its own 3-bit slot.
            // The changed values are 4, 32, 256, 2048 and 16384, and each same value is half of
            // those. 0x30000 sets the modifier slot.
            val dirty = changed or (if (composerImpl.changedInstance(icon)) 4 else 2) or
                    (if (composerImpl.changed(label)) 32 else 16) or
                    (if (composerImpl.changed(contentDescription)) 256 else 128) or
                    (if (composerImpl.changedLong(backgroundColor)) 2048 else 1024) or
                    (if (composerImpl.changedLong(contentColor)) 16384 else 8192) or 0x30000
            val resultModifier: UiModifier
            // Skips when bit 0 is clear and dirty and 0x12493 equals 74898 (0x12492), which means
            // every slot from icon to modifier reads same.
            if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                val verticalAlignment = Alignments.centerVertically
                val shape = Shapes.rounded(12.0f)
                val root = UiModifierRoot
                val rowModifier = LayoutModifiers.padding(
                    LayoutModifiers.paddingSymmetric(BackgroundModifiers.background(root, backgroundColor, shape), 0.0f, 6.0f, 1),
                    6.0f, 0.0f, 12.0f, 0.0f, 10
                )
                val measurePolicy = RowPolicies.rowPolicy(Arrangements.start, verticalAlignment, composerImpl, 48)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentLocalsScope()
                val materialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
                val factory = NodeSetters.factory
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposeNodes.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposeNodes.set(composerImpl, localMap, NodeSetters.setLocalMap)
                ComposeNodes.set(composerImpl, keyHash, NodeSetters.setKeyHash)
                ComposeNodes.update(composerImpl, NodeSetters.setInitializer)
                ComposeNodes.set(composerImpl, materialized, NodeSetters.setModifier)
                // shifted moves each slot down one position so arguments land in the callees' slot
                // layouts. For TintedIcon, contentDescription's bits reach its second slot and
                // contentColor's its fourth, while icon's own bits pass through with dirty and
                // 0xe.
                val shifted = dirty shr 3
                IconViews.TintedIcon(
                    icon, contentDescription, null, contentColor, composerImpl,
                    (shifted and 0x1c00) or ((dirty and 0xe) or 8 or (shifted and 0x70)), 4
                )
                val fontSize = TextUnits.sp(14)
                val weight = TextWeight.labelWeight
                // For the label, (0xe and shifted) moves label's slot into the first position, and
                // (dirty shr 6) and 0x380 moves contentColor's slot into the third, matching the
                // argument order. The text is 14 sp with 4 as its first padding value.
                TextViews.Label(
                    label, LayoutModifiers.padding(root, 4.0f, 0.0f, 0.0f, 0.0f, 14), contentColor, fontSize, weight,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composerImpl, (0xe and shifted) or 0x186030 or ((dirty shr 6) and 0x380), 0, 262056
                )
                composerImpl.end(true)
                resultModifier = root
            } else {
                composerImpl.skipToGroupEnd()
                resultModifier = modifier
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ChipRestartLambda(icon, label, contentDescription, backgroundColor, contentColor, resultModifier, changed)
            }
        }

        // Remembers one MessageHostState for the lifetime of this group and passes it, with the
        // callback and activity, to ScrollingScreenContent.
        @JvmStatic
        fun ScrollingScreen(onNavigateBack: Function0<Unit>, hostActivity: androidx.fragment.app.b0, composer: UiComposer, changed: Int) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-1360892705)
            val dirty = (if (composerImpl.changedInstance(onNavigateBack)) 4 else 2) or changed or
                    (if (composerImpl.changedInstance(hostActivity)) 32 else 16)
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                var hostSlot = composerImpl.nextSlot()
                if (hostSlot == ComposerCompanion.empty) {
                    hostSlot = MessageHostState()
                    composerImpl.updateRememberedValue(hostSlot)
                }
                val hostState = hostSlot as MessageHostState
                // dirty shl 3 moves the bits of onNavigateBack and hostActivity up one slot,
                // matching their positions after hostState in the callee. The 6 fills hostState's
                // slot, so the callee takes that slot as given and does not compare hostState.
                val shifted = dirty shl 3
                ScrollingScreenContent(hostState, onNavigateBack, hostActivity, composerImpl, (shifted and 0x380) or ((shifted and 0x70) or 6))
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ScrollingScreenRestartLambda(onNavigateBack, hostActivity, changed, 2)
            }
        }

        // Lays out a scaffold with a pinned top app bar whose scroll behavior is connected via
        // nestedScroll on the root modifier, a message host bound to hostState, and a body tied to
        // a remembered scroll state and the activity.
        @JvmStatic
        fun ScrollingScreenContent(
            hostState: MessageHostState,
            onNavigateBack: Function0<Unit>,
            hostActivity: androidx.fragment.app.b0,
            composer: UiComposer,
            changed: Int
        ) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(414965002)
            // Each parameter is compared only when the caller left its slot empty. ScrollingScreen
            // always puts 6 in the first slot, so hostState is never compared when called from
            // there.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(hostState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onNavigateBack)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(hostActivity)) 256 else 128)
            }
            // Skips when bit 0 is clear and all three slots read same: 2 + 16 + 128 = 146.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val appBarDefaults = AppBarBehaviors.defaults
                val scrollBehavior = AppBarBehaviors.pinnedBehavior(BarStates.rememberBarState(composerImpl), composerImpl)
                val scrollState = ComposeHelpers.rememberScroll(composerImpl)
                val connection = scrollBehavior.nestedScrollConnection
                Scaffolds.ScreenScaffold(
                    NestedScrolls.nestedScroll(UiModifierRoot, connection, null),
                    ComposeHelpers.rememberLambda(-1826980922, TopBarLambda(onNavigateBack, scrollBehavior, 11), composerImpl),
                    null,
                    ComposeHelpers.rememberLambda(-1613363836, MessageHostLambda(hostState, 13), composerImpl),
                    null, 0, 0L, 0L, null,
                    ComposeHelpers.rememberLambda(-851340133, ScrollingBodyLambda(scrollState, hostActivity, 2), composerImpl),
                    composerImpl, 805309488, 500
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ScrollingContentRestartLambda(hostState, onNavigateBack, hostActivity, changed, 2)
            }
        }

        // Shows the weekly briefing in a bottom sheet. It records the screen visit, resolves
        // WeeklyBriefingViewModel from the current ViewModelStoreOwner and collects its uiState.
        // It then starts a load effect with items and place, and renders nothing until that state
        // is non-null. Once the state is non-null the sheet appears, plus an information dialog
        // while showAiInfo is set.
        @JvmStatic
        fun WeeklyBriefingScreen(
            items: List<*>,
            place: Place,
            range: ForecastRange,
            onDismiss: Function0<Unit>,
            onItemSelected: Function1<Any?, Unit>,
            composer: UiComposer,
            changed: Int
        ) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(688304897)
            // range is compared by its ordinal, so only a switch to another enum constant counts
            // as a change.
            val dirty = changed or (if (composerImpl.changedInstance(items)) 4 else 2) or
                    (if (composerImpl.changed(place)) 32 else 16) or
                    (if (composerImpl.changedInt(range.ordinal)) 256 else 128) or
                    (if (composerImpl.changedInstance(onDismiss)) 2048 else 1024) or
                    (if (composerImpl.changedInstance(onItemSelected)) 16384 else 8192)
            // Skips when bit 0 is clear and all five slots read same: 0x2492 is 9362.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                BriefingViews.TrackScreen("weekly_briefing", composerImpl, 6)
                val owner = ViewModelOwners.current(composerImpl)
                // Without a ViewModelStoreOwner, the failure helper is called with that message
                // and the function returns at once.
                if (owner == null) {
                    Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    return
                }
                val extras = ExtrasHelper.defaultExtras(owner)
                val viewModel = ViewModelResolver.resolve(WeeklyBriefingViewModel::class, owner, extras, composerImpl) as WeeklyBriefingViewModel
                val uiState = viewModel.uiState
                val briefingState = FlowStates.collectAsState(uiState, uiState.value, composerImpl, 0, 0)
                val unitSettings = UnitSettings.rememberSettings(composerImpl.consume(AndroidLocals.localContext) as Context, composerImpl)
                val units = UnitPreferences(unitSettings)
                val sheetState = AppSingletons.rememberSheetState(6, 2, composerImpl)
                // The effect is recreated when the view model or items instance changes, or when
                // the slot of place or range reads changed (32 and 256). Otherwise the remembered
                // effect is reused, and LaunchedEffect receives it along with items and place.
                val keysChanged = composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(items) or
                        ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
                var effectSlot = composerImpl.nextSlot()
                val empty = ComposerCompanion.empty
                if (keysChanged || effectSlot == empty) {
                    val effect = LoadBriefingEffect(viewModel, items, place, range, null)
                    composerImpl.updateRememberedValue(effect)
                    effectSlot = effect
                }
                EffectHelpers.LaunchedEffect(items, place, effectSlot as Function2<*, *, *>, composerImpl)
                val state = briefingState.value as WeeklyBriefingState?
                if (state == null) {
                    // The null and non-null branches use different group keys, so their slot
                    // contents stay apart when the state switches between them.
                    composerImpl.startReplaceGroup(1118151370)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(1118151371)
                    val sheetContent = BriefingSheetLambda(state, units, viewModel, items, onDismiss, onItemSelected, sheetState)
                    // ((dirty shr 9) and 0xe) moves onDismiss's slot into the sheet's first slot,
                    // since onDismiss is the sheet's first argument.
                    SheetViews.BottomSheet(
                        onDismiss, sheetState, ComposeHelpers.rememberLambda(695672443, sheetContent, composerImpl),
                        composerImpl, ((dirty shr 9) and 0xe) or 0x180, 0
                    )
                    // The dialog's dismiss and confirm actions are both remembered references to
                    // viewModel::hideForYouInfoDialog, and each is recreated when the view model
                    // instance changes.
                    if (state.showAiInfo) {
                        composerImpl.startReplaceGroup(1643605775)
                        val icon = ViewHelpers.loadPainter(R.drawable.icon_creation, 0, composerImpl)
                        val title = getStringResource(R.string.ai_generated_content_label, composerImpl)
                        val note = getStringResource(R.string.ai_generated_note, composerImpl)
                        val confirmLabel = getStringResource(R.string.ok, composerImpl)
                        val dismissChanged = composerImpl.changedInstance(viewModel)
                        var dismissSlot = composerImpl.nextSlot()
                        if (dismissChanged || dismissSlot == empty) {
                            val reference = viewModel::hideForYouInfoDialog
                            composerImpl.updateRememberedValue(reference)
                            dismissSlot = reference
                        }
                        val onDialogDismiss = dismissSlot as KFunction<*>
                        val confirmChanged = composerImpl.changedInstance(viewModel)
                        var confirmSlot = composerImpl.nextSlot()
                        if (confirmChanged || confirmSlot == empty) {
                            val reference = viewModel::hideForYouInfoDialog
                            composerImpl.updateRememberedValue(reference)
                            confirmSlot = reference
                        }
                        val onDialogConfirm = confirmSlot as KFunction<*>
                        ComposeHelpers.InfoDialog(
                            title, note, confirmLabel, null, null, icon, false,
                            onDialogDismiss as Function0<Unit>, null, onDialogConfirm as Function0<Unit>,
                            composerImpl, 265216, 336
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(1644110610)
                        composerImpl.end(false)
                    }
                    composerImpl.end(false)
                }
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = BriefingScreenRestartLambda(items, place, range, onDismiss, onItemSelected, changed, 10)
            }
        }

        // Builds the scrolling briefing column: a header with the title and back action, the place
        // header, the briefing summary, the sections for digest and range, an optional feedback
        // card and a bottom spacer. The column fills the width, is padded horizontally by the
        // screen insets and scrolls with a remembered scroll state.
        @JvmStatic
        fun WeeklyBriefingContent(
            state: WeeklyBriefingState,
            units: UnitPreferences,
            onItemClick: Function1<Any?, Unit>,
            modifier: UiModifier,
            onBack: Function0<Unit>,
            onFeedbackDismiss: Function0<Unit>,
            onFeedbackSubmit: Function1<Any?, Unit>,
            showNavigation: Boolean,
            composer: UiComposer,
            changed: Int
        ) {
            val composerImpl = composer as UiComposerImpl
            composerImpl.startRestartGroup(-1934323311)
            // Every argument except modifier is compared on each call; 0xc00 fills modifier's
            // slot.
            val dirty = changed or (if (composerImpl.changedInstance(state)) 4 else 2) or
                    (if (composerImpl.changedInstance(units)) 32 else 16) or
                    (if (composerImpl.changedInstance(onItemClick)) 256 else 128) or 0xc00 or
                    (if (composerImpl.changedInstance(onBack)) 16384 else 8192) or
                    (if (composerImpl.changedInstance(onFeedbackDismiss)) 131072 else 65536) or
                    (if (composerImpl.changedInstance(onFeedbackSubmit)) 1048576 else 524288) or
                    (if (composerImpl.changedBoolean(showNavigation)) 8388608 else 4194304)
            val resultModifier: UiModifier
            // Skips when bit 0 is clear and all eight slots read same (0x2492492 is 38347922).
            if (composerImpl.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                val columnModifier = ComposeHelpers.scrollVertically(
                    LayoutModifiers.paddingSymmetric(
                        SizeModifiers.fillWidth,
                        (composerImpl.consume(ScreenLocals.localScreenInsets) as ScreenInsets).horizontal, 0.0f, 2
                    ),
                    ComposeHelpers.rememberScroll(composerImpl)
                )
                val measurePolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentLocalsScope()
                val materialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
                val factory = NodeSetters.factory
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                ComposeNodes.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                ComposeNodes.set(composerImpl, localMap, NodeSetters.setLocalMap)
                ComposeNodes.set(composerImpl, keyHash, NodeSetters.setKeyHash)
                ComposeNodes.update(composerImpl, NodeSetters.setInitializer)
                ComposeNodes.set(composerImpl, materialized, NodeSetters.setModifier)
                SheetViews.ScreenHeader(
                    getStringResource(R.string.title_weekly_briefing, composerImpl), null, showNavigation, onBack, null,
                    composerImpl, (0xe000 and dirty) or 0x180, 34
                )
                val place = state.place
                val root = UiModifierRoot
                ComposeNodes.PlaceHeader(place, root, false, composerImpl, 48, 4)
                BriefingSummaries.Summary(state.briefing, null, composerImpl, 0)
                composerImpl.startReplaceGroup(-1756816901)
                val digest = state.digest
                val range = state.range
                val briefing = state.briefing
                resultModifier = root
                // (dirty shl 9) and 0x7e000 moves the slots of units and onItemClick to positions
                // 4 and 5, where BriefingSections takes them as its fifth and sixth arguments.
                BriefingViews.BriefingSections(digest, range, briefing, range, units, onItemClick, null, composerImpl, (dirty shl 9) and 0x7e000)
                composerImpl.end(false)
                if (state.showFeedback) {
                    composerImpl.startReplaceGroup(-1756376484)
                    val feedback = state.feedback
                    // The feedback actions are remembered and rebuilt only when
                    // onFeedbackDismiss's slot (under 0x70000) or onFeedbackSubmit's slot (under
                    // 0x380000) reads changed, or on first composition.
                    val dismissChanged = (0x70000 and dirty) == 131072
                    var dismissSlot = composerImpl.nextSlot()
                    val empty = ComposerCompanion.empty
                    if (dismissChanged || dismissSlot == empty) {
                        dismissSlot = FeedbackActionLambda(5, onFeedbackDismiss)
                        composerImpl.updateRememberedValue(dismissSlot)
                    }
                    val dismissAction = dismissSlot as Function0<Unit>
                    val submitChanged = (dirty and 0x380000) == 1048576
                    var submitSlot = composerImpl.nextSlot()
                    if (submitChanged || submitSlot == empty) {
                        submitSlot = FeedbackResultLambda(onFeedbackSubmit, 4)
                        composerImpl.updateRememberedValue(submitSlot)
                    }
                    FeedbackViews.FeedbackCard(feedback, dismissAction, submitSlot as Function0<Unit>, null, composerImpl, 0)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-1756058393)
                    composerImpl.end(false)
                }
                // resultModifier holds the root at this point, so the spacer's height modifier is
                // built on the root and sized from the padding_bs_bottom dimension.
                Spacers.VerticalSpace(composerImpl, SizeModifiers.height(resultModifier, StateHelpers.dimen(R.dimen.padding_bs_bottom, composerImpl)))
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
                resultModifier = modifier
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = BriefingContentRestartLambda(
                    state, units, onItemClick, resultModifier, onBack, onFeedbackDismiss, onFeedbackSubmit,
                    showNavigation, changed
                )
            }
        }

        // Appends an AlignmentModifierElement built from the line and block to the end of the
        // given modifier chain.
        @JvmStatic
        fun withAlignmentElement(modifier: UiModifier, line: AlignmentMarker, block: Function2<*, *, *>): UiModifier {
            return modifier.then(AlignmentModifierElement(line, block))
        }

        @JvmStatic
        fun checkSerialKind(context: SerializerContext, descriptor: SerialElementDescriptor) {
            // The comparison result is not used
            descriptor.kind() == DescriptorKinds.checkedKind
        }

        // Returns the classifier when it is a KClass. A type parameter throws
        // IllegalArgumentException, because its class is erased at run time. Any other classifier
        // goes to ErrorReporter.failWith, after which null is returned.
        @JvmStatic
        fun toKClass(type: KType): KClass<*>? {
            val kClass = type.classifier
            if (kClass is KClass<*>) return kClass
            if (kClass is KTypeParameter) {
                throw IllegalArgumentException(
                    "Captured type parameter $kClass from generic non-reified function. " +
                            "Such functionality cannot be supported because $kClass is erased, either specify serializer explicitly or make " +
                            "calling function inline with reified $kClass."
                )
            }
            ErrorReporter.failWith(kClass, "Only KClass supported as classifier, got ")
            return null
        }

        // Uses the class's simple name, falling back to a placeholder for classes that have none,
        // such as anonymous ones.
        @JvmStatic
        fun serializerNotFoundMessage(klass: KClass<*>): String {
            val kClassName = klass.simpleName ?: "<local class name not available>"
            return StringHelpers.concat(
                "Serializer for class '",
                kClassName,
                "' is not found.\n" +
                        "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
            )
        }

        // Keeps the first type seen for an attribute. When prevType is set and is a different
        // instance from newType, it throws XmlPullParserException naming both and the raw data.
        // Otherwise it returns prevType, or newType when there was no previous type.
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun resolveTypeAttribute(
            value: TypedValue,
            prevType: AttributeType?,
            newType: AttributeType?,
            buildType: String,
            relativePath: String
        ): AttributeType? {
            if (prevType != null && prevType !== newType) {
                throw XmlPullParserException(
                    TextBuilders.builderOf("Type is ", buildType, " but found ", relativePath, ": ").append(value.data).toString()
                )
            }
            return prevType ?: newType
        }

        // True for every descriptor when the configuration says so; otherwise true only when one
        // of the descriptor's annotations is a MarkerAnnotation.
        @JvmStatic
        fun hasMarkerAnnotation(context: SerializerContext, descriptor: SerialElementDescriptor): Boolean {
            if (context.configuration.treatAllAsMarked) return true
            return descriptor.annotations.any { it is MarkerAnnotation }
        }

        // Checks the first 16 values as a 4x4 identity, with 1 at indices 0, 5, 10 and 15 and 0
        // everywhere else. Shorter arrays are never identity, and values past index 15 are
        // ignored. Float comparison with == also accepts -0f as 0.
        @JvmStatic
        fun isIdentityMatrix(fs: FloatArray): Boolean {
            return when { fs.size < 16 -> false
                fs[0] == 1f && fs[1] == 0f && fs[2] == 0f && fs[3] == 0f && fs[4] == 0f && fs[5] == 1f && fs[6] == 0f && fs[7] == 0f && fs[8] == 0f && fs[9] == 0f && fs[10] == 1f && fs[11] == 0f && fs[12] == 0f && fs[13] == 0f && fs[14] == 0f && fs[15] == 1f -> true
                else -> false
            }
        }

        // Descriptors that cache their names return that set directly. The others get a new
        // HashSet filled with each element name, where duplicate names collapse into one entry.
        @JvmStatic
        fun getElementNamesSet(
            descriptor: SerialElementDescriptor
        ): Set<String> {
            if (descriptor is CachedElementNames) return descriptor.elementNames()
            val hashSet = HashSet<String>(descriptor.elementCount())
            val count = descriptor.elementCount()
            for (index in 0 until count) {
                hashSet.add(descriptor.elementName(index))
            }
            return hashSet
        }

        // Null and empty lists both map to the shared EMPTY_ELEMENTS array; any other list becomes
        // a new array with its elements in order.
        @JvmStatic
        fun toSerializerArray(list: List<SerialElementDescriptor>?): Array<SerialElementDescriptor> {
            val nonEmptyResult = if (list.isNullOrEmpty()) null else list

            return nonEmptyResult?.toTypedArray() ?: EMPTY_ELEMENTS
        }

        // Always throws IllegalArgumentException, whose message names the key.
        @JvmStatic
        fun throwMissingSavedState(key: String) {
            throw IllegalArgumentException(
                StringHelpers.concat(
                    "No valid saved state was found for the key '",
                    key,
                    "'. It may be missing, null, or not of the expected type. " +
                            "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
            )
        }

        // Attaches the saved-state controller stored under the tag to the registry and lifecycle
        // once; a missing or already attached controller is left alone. When the lifecycle is
        // INITIALIZED or at least STARTED, recreation is scheduled at once. In the states between,
        // a RecreatorObserver is added instead.
        @JvmStatic
        fun bindSavedStateCloseable(holder: CloseableHolder, registry: StateRegistry, lifecycle: LifecycleHandle) {
            val closeable = holder.getCloseable("androidx.lifecycle.savedstate.vm.tag") as SavedStateController?
            if (closeable == null || closeable.isAttached) return
            closeable.attachTo(registry, lifecycle)
            val currentState = lifecycle.currentState()
            if (currentState == LifecycleStage.INITIALIZED || currentState.compareTo(LifecycleStage.STARTED) >= 0) {
                registry.scheduleRecreation()
            } else lifecycle.addObserver(RecreatorObserver(1, lifecycle, registry))
        }

        // Looks up an element index by name, where -3 means not found. A miss with
        // useAlternativeNames enabled goes further: the alternative-name map is built by
        // AlternativeNamesLambda when it is not cached yet. It is stored in the context's schema
        // cache under the shared cacheKey, so later misses for the same descriptor read it from
        // there.
        @JvmStatic
        fun findElementIndex(descriptor: SerialElementDescriptor, context: SerializerContext, name: String): Int {
            checkSerialKind(context, descriptor)
            val index = descriptor.elementIndex(name)
            // Any index other than -3, including every direct hit, returns at once, and so does a
            // miss when alternative names are disabled.
            if (index != -3 || !context.configuration.useAlternativeNames) return index
            val schemaCache = context.schemaCache
            val namesBuilder = AlternativeNamesLambda(26, descriptor, context)
            val cacheMap = schemaCache.map
            // The cache has two levels: descriptor to a small map, then cacheKey to the names map.
            // The per-descriptor map is a ConcurrentHashMap with initial capacity 2, created on
            // first use.
            val descriptorCache = cacheMap.get(descriptor) as Map<*, *>?
            var names: Any? = null
            val cached = descriptorCache?.get(cacheKey)
            if (cached != null) {
                names = cached
            }
            if (names == null) {
                names = namesBuilder.invoke()
                var entry = cacheMap.get(descriptor)
                if (entry == null) {
                    entry = ConcurrentHashMap<Any, Any>(2)
                    cacheMap.put(descriptor, entry)
                }
                (entry as MutableMap<Any, Any>).put(cacheKey, names)
            }
            // A name that is also missing from the alternative map yields -3 as well.
            val result = (names as Map<*, *>).get(name) as Int?
            return result ?: -3
        }

        // Turns the -3 result into a DescriptorLookupException whose message holds the
        // descriptor's serial name, the element name and the caller's suffix.
        @JvmStatic
        fun getElementIndexOrThrow(descriptor: SerialElementDescriptor, context: SerializerContext, name: String, suffix: String): Int {
            val index = findElementIndex(descriptor, context, name)
            if (index == -3) throw DescriptorLookupException(descriptor.serialName() + " does not contain element with name '" + name + "'" + suffix)
            return index
        }

        // Returns the SHA1 digest of the package's signature when it has exactly one, and null for
        // none or several. Package info is requested with flag 64. MessageDigest.getInstance is
        // tried up to twice, swallowing NoSuchAlgorithmException, and null is returned if both
        // attempts fail.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getSigningCertSha1(context: Context, packageName: String): ByteArray? {
            val packageInfo = PackageInfoSource.of(context).packageInfo(64, packageName)
            val apkContentsSigners = packageInfo.signatures
            if (apkContentsSigners != null && apkContentsSigners.size == 1) {
                val messageDigest = kotlin.run {
                    var digest: MessageDigest? = null
                    for (attempt in 0..1) { try {
                        digest = MessageDigest.getInstance("SHA1")
                        if (digest != null) break
                    } catch (e: NoSuchAlgorithmException) {
                    }
                    }
                    digest
                }
                if (messageDigest == null) return null
                // The digest covers the raw bytes of the first and only signature.
                return messageDigest.digest(packageInfo.signatures!![0].toByteArray())
            }
            return null
        }

        // Packs the drag event's x into the high 32 bits and y into the low 32 bits of a Long as
        // raw Float bits, the layout clampPackedOffset reads. The platform event must be a
        // DragEvent, or the cast throws.
        @JvmStatic
        fun packDragPosition(dragInfo: DragAndDropInfo): Long {
            val drop = dragInfo.platformEvent as DragEvent
            val x = drop.x
            val y = drop.y
            return x.toRawBits().toLong() shl 32 or (y.toRawBits()
                .toLong() and 0xFFFFFFFFL)
        }

        // Dispatches a key event through a host. A null host gives false, and on API 28 and later
        // the host's superDispatchKeyEvent is used directly. Below that, an Activity or Dialog
        // window callback gets the same steps it would run itself, reaching private members by
        // reflection once and caching the handles in the companion. Any other callback falls back
        // to the view's pre-hierarchy dispatch and then to the host.
        @JvmStatic
        fun dispatchKeyEventCompat(
            host: KeyDispatchHost?,
            view: View?,
            window: Window.Callback?,
            keyEvent: KeyEvent
        ): Boolean {
            var handled = false
            if (host == null) return false

            if (Build.VERSION.SDK_INT >= 28) return host.superDispatchKeyEvent(keyEvent)

            // Starts true, so when the window itself consumes the event, true is returned without
            // further dispatch.
            var result = true
            if (window is Activity) {
                val activity = window
                activity.onUserInteraction()
                val window2 = activity.window
                // With window feature 8, key code 82 and a non-null action bar, the key first goes
                // to the action bar's onMenuKeyEvent; a true result ends dispatch and returns
                // true.
                if (window2.hasFeature(8)) {
                    val actionBar = activity.actionBar
                    if (keyEvent.keyCode == 82 && actionBar != null) {
                        // The lookup runs once. A missing method leaves the handle null and the
                        // flag set, so later calls skip reflection entirely.
                        if (!menuKeyMethodResolved) {
                            try {
                                onMenuKeyEventMethod =
                                    actionBar.javaClass.getMethod(
                                        "onMenuKeyEvent",
                                        KeyEvent::class.java
                                    )
                            } catch (e: NoSuchMethodException) {
                            }
                            menuKeyMethodResolved = true
                        }
                        val onMenuKeyEvent = onMenuKeyEventMethod
                        if (onMenuKeyEvent != null) {
                            try {
                                // Reflection failures are swallowed and leave handled false, so
                                // dispatch continues with the window.
                                val invoked = onMenuKeyEvent.invoke(actionBar, keyEvent)
                                if (invoked != null) {
                                    handled = invoked as Boolean
                                }
                            } catch (_: IllegalAccessException) {
                            } catch (_: InvocationTargetException) {
                            }
                        }
                        if (handled) {
                            return result
                        }
                    }
                }
                // Order: the window first, then the pre-hierarchy dispatcher on the decor view,
                // then KeyEvent.dispatch with the activity as receiver and the decor view's
                // dispatcher state. Each step runs only if the one before did not handle the
                // event.
                if (!window2.superDispatchKeyEvent(keyEvent)) {
                    val decorView = window2.decorView
                    if (!KeyEventDispatchers.dispatchBeforeHierarchy(decorView, keyEvent)) {
                        result = keyEvent.dispatch(activity, decorView?.keyDispatcherState, activity)
                    }
                }
                return result
            } else if (window is Dialog) {
                val dialog = window
                // Dialog's private key listener field is read reflectively. As with the menu
                // method, the lookup runs once, and a missing field leaves the handle null.
                if (!onKeyListenerFieldResolved) {
                    try {
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        onKeyListenerField = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                    }
                    onKeyListenerFieldResolved = true
                }
                val field = onKeyListenerField
                val onKeyListener =
                    if (field != null) {
                        try {
                            field.get(dialog) as DialogInterface.OnKeyListener?
                        } catch (e: IllegalAccessException) {
                            null
                        }
                    } else {
                        null
                    }
                // A listener returning true ends dispatch with true. Otherwise the dialog's
                // window, the decor view pre-dispatch and KeyEvent.dispatch follow in the same
                // order as for an activity. dialog.window!! requires the dialog to have a window.
                if (onKeyListener == null || !onKeyListener.onKey(dialog, keyEvent.keyCode, keyEvent)) {
                    val dialogWindow = dialog.window!!
                    if (!dialogWindow.superDispatchKeyEvent(keyEvent)) {
                        val decorView2 = dialogWindow.decorView
                        if (!KeyEventDispatchers.dispatchBeforeHierarchy(decorView2, keyEvent)) {
                            result = keyEvent.dispatch(dialog, decorView2?.keyDispatcherState, dialog)
                        }
                    }
                }
                return result
            } else {
                // && binds tighter than ||, so the result is true when a non-null view handles the
                // event before the hierarchy, or else when the host does; a null view goes
                // straight to the host.
                if (view != null && KeyEventDispatchers.dispatchBeforeHierarchy(view, keyEvent) || host.superDispatchKeyEvent(keyEvent)) {
                    return true
                }
                return false
            }
        }
    }
}
