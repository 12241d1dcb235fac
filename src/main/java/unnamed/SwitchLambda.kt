/*
 * Packs many small Compose content bodies and one scroll callback into one two-argument function
 * object. A constructor stores up to three captured values and a kind code. For most kinds, invoke
 * casts the values back and forwards them, with the composer from arg0, to a named composable.
 * Kinds 1, 6 and 11 build their layout nodes inline through ComposerImpl calls. Kind 22 instead
 * treats arg0 as a scroll position and pushes the difference into a ScrollHandler.
 */
package unnamed

import androidx.compose.ui.tooling.PreviewActivity
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.fragments.internal.DebugFragment
import java.util.Arrays
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// Shared lambda class; [kind] selects which composable or callback body runs.
class SwitchLambda : Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction; any value outside 0 to 25, including a negative one, falls through to
     * the TemperatureTile branch.
     */
    val kind: Int

    /**
     * Captured values are kept untyped and each branch casts them to the types it expects, so a
     * mismatched non-null value makes that cast throw ClassCastException only when invoke runs.
     */
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    constructor(arg3: Modifier3?, arg1: MutableBooleanState?, arg2: ModifierHolder?) {
        // Kind 1 stores the modifier in arg3, the boolean state in arg1 and the content in arg2,
        // matching the casts in the kind 1 branch.
        this.kind = 1
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Kind 5 uses the same slot layout as kind 1, so SelectionUpdater.update receives arg3, arg1
     * and arg2 in that order.
     */
    constructor(arg3: Modifier3?, arg1: SelectionManager?, arg2: ModifierHolder?, idx: Int) {
        this.kind = 5
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * The caller picks the kind; the modifier always lands in arg3 and the function in arg2,
     * whatever order the parameters arrive in.
     */
    constructor(arg1: Any?, arg3: Modifier3?, arg2: Function<*>?, idx: Int, kind: Int) {
        this.kind = kind
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg2 = arg2
    }

    /**
     * The three values are stored in order under the given kind, so the caller must match the slot
     * types that the chosen branch casts to.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, kind: Int) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Same slot assignment as the four-argument constructor above, for callers that also pass an
     * idx.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, idx: Int, kind: Int) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Kind 6 is the hourly row: arg1 supplies its texts and icon, arg2 the settings and context,
     * and arg3 the raw temperature.
     */
    constructor(arg1: PlaceGroup?, arg2: ColumnScopeLike?, arg3: HourlyForecast?) {
        this.kind = 6
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Kind 20 takes arg2 first, so the parameter order equals the argument order that
     * GestureContent receives.
     */
    constructor(arg2: Function1<*, *>?, arg1: Function0<*>?, arg3: GestureState?, idx: Int) {
        this.kind = 20
        this.arg2 = arg2
        this.arg1 = arg1
        this.arg3 = arg3
    }

    /**
     * Kind 11: the list and item function feed itemList, and the scope is kept in arg3.
     */
    constructor(arg1: List<*>?, arg3: ColumnScopeLike?, arg2: Function1<*, *>?) {
        this.kind = 11
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg2 = arg2
    }

    /**
     * arg0 is the composer for every kind except 22, where it is the new scroll value. arg1
     * carries the changed flags only in kinds 1, 6, 11, 12, 13 and 21, which compose inline; the
     * forwarding kinds ignore it and pass their own constant flags.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        // Shared base modifier used by kinds 11, 12 and 13.
        val emptyModifier = EmptyModifier.INSTANCE
        when (kind) {
            // Forwarding kinds like this one cast the three slots and call the target with a fixed
            // value from updateChangedFlags rather than the incoming arg1.
            0 -> NodeUtils.OptionItemRow(this.arg1 as OptionItem?, this.arg2 as Function1<*, *>?, this.arg3 as Modifier3?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(3073))
            1 -> {
                val modifier = this.arg3 as Modifier3?
                val state = this.arg1 as MutableBooleanState?
                val content = this.arg2 as ModifierHolder
                // When the low two bits equal 2, the caller reports nothing changed: changed = 2
                // gives notSkipped false, while changed = 3 gives true. shouldExecute receives
                // this together with bit 0 and decides whether to compose or to skip.
                val changed = arg1 as Int
                val notSkipped = (changed and 3) != 2
                val he = arg0 as ComposerImpl
                if (he.shouldExecute(changed and 1, notSkipped)) {
                    // The StateLambda is built only on first composition, while the slot still
                    // holds EMPTY, and is then cached. Later recompositions therefore hand the
                    // same callback instance to onLayoutChanged.
                    var callback = he.rememberedValue()
                    if (callback === ComposerDefaults.EMPTY) {
                        callback = StateLambda(state, 0)
                        he.updateRememberedValue(callback)
                    }
                    val boxModifier = ComposeUtils.onLayoutChanged(modifier, callback as Function1<*, *>)
                    // A box measure policy aligned to top start; the flag is true here and false
                    // for the time box of kind 6.
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.TOP_START, true)
                    val keyHash = he.compoundKeyHash.hashCode()
                    val locals = he.currentCompositionLocalMap()
                    val materialized = LayoutHelpers.materialize(he, boxModifier)
                    val factory = NodeUpdaters.CONSTRUCTOR
                    // A new layout node is created through the factory only while inserting; on
                    // recomposition the existing node is reused and then updated.
                    he.startReusableNode()
                    if (he.inserting) {
                        he.createNode(factory)
                    } else {
                        he.useNode()
                    }
                    // The node's measure policy, composition locals, key hash and modifier are
                    // written right after the node starts and before the content composes into it.
                    NodeWriter.set(he, boxPolicy, NodeUpdaters.SET_MEASURE_POLICY)
                    NodeWriter.set(he, locals, NodeUpdaters.SET_LOCALS)
                    NodeWriter.set(he, keyHash, NodeUpdaters.SET_KEY_HASH)
                    NodeWriter.apply(he, NodeUpdaters.APPLY_KEY_HASH)
                    NodeWriter.set(he, materialized, NodeUpdaters.SET_MODIFIER)
                    // The content lambda composes the box's children, receiving 0 as its changed
                    // flags.
                    content.invoke(he, 0)
                    // Closes the node opened by startReusableNode; each startReusableNode in this
                    // class is paired with one end(true).
                    he.end(true)
                } else {
                    // Nothing changed, so the previously composed group is kept as it is.
                    he.skipToGroupEnd()
                }
            }
            2 -> CheckUtils.IconAction(this.arg1 as ImageVector?, this.arg2 as String?, this.arg3 as Function0<*>?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            3 -> CheckUtils.LabeledValue(this.arg1 as String?, this.arg2 as DisplayValue?, this.arg3 as Modifier3?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            4 -> ActionButtons.ActionTextButton(this.arg1 as Function0<*>?, this.arg2 as Function0<*>?, this.arg3 as Modifier3?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            5 -> SelectionUpdater.update(this.arg3 as Modifier3?, this.arg1 as SelectionManager?, this.arg2 as ModifierHolder?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(385))
            // Hourly forecast row: an outer row holding a time-label box, the weather icon, the
            // coloured temperature and a spacer, then precipitation and wind sub-rows.
            6 -> {
                val entry = this.arg1 as PlaceGroup
                val scope = this.arg2 as ColumnScopeLike
                val entity = this.arg3 as HourlyForecast
                val changed = arg1 as Int
                val notSkipped = (changed and 3) != 2
                val skipBit = changed and 1
                val he = arg0 as ComposerImpl
                if (he.shouldExecute(skipBit, notSkipped)) {
                    val modifier = EmptyModifier.INSTANCE
                    // The row fills the full width and gets side and vertical padding.
                    val rowModifier = Paddings.paddingSymmetricDefault(Paddings.paddingSides(Sizes.fillWidth(modifier, 1.0f), 8.0f, 0.0f, 16.0f, 0.0f, 10), 0.0f, 8.0f, 1)
                    val centerVertically = Alignments.CENTER_VERTICALLY
                    val start = Arrangements.START
                    // The outer row places its children from the start, centred vertically.
                    val rowPolicy = RowLayout.measurePolicy(start, centerVertically, he, 48)
                    val keyHash = he.compoundKeyHash.hashCode()
                    val locals = he.currentCompositionLocalMap()
                    val rowMaterialized = LayoutHelpers.materialize(he, rowModifier)
                    val factory = NodeUpdaters.CONSTRUCTOR
                    he.startReusableNode()
                    if (he.inserting) {
                        he.createNode(factory)
                    } else {
                        he.useNode()
                    }
                    val setPolicy = NodeUpdaters.SET_MEASURE_POLICY
                    NodeWriter.set(he, rowPolicy, setPolicy)
                    val setLocals = NodeUpdaters.SET_LOCALS
                    NodeWriter.set(he, locals, setLocals)
                    val setKeyHash = NodeUpdaters.SET_KEY_HASH
                    NodeWriter.set(he, keyHash, setKeyHash)
                    val applyKeyHash = NodeUpdaters.APPLY_KEY_HASH
                    NodeWriter.apply(he, applyKeyHash)
                    val setModifier = NodeUpdaters.SET_MODIFIER
                    NodeWriter.set(he, rowMaterialized, setModifier)
                    // The time-label box has its width constrained through widthRange, with 64 as
                    // the first bound.
                    val timeBoxModifier = Sizes.widthRange(modifier, 64.0f, 0.0f, 2)
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.TOP_START, false)
                    val boxKeyHash = he.compoundKeyHash.hashCode()
                    val boxLocals = he.currentCompositionLocalMap()
                    val boxMaterialized = LayoutHelpers.materialize(he, timeBoxModifier)
                    he.startReusableNode()
                    if (he.inserting) {
                        he.createNode(factory)
                    } else {
                        he.useNode()
                    }
                    NodeWriter.set(he, boxPolicy, setPolicy)
                    NodeWriter.set(he, boxLocals, setLocals)
                    NodeHelpers.setKeyHash(boxKeyHash, he, setKeyHash, he, applyKeyHash)
                    NodeWriter.set(he, boxMaterialized, setModifier)
                    // Both fields are read once here; hasPrecipitation later picks the colour and
                    // the umbrella icon.
                    val timeLabel = entry.timeLabel
                    val hasPrecipitation = entry.hasPrecipitation
                    val themeKey = ThemeLocals.THEME
                    val contentColor = (he.consume(themeKey) as Theme).colors.contentColor
                    val timeStyle = TextStyles.TIME_LABEL
                    val timeModifier = Paddings.paddingSides(modifier, 0.0f, 0.0f, 16.0f, 0.0f, 11)
                    val timeShape = Shapes.rounded(8.0f)
                    // The time text sits on the theme container colour in a rounded shape of 8,
                    // padded 12 by 8, and is drawn in the theme content colour.
                    TextViews.text(timeLabel, Paddings.paddingSymmetric(ScreenContent.background(timeModifier, (he.consume(themeKey) as Theme).colors.containerColor, timeShape), 12.0f, 8.0f), contentColor, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, timeStyle, he, 0, 12582912, 131064)
                    // Closes the time box; the icon and temperature that follow are placed
                    // directly in the outer row.
                    he.end(true)
                    // The weather icon comes from the entry's drawable resource and is sized 28.
                    Images.image(ResourceViews.painter(entry.iconRes, 0, he), entry.iconDescription, Sizes.size(modifier, 28.0f), null, null, 0.0f, he, 392)
                    val temperatureText = entry.temperatureText
                    val displayMode = DisplayMode.HourHorizontal
                    val temperatureModifier = Paddings.paddingSides(modifier, 12.0f, 0.0f, 0.0f, 0.0f, 14)
                    val temperature = entity.temperature
                    val settings = scope.settings
                    val temperatureKey = SettingKey.TEMPERATURE
                    // The setting string is turned into a TemperatureUnit, and the stored
                    // temperature is treated as Celsius.
                    val unit = TemperatureUnit.valueOf(settings.get(temperatureKey))
                    // A missing temperature becomes 0.0, so its colour is picked for 0, or for 32
                    // in Fahrenheit.
                    var value = temperature ?: 0.0
                    when (unit) {
                        // For example, 21.5 becomes 21.5 * 1.8 + 32 = 70.7, which roundToInt turns
                        // into 71; any other unit keeps the value, which rounds to 22.
                        TemperatureUnit.FAHRENHEIT -> value = value * 1.8 + 32.0
                        else -> {}
                    }
                    val roundedTemperature = value.roundToInt()
                    val displayUnit = TemperatureUnit.valueOf(scope.settings.get(temperatureKey))
                    // The shown text comes from entry.temperatureText; the converted, rounded
                    // number and the unit only choose its colour through
                    // TemperatureColors.colorFor.
                    TemperatureViews.temperatureText(temperatureText, displayMode, temperatureModifier, ComposeUtils.colorResource(TemperatureColors(scope.context, 0).colorFor(roundedTemperature, displayUnit, true), he), he, 432, 0)
                    // A spacer with weight 1 takes the width left between the temperature and the
                    // trailing groups.
                    ComposeUtils.spacer(he, WeightModifier(1.0f, true))
                    val precipitationPolicy = RowLayout.measurePolicy(start, centerVertically, he, 48)
                    val precipitationKeyHash = he.compoundKeyHash.hashCode()
                    val precipitationLocals = he.currentCompositionLocalMap()
                    val precipitationMaterialized = LayoutHelpers.materialize(he, modifier)
                    he.startReusableNode()
                    if (he.inserting) {
                        he.createNode(factory)
                    } else {
                        he.useNode()
                    }
                    NodeWriter.set(he, precipitationPolicy, setPolicy)
                    NodeWriter.set(he, precipitationLocals, setLocals)
                    NodeHelpers.setKeyHash(precipitationKeyHash, he, setKeyHash, he, applyKeyHash)
                    NodeWriter.set(he, precipitationMaterialized, setModifier)
                    // Each branch runs in its own replace group with a distinct key, so toggling
                    // hasPrecipitation swaps the group instead of mixing the slots of the two
                    // paths. The chosen colour tints both the umbrella icon and the precipitation
                    // text.
                    val precipitationColor: Long
                    if (hasPrecipitation) {
                        he.startReplaceGroup(1638879485)
                        precipitationColor = ComposeUtils.colorResource(R.color.rain_color, he)
                        he.end(false)
                    } else {
                        he.startReplaceGroup(1638958132)
                        precipitationColor = (he.consume(themeKey) as Theme).colors.contentColor
                        he.end(false)
                    }
                    // An open umbrella is shown when the entry has precipitation, a closed one
                    // otherwise.
                    Icons.painterIcon(ResourceViews.painter(if (hasPrecipitation) R.drawable.icon_umbrella_open else R.drawable.icon_umbrella_closed, 0, he),
                        Strings.resource(R.string.precipitation, he),
                        Sizes.size(Paddings.paddingSides(modifier, 0.0f, 0.0f, 2.0f, 0.0f, 11), 18.0f), precipitationColor, he, 392, 0)
                    val precipitationText = entry.precipitationText
                    val detailStyle = TextStyles.DETAIL
                    TextViews.text(precipitationText, null, precipitationColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, detailStyle, he, 0, 12582912,
                        131066)
                    // Closes the precipitation row.
                    he.end(true)
                    // The wind sub-row is offset by 16 from the precipitation row and uses the
                    // theme content colour for both its icon and its text.
                    val windModifier = Paddings.paddingSides(modifier, 16.0f, 0.0f, 0.0f, 0.0f, 14)
                    val windPolicy = RowLayout.measurePolicy(start, centerVertically, he, 48)
                    val windKeyHash = he.compoundKeyHash.hashCode()
                    val windLocals = he.currentCompositionLocalMap()
                    val windMaterialized = LayoutHelpers.materialize(he, windModifier)
                    he.startReusableNode()
                    if (he.inserting) {
                        he.createNode(factory)
                    } else {
                        he.useNode()
                    }
                    NodeWriter.set(he, windPolicy, setPolicy)
                    NodeWriter.set(he, windLocals, setLocals)
                    NodeHelpers.setKeyHash(windKeyHash, he, setKeyHash, he, applyKeyHash)
                    NodeWriter.set(he, windMaterialized, setModifier)
                    val windIcon = ResourceViews.painter(R.drawable.icon_air, 0, he)
                    val windDescription = Strings.resource(R.string.wind_speed, he)
                    val windColor = (he.consume(themeKey) as Theme).colors.contentColor
                    Icons.painterIcon(windIcon, windDescription, Sizes.size(Paddings.paddingSides(modifier, 0.0f, 0.0f, 2.0f, 0.0f, 11), 18.0f), windColor, he, 392, 0)
                    TextViews.text(entry.windSpeedText, null, (he.consume(themeKey) as Theme).colors.contentColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, detailStyle,
                        he, 0, 12582912, 131066)
                    // The first end closes the wind row, and the second closes the outer row
                    // opened at the start of this branch.
                    he.end(true)
                    he.end(true)
                } else {
                    he.skipToGroupEnd()
                }
            }
            7 -> ComposeViewHost.ForecastPrompt(this.arg1 as Function0<*>?, this.arg2 as Function1<*, *>?, this.arg3 as ForecastObserver?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            // Kind 8 calls a member of the DebugFragment held in arg1, not a static target.
            8 -> (this.arg1 as DebugFragment).showTitledText(this.arg2 as String?, this.arg3 as String?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(7))
            9 -> WeatherPart.AirQualityElement(this.arg1 as ColumnScopeLike?, this.arg2 as AirPollution?, this.arg3 as Modifier3?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            10 -> WeatherPart.CurrentWeatherElement(this.arg1 as ColumnScopeLike?, this.arg2 as CurrentWeather?, this.arg3 as Modifier3?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            // A column padded by 12, centred horizontally, whose only content is the item list.
            11 -> {
                val list = this.arg1 as List<*>?
                val scope = this.arg3 as ColumnScopeLike?
                val function = this.arg2 as Function1<*, *>?
                val changed = arg1 as Int
                val notSkipped = (changed and 3) != 2
                val skipBit = changed and 1
                val he = arg0 as ComposerImpl
                if (he.shouldExecute(skipBit, notSkipped)) {
                    val padded = Paddings.paddingAll(emptyModifier, 12.0f)
                    val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, centerHorizontally, he, 48)
                    val keyHash = he.compoundKeyHash.hashCode()
                    val locals = he.currentCompositionLocalMap()
                    val materialized = LayoutHelpers.materialize(he, padded)
                    val factory = NodeUpdaters.CONSTRUCTOR
                    he.startReusableNode()
                    if (he.inserting) {
                        he.createNode(factory)
                    } else {
                        he.useNode()
                    }
                    NodeWriter.set(he, columnPolicy, NodeUpdaters.SET_MEASURE_POLICY)
                    NodeWriter.set(he, locals, NodeUpdaters.SET_LOCALS)
                    NodeWriter.set(he, keyHash, NodeUpdaters.SET_KEY_HASH)
                    NodeWriter.apply(he, NodeUpdaters.APPLY_KEY_HASH)
                    NodeWriter.set(he, materialized, NodeUpdaters.SET_MODIFIER)
                    // itemList gets the list, the scope and the item function, with a modifier
                    // that fills the maximum size.
                    LayoutHelpers.itemList(list, scope, function, Sizes.fillMax(emptyModifier), he, 3072)
                    he.end(true)
                } else {
                    he.skipToGroupEnd()
                }
            }
            // Kinds 12 and 13 share this body and differ only in the style type, whose iconSize
            // sets the icon's size.
            12 -> {
                val image = this.arg1 as ImageVector?
                val description = this.arg2 as String?
                val style = this.arg3 as IconButtonStyle
                val changed = arg1 as Int
                val notSkipped = (changed and 3) != 2
                val skipBit = changed and 1
                val he = arg0 as ComposerImpl
                if (he.shouldExecute(skipBit, notSkipped)) {
                    Icons.vectorIcon(image, description, Sizes.size(emptyModifier, style.iconSize), 0L, he, 0, 8)
                } else {
                    he.skipToGroupEnd()
                }
            }
            13 -> {
                val image = this.arg1 as ImageVector?
                val description = this.arg2 as String?
                val style = this.arg3 as IconToggleStyle
                val changed = arg1 as Int
                val notSkipped = (changed and 3) != 2
                val skipBit = changed and 1
                val he = arg0 as ComposerImpl
                if (he.shouldExecute(skipBit, notSkipped)) {
                    Icons.vectorIcon(image, description, Sizes.size(emptyModifier, style.iconSize), 0L, he, 0, 8)
                } else {
                    he.skipToGroupEnd()
                }
            }
            14 -> ComposeViewHost.SelectableList(this.arg1 as Composable2?, this.arg2 as List<*>?, this.arg3 as ItemSelection?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            15 -> ForecastViewModel.ActionDialog(this.arg1 as Function0<*>?, this.arg2 as Function0<*>?, this.arg3 as StateHolder?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            16 -> PlaceViews.PlaceRow(this.arg1 as PlaceItem?, this.arg2 as Function1<*, *>?, this.arg3 as Modifier3?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            // This target takes the flags first and the arg2 function last.
            17 -> AirQualityViews.AirQualityCaption(ColorBlendUtils.updateChangedFlags(1), this.arg1 as AirPollution?, arg0 as Composer?, this.arg3 as Modifier3?, this.arg2 as Function2<*, *, *>?)
            18 -> ResourceViews.PollenTypeChip(this.arg1 as PollenType?, this.arg2 as Function1<*, *>?, this.arg3 as Modifier3?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(385))
            19 -> NodeUtils.IconImage(this.arg1 as ElementDrawer?, this.arg2 as String?, this.arg3 as Modifier3?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(9))
            20 -> GestureDispatcher.GestureContent(this.arg2 as Function1<*, *>?, this.arg1 as Function0<*>?, this.arg3 as GestureState?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            // Calls a composable named by its class and method through ComposableInvoker.
            21 -> {
                val className = this.arg1 as String?
                val methodName = this.arg2 as String?
                val args = this.arg3 as Array<Any?>
                val changed = arg1 as Int
                val previewFlag = PreviewActivity.D
                val notSkipped = (changed and 3) != 2
                val skipBit = changed and 1
                val he = arg0 as ComposerImpl
                if (he.shouldExecute(skipBit, notSkipped)) {
                    // The spread passes a copy of args, so the stored array itself is not handed
                    // over.
                    ComposableInvoker.invokeComposable(className, methodName, he, *Arrays.copyOf(args, args.size))
                } else {
                    he.skipToGroupEnd()
                }
            }
            // Scroll callback: ref remembers the position already applied, and only the difference
            // to the new value is dispatched.
            22 -> {
                val ref = this.arg1 as Ref.FloatRef
                val logic = this.arg2 as ScrollLogic
                val handler = this.arg3 as ScrollHandler
                val value = arg0 as Float
                // For example, a ref of 10 and a value of 25 send a delta of 15 through
                // reverseIfNeeded and toOffset.
                val offset = logic.toOffset(logic.reverseIfNeeded(value - ref.element))
                val handlerLogic = handler.logic
                // performScroll returns the consumed offset, which is turned back into a float and
                // passed through reverseIfNeeded again.
                val consumed = logic.reverseIfNeeded(logic.toFloat(handlerLogic.performScroll(handlerLogic.scrollScope, offset, 1)))
                // Only the consumed distance is added: if 5 of the 15 are consumed, ref becomes
                // 15, and a later value of 25 dispatches the remaining 10.
                ref.element += consumed
            }
            23 -> ScreenContent.scoped(this.arg1 as ContentScope?, this.arg3 as Modifier3?, this.arg2 as Function3<*, *, *, *>?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            24 -> ClockViews.ClockItem(this.arg1 as Composable2?, this.arg3 as Modifier3?, this.arg2 as Function0<*>?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            25 -> ProviderChooser.ProviderList(this.arg1 as Function0<*>?, this.arg2 as Function1<*, *>?, this.arg3 as ProviderState?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(1))
            else -> TemperatureViews.TemperatureTile(this.arg1 as TileData?, this.arg2 as TemperatureState?, this.arg3 as Modifier3?, arg0 as Composer?, ColorBlendUtils.updateChangedFlags(7))
        }
        // Every kind, including the scroll callback, returns Unit.
        return Unit
    }
}
