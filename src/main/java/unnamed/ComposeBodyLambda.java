/*
 * Renders several pieces of Compose UI through one Function2 whose caseIndex picks the body that
 * runs, with the Composer as the first argument and the boxed changed-flags int as the second.
 * Each constructor stores its four values in the slots first to fourth, and the matching case
 * casts those slots back to the types it expects, so a constructor's assignments and its case must
 * agree. Cases 1, 4, 8, 9, 10 and the default forward the stored values to another composable with
 * fresh changed flags. Cases 0, 2, 3, 5, 6 and 7 decide from the flags whether to run or skip.
 * When they run, they emit layout nodes directly by opening a node, applying four node setters,
 * adding children and closing it.
 */
package unnamed;

import android.text.format.DateUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Composable content lambdas; {@link #caseIndex} selects which body runs.
 */
public final class ComposeBodyLambda implements Function2 {
    /**
     * Chooses the branch of invoke. Values 0 to 10 have their own case labels. Every other value,
     * including the 11 set by the ScreenState constructor, falls through to the default branch.
     */
    public final int caseIndex;

    /**
     * Fixes caseIndex at 3 and stores settings in first, airPollution in second, currentWeather in
     * third and weatherPanel in fourth. Case 3 reads them back in that order as DisplaySettings,
     * AirPollution, CurrentWeather and WeatherPanel.
     */
    public ComposeBodyLambda(DisplaySettings settings, AirPollution airPollution, CurrentWeather currentWeather,
            WeatherPanel weatherPanel) {
        caseIndex = 3;
        first = settings;
        second = airPollution;
        third = currentWeather;
        fourth = weatherPanel;
    }

    /**
     * Fixes caseIndex at 6. The values are not stored in parameter order: state goes to second,
     * containerState to first, content to third and layoutState to fourth. Case 6 casts each slot
     * back under that mapping, so reordering these assignments breaks its casts.
     */
    public ComposeBodyLambda(MutableBooleanState state, ContainerState containerState, LayoutState layoutState,
            ModifierHolder content) {
        caseIndex = 6;
        second = state;
        first = containerState;
        fourth = layoutState;
        third = content;
    }

    /**
     * Puts the Modifier in first and the other three values in second to fourth, which fits the
     * cases that cast first to Modifier. Examples are case 0 (MutableBooleanState, ModifierHolder,
     * ActionContent) and case 9 (OptionItem, OptionState, Function1).
     */
    public ComposeBodyLambda(Object second, Object third, Object fourth, Modifier modifier, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = modifier;
    }

    /**
     * Stores the values in first to fourth in parameter order with a caller-chosen caseIndex. This
     * fits cases whose first slot is not a Modifier, such as case 5, where first holds a List,
     * second a PollenType, third a String and fourth a Function1.
     */
    public ComposeBodyLambda(Object first, Object second, Object third, Object fourth, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes caseIndex at 4. onClick goes to second, modifier to first, config to third and colors
     * to fourth. Case 4 casts them back under that mapping and forwards them to renderItem.
     */
    public ComposeBodyLambda(Function0 onClick, Modifier modifier, ActionConfig config, ActionColors colors, int flags) {
        caseIndex = 4;
        second = onClick;
        first = modifier;
        third = config;
        fourth = colors;
    }

    /**
     * Sets caseIndex to 11, which has no case label. invoke therefore runs its default branch,
     * which casts first to ScreenState and the other three slots to Function0.
     */
    public ComposeBodyLambda(ScreenState state, Function0 function, Function0 function1, Function0 function2, int flags) {
        caseIndex = 11;
        first = state;
        second = function;
        third = function1;
        fourth = function2;
    }

    /**
     * The slots are typed Object, so only the cast in the selected case gives them a type. If a
     * caseIndex is paired with slot contents of other types, the cast fails with
     * ClassCastException when invoke runs, not when the object is built.
     */
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object first;

    /**
     * obj is the Composer and obj2 is the boxed changed-flags int. The values hoisted before the
     * switch are shared by several cases: the empty sentinel, the start and top arrangements,
     * Unit, and the four slots.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.caseIndex;
        // rememberedValue returns this sentinel when nothing is stored yet at the current slot.
        // Each == empty test below therefore marks the first composition at that position, which
        // is the point where the remembered object is built and stored.
        Object empty = Composer.Companion.getEmpty();
        HorizontalArrangement start = AlignmentCenter.start;
        VerticalArrangement top = AlignmentCenter.top;
        Unit unit = Unit.INSTANCE;
        // These locals only alias the fields: obj_callback is first, obj_roomOpenHelper is second,
        // obj_version is third and obj_roomDb is fourth. Each case's casts, not these local names,
        // show what a slot holds.
        Object obj_roomDb = this.fourth;
        Object obj_version = this.third;
        Object obj_roomOpenHelper = this.second;
        Object obj_callback = this.first;
        switch (id) {
            case 0: {
                Modifier modifier = (Modifier) obj_callback;
                MutableBooleanState state = (MutableBooleanState) obj_roomOpenHelper;
                ModifierHolder content = (ModifierHolder) obj_version;
                ActionContent actionContent = (ActionContent) obj_roomDb;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The low two bits of the flags report the caller's change state. The value 2
                // means nothing changed, so changed is false and shouldExecute may skip. Any other
                // value, such as 0 or 3, gives true.
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // shouldExecute combines the changed result with bit 0 of the flags. When it
                // returns false, skipToGroupEnd keeps the nodes already emitted for this group
                // instead of rebuilding them.
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // This StateModifierLambda is built only while the slot is empty. Later
                    // recompositions get back the same instance, so the modifier chain receives a
                    // stable function.
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == empty) {
                        remembered = new StateModifierLambda(state, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Modifier extended = WeatherNotificationHelper.extend(modifier, (Function1) remembered);
                    // The box uses top-start alignment. Children that do not set their own
                    // alignment are placed at the top-left corner.
                    MeasurePolicy measurePolicy = CompositionLocalProvider.boxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                    // Long.hashCode folds the 64-bit compound key into the int that the
                    // composite-key-hash setter receives.
                    int keyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, extended);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // Node emission follows a fixed order. startReusableNode comes first. Then
                    // createNode builds a fresh node while inserting, or useNode reuses the
                    // existing one on recomposition. The setters that follow act on that current
                    // node, and endNode must close it after its children.
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    // updateIfChanged calls the setter only when the value differs from the one
                    // stored last time, so an unchanged measure policy, locals map, key hash or
                    // modifier leaves the node untouched.
                    ComposeUpdater.updateIfChanged(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeUpdater.updateIfChanged(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    ComposeUpdater.updateIfChanged(composerImpl, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    ComposeUpdater.updateIfChanged(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
                    // The content lambda is composed as the box's first child, with 0 passed as
                    // its changed flags.
                    content.invoke(composerImpl, Integer.valueOf(0));
                    // A second lambda over the same state is remembered once, like the one above.
                    // It is handed to actionContent.render so the action drawn after the content
                    // always receives the same Function0 instance.
                    Object remembered1 = composerImpl.rememberedValue();
                    if (remembered1 == empty) {
                        remembered1 = new BooleanStateLambda(state, 1);
                        composerImpl.updateRememberedValue(remembered1);
                    }
                    actionContent.render((Function0) remembered1, composerImpl, 6);
                    // Closes the box node. Both children emitted above must come before this call
                    // to be parented to the box.
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Forwarding case: obj2 is not read. updateChangedFlags(1) gives dayHeader a flag
                // value with the force bit set, so the callee runs its body rather than reusing a
                // skip decision.
                Day day = (Day) obj_roomOpenHelper;
                DaySummary daySummary = (DaySummary) obj_version;
                DisplaySettings settings = (DisplaySettings) obj_roomDb;
                Modifier modifier = (Modifier) obj_callback;
                Composer composer = (Composer) obj;
                WeatherUiHelpers.dayHeader(day, daySummary, settings, modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 2: {
                Day day = (Day) obj_callback;
                DaySummary daySummary = (DaySummary) obj_roomOpenHelper;
                Function0 function0 = (Function0) obj_version;
                TopBarBehavior behavior = (TopBarBehavior) obj_roomDb;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // isToday takes a primitive long of epoch milliseconds, so day.timestamp must
                    // be non-null here and is unboxed for the call.
                    Long timestamp = day.timestamp;
                    String title;
                    // For today the title comes from the title_day_details string resource through
                    // groupedString. Any other day uses daySummary.title, which for yesterday's
                    // date is the summary text.
                    if (DateUtils.isToday(timestamp)) {
                        title = ResourceStrings.groupedString(composerImpl, -1908549460,
                                com.beltalia.michael.weather.R.string.title_day_details, composerImpl, false);
                    } else {
                        // This empty replace group gives the non-today branch its own keyed group.
                        // When the date switches between today and another day, the composer can
                        // then replace one branch's slots with the other's.
                        composerImpl.startReplaceGroup(-1908462970);
                        composerImpl.endReplaceGroup();
                        title = daySummary.title;
                    }
                    // The top bar receives the chosen title, function0 as its callback and
                    // behavior. null and false fill the optional arguments.
                    CheckUtils.topBar(title, null, false, function0, behavior, null, composerImpl, 0, 38);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                DisplaySettings settings = (DisplaySettings) obj_callback;
                AirPollution airPollution = (AirPollution) obj_roomOpenHelper;
                CurrentWeather currentWeather3 = (CurrentWeather) obj_version;
                WeatherPanel weatherPanel = (WeatherPanel) obj_roomDb;
                // The temperature string is read before the skip check and is used twice: as the
                // image's content description and as the large temperature text.
                String temperature = weatherPanel.temperature;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    Modifier modifier3 = Modifier.INSTANCE;
                    // The outer row fills the full width and is padded 16 on both axes. Its
                    // children are the air pollution row, a weighted column and the current
                    // weather row, in that order.
                    Modifier padded = WidgetUiUtils.paddingSymmetric(SizeModifiers.fillWidthFraction(modifier3, 1.0F),
                            16.0F, 16.0F);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(start, Alignment.Companion.getTop(), composerImpl, 0);
                    int keyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, padded);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    // The four setter functions are fetched once and reused for every nested node
                    // in this case, since each node applies the same four properties.
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeUpdater.updateIfChanged(composerImpl, rowPolicy, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeUpdater.updateIfChanged(composerImpl, localMap, setLocals);
                    Integer keyHashValue = keyHash;
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeUpdater.updateIfChanged(composerImpl, keyHashValue, setKeyHash);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeUpdater.updateIfChanged(composerImpl, materialized, setModifier);
                    WeatherCards.airPollutionRow(settings, airPollution, null, composerImpl, 0);
                    // Serves as the middle column's modifier, with the arguments 1.0F and true.
                    // The column centres its children horizontally.
                    NonInteractiveSub weight = new NonInteractiveSub(1.0F, true);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top,
                            Alignment.Companion.getCenterHorizontally(), composerImpl, 48);
                    int keyHash1 = Long.hashCode(composerImpl.getCompoundKeyHash());
                    CompositionLocalMap localMap1 = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized1 = ComposedModifierKt.materializeModifier(composerImpl, weight);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composerImpl, columnPolicy, setMeasurePolicy);
                    ComposeUpdater.updateIfChanged(composerImpl, localMap1, setLocals);
                    ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(keyHash1), setKeyHash);
                    ComposeUpdater.updateIfChanged(composerImpl, materialized1, setModifier);
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    // This row centres its children vertically. It holds the 70-unit weather icon
                    // and the column with the title and feels-like line.
                    MeasurePolicy rowPolicy1 = RowKt.rowMeasurePolicy(start, centerVertically, composerImpl, 48);
                    int keyHash2 = Long.hashCode(composerImpl.getCompoundKeyHash());
                    CompositionLocalMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materializeModifier(composerImpl, modifier3);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composerImpl, rowPolicy1, setMeasurePolicy);
                    ComposeUpdater.updateIfChanged(composerImpl, localMap2, setLocals);
                    ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(keyHash2), setKeyHash);
                    ComposeUpdater.updateIfChanged(composerImpl, materialized2, setModifier);
                    // The painter is built from the panel's icon resource, and the temperature
                    // string becomes the image's description.
                    ServiceLocator.image(WeatherUtils.painter(weatherPanel.iconRes, 0, composerImpl), temperature,
                            SizeModifiers.size(modifier3, 70.0F), null, null, 0.0F, composerImpl, 392);
                    // Places 20 of padding on the first side of the text column so it sits apart
                    // from the icon.
                    Modifier paddedStart = WidgetUiUtils.paddingSides(modifier3, 20.0F, 0.0F, 0.0F, 0.0F, 14);
                    MeasurePolicy columnPolicy1 = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.getStart(),
                            composerImpl, 0);
                    int keyHash3 = Long.hashCode(composerImpl.getCompoundKeyHash());
                    CompositionLocalMap localMap3 = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized3 = ComposedModifierKt.materializeModifier(composerImpl, paddedStart);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composerImpl, columnPolicy1, setMeasurePolicy);
                    ComposeUpdater.updateIfChanged(composerImpl, localMap3, setLocals);
                    ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(keyHash3), setKeyHash);
                    ComposeUpdater.updateIfChanged(composerImpl, materialized3, setModifier);
                    // Shows the panel title, using the Home text style, at the top of the text
                    // column.
                    WeatherIcons.locationTitle(weatherPanel.title, TextBlockAlias.Home, null, 0L, composerImpl, 48, 12);
                    MeasurePolicy rowPolicy2 = RowKt.rowMeasurePolicy(start, centerVertically, composerImpl, 48);
                    int keyHash4 = Long.hashCode(composerImpl.getCompoundKeyHash());
                    CompositionLocalMap localMap4 = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized4 = ComposedModifierKt.materializeModifier(composerImpl, modifier3);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composerImpl, rowPolicy2, setMeasurePolicy);
                    ComposeUpdater.updateIfChanged(composerImpl, localMap4, setLocals);
                    ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(keyHash4), setKeyHash);
                    ComposeUpdater.updateIfChanged(composerImpl, materialized4, setModifier);
                    // Formats ph_temp_feels with weatherPanel.feelsLike. The text is drawn at 14
                    // sp in the secondaryText colour of the theme read from LocalWeatherTheme.
                    TextBlock.text(WeatherWidgetUtils.formattedString(com.beltalia.michael.weather.R.string.ph_temp_feels,
                            new Object[]{weatherPanel.feelsLike}, composerImpl), null,
                            ((WeatherTheme) composerImpl.consume(LocalWeatherTheme.local)).colors.secondaryText,
                            TextSizeUnit.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 24576,
                            0, 262122);
                    // The condition text sits in the same row as the feels-like text, after it.
                    WeatherIcons.conditionText(currentWeather3, settings, composerImpl, 0);
                    // These three endNode calls close, in order, the feels-like row, the title
                    // column and the icon row. Each matches one startReusableNode above, and
                    // adding or removing a node requires the same change here.
                    composerImpl.endNode();
                    composerImpl.endNode();
                    composerImpl.endNode();
                    // The large temperature text is still inside the weighted column, below the
                    // icon row. It has 12 of padding on its second side.
                    WeatherIcons.temperatureText(temperature, TemperatureSize.Large,
                            WidgetUiUtils.paddingSides(modifier3, 0.0F, 12.0F, 0.0F, 0.0F, 13), 0, composerImpl, 432);
                    // Closes the weighted column, so the current weather row that follows becomes
                    // the outer row's last child.
                    composerImpl.endNode();
                    WeatherCards.currentWeatherRow(settings, currentWeather3, null, composerImpl, 0);
                    // Closes the outer row opened at the start of this case.
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Function0 function02 = (Function0) obj_roomOpenHelper;
                Modifier modifier22 = (Modifier) obj_callback;
                ActionConfig config = (ActionConfig) obj_version;
                ActionColors colors = (ActionColors) obj_roomDb;
                Composer composer = (Composer) obj;
                WidgetUiUtils.renderItem(function02, modifier22, config, colors, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 5: {
                List list = (List) obj_callback;
                PollenType pollenType = (PollenType) obj_roomOpenHelper;
                String str3 = (String) obj_version;
                Function1 function1 = (Function1) obj_roomDb;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    Modifier modifier3 = Modifier.INSTANCE;
                    // The outer column is padded 16 on all sides and then fills the width. It
                    // stacks a header row, the chart and the legend.
                    Modifier padded = SizeModifiers.fillWidthFraction(WidgetUiUtils.paddingAll(modifier3, 16.0F), 1.0F);
                    Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, startAlignment, composerImpl, 0);
                    int keyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, padded);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeUpdater.updateIfChanged(composerImpl, columnPolicy, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeUpdater.updateIfChanged(composerImpl, localMap, setLocals);
                    Integer keyHashValue = keyHash;
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeUpdater.updateIfChanged(composerImpl, keyHashValue, setKeyHash);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeUpdater.updateIfChanged(composerImpl, materialized, setModifier);
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    // The header row fills the width and has 20 on its fourth padding side, which
                    // separates it from the chart below. It holds a weighted title column and the
                    // unit label.
                    Modifier headerModifier = WidgetUiUtils.paddingSides(SizeModifiers.fillWidthFraction(modifier3, 1.0F),
                            0.0F, 0.0F, 0.0F, 20.0F, 7);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composerImpl, 48);
                    int keyHash1 = Long.hashCode(composerImpl.getCompoundKeyHash());
                    CompositionLocalMap localMap1 = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized1 = ComposedModifierKt.materializeModifier(composerImpl, headerModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composerImpl, rowPolicy, setMeasurePolicy);
                    ComposeUpdater.updateIfChanged(composerImpl, localMap1, setLocals);
                    ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(keyHash1), setKeyHash);
                    ComposeUpdater.updateIfChanged(composerImpl, materialized1, setModifier);
                    // Gives the title column the arguments 1.0F and true, so that the unit label
                    // follows it in the row.
                    NonInteractiveSub weight = new NonInteractiveSub(1.0F, true);
                    MeasurePolicy columnPolicy1 = ColumnKt.columnMeasurePolicy(top, startAlignment, composerImpl, 0);
                    int keyHash2 = Long.hashCode(composerImpl.getCompoundKeyHash());
                    CompositionLocalMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materializeModifier(composerImpl, weight);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composerImpl, columnPolicy1, setMeasurePolicy);
                    ComposeUpdater.updateIfChanged(composerImpl, localMap2, setLocals);
                    ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(keyHash2), setKeyHash);
                    ComposeUpdater.updateIfChanged(composerImpl, materialized2, setModifier);
                    // The title resource is chosen by enum ordinal: 0 grass, 1 mugwort, 2 ragweed,
                    // 3 alder, 4 birch, 5 olive. For example, a type with ordinal 3 gets
                    // pollen_alder. Reordering PollenType's constants changes this mapping. Any
                    // ordinal above 5 goes to WhenErrors.noBranchMatched.
                    int ordinal = pollenType.ordinal();
                    int nameRes;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal != 4) {
                                        if (ordinal != 5) {
                                            WhenErrors.noBranchMatched();
                                            return null;
                                        }
                                        nameRes = com.beltalia.michael.weather.R.string.pollen_olive;
                                    } else {
                                        nameRes = com.beltalia.michael.weather.R.string.pollen_birch;
                                    }
                                } else {
                                    nameRes = com.beltalia.michael.weather.R.string.pollen_alder;
                                }
                            } else {
                                nameRes = com.beltalia.michael.weather.R.string.pollen_ragweed;
                            }
                        } else {
                            nameRes = com.beltalia.michael.weather.R.string.pollen_mugwort;
                        }
                    } else {
                        nameRes = com.beltalia.michael.weather.R.string.pollen_grass;
                    }
                    // The section title shows the pollen name with 2 on its fourth padding side.
                    // The next_24_hours subtitle goes below it.
                    ComposeUtil.sectionTitle(WeatherWidgetUtils.string(nameRes, composerImpl),
                            WidgetUiUtils.paddingSides(modifier3, 0.0F, 0.0F, 0.0F, 2.0F, 7), composerImpl, 48);
                    ComposeUtil.sectionSubtitle(WeatherWidgetUtils.string(com.beltalia.michael.weather.R.string.next_24_hours,
                            composerImpl), modifier3, composerImpl, 48);
                    // Closes the title column. The unit label after it is placed in the header row
                    // beside the column.
                    composerImpl.endNode();
                    UnitLabels.unitLabel(WeatherWidgetUtils.string(com.beltalia.michael.weather.R.string.unit_grains_per_cubic,
                            composerImpl), null, composerImpl, 0, 2);
                    // Closes the header row, so the chart and legend stack directly in the outer
                    // column.
                    composerImpl.endNode();
                    // The chart's height comes from the chart_height_aqi dimension resource, and
                    // the chart fills the width.
                    Modifier chartModifier = SizeModifiers.fillWidthFraction(SizeModifiers.height(modifier3,
                            ContentRenderer.dimension(com.beltalia.michael.weather.R.dimen.chart_height_aqi, composerImpl)),
                            1.0F);
                    // The label formatter has no keys, so it is created once, while the slot is
                    // empty, and reused for the whole life of this position.
                    Object labelFormatter = composerImpl.rememberedValue();
                    if (labelFormatter == empty) {
                        labelFormatter = new ChartLabelLambda(27);
                        composerImpl.updateRememberedValue(labelFormatter);
                    }
                    Function1 formatter = (Function1) labelFormatter;
                    // Chart data is rebuilt when the list, pollen type or text changes.
                    boolean inputsChanged = composerImpl.changedInstance(list) | composerImpl.changed(pollenType.ordinal())
                            | composerImpl.changed(str3);
                    // The single | operators above make all three changed calls run on every pass.
                    // Each call records its value in the slot table, and short-circuiting would
                    // skip later calls and misalign the slots. If any input differs, or on first
                    // composition, a new data lambda capturing list, pollenType and str3 replaces
                    // the stored one.
                    Object chartData = composerImpl.rememberedValue();
                    if (inputsChanged || chartData == empty) {
                        chartData = new ThreeArgLambda(list, pollenType, str3, 20);
                        composerImpl.updateRememberedValue(chartData);
                    }
                    // The chart receives the formatter, the sized modifier and the remembered data
                    // lambda.
                    WeatherUtils.chart(formatter, chartModifier, (Function1) chartData, composerImpl, 6, 0);
                    // The legend shows the pollen type with function1 as its callback and 12 on
                    // its second padding side, below the chart.
                    WeatherUtils.pollenLegend(pollenType, function1,
                            WidgetUiUtils.paddingSides(modifier3, 0.0F, 12.0F, 0.0F, 0.0F, 5), composerImpl, 384);
                    // Closes the outer column of this case.
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                MutableBooleanState mutableBooleanState = (MutableBooleanState) obj_roomOpenHelper;
                ContainerState containerState = (ContainerState) obj_callback;
                LayoutState layoutState = (LayoutState) obj_roomDb;
                ModifierHolder modifierHolder = (ModifierHolder) obj_version;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Tags the container modifier with the string "Container" before the layout
                    // step is attached.
                    Modifier tagged = FlowSender.tagged(Modifier.INSTANCE, "Container");
                    // The property reference reads the state's value through its getValue getter,
                    // so the layout lambda reads the current value each time it runs instead of a
                    // copy taken now.
                    StatePropertyRef valueRef = new StatePropertyRef(0, 7, MutableBooleanState.class, mutableBooleanState,
                            "value", "getValue()Ljava/lang/Object;");
                    // attach is called each time this body executes, not only on first
                    // composition, because it is not wrapped in a remembered slot.
                    ContainerStates.attach(containerState);
                    Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
                    // The layout lambda captures the value reference, layoutState and start
                    // alignment. The modifier it produces becomes the box's modifier.
                    Modifier laidOut = ContextCompatHelper.withLayout(tagged,
                            new ThreeArgLambda(valueRef, layoutState, startAlignment, 18));
                    MeasurePolicy measurePolicy = CompositionLocalProvider.boxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                    int keyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, laidOut);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeUpdater.updateIfChanged(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    ComposeUpdater.updateIfChanged(composerImpl, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    ComposeUpdater.updateIfChanged(composerImpl, materialized, ComposeUiNode.Companion.getSetModifier());
                    // modifierHolder is invoked as the box's only child, with 0 passed as its
                    // changed flags.
                    modifierHolder.invoke(composerImpl, Integer.valueOf(0));
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                ArticleContent article = (ArticleContent) obj_callback;
                String createdDate = (String) obj_roomOpenHelper;
                Function0 onUnlock = (Function0) obj_version;
                Function0 onClose = (Function0) obj_roomDb;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean changed = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    Modifier modifier3 = Modifier.INSTANCE;
                    // The outer column fills the width, is padded 16 on all sides and aligns
                    // children to the start.
                    Modifier padded = WidgetUiUtils.paddingAll(SizeModifiers.fillWidthFraction(modifier3, 1.0F), 16.0F);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.getStart(),
                            composerImpl, 0);
                    int keyHash = Long.hashCode(composerImpl.getCompoundKeyHash());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, padded);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeUpdater.updateIfChanged(composerImpl, columnPolicy, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeUpdater.updateIfChanged(composerImpl, localMap, setLocals);
                    Integer keyHashValue = keyHash;
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeUpdater.updateIfChanged(composerImpl, keyHashValue, setKeyHash);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    ComposeUpdater.updateIfChanged(composerImpl, materialized, setModifier);
                    // This row holds only the close button, vertically centred, with onClose as
                    // its click callback.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(start, Alignment.Companion.getCenterVertically(),
                            composerImpl, 48);
                    int keyHash1 = Long.hashCode(composerImpl.getCompoundKeyHash());
                    CompositionLocalMap localMap1 = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materialized1 = ComposedModifierKt.materializeModifier(composerImpl, modifier3);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composerImpl, rowPolicy, setMeasurePolicy);
                    ComposeUpdater.updateIfChanged(composerImpl, localMap1, setLocals);
                    ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(keyHash1), setKeyHash);
                    ComposeUpdater.updateIfChanged(composerImpl, materialized1, setModifier);
                    DashboardToolbar.closeButton(onClose, null, composerImpl, 0);
                    // Closes the button row. A 16-unit spacer then separates it from the article
                    // area.
                    composerImpl.endNode();
                    WeatherNotificationHelper.spacer(composerImpl, SizeModifiers.height(modifier3, 16.0F));
                    // The plan comes from the LocalPlan composition local. A change in the
                    // provided plan switches between the article branch and the unlock branch.
                    Plan plan = (Plan) composerImpl.consume(LocalPlan.local);
                    // The article is shown unless the user is on the free plan.
                    if (!(plan instanceof FreePlan)) {
                        composerImpl.startReplaceGroup(-432418884);
                        String title;
                        // A null article is treated like a missing title. If the title is null or
                        // empty (for example ""), the placeholder is drawn. Otherwise the title is
                        // drawn at 20 sp.
                        if (article != null) {
                            title = article.title;
                        } else {
                            title = null;
                        }
                        if (title != null && title.length() != 0) {
                            // Each branch uses its own replace group key, so switching between the
                            // real title and the placeholder replaces slots instead of reusing
                            // mismatched ones.
                            composerImpl.startReplaceGroup(-432305331);
                            TextBlock.text(article.title, null,
                                    ((WeatherTheme) composerImpl.consume(LocalWeatherTheme.local)).colors.secondaryText,
                                    TextSizeUnit.sp(20), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl,
                                    24576, 0, 262122);
                            composerImpl.endReplaceGroup();
                        } else {
                            composerImpl.startReplaceGroup(-432395014);
                            SummaryViews.titlePlaceholder(null, composerImpl, 0);
                            composerImpl.endReplaceGroup();
                        }
                        WeatherNotificationHelper.spacer(composerImpl, SizeModifiers.height(modifier3, 16.0F));
                        // The body may be null when article is null. articleText is called in both
                        // cases, with 15 sp text and a 22 sp line height.
                        String body = article != null ? article.body : null;
                        long bodySize = TextSizeUnit.sp(15);
                        long lineHeight = TextSizeUnit.sp(22);
                        ParcelAndUiHelpers.articleText(SizeClass.Long, null, body, bodySize, lineHeight, composerImpl, 27654, 2);
                        // The creation note appears only when createdDate is non-null. It is
                        // separated from the body by a 24-unit spacer and formatted through
                        // ph_ai_article_created.
                        if (createdDate != null) {
                            composerImpl.startReplaceGroup(-431675628);
                            WeatherNotificationHelper.spacer(composerImpl, SizeModifiers.height(modifier3, 24.0F));
                            String createdText = WeatherWidgetUtils.formattedString(
                                    com.beltalia.michael.weather.R.string.ph_ai_article_created, new Object[]{createdDate},
                                    composerImpl);
                            long color = ((WeatherTheme) composerImpl.consume(LocalWeatherTheme.local)).colors.tertiaryText;
                            TextStyle textStyle = TypographyDefaults.caption;
                            // The creation note fills the width and uses the tertiaryText theme
                            // colour and the caption style.
                            TextBlock.text(createdText, SizeModifiers.fillWidthFraction(modifier3, 1.0F), color, 0L, null, null,
                                    0L, null, new TextAlignment(6), 0L, 0, false, 0, 0, textStyle, composerImpl, 48, 12582912,
                                    130040);
                            composerImpl.endReplaceGroup();
                        } else {
                            // An empty group stands in for the missing creation note, so the null
                            // case also has a keyed group of its own.
                            composerImpl.startReplaceGroup(-431194167);
                            composerImpl.endReplaceGroup();
                        }
                        composerImpl.endReplaceGroup();
                    } else {
                        // On the free plan an unlock button is drawn instead of the article. Its
                        // label comes from the unlock_premium_feature_label_ai_summary_weekly
                        // string, and it shows a diamond icon.
                        composerImpl.startReplaceGroup(-431135174);
                        String unlockLabel = WeatherWidgetUtils.string(
                                com.beltalia.michael.weather.R.string.unlock_premium_feature_label_ai_summary_weekly,
                                composerImpl);
                        ElementDrawer icon = WeatherUtils.painter(com.beltalia.michael.weather.R.drawable.icon_diamond, 0,
                                composerImpl);
                        Modifier paddedButton = WidgetUiUtils.paddingSides(modifier3, 0.0F, 0.0F, 0.0F, 0.0F, 13);
                        Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                        // AlignElement with centerHorizontally centres the button within the
                        // column.
                        Modifier buttonModifier = paddedButton.then(new AlignElement(centerHorizontally));
                        // The click lambda is rebuilt when onUnlock changes, so the button always
                        // calls the current callback. Otherwise the stored instance is reused.
                        boolean unlockChanged = composerImpl.changed(onUnlock);
                        Object onClick = composerImpl.rememberedValue();
                        if (unlockChanged || onClick == empty) {
                            onClick = new InvokeLambda(6, onUnlock);
                            composerImpl.updateRememberedValue(onClick);
                        }
                        ServiceLocator.labeledButton(unlockLabel, (Function0) onClick, buttonModifier, icon, null, composerImpl,
                                4096, 48);
                        composerImpl.endReplaceGroup();
                    }
                    // Closes the outer column. It is reached after either plan branch, since each
                    // branch closes only its own replace group.
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                // Forwarding case: obj2 is ignored. The summary card receives the forecast
                // summary, both callbacks, the modifier and a force-flagged changed value.
                ForecastSummary forecastSummary = (ForecastSummary) obj_roomOpenHelper;
                Function0 function05 = (Function0) obj_version;
                Function0 function06 = (Function0) obj_roomDb;
                Modifier modifier26 = (Modifier) obj_callback;
                Composer composer = (Composer) obj;
                SummaryViews.summaryCard(forecastSummary, function05, function06, modifier26, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 9: {
                // Forwarding case: obj2 is ignored. The option row receives its item, state,
                // change callback and modifier, with the constant 3073 passed through
                // updateChangedFlags.
                OptionItem optionItem = (OptionItem) obj_roomOpenHelper;
                OptionState optionState = (OptionState) obj_version;
                Function1 function13 = (Function1) obj_roomDb;
                Modifier modifier27 = (Modifier) obj_callback;
                Composer composer = (Composer) obj;
                SettingsViews.optionRow(optionItem, optionState, function13, modifier27, composer,
                        RecomposeScopeImplKt.updateChangedFlags(3073));
                return unit;
            }
            case 10: {
                // Forwarding case: obj2 is ignored. Both strings, the icon and the modifier go to
                // infoRow, with 3585 passed through updateChangedFlags.
                String label = (String) obj_roomOpenHelper;
                String value = (String) obj_version;
                ElementDrawer icon = (ElementDrawer) obj_roomDb;
                Modifier modifier = (Modifier) obj_callback;
                Composer composer = (Composer) obj;
                InfoRows.infoRow(label, value, icon, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(3585));
                return unit;
            }
            default: {
                // Handles caseIndex 11 and any other value without its own label. The screen state
                // and three Function0 callbacks are forwarded to screenContent with force-flagged
                // changed flags.
                ScreenState screenState = (ScreenState) obj_callback;
                Function0 function0 = (Function0) obj_roomOpenHelper;
                Function0 function1 = (Function0) obj_version;
                Function0 function2 = (Function0) obj_roomDb;
                Composer composer = (Composer) obj;
                ContextCompatHelper.screenContent(screenState, function0, function1, function2, composer,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
        }
    }
}
