/*
 * Stores the arguments of one composable call in five untyped Object slots and replays that call
 * when invoked as a Function2 of a Composer and an Integer of changed flags, with caseIndex
 * choosing the call. Cases 0, 3, 4, 5, 8, 9 and the default case cast the slots back and forward
 * them to a single composable with flags recomputed from a constant. Cases 1, 2, 6 and 7 build
 * their UI inline: they first check whether the body may be skipped, then emit layout nodes
 * through the ComposerImpl in strictly paired start and end calls. Which slot holds a value
 * depends on the constructor that stored it, so each case must read the slots in the layout its
 * constructor wrote.
 */
package unnamed;

import com.beltalia.michael.weather.R;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Instances never change after construction, and invoke returns Unit.INSTANCE in every case, so
 * the lambda is used only for what it emits into the composition.
 */
public final class ComposeLambda implements Function2 {
    // Selects which composable body invoke() runs.
    public final int caseIndex;
    /**
     * primary, secondary, tertiary, callback and extra have no fixed type. For example, callback
     * holds a String in case 8 and primary holds a Function1 in case 9, so always cast them
     * according to caseIndex.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object callback;
    public final Object extra;

    /**
     * Case 4 layout: the description goes to tertiary, the style to extra and the modifier to
     * secondary, matching the casts that case 4 makes.
     */
    public ComposeLambda(ImageVector icon, String contentDescription, ButtonStyle buttonStyle, Modifier outerModifier, Function0 onClick, int changedFlags) {
        this.caseIndex = 4;
        this.primary = icon;
        this.tertiary = contentDescription;
        this.extra = buttonStyle;
        this.secondary = outerModifier;
        this.callback = onClick;
    }

    /**
     * Case 7 layout: the state goes in primary and the modifier in secondary, and invoke uses
     * secondary as the base of the box modifier.
     */
    public ComposeLambda(Modifier modifier2, MutableBooleanState state, ModifierHolder topContent, ContentSlot bottomSheetContent, Function0 onDismissRequest) {
        this.caseIndex = 7;
        this.secondary = modifier2;
        this.primary = state;
        this.tertiary = topContent;
        this.extra = bottomSheetContent;
        this.callback = onDismissRequest;
    }

    /**
     * Case 2 layout: the five slots are filled in declaration order, with the precipitation state
     * in extra for the map legend.
     */
    public ComposeLambda(Place place, List cities, RainbowTileCache indexMap, Function0 onCitySelected, PrecipitationState precipitationCache) {
        this.caseIndex = 2;
        this.primary = place;
        this.secondary = cities;
        this.tertiary = indexMap;
        this.callback = onCitySelected;
        this.extra = precipitationCache;
    }

    /**
     * Generic layout that shifts second and third into tertiary and extra and puts the modifier in
     * secondary. Cases 3 and 5 read exactly this arrangement, the same one the case 4 constructor
     * uses.
     */
    public ComposeLambda(Object first, Object second, Object third, Function0 onClick, Modifier modifier, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = first;
        this.tertiary = second;
        this.extra = third;
        this.callback = onClick;
        this.secondary = modifier;
    }

    /**
     * Generic layout that stores the values in order, with firstCallback in callback and
     * secondCallback in extra. Case 0 and the default case read this arrangement, finding a
     * Modifier or a Place in secondary.
     */
    public ComposeLambda(Object first, Object second, Object third, Function0 firstCallback, Function secondCallback, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
        this.callback = firstCallback;
        this.extra = secondCallback;
    }

    /**
     * Case 6 layout: the body content is a Function1 kept in tertiary and the confirm content a
     * Function0 kept in extra. Invoke later captures both in the remembered dialog lambda.
     */
    public ComposeLambda(String title, Function0 onDismissRequest, DialogProperties properties, Function0 confirmButtonContent, Function1 bodyContent) {
        this.caseIndex = 6;
        this.primary = title;
        this.callback = onDismissRequest;
        this.secondary = properties;
        this.extra = confirmButtonContent;
        this.tertiary = bodyContent;
    }

    /**
     * Case 1 layout: onMoveUp and onMoveDown may be null, and a null one hides its arrow button.
     * onMove and onDelete always get a button.
     */
    public ComposeLambda(ItemTexts labels, Function0 onMoveUp, Function0 onMoveDown, Function0 onMove, Function0 onDelete) {
        this.caseIndex = 1;
        this.primary = labels;
        this.callback = onMoveUp;
        this.extra = onMoveDown;
        this.secondary = onMove;
        this.tertiary = onDelete;
    }

    /**
     * Case 9 keeps the two swipe callbacks in callback and extra and puts the state listener in
     * primary, unlike every other layout.
     */
    public ComposeLambda(Function0 onSwipeLeft, Function0 onSwipeRight, Function1 onSwipeStateChanged, Modifier swipeModifier, SwipeConfig swipeConfig, int changedFlags) {
        this.caseIndex = 9;
        this.callback = onSwipeLeft;
        this.extra = onSwipeRight;
        this.primary = onSwipeStateChanged;
        this.secondary = swipeModifier;
        this.tertiary = swipeConfig;
    }

    public ComposeLambda(List patterns, PollenType pollenType, String sourceLabel, Function1 dropdownContent, Modifier headerIcon, int changedFlags) {
        this.caseIndex = 8;
        this.primary = patterns;
        this.tertiary = pollenType;
        this.callback = sourceLabel;
        this.extra = dropdownContent;
        this.secondary = headerIcon;
    }

    /**
     * composerArg must be a Composer, and a ComposerImpl for cases 1, 2, 6 and 7, which cast to
     * it. changedArg must be a non-null Integer, because the getClass call or the unboxing throws
     * NullPointerException on null.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.caseIndex;
        // The empty Modifier.Companion is the base that every inline layout in this method builds
        // its modifiers from.
        Modifier.Companion modifier2 = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object extraValue = this.extra;
        Object callbackValue = this.callback;
        Object tertiaryValue = this.tertiary;
        Object secondaryValue = this.secondary;
        Object primaryValue = this.primary;
        switch (i) {
            case 0: {
                HourlyForecast forecast = (HourlyForecast) primaryValue;
                Modifier modifier = (Modifier) secondaryValue;
                ForecastSummary currentDayBriefing = (ForecastSummary) tertiaryValue;
                Function0 onNavigateToDetail = (Function0) callbackValue;
                Function0 onRefreshRequest = (Function0) extraValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Restart path: the incoming flags are only null-checked. The callee instead gets
                // flags derived from 1, whose lowest bit is the force bit that the inline cases
                // pass to shouldExecute, so OverviewSection runs its body rather than skipping.
                WeatherUiUtils2.OverviewSection(forecast, modifier, currentDayBriefing, onNavigateToDetail, onRefreshRequest, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 1: {
                ItemTexts labels = (ItemTexts) primaryValue;
                Function0 onMoveUp = (Function0) callbackValue;
                Function0 onMoveDown = (Function0) extraValue;
                Function0 onMove = (Function0) secondaryValue;
                Function0 onDelete = (Function0) tertiaryValue;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // If the low two bits equal 2, the caller reports nothing changed. For example,
                // changedArg 2 gives changed=false, so shouldExecute may skip, while 0, 1 or 3
                // give true; bit 0 is passed separately as the force flag.
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Outer row of the item: 16.0f padding on the empty modifier, children
                    // arranged from the start and aligned to the top.
                    Modifier paddingModifier = WidgetUiUtils.paddingModifier(modifier2, 16.0f);
                    Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composerImpl, 48);
                    // The key hash, the current composition locals and the materialized modifier
                    // are gathered first, then written onto the node by the updateIfChanged calls
                    // after it is started.
                    int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, paddingModifier);
                    ComposeRuntime.INSTANCE.getClass();
                    // The node constructor is fetched once and reused for all three nodes this
                    // case emits.
                    Function0 compositionLocalDefault = ComposeUiNode.Companion.getConstructor();
                    // Every startReusableNode needs exactly one matching endNode. This outer row
                    // is opened first and closed last, after the text column and the button row
                    // have both been closed.
                    composerImpl.startReusableNode();
                    // When inserting, a fresh node is built from the constructor; on recomposition
                    // the existing node is reused and only its changed properties are written.
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(compositionLocalDefault);
                    } else {
                        composerImpl.useNode();
                    }
                    // The four setters are kept in locals so the two inner nodes apply the same
                    // measure policy, locals, key hash and modifier setters in the same order.
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeUpdater.updateIfChanged(composerImpl, rowPolicy, setMeasurePolicy);
                    Function2 setCompositionLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeUpdater.updateIfChanged(composerImpl, localMap, setCompositionLocalMap);
                    Integer keyHashValue = keyHash;
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeUpdater.updateIfChanged(composerImpl, keyHashValue, setCompositeKeyHash);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeUpdater.updateIfChanged(composerImpl, materialized, setModifier);
                    FloatBoolNode weightModifier = new FloatBoolNode(1.0f, true);
                    LayoutPolicy textColumnPolicy = ImageLoader.load(new BorderStyle(4.0f, true, new ErrorReporter(4)), Alignment.Companion.getStart(), composerImpl, 6);
                    int textColumnKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap textColumnLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    // Second node: a column for the title and subtitle, modified by
                    // weightModifier. It is closed by the endNode right after both texts.
                    Modifier textColumnModifier = ComposedModifierKt.materializeModifier(composerImpl, weightModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(compositionLocalDefault);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composerImpl, textColumnPolicy, setMeasurePolicy);
                    ComposeUpdater.updateIfChanged(composerImpl, textColumnLocalMap, setCompositionLocalMap);
                    ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(textColumnKeyHash), setCompositeKeyHash);
                    ComposeUpdater.updateIfChanged(composerImpl, textColumnModifier, setModifier);
                    String str = labels.title;
                    TextStyle textStyle = TypographyDefaults.titleStyle;
                    CompositionLocalKey themeLocal = LocalWeatherTheme.local;
                    // Both texts take their colours from the theme consumed through
                    // LocalWeatherTheme. The two calls differ only in string, colour and text
                    // style; all other arguments are identical.
                    TextBlock.text(str, null, ((WeatherTheme) composerImpl.consume(themeLocal)).colors.titleColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, textStyle, composerImpl, 0, 12607872, 110586);
                    String str2 = labels.subtitle;
                    TextStyle textStyle2 = TypographyDefaults.subtitleStyle;
                    TextBlock.text(str2, null, ((WeatherTheme) composerImpl.consume(themeLocal)).colors.subtitleColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, textStyle2, composerImpl, 0, 12607872, 110586);
                    composerImpl.endNode();
                    // Third node: the button row, using an arrangement built from 8.0f and the
                    // same top alignment as the outer row.
                    MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(new BorderStyle(8.0f, true, new ErrorReporter(4)), rowAlignment, composerImpl, 54);
                    int buttonRowKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap buttonRowLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier buttonRowModifier = ComposedModifierKt.materializeModifier(composerImpl, modifier2);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(compositionLocalDefault);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composerImpl, buttonRowPolicy, setMeasurePolicy);
                    ComposeUpdater.updateIfChanged(composerImpl, buttonRowLocalMap, setCompositionLocalMap);
                    ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(buttonRowKeyHash), setCompositeKeyHash);
                    ComposeUpdater.updateIfChanged(composerImpl, buttonRowModifier, setModifier);
                    ComponentSize componentSize = ComponentSize.Small;
                    // Arrow buttons appear only when at least one move callback is non-null. Each
                    // branch opens its own replace group with a distinct key, and absent branches
                    // emit empty groups so the group structure stays comparable between
                    // recompositions.
                    if (onMoveUp != null || onMoveDown != null) {
                        composerImpl.startReplaceGroup(603080233);
                        ButtonStyle buttonStyle = ButtonStyle.PrimaryLight;
                        if (onMoveUp != null) {
                            composerImpl.startReplaceGroup(603131941);
                            // Arrow buttons pass an empty content description and the PrimaryLight
                            // style.
                            Preconditions.styledIconButton(VectorResources.vectorResource(R.drawable.icon_arrow_up, 6, composerImpl), "", componentSize, buttonStyle, null, onMoveUp, composerImpl, 3504, 16);
                            composerImpl.endReplaceGroup();
                        } else {
                            composerImpl.startReplaceGroup(603503569);
                            composerImpl.endReplaceGroup();
                        }
                        if (onMoveDown != null) {
                            composerImpl.startReplaceGroup(603586401);
                            Preconditions.styledIconButton(VectorResources.vectorResource(R.drawable.icon_arrow_down, 6, composerImpl), "", componentSize, buttonStyle, null, onMoveDown, composerImpl, 3504, 16);
                            composerImpl.endReplaceGroup();
                        } else {
                            composerImpl.startReplaceGroup(603961873);
                            composerImpl.endReplaceGroup();
                        }
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(603979729);
                        composerImpl.endReplaceGroup();
                    }
                    // The move and delete buttons are emitted on every pass, with string-resource
                    // descriptions and the plain Primary style.
                    ImageVector moveIcon = VectorResources.vectorResource(R.drawable.icon_swipe_down, 6, composerImpl);
                    String stringResource = WeatherWidgetUtils.getStringResource(R.string.move_place_to_group, composerImpl);
                    ButtonStyle buttonStyle2 = ButtonStyle.Primary;
                    Preconditions.styledIconButton(moveIcon, stringResource, componentSize, buttonStyle2, null, onMove, composerImpl, 3456, 16);
                    Preconditions.styledIconButton(VectorResources.vectorResource(R.drawable.icon_delete, 6, composerImpl), WeatherWidgetUtils.getStringResource(R.string.delete, composerImpl), componentSize, buttonStyle2, null, onDelete, composerImpl, 3456, 16);
                    // These two endNode calls close the button row and then the outer row,
                    // mirroring the startReusableNode calls above in reverse order.
                    composerImpl.endNode();
                    composerImpl.endNode();
                } else {
                    // When shouldExecute declines, skipToGroupEnd keeps the output from the
                    // previous composition in place of re-emitting it.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Place place = (Place) primaryValue;
                List cities = (List) secondaryValue;
                RainbowTileCache indexMap = (RainbowTileCache) tertiaryValue;
                Function0 onCitySelected = (Function0) callbackValue;
                PrecipitationState precipitationState = (PrecipitationState) extraValue;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Case 2 emits a single box whose children stack at the top start; the false
                    // argument means min constraints are not propagated to them.
                    Alignment boxAlignment = Alignment.Companion.getTopStart();
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                    int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier2);
                    ComposeRuntime.INSTANCE.getClass();
                    Function0 compositionLocalDefault = ComposeUiNode.Companion.getConstructor();
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(compositionLocalDefault);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeUpdater.updateIfChanged(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    ComposeUpdater.updateIfChanged(composerImpl, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    ComposeUpdater.updateIfChanged(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
                    // The map is emitted first, so the chip and legend emitted after it are drawn
                    // over it. MapContent here receives a null modifier and flags of 0.
                    MapComposables.MapContent(place, cities, indexMap, onCitySelected, null, composerImpl, 0);
                    ElementDrawer mapIcon = ResourceComposables.painterResource(R.drawable.icon_map, 0, composerImpl);
                    String label = WeatherWidgetUtils.getStringResource(R.string.precipitation, composerImpl);
                    Modifier iconPadding = WidgetUiUtils.paddingModifier(modifier2, 8.0f);
                    BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
                    // The chip and the legend both align to the top start. The legend adds a
                    // further 96.0f from paddingEdges on top of its 8.0f padding.
                    WidgetUiUtils.iconChip(8, 0, composerImpl, boxScope.align(iconPadding, boxAlignment), mapIcon, label);
                    MapComposables.MapLegend(precipitationState, boxScope.align(WidgetUiUtils.paddingEdges(WidgetUiUtils.paddingModifier(modifier2, 8.0f), 96.0f, 0.0f, 0.0f, 0.0f, 14), Alignment.Companion.getTopStart()), composerImpl, 0);
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Place place = (Place) primaryValue;
                List hourlyWeather = (List) tertiaryValue;
                RainbowTileCache indexMap = (RainbowTileCache) extraValue;
                Function0 onNavigateBack = (Function0) callbackValue;
                Modifier modifier = (Modifier) secondaryValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Restart path for MapContent, passing the modifier from secondary rather than the
                // null that case 2 passes.
                MapComposables.MapContent(place, hourlyWeather, indexMap, onNavigateBack, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 4: {
                ImageVector icon = (ImageVector) primaryValue;
                String contentDescription = (String) tertiaryValue;
                ButtonStyle buttonStyle = (ButtonStyle) extraValue;
                Modifier outerModifier = (Modifier) secondaryValue;
                Function0 onClick = (Function0) callbackValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Preconditions.iconButton(icon, contentDescription, buttonStyle, outerModifier, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(3457));
                return unit;
            }
            case 5: {
                ElementDrawer icon = (ElementDrawer) primaryValue;
                String title = (String) tertiaryValue;
                String subtitle = (String) extraValue;
                Function0 onClick = (Function0) callbackValue;
                Modifier outerModifier = (Modifier) secondaryValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Restart path for iconListItem; title and subtitle come from tertiary and extra,
                // following the generic shifted layout.
                CollectionsUtil.iconListItem(icon, title, subtitle, onClick, outerModifier, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            }
            case 6: {
                String title = (String) primaryValue;
                Function0 onDismissRequest = (Function0) callbackValue;
                DialogProperties properties = (DialogProperties) secondaryValue;
                Function0 confirmButtonContent = (Function0) extraValue;
                Function1 bodyContent = (Function1) tertiaryValue;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Only the title, the dismiss callback and the properties go to TitledDialog
                    // directly. The confirm and body content are wrapped by
                    // rememberComposableLambda, which keeps one lambda instance across
                    // recompositions and refreshes its captured block.
                    DialogComposables.TitledDialog(title, null, false, onDismissRequest, properties, ComposableLambdaKt.rememberComposableLambda(-1890466913, true, new DialogContentLambda(confirmButtonContent, bodyContent), composerImpl, 54), composerImpl, 196608, 6);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Modifier modifier = (Modifier) secondaryValue;
                MutableBooleanState state = (MutableBooleanState) primaryValue;
                ModifierHolder topContent = (ModifierHolder) tertiaryValue;
                ContentSlot bottomSheetContent = (ContentSlot) extraValue;
                Function0 onDismissRequest = (Function0) callbackValue;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // On the first composition the slot holds SlotMarker.EMPTY, so a
                    // StateToggleLambda over state is created and stored. Later passes reuse that
                    // instance, so the event modifier sees the same handler each time.
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == SlotMarker.EMPTY) {
                        remembered = new StateToggleLambda(state, 6);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Modifier eventModifier = ModifierExtensions.onEvent(modifier, (Function1) remembered);
                    // Unlike case 2, this box passes true, so its minimum constraints are
                    // propagated to the children.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                    int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, eventModifier);
                    ComposeRuntime.INSTANCE.getClass();
                    Function0 compositionLocalDefault = ComposeUiNode.Companion.getConstructor();
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(compositionLocalDefault);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeUpdater.updateIfChanged(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    ComposeUpdater.updateIfChanged(composerImpl, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    ComposeUpdater.updateIfChanged(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
                    // topContent is emitted before the bottom sheet, so the sheet is drawn above
                    // it in the box, and onDismissRequest is handed to the sheet's render call.
                    topContent.invoke(composerImpl, Integer.valueOf(0));
                    bottomSheetContent.render(onDismissRequest, composerImpl, 6);
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                List patterns = (List) primaryValue;
                PollenType pollenType = (PollenType) tertiaryValue;
                // The label is read from the callback slot, because the case 8 constructor stored
                // it there.
                String sourceLabel = (String) callbackValue;
                Function1 dropdownContent = (Function1) extraValue;
                Modifier headerIcon = (Modifier) secondaryValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ResourceComposables.PollenPatterns(patterns, pollenType, sourceLabel, dropdownContent, headerIcon, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 9: {
                Function0 onSwipeLeft = (Function0) callbackValue;
                Function0 onSwipeRight = (Function0) extraValue;
                // The listener comes from primary and the two swipe callbacks from callback and
                // extra, mirroring the case 9 constructor.
                Function1 onSwipeStateChanged = (Function1) primaryValue;
                Modifier swipeModifier = (Modifier) secondaryValue;
                SwipeConfig swipeConfig = (SwipeConfig) tertiaryValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                SwipeComposables.SwipeableItem(onSwipeLeft, onSwipeRight, onSwipeStateChanged, swipeModifier, swipeConfig, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            default: {
                // The default case handles every caseIndex outside 0 to 9 and reads the in-order
                // generic layout: list, place, weather, then the two callbacks.
                List list = (List) primaryValue;
                Place place = (Place) secondaryValue;
                WeatherField currentWeather = (WeatherField) tertiaryValue;
                Function0 onHelpClick = (Function0) callbackValue;
                Function1 onLinkClick = (Function1) extraValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                WeatherWidgetUtils.WeeklyBriefingScreen(list, place, currentWeather, onHelpClick, onLinkClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
        }
    }
}
