/*
 * Dispatches one composable lambda body per caseIndex, reading its two captured values from
 * firstArg and secondArg and its two call arguments from invoke. Most branches treat the call
 * arguments as a composer and an Int of change flags. Some branches only forward those values to a
 * screen-level function. The others emit layout nodes directly on the ComposerImpl, setting each
 * node's properties in a fixed order and closing every node and replace group they open. Branch 3
 * reads both call arguments as Floats to feed a scroll delta. Branch 12 reads them as a menu and
 * an Android Context to build a text selection menu.
 */
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Address
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import java.util.WeakHashMap
import com.beltalia.michael.weather.R

/** Shared body of several composable lambdas; [caseIndex] selects which one runs. */
class WeatherComposeLambda(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function2<Any?, Any?, Any?> {

    /** Takes the case index as its third argument; the second one is ignored. */
    constructor(firstArg: Any?, ignored: Int, caseIndex: Int, secondArg: Any?) : this(caseIndex, firstArg, secondArg)

    /**
     * Fixes caseIndex to 9. The captured values are swapped against the parameter order: day
     * becomes firstArg and forecast becomes secondArg, which is how branch 9 reads them back.
     */
    constructor(forecast: HourlyForecast, day: Day) : this(9, day, forecast)

    /**
     * Returns Unit on every path except branch 6's unmatched-state path, which returns null. Each
     * branch casts composer and changed to the types it needs, so passing the wrong types for the
     * chosen caseIndex fails with a ClassCastException at the first cast.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Sentinel that rememberedValue returns for an unfilled slot; branches 2 and 14 compare
        // against it by identity to decide whether to build and store a new lambda.
        val empty = ComposerCompanion.empty
        val topArrangement = Arrangements.top
        val startArrangement = Arrangements.start
        val baseModifier = DpConstants.empty
        var classification: TextClassification? = null
        // Shared return value for every branch that finishes normally.
        val result = Unit
        val second = secondArg
        val first = firstArg
        // Indexes 0 through 17 have their own branches; any other value, including a negative one,
        // runs the final else branch.
        when (caseIndex) {
            // Forwarding branch: the incoming flag is cast and then discarded, and the callee
            // always receives ComposeSupport.updateChangedFlags(1), whatever value the caller
            // passed.
            0 -> {
                val day = first as Day
                val uiState = second as UiState
                val composerArg = composer as Composer
                changed as Int
                WeatherIcons.dayContent(day, uiState, composerArg, ComposeSupport.updateChangedFlags(1))
                return result
            }

            1 -> {
                val onBack = first as Function0<Unit>
                val placesLoader = second as PlacesLoader
                val composerArg = composer as Composer
                changed as Int
                NodeUtils.placesScreen(onBack, placesLoader, composerArg, ComposeSupport.updateChangedFlags(1))
                return result
            }

            2 -> {
                val homeScreenList = first as List<*>
                val selectedIndex = second as MutableIntState
                val composerArg = composer as Composer
                val flags = changed as Int
                // parametersChanged is false only when the two low bits are exactly 2. For
                // example, flags 6 gives 6 and 3 = 2, so false, while flags 7 gives 3, so true.
                val parametersChanged = flags and 3 != 2
                val changedBit = flags and 1
                val impl = composerArg as ComposerImpl
                // When shouldExecute refuses, skipToGroupEnd in the else branch skips the group,
                // so the nodes emitted on an earlier pass remain in place.
                if (impl.shouldExecute(changedBit, parametersChanged)) {
                    val companionModifier = DpConstants.empty
                    val columnModifier = ComposeUtils.verticalScroll(
                        SizeModifiers.fillMaxWidth(companionModifier, 1.0f),
                        ComposeUtils.rememberScrollState(impl)
                    )
                    // Vertical column whose arrangement comes from an ImageLoaderArgs with 8.0f
                    // spacing, aligned to the start edge.
                    val columnPolicy = WeatherImages.measurePolicy(ImageLoaderArgs(8.0f, true, Painter(4)), Alignments.start, impl, 6)
                    val keyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifier.materialize(impl, columnModifier)
                    val factory = ComposeUpdater.nodeFactory
                    // Every emitted node follows the same order: startReusableNode, then
                    // createNode while inserting or useNode when reusing, then the property
                    // setters, then end(true). A setter called before the node exists would have
                    // no target.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // Sets the measure policy, composition locals, key hash and materialized
                    // modifier on the node just created or reused. keyHashUpdater runs between the
                    // hash and the modifier.
                    NodeUpdater.set(impl, columnPolicy, ComposeUpdater.setMeasurePolicy)
                    NodeUpdater.set(impl, localMap, ComposeUpdater.setLocalMap)
                    NodeUpdater.set(impl, keyHash, ComposeUpdater.setKeyHash)
                    NodeUpdater.update(impl, ComposeUpdater.keyHashUpdater)
                    NodeUpdater.set(impl, materialized, ComposeUpdater.setModifier)
                    // A replace group surrounds the whole row loop, so the rows are kept separate
                    // from the column's other slots. end(false) after the loop closes it.
                    impl.startReplaceGroup(-1883467885)
                    var index = 0
                    for (entry in homeScreenList) {
                        val nextIndex = index + 1
                        // index rises by one for each entry, so it goes negative only if the Int
                        // overflows. throwIndexOverflow handles that case, and the throw that
                        // follows stops the branch from falling through if the helper returns.
                        if (index < 0) {
                            CollectionsUtil.throwIndexOverflow()
                            throw NullPointerException()
                        }
                        val label = entry as String
                        val verticalAlignment = Alignments.centerVertically
                        val rowBase = SizeModifiers.fillMaxWidth(companionModifier, 1.0f)
                        // The row's click lambda is rebuilt when selectedIndex or this row's index
                        // changed, or when the slot is still empty. Otherwise the remembered
                        // instance from the earlier pass is reused.
                        val clickInvalid = impl.changedValue(selectedIndex) or impl.changedInt(index)
                        var onClick = impl.rememberedValue()
                        // Mode 0 marks this lambda as the row click, kept apart from the mode 1
                        // lambda the radio button gets below; both capture the same index and
                        // selectedIndex.
                        if (clickInvalid || onClick === empty) {
                            onClick = ListFilterContinuation(index, selectedIndex, 0)
                            impl.updateRememberedValue(onClick)
                        }
                        // Clickable wraps the full-width row base first, then padding is applied
                        // with both offsets set to 0.0f.
                        val rowModifier = WeatherUiUtils2.paddingXY(
                            ClickableModifiers.clickable(rowBase, false, null, onClick as Function0<Unit>, 15),
                            0.0f,
                            0.0f,
                            1
                        )
                        val rowPolicy = AnimationSpec.rowMeasurePolicy(startArrangement, verticalAlignment, impl, 48)
                        val rowKeyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                        val rowLocalMap = impl.currentLocalMap()
                        val rowMaterialized = ComposedModifier.materialize(impl, rowModifier)
                        val rowFactory = ComposeUpdater.nodeFactory
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(rowFactory)
                        } else {
                            impl.useNode()
                        }
                        NodeUpdater.set(impl, rowPolicy, ComposeUpdater.setMeasurePolicy)
                        NodeUpdater.set(impl, rowLocalMap, ComposeUpdater.setLocalMap)
                        NodeUpdater.set(impl, rowKeyHash, ComposeUpdater.setKeyHash)
                        NodeUpdater.update(impl, ComposeUpdater.keyHashUpdater)
                        NodeUpdater.set(impl, rowMaterialized, ComposeUpdater.setModifier)
                        // Compares the shared state with this row's position. With entries A, B
                        // and C and selectedIndex 1, only B's radio button is drawn selected.
                        val selected = selectedIndex.getIntValue() == index
                        val selectInvalid = impl.changedValue(selectedIndex) or impl.changedInt(index)
                        var onSelect = impl.rememberedValue()
                        if (selectInvalid || onSelect === empty) {
                            onSelect = ListFilterContinuation(index, selectedIndex, 1)
                            impl.updateRememberedValue(onSelect)
                        }
                        // The radio button gets its own remembered lambda, built under the same
                        // invalidation rule as the row click but in mode 1.
                        ElementDrawer.radioButton(selected, onSelect as Function0<Unit>, null, false, null, impl, 0)
                        val labelStyle = TypographyDefaults.bodyLarge
                        TextBlock.text(label, WeatherUiUtils2.paddingEach(companionModifier, 16.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, impl, 48, 12582912, 131068)
                        // Closes the row node opened for this entry before moving on to the next
                        // index.
                        impl.end(true)
                        index = nextIndex
                    }
                    // Closing order matters here: end(false) closes the loop's replace group and
                    // end(true) closes the column node. Reversing them would leave the groups
                    // mismatched.
                    impl.end(false)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return result
            }

            3 -> {
                val consumed = first as Ref.FloatRef
                val holder = second as AnimatedFloatHolder
                // Here the two call arguments are plain Floats, not a composer and flags. Only the
                // first, the target offset, is used; the second is cast and ignored.
                val target = composer as Float
                changed as Float
                // consumed holds how much of the target has been dispatched so far, so only the
                // remainder is sent. For example, with consumed at 10 and target 25, the delta is
                // 15.
                val delta = target - consumed.element
                val applied = (holder.state as GlobalState).dispatchDelta(delta)
                // Adds only what dispatchDelta reports as applied. In the example, if it applies
                // 12, consumed becomes 22, and a later call with target 30 sends 8.
                consumed.element += applied
                return result
            }

            4 -> {
                val onBack = first as Function0<Unit>
                val viewModel = second as TrackingViewModel
                val composerArg = composer as Composer
                changed as Int
                ContentScaffold.trackingScreen(onBack, viewModel, composerArg, ComposeSupport.updateChangedFlags(1))
                return result
            }

            5 -> {
                val modifierHolder = first as ModifierHolder
                val mutableHolder = second as MutableHolder
                val composerArg = composer as Composer
                val flags = changed as Int
                val parametersChanged = flags and 3 != 2
                val changedBit = flags and 1
                val impl = composerArg as ComposerImpl
                if (impl.shouldExecute(changedBit, parametersChanged)) {
                    // Box node with top-start alignment, whose second argument is false, around
                    // the modifier-free base.
                    val boxPolicy = TrackingViewKt.boxMeasurePolicy(Alignments.topStart, false)
                    val keyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifier.materialize(impl, baseModifier)
                    val factory = ComposeUpdater.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(impl, boxPolicy, ComposeUpdater.setMeasurePolicy)
                    NodeUpdater.set(impl, localMap, ComposeUpdater.setLocalMap)
                    NodeUpdater.set(impl, keyHash, ComposeUpdater.setKeyHash)
                    NodeUpdater.update(impl, ComposeUpdater.keyHashUpdater)
                    NodeUpdater.set(impl, materialized, ComposeUpdater.setModifier)
                    // The content inside the box receives mutableHolder, the composer and the
                    // fixed flag 6.
                    modifierHolder.invoke(mutableHolder, impl, 6)
                    // Closes the box node after its content has emitted its children inside it.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return result
            }

            6 -> {
                val onDetermineLocation = first as Function0<Unit>
                val locationPermissionState = second as LocationPermissionState
                val composerArg = composer as Composer
                val flags = changed as Int
                val parametersChanged = flags and 3 != 2
                val changedBit = flags and 1
                val impl = composerArg as ComposerImpl
                if (impl.shouldExecute(changedBit, parametersChanged)) {
                    // Outer row: the base modifier gets 16 padding on every side, then the card
                    // surface, and its children are centered vertically.
                    val rowModifier = SurfaceModifiers.cardSurface(WeatherUiUtils2.paddingAll(baseModifier, 16.0f))
                    val rowPolicy = AnimationSpec.rowMeasurePolicy(startArrangement, Alignments.centerVertically, impl, 48)
                    val keyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifier.materialize(impl, rowModifier)
                    val factory = ComposeUpdater.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUpdater.setMeasurePolicy
                    NodeUpdater.set(impl, rowPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUpdater.setLocalMap
                    NodeUpdater.set(impl, localMap, setLocalMap)
                    val setKeyHash = ComposeUpdater.setKeyHash
                    NodeUpdater.set(impl, keyHash, setKeyHash)
                    val keyHashUpdater = ComposeUpdater.keyHashUpdater
                    NodeUpdater.update(impl, keyHashUpdater)
                    val setModifier = ComposeUpdater.setModifier
                    NodeUpdater.set(impl, materialized, setModifier)
                    // First child of the row: a tonal button with the location icon, which runs
                    // onDetermineLocation when clicked.
                    IconButtons.tonalButton(DrawableResources.vectorResource(R.drawable.icon_location, 6, impl), StringResources.stringResource(R.string.determine_weather_location, impl), TextStyleDefaults.Large, SurfaceKeys.Primary, null, onDetermineLocation, impl, 3456)
                    val columnModifier = WeatherUiUtils2.paddingEach(SizeModifiers.fillMaxWidth(baseModifier, 1.0f), 16.0f, 0.0f, 0.0f, 0.0f, 14)
                    // Inner column with 4.0f spacing and a 16 start padding, filling the row's
                    // full width. It reuses the node factory and setters already fetched for the
                    // row.
                    val columnPolicy = WeatherImages.measurePolicy(ImageLoaderArgs(4.0f, true, Painter(4)), Alignments.start, impl, 6)
                    val columnKeyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val columnLocalMap = impl.currentLocalMap()
                    val columnMaterialized = ComposedModifier.materialize(impl, columnModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(impl, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(impl, columnLocalMap, setLocalMap)
                    // Combined helper that sets the column's key hash and runs keyHashUpdater, in
                    // the same order the row used.
                    ExceptionUtil.setKeyHash(columnKeyHash, impl, setKeyHash, impl, keyHashUpdater)
                    NodeUpdater.set(impl, columnMaterialized, setModifier)
                    val title = StringResources.stringResource(R.string.determine_weather_location, impl)
                    val titleStyle = TypographyDefaults.titleMedium
                    val themeLocal = LocalWeatherTheme.local
                    TextBlock.text(title, null, (impl.consume(themeLocal) as WeatherTheme).colorScheme.onSurface, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, impl, 0, 12582912, 131066)
                    // Each state opens its own replace group with a distinct key and closes it
                    // before leaving the branch, so a state change replaces the group instead of
                    // reusing the slots of the previous branch's content.
                    if (locationPermissionState == LocationPermissionGranted.instance) {
                        impl.startReplaceGroup(228210978)
                        val rationale = StringResources.stringResource(R.string.location_rationale_message, impl)
                        val bodyStyle = TypographyDefaults.bodySmall
                        TextBlock.text(rationale, null, (impl.consume(themeLocal) as WeatherTheme).colorScheme.onSurfaceVariant, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, impl, 0, 12582912, 131066)
                        impl.end(false)
                    } else if (locationPermissionState == LocationPermissionDenied.instance) {
                        impl.startReplaceGroup(228554520)
                        // Both color arguments before the accent are 0L, and the accent color is
                        // read from the theme provided at this point.
                        LineTransform.linearProgress(SizeModifiers.height(SizeModifiers.fillMaxWidth(baseModifier, 0.75f), 14.0f), 0L, 0L, (impl.consume(themeLocal) as WeatherTheme).accents.primary, impl, 6, 22)
                        impl.end(false)
                    } else if (locationPermissionState is LocationFound) {
                        impl.startReplaceGroup(228944810)
                        // Context comes from the composition local so the formatted address can be
                        // substituted into a resource string with getString.
                        val context = impl.consume(ContextLocal.current) as Context
                        val address: Address? = locationPermissionState.address
                        var formattedAddress: String?
                        if (address != null) {
                            formattedAddress = AddressFormatter.format(address, null)
                        } else {
                            formattedAddress = null
                        }
                        // A missing address and a formatter that returns null both end up as the
                        // empty string, so both show location_not_found.
                        if (formattedAddress == null) {
                            formattedAddress = ""
                        }
                        val locationText: String
                        // An address the formatter renders as text is inserted into ph_currently.
                        // An empty result falls back to location_not_found.
                        if (formattedAddress.length > 0) {
                            locationText = context.getString(R.string.ph_currently, formattedAddress)
                        } else {
                            locationText = context.getString(R.string.location_not_found)
                        }
                        val bodyStyle = TypographyDefaults.bodySmall
                        TextBlock.text(locationText, null, (impl.consume(themeLocal) as WeatherTheme).colorScheme.onSurfaceVariant, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, impl, 0, 12582912, 131066)
                        impl.end(false)
                    } else {
                        // LocationUnknown shows location_not_found. Any state matched by none of
                        // the branches opens and closes an empty group, calls throwNoBranch and
                        // returns null instead of Unit.
                        if (locationPermissionState != LocationUnknown.instance) {
                            impl.startReplaceGroup(-408282491)
                            impl.end(false)
                            Painter.throwNoBranch()
                            return null
                        }
                        impl.startReplaceGroup(229316810)
                        val notFound = StringResources.stringResource(R.string.location_not_found, impl)
                        val bodyStyle = TypographyDefaults.bodySmall
                        TextBlock.text(notFound, null, (impl.consume(themeLocal) as WeatherTheme).colorScheme.onSurfaceVariant, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, impl, 0, 12582912, 131066)
                        impl.end(false)
                    }
                    // The first end(true) closes the inner column and the second closes the outer
                    // row, in reverse order of opening.
                    impl.end(true)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return result
            }

            7 -> {
                val modifier3 = first as Modifier3
                val content = second as Function2<Any?, Any?, Any?>
                val composerArg = composer as Composer
                changed as Int
                ColorBlendUtils.container(modifier3, content, composerArg, ComposeSupport.updateChangedFlags(1))
                return result
            }

            8 -> {
                val onDismiss = first as Function0<Unit>
                val serviceLocator = second as ServiceLocator
                val composerArg = composer as Composer
                changed as Int
                ServiceScreens.content(onDismiss, serviceLocator, composerArg, ComposeSupport.updateChangedFlags(1))
                return result
            }

            9 -> {
                val forecast = second as HourlyForecast
                val day = first as Day
                val composerArg = composer as Composer
                val flags = changed as Int
                val parametersChanged = flags and 3 != 2
                val changedBit = flags and 1
                val impl = composerArg as ComposerImpl
                if (impl.shouldExecute(changedBit, parametersChanged)) {
                    val companionModifier = DpConstants.empty
                    val columnModifier = SizeModifiers.fillMaxWidth(WeatherUiUtils2.paddingAll(companionModifier, 16.0f), 1.0f)
                    // Outer column: 16 padding on every side and full width, with the default top
                    // arrangement.
                    val columnPolicy = WeatherImages.measurePolicy(topArrangement, Alignments.start, impl, 0)
                    val keyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifier.materialize(impl, columnModifier)
                    val factory = ComposeUpdater.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUpdater.setMeasurePolicy
                    NodeUpdater.set(impl, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUpdater.setLocalMap
                    NodeUpdater.set(impl, localMap, setLocalMap)
                    val setKeyHash = ComposeUpdater.setKeyHash
                    NodeUpdater.set(impl, keyHash, setKeyHash)
                    val keyHashUpdater = ComposeUpdater.keyHashUpdater
                    NodeUpdater.update(impl, keyHashUpdater)
                    val setModifier = ComposeUpdater.setModifier
                    NodeUpdater.set(impl, materialized, setModifier)
                    val verticalAlignment = Alignments.centerVertically
                    // Header row with 12 bottom padding, which separates it from the sun arc
                    // below.
                    val rowModifier = WeatherUiUtils2.paddingEach(companionModifier, 0.0f, 0.0f, 0.0f, 12.0f, 7)
                    val rowPolicy = AnimationSpec.rowMeasurePolicy(startArrangement, verticalAlignment, impl, 48)
                    val rowKeyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val rowLocalMap = impl.currentLocalMap()
                    val rowMaterialized = ComposedModifier.materialize(impl, rowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(impl, rowPolicy, setMeasurePolicy)
                    NodeUpdater.set(impl, rowLocalMap, setLocalMap)
                    // Same combined key-hash step as in branch 6, applied to the header row node.
                    ExceptionUtil.setKeyHash(rowKeyHash, impl, setKeyHash, impl, keyHashUpdater)
                    NodeUpdater.set(impl, rowMaterialized, setModifier)
                    val label = StringResources.stringResource(forecast.titleRes, impl)
                    val icon = PainterResources.painterResource(forecast.iconRes, 0, impl)
                    WeatherUiUtils2.iconLabel(560, 0, impl, WeatherUiUtils2.paddingEach(companionModifier, 0.0f, 0.0f, 0.0f, 0.0f, 7), icon, label)
                    // A weight 1 spacer with fill true takes up the row's leftover width, which
                    // pushes the day badge to the end of the row.
                    AnalyticsLogger.spacer(impl, WeightModifier(1.0f, true))
                    HomeScreenHelpers.dayBadge(day, null, impl, 0)
                    // Closes the header row. The sun arc that follows is emitted as a sibling
                    // inside the outer column.
                    impl.end(true)
                    val sunProgress = forecast.sunProgress
                    val sunriseFormatted = forecast.sunriseText
                    val sunsetFormatted = forecast.sunsetText
                    val sunriseLabel = StringResources.stringResource(R.string.sunrise, impl)
                    val sunsetLabel = StringResources.stringResource(R.string.sunset, impl)
                    val arcColor = AnalyticsLogger.colorResource(forecast.colorRes, impl)
                    // isDaytime picks the sun or the moon drawable. Each sits in its own keyed
                    // replace group, so switching between day and night swaps the group instead of
                    // reusing the other painter's slot.
                    val painterResource = if (forecast.isDaytime) {
                        impl.startReplaceGroup(622602438)
                        val sunPainter = PainterResources.painterResource(R.drawable.icon_weather_sun_cute, 0, impl)
                        impl.end(false)
                        sunPainter
                    } else {
                        impl.startReplaceGroup(622696709)
                        val moonPainter = PainterResources.painterResource(R.drawable.icon_weather_moon_cute, 0, impl)
                        impl.end(false)
                        moonPainter
                    }
                    // The arc receives the forecast's progress, its sunrise and sunset text, the
                    // color resource and the chosen painter. It is 200 high and has 16 horizontal
                    // and 8 top padding. A ClockLambda built from the same forecast is wrapped as
                    // its composable content.
                    WeatherComposables.sunArc(sunProgress, sunriseFormatted, sunsetFormatted, WeatherUiUtils2.paddingEach(SizeModifiers.height(WeatherUiUtils2.paddingXY(companionModifier, 16.0f, 0.0f, 2), 200.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13), 16.0f, arcColor, 0L, 28.0f, 28.0f, painterResource, true, true, 0.0f, sunriseLabel, sunsetLabel, true, ComposeUtils.composableLambda(-2071849755, ClockLambda(forecast, 2), impl), impl, 1187015680, 1769526, 4160)
                    // Closes the outer column opened at the start of this branch.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return result
            }

            10 -> {
                val renderer = first as IconRenderer
                val drawable = second as Drawable
                val composerArg = composer as Composer
                changed as Int
                // Unlike most forwarding branches, this one passes updateChangedFlags(49); the
                // incoming flag is discarded here as well.
                renderer.render(drawable, composerArg, ComposeSupport.updateChangedFlags(49))
                return result
            }

            11 -> {
                val content = first as Function3<Any?, Any?, Any?, Any?>
                val scope = second as CheckUtils
                val composerArg = composer as Composer
                val flags = changed as Int
                val parametersChanged = flags and 3 != 2
                val changedBit = flags and 1
                val impl = composerArg as ComposerImpl
                if (impl.shouldExecute(changedBit, parametersChanged)) {
                    // The content runs only when the skip check allows it, receiving scope, the
                    // composer and the flag 6.
                    content.invoke(scope, impl, 6)
                } else {
                    impl.skipToGroupEnd()
                }
                return result
            }

            12 -> {
                val selectionManager = first as SelectionManager
                val taskScope = second as TaskScope
                val menu = composer as RecomposeHelper
                val context = changed as Context
                // Here the two call arguments are a menu and an Android Context. Focus and the
                // current text are read once up front and used for every item added below.
                val hasFocus = selectionManager.hasFocus()
                val currentText = selectionManager.currentText()
                val workingText: String?
                if (currentText != null) {
                    workingText = currentText.text
                } else {
                    workingText = null
                }
                val selection = selectionManager.selection
                var transformedRange: SelectionValue? = null
                if (selection != null) {
                    // The selection is packed into one Long, with the start in the high 32 bits
                    // and the end in the low 32 bits. For example, (3 shl 32) or 7 gives start 3
                    // and end 7.
                    val packed = selection.packedValue
                    val offsetMapping = selectionManager.offsetMapping
                    // Each end is mapped through offsetMapping from the original text to the
                    // transformed text and then packed again. A null selection leaves
                    // transformedRange null, which turns off classification and the extra text
                    // items.
                    val range = TextBlockUtils.packRange(offsetMapping.originalToTransformed((packed shr 32).toInt()), offsetMapping.originalToTransformed((packed and 0xffffffffL).toInt()))
                    transformedRange = SelectionValue(range)
                }
                val classifier = selectionManager.classifier
                // Builder for the default menu items. It captures the selection manager, the task
                // scope and the context, and runs in mode 27.
                val defaultItems = TrackingViewModelCallback(selectionManager, taskScope, context, 27)
                val toolbarLocal = TextToolbarLocals.local
                // Classification is used only from API 28 on, where TextClassification.getActions
                // is available, and only when text, range and classifier are all present and the
                // classifier is a TextClassificationHelper.
                if (Build.VERSION.SDK_INT >= 28 && workingText != null && transformedRange != null && classifier != null && classifier is TextClassificationHelper) {
                    val range = transformedRange.packedValue
                    val host = classifier.host
                    val pending = classifier.pending
                    // classification gets a value only while a pending signal is set. Even then,
                    // the cached result is accepted only if both its range and its text match the
                    // current ones, and the signal is cleared right after, so an unchanged
                    // selection does not reread the cache on the next call.
                    if (pending.isSet()) {
                        val cached = classifier.cachedResult.getValue() as ClassificationResult?
                        classification = if (cached != null && SelectionValue.sameRange(range, cached.range) && workingText == cached.text) cached.classification else null
                        pending.setValue(null)
                    }
                    // Without a usable classification, only the default items are added, followed
                    // by the text items after the if.
                    if (classification == null) {
                        defaultItems.invoke(menu)
                    } else {
                        // When the classification has actions, the action at index 0 goes first,
                        // before the default items. Without actions, a single item at index -1 is
                        // added, but only if there is an icon or a non-empty label and also an
                        // intent or a click listener.
                        if (!classification.getActions().isEmpty()) {
                            val primaryAction = ClassificationAction(host, classification, 0)
                            menu.items.add(primaryAction)
                        } else if ((classification.getIcon() != null || !TextUtils.isEmpty(classification.getLabel())) && (classification.getIntent() != null || classification.getOnClickListener() != null)) {
                            val legacyAction = ClassificationAction(host, classification, -1)
                            menu.items.add(legacyAction)
                        }
                        // The default items sit between the primary classification item and any
                        // further actions.
                        defaultItems.invoke(menu)
                        val actions: List<RemoteAction> = classification.getActions()
                        val size = actions.size
                        // The loop skips index 0, which was already added above, so actions at
                        // indexes 1 and up follow the default items. A list of three actions gives
                        // items 0, then the defaults, then 1 and 2.
                        for (index in 0 until size) {
                            val action: RemoteAction = actions.get(index)
                            if (index > 0) {
                                val extraAction = ClassificationAction(host, classification, index)
                                menu.items.add(extraAction)
                            }
                        }
                    }
                    // Text items go last, using the mapped range rather than the original
                    // selection offsets.
                    WidgetUiUtils.appendTextItems(menu, context, hasFocus, workingText, transformedRange.packedValue)
                } else {
                    // This fallback path serves API levels below 28, a missing classifier, a
                    // classifier of another type, missing text, or a missing range.
                    defaultItems.invoke(menu)
                    // Text items are added here only when both the text and a mapped range exist.
                    // With no selection, the menu holds just the default items.
                    if (workingText != null && transformedRange != null) {
                        WidgetUiUtils.appendTextItems(menu, context, hasFocus, workingText, transformedRange.packedValue)
                    }
                }
                return result
            }

            13 -> {
                val textStyle = first as TextStyle
                val content = second as Function2<Any?, Any?, Any?>
                val composerArg = composer as Composer
                changed as Int
                TextBlock.provideStyle(textStyle, content, composerArg, ComposeSupport.updateChangedFlags(1))
                return result
            }

            14 -> {
                val visibleState = first as MutableBooleanState
                val content = second as Function2<Any?, Any?, Any?>
                val composerArg = composer as Composer
                val flags = changed as Int
                val parametersChanged = flags and 3 != 2
                val changedBit = flags and 1
                val impl = composerArg as ComposerImpl
                if (impl.shouldExecute(changedBit, parametersChanged)) {
                    // Remembered with no key, so the handler is built only when the slot is empty
                    // and keeps the visibleState it captured at that moment.
                    var onLayout = impl.rememberedValue()
                    if (onLayout === empty) {
                        onLayout = EventHandler(visibleState, 10)
                        impl.updateRememberedValue(onLayout)
                    }
                    // The layout callback is attached to the base modifier, and the resulting
                    // modifier is then materialized onto the box node.
                    val boxModifier = AnalyticsLogger.onLayout(baseModifier, onLayout as Function1<Any?, Unit>)
                    val boxPolicy = TrackingViewKt.boxMeasurePolicy(Alignments.topStart, false)
                    val keyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifier.materialize(impl, boxModifier)
                    val factory = ComposeUpdater.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(impl, boxPolicy, ComposeUpdater.setMeasurePolicy)
                    NodeUpdater.set(impl, localMap, ComposeUpdater.setLocalMap)
                    NodeUpdater.set(impl, keyHash, ComposeUpdater.setKeyHash)
                    NodeUpdater.update(impl, ComposeUpdater.keyHashUpdater)
                    NodeUpdater.set(impl, materialized, ComposeUpdater.setModifier)
                    // Content is called with the fixed flag 0 and emits its children inside the
                    // box before end(true) closes it.
                    content.invoke(impl, 0)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return result
            }

            15 -> {
                val onBack = first as Function0<Unit>
                val premiumViewModel = second as PremiumViewModel2
                val composerArg = composer as Composer
                changed as Int
                TextBlockUtils.premiumScreen(onBack, premiumViewModel, composerArg, ComposeSupport.updateChangedFlags(1))
                return result
            }

            16 -> {
                val currentWeather = first as CurrentWeather
                val uiState = second as WeatherUiState
                val composerArg = composer as Composer
                changed as Int
                CurrentWeatherCard.content(currentWeather, uiState, composerArg, ComposeSupport.updateChangedFlags(1))
                return result
            }

            17 -> {
                val place = first as Place
                val modifier3 = second as Modifier3
                val composerArg = composer as Composer
                changed as Int
                // Forwards place and modifier3 with updateChangedFlags(49), discarding the
                // incoming flag.
                PlaceViews.placeRow(place, modifier3, composerArg, ComposeSupport.updateChangedFlags(49))
                return result
            }

            else -> {
                // Fallback branch for every index outside 0 to 17: header must be a LambdaSwitch
                // and the second value a ValueProvider.
                val header = first as LambdaSwitch
                val valueProvider = second as ValueProvider
                val composerArg = composer as Composer
                val flags = changed as Int
                val parametersChanged = flags and 3 != 2
                val changedBit = flags and 1
                val impl = composerArg as ComposerImpl
                // Column node with the default top arrangement and start alignment, with no
                // modifier beyond the base.
                if (impl.shouldExecute(changedBit, parametersChanged)) {
                    val columnPolicy = WeatherImages.measurePolicy(topArrangement, Alignments.start, impl, 0)
                    val keyHash = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val localMap = impl.currentLocalMap()
                    val materialized = ComposedModifier.materialize(impl, baseModifier)
                    val factory = ComposeUpdater.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(impl, columnPolicy, ComposeUpdater.setMeasurePolicy)
                    NodeUpdater.set(impl, localMap, ComposeUpdater.setLocalMap)
                    NodeUpdater.set(impl, keyHash, ComposeUpdater.setKeyHash)
                    NodeUpdater.update(impl, ComposeUpdater.keyHashUpdater)
                    NodeUpdater.set(impl, materialized, ComposeUpdater.setModifier)
                    // The title row spans the full width, showing the header's title next to the
                    // provider's current value.
                    ComposeSupport.titleRow(header.title, valueProvider.currentValue(), SizeModifiers.fillMaxWidth(baseModifier, 1.0f), impl, 384)
                    // The gap below the title is the small spacing from the Dimensions composition
                    // local, read at this point in the composition.
                    AnalyticsLogger.spacer(impl, SizeModifiers.height(baseModifier, (impl.consume(DimensionLocals.spacing) as Dimensions).small))
                    val viewMap: WeakHashMap<*, *> = InsetsRegistry.viewMap
                    // Closes the column after the navigation bar spacer.
                    ExceptionUtil.insetsSpacer(InsetsProvider.current(impl).navigationBars, impl, true)
                } else {
                    impl.skipToGroupEnd()
                }
                return result
            }
        }
    }
}
