/*
 * Holds a set of two-argument callbacks selected by `caseIndex`, most of them composable bodies
 * that take a `Composer` and a changed-flags `Int`. Each composable case first asks the composer
 * whether it must run; if not, it calls `skipToGroupEnd` so the composer's group structure stays
 * intact. Cases that keep state read and write remembered slots in a fixed order, and two cases
 * emit layout nodes by hand, starting a reusable node, setting its properties and ending it. The
 * remaining cases are not UI: they merge or scan coroutine context elements, cancel a data store
 * scope's job, save pager state as a list, compare values, or forward to preview composables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.net.Uri
import com.beltalia.michael.weather.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ScreenContentLambda3(@JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded; only `caseIndex` decides behaviour.
     */
    constructor(ignored: Int, caseIndex: Int) : this(caseIndex)

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // The composer returns this sentinel from `rememberedValue` when a slot has not been
        // filled yet, so every remember step below compares against it by identity.
        val empty = ComposerCompanion.Empty
        val modifier = ModifierCompanion.INSTANCE
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                // The second argument is false only when the low two bits of `changed` equal 2.
                // For example, `changed` = 6 gives 6 and 3 = 2, which is false and lets the
                // composer skip; `changed` = 1 gives true.
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    IconComposables.iconFromPainter(
                        PainterResources.painterResource(R.drawable.icon_play, 0, impl),
                        StringResources.getStringResource(R.string.icon, impl),
                        null,
                        0L,
                        impl,
                        8,
                        12
                    )
                } else {
                    // Skipping must still move the composer past this group's slots, or later
                    // reads would land in the wrong place.
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    IconComposables.iconFromPainter(
                        PainterResources.painterResource(R.drawable.icon_pause, 0, impl),
                        StringResources.getStringResource(R.string.icon, impl),
                        null,
                        0L,
                        impl,
                        8,
                        12
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Unlike the play and pause icons, this one is tinted with the theme's accent
                    // colour, which is read from the weather theme composition local.
                    IconComposables.iconFromPainter(
                        PainterResources.painterResource(R.drawable.icon_restore, 0, impl),
                        StringResources.getStringResource(R.string.icon, impl),
                        null,
                        (impl.consume(WeatherThemeLocals.LocalWeatherTheme) as MutableWeatherTheme).colors.accentColor,
                        impl,
                        8,
                        4
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // `rememberedValue` reads slots in call order, so the sequence of remember
                    // blocks in this case must not change between compositions. Reordering them
                    // would hand each variable another slot's object and fail the casts that
                    // follow. The selected index starts at 5.
                    var selectedValue = impl.rememberedValue()
                    if (selectedValue === empty) {
                        selectedValue = IntStateHolder(5)
                        impl.updateRememberedValue(selectedValue)
                    }
                    val selectedState = selectedValue as IntStateHolder
                    var expandedValue = impl.rememberedValue()
                    if (expandedValue === empty) {
                        expandedValue = RuntimeHelpers.mutableStateOf(false)
                        impl.updateRememberedValue(expandedValue)
                    }
                    val expandedState = expandedValue as MutableValueState
                    var items = impl.rememberedValue()
                    if (items === empty) {
                        // The range is inclusive, so eleven tiles are created.
                        val range = 0..10
                        val destination = ArrayList<MapTile>(CollectionHelpers.collectionSizeOrDefault(range, 10))
                        // Sample tiles ten minutes apart, starting now
                        for (item in range) {
                            // Item 3 gives 3 × 600000 = 1,800,000 ms, which is 30 minutes after
                            // the current time. The list is remembered, so these timestamps are
                            // fixed at first composition and never advance.
                            val timestamp = item * 600000L + System.currentTimeMillis()
                            val uri = Uri.parse("https://example.com/tile.png")
                            destination.add(MapTile(MapTileStyle.RAINBOW, timestamp, uri))
                        }
                        impl.updateRememberedValue(destination)
                        items = destination
                    }
                    val mapTiles = items as List<MapTile>
                    val selectedIndex = selectedState.getIntValue()
                    val isExpanded = expandedState.value as Boolean
                    var onToggleExpand = impl.rememberedValue()
                    if (onToggleExpand === empty) {
                        // The lambdas below are created once and reused, so the section receives
                        // the same instances on every recomposition. Each one captures the state
                        // holders above rather than their current values.
                        onToggleExpand = ActionRunner(15)
                        impl.updateRememberedValue(onToggleExpand)
                    }
                    var onPlayPause = impl.rememberedValue()
                    if (onPlayPause === empty) {
                        onPlayPause = BooleanStateLambda(expandedState, 3)
                        impl.updateRememberedValue(onPlayPause)
                    }
                    var onPause = impl.rememberedValue()
                    if (onPause === empty) {
                        onPause = BooleanStateLambda(expandedState, 4)
                        impl.updateRememberedValue(onPause)
                    }
                    var onRestore = impl.rememberedValue()
                    if (onRestore === empty) {
                        onRestore = StatePairLambda(11, selectedState, expandedState)
                        impl.updateRememberedValue(onRestore)
                    }
                    // The dismiss callback captures the tile list, so it is rebuilt whenever the
                    // composer reports the list as changed, not only when its slot is empty.
                    val tilesChanged = impl.changed(mapTiles)
                    var onDismiss = impl.rememberedValue()
                    if (tilesChanged || onDismiss === empty) {
                        onDismiss = ListUpdateLambda(12, mapTiles, selectedState)
                        impl.updateRememberedValue(onDismiss)
                    }
                    // The selected index and expanded flag are read from state here; when either
                    // state changes, this body is composed again with the new values.
                    WeatherNotificationHelper.sectionFor(
                        mapTiles,
                        selectedIndex,
                        isExpanded,
                        true,
                        true,
                        onToggleExpand as Function0<Unit>,
                        onPlayPause as Function0<Unit>,
                        onPause as Function0<Unit>,
                        onRestore as Function0<Unit>,
                        onDismiss as Function1<Int, Unit>,
                        PaddingModifiers.padding(modifier, 16f),
                        impl,
                        115043328,
                        6,
                        0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (!impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This case draws nothing; it only skips when allowed. Cases 5, 6, 7, 17 and
                    // 19 have the same shape.
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (!impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (!impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (!impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    TextBlock.text(
                        StringResources.getStringResource(R.string.place, impl),
                        null,
                        0L,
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
                        null,
                        impl,
                        0,
                        0,
                        262142
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // No content description is passed, so this icon is not announced by
                    // accessibility services.
                    IconComposables.iconFromPainter(
                        PainterResources.painterResource(R.drawable.icon_search, 0, impl),
                        null,
                        null,
                        0L,
                        impl,
                        56,
                        12
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            10 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The clear icon is built once and cached
                    var clearIcon = WeatherComposeUtils.cachedClearIcon
                    if (clearIcon == null) {
                        val builder = VectorBuilder("Filled.Clear", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val defaultFillType = VectorDefaults.defaultFillType
                        val black = ColorValues.black
                        val fill = SolidColorBrush(black)
                        val path = PathDataBuilder(0)
                        // The path traces the outline of an X on a 24 by 24 viewport. Two diagonal
                        // bars cross at (12, 12), and each corner is cut 1.41 units in from the
                        // edge, giving the bars their width.
                        path.moveTo(19f, 6.41f)
                        path.lineTo(17.59f, 5f)
                        path.lineTo(12f, 10.59f)
                        path.lineTo(6.41f, 5f)
                        path.lineTo(5f, 6.41f)
                        path.lineTo(10.59f, 12f)
                        path.lineTo(5f, 17.59f)
                        path.lineTo(6.41f, 19f)
                        path.lineTo(12f, 13.41f)
                        path.lineTo(17.59f, 19f)
                        path.lineTo(19f, 17.59f)
                        path.lineTo(13.41f, 12f)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        clearIcon = builder.build()
                        WeatherComposeUtils.cachedClearIcon = clearIcon
                    }
                    IconComposables.iconFromVector(clearIcon, null, null, 0L, impl, 48, 12)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Emits a box layout node by hand. The node is started, then created on first
                    // insertion or reused on recomposition. Its measure policy, locals, key hash
                    // and modifier are set on it, and the icon inside becomes its child. The sets
                    // must come after `createNode` or `useNode`, because they apply to the current
                    // node.
                    val measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.Center, false)
                    // The composer's 64-bit compound key is folded to an `Int` with
                    // `Long.hashCode`, which XORs its high and low halves.
                    val compositeKeyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materializeModifier(impl, modifier)
                    val nodeFactory = NodeKeys.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUpdater.set(impl, measurePolicy, NodeKeys.SetMeasurePolicy)
                    ComposeUpdater.set(impl, localMap, NodeKeys.SetCompositionLocalMap)
                    ComposeUpdater.set(impl, compositeKeyHash, NodeKeys.SetCompositeKeyHash)
                    ComposeUpdater.update(impl, NodeKeys.ResetSlots)
                    ComposeUpdater.set(impl, materialized, NodeKeys.SetModifier)
                    val painter = PainterResources.painterResource(R.drawable.icon_place, 0, impl)
                    val tint = (impl.consume(WeatherThemeLocals.LocalWeatherTheme) as MutableWeatherTheme).colors.highlightColor
                    IconComposables.iconFromPainter(
                        painter,
                        null,
                        SizeModifiers.size(modifier, 24f),
                        tint,
                        impl,
                        440,
                        0
                    )
                    // Closes the node opened by `startReusableNode`; removing it would leave the
                    // node open and break the composer's group structure.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            12 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Shows a 24-unit circular progress indicator with a stroke width of 3.
                    ProgressIndicators.circularProgress(
                        SizeModifiers.size(modifier, 24f),
                        0L,
                        3.0f,
                        0L,
                        0,
                        0.0f,
                        impl,
                        390,
                        58
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    WeatherComposables.placeholderItem(0, impl)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // A 40-unit placeholder box using the theme's card shape; case 15 is the same
                    // but with a plain rectangle.
                    PlaceholderBoxes.placeholderBox(
                        SizeModifiers.size(modifier, 40f),
                        0L,
                        0L,
                        (impl.consume(WeatherThemeLocals.LocalWeatherTheme) as MutableWeatherTheme).shapes.cardShape,
                        impl,
                        6,
                        22
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    PlaceholderBoxes.placeholderBox(
                        SizeModifiers.size(modifier, 40f),
                        0L,
                        0L,
                        BasicShapes.rectangle,
                        impl,
                        6,
                        22
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Each place item gets its own remembered click action, so three slots are
                    // read in the order Berlin, Munich, Hamburg. A divider is drawn only between
                    // items, not after the last one.
                    var firstAction = impl.rememberedValue()
                    if (firstAction === empty) {
                        firstAction = ActionRunner(16)
                        impl.updateRememberedValue(firstAction)
                    }
                    WeatherComposables.placeItem(
                        "Berlin",
                        "Germany",
                        true,
                        firstAction as Function0<Unit>,
                        null,
                        false,
                        false,
                        impl,
                        3510,
                        112
                    )
                    WeatherComposables.divider(0, impl)
                    var secondAction = impl.rememberedValue()
                    if (secondAction === empty) {
                        secondAction = ActionRunner(17)
                        impl.updateRememberedValue(secondAction)
                    }
                    WeatherComposables.placeItem(
                        "Munich",
                        "Germany",
                        true,
                        secondAction as Function0<Unit>,
                        null,
                        false,
                        false,
                        impl,
                        200118,
                        80
                    )
                    WeatherComposables.divider(0, impl)
                    var thirdAction = impl.rememberedValue()
                    if (thirdAction === empty) {
                        thirdAction = ActionRunner(18)
                        impl.updateRememberedValue(thirdAction)
                    }
                    WeatherComposables.placeItem(
                        "Hamburg",
                        "Germany",
                        false,
                        thirdAction as Function0<Unit>,
                        null,
                        false,
                        true,
                        impl,
                        1772982,
                        16
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            17 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (!impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            18 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Shows a fixed duration string in the theme's body text style.
                    TextBlock.text(
                        "15h 33min",
                        null,
                        0L,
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
                        (impl.consume(WeatherThemeLocals.LocalWeatherTheme) as MutableWeatherTheme).typography.bodyStyle,
                        impl,
                        6,
                        0,
                        131070
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            19 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (!impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Builds a full-width column padded by 16, created by hand in the same way as
                    // case 11: start the node, create or reuse it, set its properties, emit a
                    // header and body text, then close it with `end(true)`.
                    val columnModifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(modifier, 1.0f), 16f)
                    val measurePolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.Top, Alignments.Start, impl, 0)
                    val compositeKeyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materializeModifier(impl, columnModifier)
                    val nodeFactory = NodeKeys.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUpdater.set(impl, measurePolicy, NodeKeys.SetMeasurePolicy)
                    ComposeUpdater.set(impl, localMap, NodeKeys.SetCompositionLocalMap)
                    ComposeUpdater.set(impl, compositeKeyHash, NodeKeys.SetCompositeKeyHash)
                    ComposeUpdater.update(impl, NodeKeys.ResetSlots)
                    ComposeUpdater.set(impl, materialized, NodeKeys.SetModifier)
                    ComposeUpdater.sectionHeader(
                        StringResources.getStringResource(
                            R.string.welcome_step_notifications_available_list_header,
                            impl
                        ),
                        null,
                        impl,
                        0,
                        2
                    )
                    val string = SpacerHelpers.spacedStringResource(
                        modifier,
                        16f,
                        impl,
                        R.string.welcome_step_notifications_available_list,
                        impl
                    )
                    val textStyle = TypographyDefaults.body
                    // The body text colour comes from the theme's secondary text colour, and
                    // `TextUnits.sp(22)` is passed as one of the text's size settings.
                    TextBlock.text(
                        string,
                        null,
                        (impl.consume(WeatherThemeLocals.LocalWeatherTheme) as MutableWeatherTheme).colors.secondaryTextColor,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        TextUnits.sp(22),
                        0,
                        false,
                        0,
                        0,
                        textStyle,
                        impl,
                        0,
                        12582960,
                        129018
                    )
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }

            21 -> {
                // Adds an element to a context, keeping the continuation interceptor outermost
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var result: CoroutineContext = element
                val removed = acc.minusKey(element.key)
                // If the element was the only thing in the accumulator, or the accumulator was
                // empty, the element alone is the result.
                if (removed !== EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        result = if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                return result
            }

            22 -> {
                val found = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                // Fold predicate: once any element has been a `ContinuationElement`, the result
                // stays true for the rest of the fold.
                return found || element is ContinuationElement
            }

            23 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Rebuilds the context, replacing each `ContinuationElement` with a fresh wrapper
                // around the same source and the current value of `ContextFlag.enabled`. The cast
                // requires every `ContinuationElement` to be a `ContinuationWrapper`; anything
                // else throws `ClassCastException`.
                val result = if (element is ContinuationElement) {
                    val source = (element as ContinuationWrapper).source
                    val flag = ContextFlag.enabled
                    acc.plus(ContinuationWrapper(source, flag))
                } else {
                    acc.plus(element)
                }
                return result
            }

            24 -> {
                val scope = p1 as DataStoreScope
                val cause = p2 as Throwable?
                scope.job.cancel(
                    cause
                        ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                )
                return Unit
            }

            25 -> {
                // Saved form: current page, offset fraction limited to [-0.5, 0.5], page count
                p1 as StateSaverScope
                val values = arrayOfNulls<Any>(3)
                val state = p2 as PagerStateHolder
                values[0] = state.currentPage()
                // The offset is clamped, so 0.7 is saved as 0.5 and -0.8 as -0.5, while 0.2 stays
                // 0.2.
                values[1] = state.currentPageOffsetFraction().coerceIn(-0.5f, 0.5f)
                values[2] = state.pageCount()
                return RuntimeHelpers.listOf(*values)
            }

            // Uses `==`, so two nulls compare equal, and a null compared with a non-null value is
            // false without throwing.
            26 -> return p1 == p2

            27 -> {
                val composer = p1 as Composer
                p2 as Int
                // The incoming flags are ignored; `updateChangedFlags(1)` is passed instead. The
                // same applies to case 28 and to every index not listed above.
                WelcomePreviews.contentPreview(ColorBlendUtils.updateChangedFlags(1), composer)
                return Unit
            }

            28 -> {
                val composer = p1 as Composer
                p2 as Int
                WelcomePreviews.listPreview(ColorBlendUtils.updateChangedFlags(1), composer)
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                p2 as Int
                WelcomePreviews.headerPreview(ColorBlendUtils.updateChangedFlags(1), composer)
                return Unit
            }
        }
    }
}
