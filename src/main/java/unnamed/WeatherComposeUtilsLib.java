/*
 * Builds the air-quality, hourly-forecast, card, error and text-input composables and keeps a few
 * standalone helpers beside them. Each composable follows one protocol: it opens a restart group
 * with a fixed key, builds a dirty mask from the caller's changed bits and its own comparisons,
 * runs or skips its body through shouldExecute, and registers a restart lambda that holds the same
 * arguments. Parents hand children slices of their own mask so a child can skip without comparing
 * again: airQualitySection feeds airQualityRating and pollutantGrid, and hourlyForecastSection
 * feeds hourlyForecastItem. rememberSaveableAuto and rememberSaveableWith both lead into
 * rememberSaveableValue, which ties a slot-table holder to the saveable registry. getSyncframeSize
 * reads only tables set up in the static initializer.
 */
package unnamed;

import com.beltalia.michael.weather.database.AppDatabase;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.text.Layout;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RemoteViews;

import com.beltalia.michael.weather.R;
import com.beltalia.michael.weather.uiCompose.MainActivity;

import java.text.Format;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Members R8 merged into WeatherComposeUtils that no widget reaches: library members (AC-3
 * sync frames, security providers, saveable state, view translation, logging) and the composables
 * of screens not yet in the build (air quality, hourly forecast and weather cards, error view,
 * text input), moved here as they stood. Nothing in the build reaches them; not compiled
 * (excluded-sources.txt).
 */
public abstract class WeatherComposeUtilsLib implements TranslationProvider {
    static {
        // The sampleRates, bitrates and syncframeWords44k tables set below are read by position in
        // getSyncframeSize, so their order is part of that method's result.
        ComposableBody body = new ComposableBody(29);
        defaultContent = new ModifierHolder(body, false, 2003963213);
        highestContainerColor = ColorRole.SurfaceContainerHighest;
        surfaceVariantColor = ColorRole.SurfaceVariant;
        disabledAlpha = 0.38F;
        defaultPadding = 6.0F;
        fullFraction = 1.0F;
        emptyStackTrace = new StackTraceElement[0];
        blocksPerSyncframe = new int[]{1, 2, 3, 6};
        // Indexed by sampleRateIndex in getSyncframeSize, which accepts only indices 0 to 2, one
        // for each of the three entries.
        sampleRates = new int[]{48000, 44100, 32000};
        halfSampleRates = new int[]{24000, 22050, 16000};
        channelCounts = new int[]{2, 1, 2, 3, 3, 4, 4, 5};
        // Nineteen entries indexed by frameSizeCode >> 1; getSyncframeSize rejects an index of 19
        // or more, so neither this table nor syncframeWords44k is read past its end.
        bitrates = new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
        // Read only for the 44100 rate, where the length comes from this per-code table instead of
        // from the bitrate.
        syncframeWords44k = new int[]{69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};
        defaultProvider = new IndexedProvider(6);
        securityProviders = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
    }
    public static SharedState primaryState;
    public static SharedState secondaryState;
    public static final ModifierHolder defaultContent;
    public static final ColorRole highestContainerColor;
    public static final ColorRole surfaceVariantColor;
    public static final float disabledAlpha;
    public static final float defaultPadding;
    public static final float fullFraction;
    public static final StackTraceElement[] emptyStackTrace;
    public static final int[] blocksPerSyncframe;
    public static final int[] sampleRates;
    public static final int[] halfSampleRates;
    public static final int[] channelCounts;
    public static final int[] bitrates;
    public static final int[] syncframeWords44k;
    public static final IndexedProvider defaultProvider;
    public static final String[] securityProviders;

    // Frame size in bytes for a sample rate index and frame size code, or -1 when either is out of range.
    public static int getSyncframeSize(int sampleRateIndex, int frameSizeCode) {
        // A sample rate index outside 0..2 or a negative size code returns -1 before any table is
        // read.
        if (sampleRateIndex >= 0 && sampleRateIndex < 3 && frameSizeCode >= 0) {
            // Two consecutive size codes share one bitrate entry; at 44100 the odd code of each
            // pair adds one word.
            int bitrateIndex = frameSizeCode >> 1;
            if (bitrateIndex < 19) {
                int sampleRate = sampleRates[sampleRateIndex];
                if (sampleRate == 44100) {
                    // Example: index 1 (44100) with code 5 gives bitrate index 2, words 104 + 1 =
                    // 105, doubled to 210 bytes.
                    int words = syncframeWords44k[bitrateIndex] + (frameSizeCode & 1);
                    return words + words;
                }
                int bitrate = bitrates[bitrateIndex];
                if (sampleRate == 32000) {
                    // Example: index 2 (32000) with code 0 gives 32 * 6 = 192.
                    return bitrate * 6;
                }
                // Only index 0 (48000) reaches this line; code 0 gives 32 * 4 = 128.
                return bitrate * 4;
            }
        }
        return -1;
    }

    /**
     * Lays out a full-width column: a header whose action content wraps function, a rating
     * subheader with airQualityRating, then a components subheader with pollutantGrid. Each
     * parameter has a three-bit slot in dirty, set to 2 when the composer reports the argument
     * unchanged and to 4 when it changed.
     */
    public static final void airQualitySection(AirQualityData airQuality, Function2 function, Composer composer, int changed) {
        // getClass throws NullPointerException for a null function before the restart group opens,
        // so the group is never left open by that check.
        function.getClass();
        Composer comp = (Composer) composer;
        // The integer key identifies this group among earlier slots; it must stay the same for
        // recomposition to match them.
        comp.startRestartGroup(-1921341731);
        int dirty = (comp.changedInstance(airQuality) ? 4 : 2) | changed | (comp.changedInstance(function) ? 32 : 16);
        if (comp.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier.Companion base = Modifier.Companion;
            Modifier fullWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), comp, 0);
            int hashCode = Long.hashCode(comp.getCompoundKeyHash());
            CompositionLocalMap localMap = comp.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(comp, fullWidth);
            UiNode.companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // The layout node is created on first insertion and reused afterwards; the measure
            // policy, composition locals, key hash and materialized modifier are then applied, and
            // endNode closes it.
            comp.startReusableNode();
            if (comp.getInserting()) {
                comp.createNode(constructor);
            } else {
                comp.useNode();
            }
            UiHelpers.update(comp, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UiHelpers.update(comp, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            UiHelpers.update(comp, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            UiHelpers.applyHash(comp, ComposeUiNode.Companion.getSetCompositeKeyHash());
            UiHelpers.update(comp, materialized, ComposeUiNode.Companion.getSetModifier());
            UiHelpers.sectionHeader(StringResources_androidKt.stringResource(R.string.air_quality_index_aqi, comp, 0), null,
                    PainterResources_androidKt.painterResource(R.drawable.icon_air_wave, comp, 0), true, true,
                    ComposableLambdaKt.rememberComposableLambda(-1299903899, true, new HeaderActionLambda(0, function), comp, 54), comp, 224768, 2);
            UiHelpers.subheader(StringResources_androidKt.stringResource(R.string.rating, comp, 0), null, false, comp, 0, 6);
            // The airQuality slot is forwarded as it stands, so the child can skip on the same
            // information without comparing again.
            int airQualityBits = dirty & 0xe;
            airQualityRating(airQuality, null, comp, airQualityBits);
            UiHelpers.subheader(StringResources_androidKt.stringResource(R.string.relevant_components, comp, 0), null, true, comp, 384, 2);
            // pollutantGrid takes its changed bits first; airQuality and function keep their slot
            // positions (bits 1-3 and 4-6), and 0x180 fills the modifier slot so the grid does not
            // ask the composer about that modifier.
            pollutantGrid(airQualityBits | 0x180 | dirty & 0x70, airQuality, comp, SizeModifiers.fillMaxWidth(base, 1.0F), function);
            comp.endNode();
        } else {
            comp.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing needs this body to rerun on its own; otherwise
        // the lambda rebuilds this call with the original changed bits.
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AirQualityRestart(airQuality, function, changed, 0));
        }
    }

    /**
     * Draws a full-width card in the theme's highlight color and large shape, and hands both
     * callbacks to its content lambda. The restart lambda receives Modifier.Companion after a run
     * and the caller's modifier after a skip.
     */
    public static final void actionButtonsCard(Function0 function, Function0 function1, Modifier modifier, Composer composer, int changed) {
        function.getClass();
        function1.getClass();
        Composer comp = (Composer) composer;
        comp.startRestartGroup(1956991609);
        // 0x180 fills the modifier slot, so only the two callbacks and the caller's bits decide
        // the skip check.
        int dirty = changed | (comp.changedInstance(function) ? 4 : 2) | (comp.changedInstance(function1) ? 32 : 16) | 0x180;
        Modifier usedModifier;
        if (comp.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            ThemeLocal themeLocal = ThemeLocals.theme;
            long color = ((AppTheme) comp.consume(themeLocal)).colors.highlightColor;
            CornerShape shape = ((AppTheme) comp.consume(themeLocal)).shapes.large;
            Modifier.Companion base = Modifier.Companion;
            Cards.card(SizeModifiers.fillMaxWidth(base, 1.0F), shape, color, 0L, 0.0F, 0.0F, null,
                    ComposableLambdaKt.rememberComposableLambda(53107092, true, new ActionCardContent(3, function1, function), comp, 54), comp,
                    12582912, 120);
            usedModifier = base;
        } else {
            comp.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CardLambda(function, function1, usedModifier, changed, 4));
        }
    }

    /**
     * Each slot is checked with the composer only when the caller left it zero; a caller that
     * already knows the state, as airQualitySection does, saves those comparisons.
     */
    public static final void pollutantGrid(int changed, AirQualityData airQuality, Composer composer, Modifier modifier, Function2 function) {
        Composer comp = (Composer) composer;
        comp.startRestartGroup(1213936680);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (comp.changedInstance(airQuality) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= comp.changedInstance(function) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= comp.changed(modifier) ? 256 : 128;
        }
        if (comp.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // The order is fixed: PM2.5, PM10, O3, NO2, SO2. The grid content receives this list
            // together with airQuality and function.
            Pollutant[] pollutants = new Pollutant[5];
            Pollutant no2 = Pollutant.NO2;
            Pollutant so2 = Pollutant.SO2;
            pollutants[0] = Pollutant.PM2_5;
            pollutants[1] = Pollutant.PM10;
            pollutants[2] = Pollutant.O3;
            pollutants[3] = no2;
            pollutants[4] = so2;
            List list = Lists.listOf(pollutants);
            Modifier fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), comp, 0);
            int hashCode = Long.hashCode(comp.getCompoundKeyHash());
            CompositionLocalMap localMap = comp.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(comp, fullWidth);
            UiNode.companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            comp.startReusableNode();
            if (comp.getInserting()) {
                comp.createNode(constructor);
            } else {
                comp.useNode();
            }
            UiHelpers.update(comp, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UiHelpers.update(comp, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            UiHelpers.update(comp, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            UiHelpers.applyHash(comp, ComposeUiNode.Companion.getSetCompositeKeyHash());
            UiHelpers.update(comp, materialized, ComposeUiNode.Companion.getSetModifier());
            // Both arrangements use the same 8.0 spacing, so the gap between items is equal on
            // both axes.
            FlowLayouts.flowRow(SizeModifiers.fillMaxWidth(UiComponents.padding(Modifier.Companion, 0.0F), 1.0F),
                    new SpacedArrangement(8.0F, true, new CommonFunctions(4)),
                    new SpacedArrangement(8.0F, true, new CommonFunctions(4)), null, 3, 0,
                    ComposableLambdaKt.rememberComposableLambda(572656173, true, new PollutantGridContent(list, airQuality, function, 2), comp, 54),
                    comp, 1597878, 40);
            comp.endNode();
        } else {
            comp.skipToGroupEnd();
        }
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PollutantGridRestart(airQuality, function, modifier, changed, 0));
        }
    }

    /**
     * A formatter is built from airQuality and the current Context each time the body runs and is
     * handed to the container's content. 0x30 fills the modifier slot, so with mask 0x13 only
     * airQuality and the force bit decide skipping.
     */
    public static final void airQualityRating(AirQualityData airQuality, Modifier modifier, Composer composer, int changed) {
        Composer comp = (Composer) composer;
        comp.startRestartGroup(-7825037);
        int dirty = ((changed & 6) == 0 ? (comp.changedInstance(airQuality) ? 4 : 2) | changed : changed) | 0x30;
        if (comp.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            AirQualityFormatter formatter = new AirQualityFormatter(airQuality, (Context) comp.consume(CompositionLocals.context));
            Modifier.Companion base = Modifier.Companion;
            UiComponents.container(SizeModifiers.fillMaxWidth(base, 1.0F), 0L, false, null,
                    ComposableLambdaKt.rememberComposableLambda(-133567682, true, new RatingContent(formatter, 0), comp, 54), comp, 24960, 10);
            modifier = base;
        } else {
            comp.skipToGroupEnd();
        }
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RatingRestart(airQuality, modifier, changed, 0));
        }
    }

    /**
     * Writes all length bytes of the array into a new DataBuffer and wraps that buffer as a
     * source; an empty array writes nothing.
     */
    public static BufferSource sourceOf(byte[] bytes) {
        int length = bytes.length;
        bytes.getClass();
        DataBuffer buffer = new DataBuffer();
        buffer.write(length, bytes);
        return new BufferSource(buffer);
    }

    /**
     * A column with an hourly header, one clickable item for each forecast in list order, then an
     * availability note when there are fewer than 24 entries.
     */
    public static final void hourlyForecastSection(List list, UnitSettings settings, Function1 function, Modifier modifier,
            Composer composer, int changed) {
        list.getClass();
        settings.getClass();
        function.getClass();
        Composer comp = (Composer) composer;
        comp.startRestartGroup(1491296557);
        // 0xc00 fills the modifier slot; the skip mask 0x493 then covers list, settings and
        // function plus the force bit.
        int dirty = changed | (comp.changedInstance(list) ? 4 : 2) | (comp.changedInstance(settings) ? 32 : 16)
                | (comp.changedInstance(function) ? 256 : 128) | 0xc00;
        Modifier usedModifier;
        if (comp.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier.Companion base = Modifier.Companion;
            Modifier fullWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), comp, 0);
            int hashCode = Long.hashCode(comp.getCompoundKeyHash());
            CompositionLocalMap localMap = comp.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(comp, fullWidth);
            UiNode.companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            comp.startReusableNode();
            if (comp.getInserting()) {
                comp.createNode(constructor);
            } else {
                comp.useNode();
            }
            UiHelpers.update(comp, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UiHelpers.update(comp, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            UiHelpers.update(comp, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            UiHelpers.applyHash(comp, ComposeUiNode.Companion.getSetCompositeKeyHash());
            UiHelpers.update(comp, materialized, ComposeUiNode.Companion.getSetModifier());
            UiHelpers.sectionHeader(StringResources_androidKt.stringResource(R.string.hourly_forecast, comp, 0), null,
                    PainterResources_androidKt.painterResource(R.drawable.icon_clock, comp, 0), true, false, null, comp, 3584, 50);
            // A replace group around the loop lets the number of items change without shifting the
            // groups that follow it.
            comp.startReplaceGroup(-381893060);
            for (HourlyForecast forecast : (List<HourlyForecast>) list) {
                // The click lambda is rebuilt when function's slot reads 256 (changed) or this
                // forecast differs from the one remembered at this position; otherwise the
                // remembered lambda is reused so the item can skip.
                boolean invalid = (dirty & 0x380) == 256 | comp.changed(forecast);
                Object remembered = comp.rememberedValue();
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = new ItemClickLambda(13, function, forecast);
                    comp.updateRememberedValue(remembered);
                }
                // Only the settings slot (bits 4-6) is forwarded; forecast's slot stays zero, so
                // the item compares it itself.
                hourlyForecastItem(forecast, settings, null, (Function0) remembered, comp, dirty & 0x70);
            }
            comp.endReplaceGroup();
            // Fewer than a full day of hours: show an availability note.
            if (list.size() < 24) {
                // Examples: 10 entries give a spacer and the note, 0 entries give the note alone,
                // and 24 or more give neither.
                comp.startReplaceGroup(1046448352);
                // Each branch opens its own keyed group, the empty one as well, so switching
                // between them replaces slots instead of misreading them.
                if (!list.isEmpty()) {
                    comp.startReplaceGroup(1046553101);
                    Spacers.spacer(comp, SizeModifiers.height(base, 12.0F));
                    comp.endReplaceGroup();
                } else {
                    comp.startReplaceGroup(1046612683);
                    comp.endReplaceGroup();
                }
                AppComponents.noteText(StringResources_androidKt.stringResource(R.string.note_hourly_forecast_hours_availability, comp, 0), comp, 48);
                comp.endReplaceGroup();
            } else {
                comp.startReplaceGroup(1046797195);
                comp.endReplaceGroup();
            }
            comp.endNode();
            usedModifier = base;
        } else {
            comp.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HourlyForecastRestart(list, settings, function, usedModifier, changed, 0));
        }
    }

    /**
     * Full-width card with the theme's card color and a 16-unit rounded shape; data and all four
     * callbacks go to the content lambda. Mask 0x12493 covers five slots plus the force bit, so
     * the body reruns when any of them reads changed.
     */
    public static final void forecastCard(CardData data, Function0 function, Function0 function1, Function0 function2,
            Function0 function3, Modifier modifier, Composer composer, int changed) {
        // getClass throws NullPointerException for a null data, function or function1; function2
        // and function3 are not checked here.
        data.getClass();
        function.getClass();
        function1.getClass();
        Composer comp = (Composer) composer;
        comp.startRestartGroup(973715838);
        int dirty = changed | (comp.changedInstance(data) ? 4 : 2) | (comp.changedInstance(function) ? 32 : 16)
                | (comp.changedInstance(function1) ? 256 : 128)
                | (comp.changedInstance(function2) ? 2048 : 1024) | (comp.changedInstance(function3) ? 16384 : 8192);
        if (comp.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            long color = ((AppTheme) comp.consume(ThemeLocals.theme)).colors.cardColor;
            RoundedShape shape = RoundedShapes.of(16.0F);
            Cards.card(SizeModifiers.fillMaxWidth(modifier, 1.0F), shape, color, 0L, 0.0F, 0.0F, null,
                    ComposableLambdaKt.rememberComposableLambda(-2125988199, true, new ForecastCardContent(data, function2, function3, function1, function), comp, 54),
                    comp, 12582912, 120);
        } else {
            comp.skipToGroupEnd();
        }
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ForecastCardRestart(data, function, function1, function2, function3, modifier, changed, 1));
        }
    }

    /**
     * Builds a formatter from forecast, settings and Context and shows it in a clickable card that
     * calls function. forecast is compared with changed, while settings and function are compared
     * with changedInstance.
     */
    public static final void hourlyForecastItem(HourlyForecast forecast, UnitSettings settings, Modifier modifier,
            Function0 function, Composer composer, int changed) {
        Composer comp = (Composer) composer;
        comp.startRestartGroup(-829289041);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (comp.changed(forecast) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // 0x180 fills the modifier slot, so the modifier never takes part in the skip check.
        int dirty2 = ((changed & 0x30) == 0 ? dirty | (comp.changedInstance(settings) ? 32 : 16) : dirty) | 0x180;
        if ((changed & 0xc00) == 0) {
            dirty2 |= comp.changedInstance(function) ? 2048 : 1024;
        }
        Modifier usedModifier;
        if (comp.shouldExecute((dirty2 & 0x493) != 1170, dirty2 & 1)) {
            HourlyForecastFormatter formatter = new HourlyForecastFormatter(forecast, settings,
                    (Context) comp.consume(CompositionLocals.context));
            Modifier.Companion base = Modifier.Companion;
            Modifier padded = UiComponents.paddingWithDefaults(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, 0.0F, 0.0F, 4.0F, 7);
            long color = ((AppTheme) comp.consume(ThemeLocals.theme)).colors.cardColor;
            RoundedShape shape = RoundedShapes.of(16.0F);
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-411631292, true, new CardLambda(formatter, settings, forecast), comp, 54);
            usedModifier = base;
            // dirty2 >> 9 & 0xe moves function's slot from bits 10-12 to bits 1-3, the slot of
            // clickableCard's first argument, which is function.
            Cards.clickableCard(function, padded, false, shape, color, 0L, 0.0F, 0.0F, null, null, content, comp,
                    dirty2 >> 9 & 0xe, 996);
        } else {
            comp.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HourlyItemRestart(forecast, settings, usedModifier, function, changed, 3));
        }
    }

    /**
     * Thirteen parameters need more than one int of slots: the first ten use dirty and the last
     * three (thirdValue, modifier, iconId) use dirty1, each in the same 2/4 pattern. The body runs
     * when either mask shows a change or the force bit is set.
     */
    public static final void weatherCard(String title, Double primaryValue, boolean firstFlag, String subtitle,
            boolean secondFlag, Function0 onClick, Function0 onSecondaryAction, String detail, Double firstValue,
            Double secondValue, Double thirdValue, Modifier modifier, Integer iconId, Composer composer, int changed) {
        title.getClass();
        onClick.getClass();
        onSecondaryAction.getClass();
        Composer comp = (Composer) composer;
        comp.startRestartGroup(1701598340);
        int dirty = changed | (comp.changed(title) ? 4 : 2) | (comp.changed(primaryValue) ? 32 : 16)
                | (comp.changed(firstFlag) ? 256 : 128) | (comp.changed(subtitle) ? 2048 : 1024)
                | (comp.changed(secondFlag) ? 16384 : 8192) | (comp.changedInstance(onClick) ? 131072 : 65536)
                | (comp.changedInstance(onSecondaryAction) ? 1048576 : 524288)
                | (comp.changed(detail) ? 8388608 : 4194304) | (comp.changed(firstValue) ? 67108864 : 33554432)
                | (comp.changed(secondValue) ? 536870912 : 268435456);
        int dirty1 = (comp.changed(thirdValue) ? 4 : 2) | (comp.changed(modifier) ? 32 : 16) | (!comp.changed(iconId) ? 128 : 256);
        if (comp.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty1 & 0x93) != 146, dirty & 1)) {
            // The scroll state is remembered across recompositions and passed into the content
            // lambda.
            ScrollStateHolder scrollState = ScrollStates.remember(comp);
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-1387272152, true, new WeatherCardContent(title, firstFlag, detail,
                    primaryValue, scrollState, iconId, subtitle, secondFlag, firstValue, secondValue, thirdValue, 1), comp, 54);
            // dirty >> 15 brings onClick's slot (bits 16-18) down to bits 1-3 and
            // onSecondaryAction's (bits 19-21) down to 4-6. The shift on dirty1 moves modifier's
            // slot from bits 4-6 to 7-9, and 0xc00 fills the content slot.
            int shifted = dirty >> 15;
            ActionCards.actionCard(onClick, onSecondaryAction, modifier, content, comp,
                    shifted & 0x70 | (shifted & 0xe | 0xc00) | dirty1 << 3 & 0x380);
        } else {
            comp.skipToGroupEnd();
        }
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WeatherCardRestart(title, primaryValue, firstFlag, subtitle, secondFlag, onClick,
                    onSecondaryAction, detail, firstValue, secondValue, thirdValue, modifier, iconId, changed, 1));
        }
    }

    /**
     * Finds a back-dispatcher owner, remembers a callback tied to it, and keeps the callback's
     * action and enabled flag current. The owner is searched in this order: the navigation event
     * owner, the composition local, view tags up the view tree, then the Context chain. If none is
     * found, it throws IllegalStateException.
     */
    public static final void backHandler(boolean enabled, Function2 function, Composer composer, int changed) {
        Composer comp = (Composer) composer;
        comp.startRestartGroup(-642000585);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (comp.changed(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= comp.changedInstance(function) ? 32 : 16;
        }
        if (comp.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Object owner = NavigationEventOwners.current(comp);
            BackDispatcher fallbackDispatcher = null;
            if (owner == null) {
                comp.startReplaceGroup(1512740606);
                owner = (BackDispatcherOwner) comp.consume(BackDispatcherLocals.owner);
                if (owner == null) {
                    comp.startReplaceGroup(1208426157);
                    View view = (View) comp.consume(CompositionLocals.view);
                    // The local view must be non-null here; getClass throws NullPointerException
                    // otherwise.
                    view.getClass();
                    // Walk up the view tree looking for an owner stored as a view tag.
                    while (true) {
                        // The walk ends at the first view tagged with a BackDispatcherOwner, or
                        // with null once a parent is no longer a View.
                        if (view == null) {
                            owner = null;
                            break;
                        }
                        Object tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                        BackDispatcherOwner tagged;
                        if (tag instanceof BackDispatcherOwner) {
                            tagged = (BackDispatcherOwner) tag;
                        } else {
                            tagged = null;
                        }
                        if (tagged != null) {
                            owner = tagged;
                            break;
                        }
                        ViewParent parent = ViewTrees.parentOf(view);
                        if (parent instanceof View) {
                            view = (View) parent;
                            continue;
                        }
                        view = null;
                    }
                } else {
                    comp.startReplaceGroup(1208423708);
                }
                comp.endReplaceGroup();
                if (owner == null) {
                    comp.startReplaceGroup(1208428160);
                    Context context = (Context) comp.consume(CompositionLocals.context);
                    // Unwrap context wrappers until one is an owner.
                    while (true) {
                        // Only a ContextWrapper can be returned: an owner wrapper stops the loop,
                        // and a non-wrapper base yields null. Example: a plain wrapper around an
                        // owner activity unwraps once and returns the activity.
                        if (context instanceof ContextWrapper) {
                            if (!(context instanceof BackDispatcherOwner)) {
                                context = ((ContextWrapper) context).getBaseContext();
                                continue;
                            }
                        } else {
                            context = null;
                        }
                        owner = (BackDispatcherOwner) context;
                        break;
                    }
                } else {
                    comp.startReplaceGroup(1208423789);
                }
                comp.endReplaceGroup();
            } else {
                comp.startReplaceGroup(1512737723);
            }
            // Every branch above opens exactly one replace group per level, each with a distinct
            // key, so each endReplaceGroup pairs with one start.
            comp.endReplaceGroup();
            if (owner == null) {
                CommonFunctions.throwIllegalState("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.");
                return;
            }
            // The dispatcher pair is rebuilt only when the owner changes; each side is null unless
            // the owner implements that interface, so an owner may supply one dispatcher or both.
            boolean ownerChanged = comp.changed(owner);
            Object remembered = comp.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (ownerChanged || remembered == empty) {
                NavigationEventOwner navigationOwner;
                BackDispatcherOwner backOwner;
                remembered = new BackDispatcherPair((navigationOwner = owner instanceof NavigationEventOwner ? (NavigationEventOwner) owner : null) != null ? navigationOwner.getNavigationEventDispatcher() : null,
                        (backOwner = owner instanceof BackDispatcherOwner ? (BackDispatcherOwner) owner : null) != null ? backOwner.getOnBackPressedDispatcher() : fallbackDispatcher);
                comp.updateRememberedValue(remembered);
            }
            BackDispatcherPair dispatchers = (BackDispatcherPair) remembered;
            // The coroutine scope is created once and kept for as long as this call site stays in
            // the composition.
            Object rememberedScope = comp.rememberedValue();
            if (rememberedScope == empty) {
                rememberedScope = Effects.rememberCoroutineScope(comp);
                comp.updateRememberedValue(rememberedScope);
            }
            CoroutineScopeRef coroutineScope = (CoroutineScopeRef) rememberedScope;
            long keyHash = comp.getCompoundKeyHash();
            // The callback is keyed on the dispatchers and the compound key hash, so the same code
            // at another position gets its own callback.
            boolean callbackInvalid = comp.changed(dispatchers) | comp.changed(keyHash);
            Object rememberedCallback = comp.rememberedValue();
            if (callbackInvalid || rememberedCallback == empty) {
                rememberedCallback = new BackCallback(coroutineScope, new BackInfo(owner, keyHash));
                comp.updateRememberedValue(rememberedCallback);
            }
            BackCallback callback = (BackCallback) rememberedCallback;
            comp.startReplaceGroup(-348514256);
            // The update lambda runs as a side effect after each composition that applies, handing
            // the latest function to the callback.
            boolean updateInvalid = comp.changedInstance(callback) | comp.changedInstance(function);
            Object rememberedUpdate = comp.rememberedValue();
            if (updateInvalid || rememberedUpdate == empty) {
                rememberedUpdate = new BackCallbackUpdate(9, callback, function);
                comp.updateRememberedValue(rememberedUpdate);
            }
            Effects.sideEffect((Function0) rememberedUpdate, comp);
            Boolean enabledKey = enabled;
            boolean callbackChanged = comp.changedInstance(callback);
            int enabledBits = dirty & 0xe;
            // enabledBits == 4 means the enabled slot reads changed; the launched effect is keyed
            // on enabled and the callback, so toggling enabled restarts it.
            boolean enabledInvalid = enabledBits == 4 | callbackChanged;
            Object rememberedEnabled = comp.rememberedValue();
            if (enabledInvalid || rememberedEnabled == empty) {
                rememberedEnabled = new EnabledUpdate(callback, enabled, 1);
                comp.updateRememberedValue(rememberedEnabled);
            }
            LaunchedEffects.launched(enabledKey, callback, null, (Function1) rememberedEnabled, comp, enabledBits);
            // Registration is remembered per dispatcher pair and callback and passed to
            // disposableEffect keyed on both, so a new pair or callback disposes the previous
            // effect and runs it again.
            boolean registrationInvalid = comp.changedInstance(dispatchers) | comp.changedInstance(callback);
            Object rememberedRegistration = comp.rememberedValue();
            if (registrationInvalid || rememberedRegistration == empty) {
                rememberedRegistration = new DisposableRegistration(13, dispatchers, callback);
                comp.updateRememberedValue(rememberedRegistration);
            }
            Effects.disposableEffect(dispatchers, callback, (Function1) rememberedRegistration, comp);
            comp.endReplaceGroup();
        } else {
            comp.skipToGroupEnd();
        }
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BackHandlerRestart(enabled, function, changed, 2));
        }
    }

    /**
     * A box filling the given modifier holds a padded, horizontally centered column with the
     * generic error text and a retry button that calls function. The two endNode calls close the
     * column and then the box, in reverse order of creation.
     */
    public static final void errorRetryView(Function0 function, Modifier modifier, Composer composer, int changed) {
        function.getClass();
        Composer comp = (Composer) composer;
        comp.startRestartGroup(2070595282);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (comp.changedInstance(function) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= comp.changed(modifier) ? 32 : 16;
        }
        if (comp.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier filled = modifier.then(SizeModifiers.fillMaxSizeModifier);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(comp.getCompoundKeyHash());
            CompositionLocalMap localMap = comp.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(comp, filled);
            UiNode.companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            comp.startReusableNode();
            if (comp.getInserting()) {
                comp.createNode(constructor);
            } else {
                comp.useNode();
            }
            // The node setters are fetched once and reused for the inner column.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            UiHelpers.update(comp, boxPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UiHelpers.update(comp, localMap, setLocalMap);
            Integer keyHash = hashCode;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            UiHelpers.update(comp, keyHash, setKeyHash);
            Function2 applyKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            UiHelpers.applyHash(comp, applyKeyHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            UiHelpers.update(comp, materialized, setModifier);
            Alignment.Horizontal centered = Alignment.Companion.getCenterHorizontally();
            Modifier.Companion base = Modifier.Companion;
            Modifier padded = UiComponents.padding(base, 16.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centered, comp, 48);
            int hashCode1 = Long.hashCode(comp.getCompoundKeyHash());
            CompositionLocalMap localMap1 = comp.getCurrentCompositionLocalMap();
            Modifier materialized1 = ComposedModifierKt.materializeModifier(comp, padded);
            comp.startReusableNode();
            if (comp.getInserting()) {
                comp.createNode(constructor);
            } else {
                comp.useNode();
            }
            UiHelpers.update(comp, columnPolicy, setMeasurePolicy);
            UiHelpers.update(comp, localMap1, setLocalMap);
            // The inner column's key hash goes through KeyHashUpdates.setKeyHash, which takes the
            // same setter pair the box used separately.
            KeyHashUpdates.setKeyHash(hashCode1, comp, setKeyHash, comp, applyKeyHash);
            UiHelpers.update(comp, materialized1, setModifier);
            TextBlock.text(StringResources_androidKt.stringResource(R.string.error_message_generic_try_again, comp, 0),
                    UiComponents.paddingWithDefaults(base, 0.0F, 0.0F, 0.0F, 16.0F, 7), 0L, 0L,
                    null, null, 0L, null, new TextAlignValue(3), 0L, 0, false, 0, 0, null, comp, 48, 0, 261116);
            // dirty & 0xe forwards function's slot into the button's first slot, the one for
            // function.
            Buttons.button(function, null, false, null, null, null, Buttons.retryContent, comp, dirty & 0xe | 0x30000000, 510);
            comp.endNode();
            comp.endNode();
        } else {
            comp.skipToGroupEnd();
        }
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ErrorViewRestart(function, changed, 13, modifier));
        }
    }

    /**
     * Text field with the theme's medium shape, the shared label and placeholder slots, and a
     * trailing icon built from value, enabled and function.
     */
    public static final void textInputField(String value, Function1 function, Modifier modifier, boolean enabled,
            Composer composer, int changed) {
        function.getClass();
        Composer comp = (Composer) composer;
        comp.startRestartGroup(-631449743);
        // dirty << 3 & 0xe000 in the call below moves enabled's slot from bits 10-12 to 13-15,
        // because textField takes another boolean before enabled.
        int dirty = changed | (comp.changed(value) ? 4 : 2) | (comp.changedInstance(function) ? 32 : 16)
                | (comp.changed(enabled) ? 2048 : 1024);
        if (comp.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            CornerShape shape = ((AppTheme) comp.consume(ThemeLocals.theme)).shapes.medium;
            KeyboardOptionsValue options = new KeyboardOptionsValue(122);
            UiComponents.textField(value, function, modifier, false, enabled, null, FieldSlots.label, FieldSlots.placeholder,
                    ComposableLambdaKt.rememberComposableLambda(1742653352, true, new TrailingIconContent(value, enabled, function), comp, 54), null,
                    false, null, options, null, true, 0, 0, shape, null, comp,
                    dirty & 0xe | 0x36180000 | dirty & 0x70 | 0x180 | dirty << 3 & 0xe000, 6126760);
        } else {
            comp.skipToGroupEnd();
        }
        ScopeUpdateScope scope = comp.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextFieldRestart(value, function, modifier, enabled, changed));
        }
    }

    /**
     * Places value against the range lower..upper. Examples with reversed false, lower 10 and
     * upper 30: value 15 gives 5 and value 5 gives 5. With lower 10, upper 15 and value 7: 7 < 10
     * and 5 <= 7, so the result is 0.
     */
    public static final int adjustedOffset(int value, int lower, int upper, boolean reversed) {
        // An empty or inverted range gives 0 when reversed, and otherwise upper - lower, which is
        // zero or negative.
        if (lower >= upper) {
            if (reversed) {
                return 0;
            }
            return upper - lower;
        }
        // Reversed examples with lower 10 and upper 30: value 15 < 20 returns 15 unchanged, and
        // value 25 gives 15. With lower 30, upper 50 and value 25, the result is 20.
        if (!reversed ? lower <= value : upper - lower > value) {
            if (!reversed) {
                return value - lower;
            }
        } else {
            if (reversed ? lower > value : upper - lower <= value) {
                if (!reversed) {
                    return 0;
                }
                return upper - lower;
            }
            if (reversed) {
                return value - lower;
            }
        }
        return value;
    }

    /**
     * Returns a chain with an AppendedElement after the given modifier's elements.
     */
    public static Modifier appendElement(Modifier modifier) {
        return modifier.then(new AppendedElement());
    }

    /**
     * Checks only the first count entries, so count must not exceed elements.length; the first
     * null hands a message built from its index to CommonFunctions.throwNullPointer.
     */
    public static void checkElementsNotNull(int count, Object[] elements) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                CommonFunctions.throwNullPointer(AppUtils.appendNumber(index, "at index "));
                break;
            }
        }
    }

    /**
     * The tag gets the prefix TRuntime.; level 3 is Log.DEBUG, so String.format runs only when
     * that tag is loggable at debug level.
     */
    public static void logDebug(Object arg, String tag, String format) {
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, 3)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    /**
     * Level 6 is Log.ERROR; the exception is passed along with the message.
     */
    public static void logError(String tag, String message, Exception e) {
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, 6)) {
            Log.e(fullTag, message, e);
        }
    }

    /**
     * The message starts with the value's toString result.
     */
    public static final String unsupportedSaveableMessage(Object value) {
        return value + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }

    public static final int getLineForOffset(Layout layout, int offset, boolean upstream) {
        // An offset at or below zero, or at or past the text length, is clamped to the first or
        // last line without asking the layout.
        if (offset <= 0) {
            return 0;
        }
        if (offset >= layout.getText().length()) {
            return layout.getLineCount() - 1;
        }
        int lineForOffset = layout.getLineForOffset(offset);
        int lineStart = layout.getLineStart(lineForOffset);
        int lineEnd = layout.getLineEnd(lineForOffset);
        if (lineStart == offset || lineEnd == offset) {
            if (lineStart == offset) {
                if (upstream) {
                    lineForOffset--;
                    return lineForOffset;
                }
            } else if (!upstream) {
                lineForOffset++;
                return lineForOffset;
            }
        }
        return lineForOffset;
    }

    /**
     * Bounds are inclusive on both axes, so a width equal to the maximum width passes.
     */
    public static final boolean isWithinConstraints(int width, int height, long constraints) {
        int minWidth = ConstraintValues.minWidth(constraints);
        if (width <= ConstraintValues.maxWidth(constraints) && minWidth <= width) {
            int minHeight = ConstraintValues.minHeight(constraints);
            if (height <= ConstraintValues.maxHeight(constraints) && minHeight <= height) {
                return true;
            }
        }
        return false;
    }

    /**
     * On first composition, restores a value saved under this call site's key or creates one with
     * init, then keeps the holder in the slot table.
     */
    public static final Object rememberSaveableValue(Object[] inputs, StateSaver saver, Function0 init, Composer composer, int changed) {
        Composer comp = (Composer) composer;
        long keyHash = comp.getCompoundKeyHash();
        CharsKt.checkRadix(36);
        // The key is the compound key hash in base 36; for example, 1295 gives "zz", and a
        // negative hash keeps its minus sign.
        String key = Long.toString(keyHash, 36);
        key.getClass();
        saver.getClass();
        SaveableRegistry registry = (SaveableRegistry) comp.consume(SaveableLocals.registry);
        Object remembered = comp.rememberedValue();
        Object value = null;
        Object empty = Composer.Companion.getEmpty();
        if (remembered == empty) {
            Object restoredRaw;
            Object restored;
            if (registry != null && (restoredRaw = registry.consumeRestored(key)) != null) {
                restored = saver.restore(restoredRaw);
            } else {
                restored = null;
            }
            Object initial = restored == null ? init.invoke() : restored;
            SaveableHolder holder = new SaveableHolder(saver, registry, key, initial, inputs);
            comp.updateRememberedValue(holder);
            remembered = holder;
        }
        SaveableHolder holder = (SaveableHolder) remembered;
        // When inputs differ from those stored with the holder, value stays null and init runs
        // again; a stored null value also falls back to init.
        if (Arrays.equals(inputs, holder.inputs)) {
            value = holder.value;
        }
        if (value == null) {
            value = init.invoke();
        }
        // The saver is compared by instance when its slot (bits 4-6) is zero or has bit 6 set;
        // bits 4-5 reading 32 mark it changed without asking. Any other change listed here
        // rebuilds the update lambda.
        boolean invalid = comp.changedInstance(holder) | ((changed & 0x70 ^ 0x30) > 32 && comp.changedInstance(saver) || (changed & 0x30) == 32)
                | comp.changedInstance(registry) | comp.changed(key) | comp.changedInstance(value) | comp.changedInstance(inputs);
        Object rememberedUpdate = comp.rememberedValue();
        Object result;
        if (!invalid && rememberedUpdate != empty) {
            result = value;
        } else {
            SaveableUpdate update = new SaveableUpdate(holder, saver, registry, key, result = value, inputs);
            comp.updateRememberedValue(update);
            rememberedUpdate = update;
        }
        // The update lambda runs after each composition that applies, giving the holder the
        // current saver, registry, key, value and inputs.
        Effects.sideEffect((Function0) rememberedUpdate, comp);
        return result;
    }

    public static final Object rememberSaveableAuto(Object[] inputs, Function0 init, Composer composer) {
        // inputs are passed as a new array, and the fixed bits 3456 (0x180 | 0xc00) leave the
        // saver slot zero, so AutoSavers.auto is compared by instance.
        return rememberSaveableValue(Arrays.copyOf(inputs, inputs.length), AutoSavers.auto, init, composer, 3456);
    }

    public static final Object rememberSaveableWith(Object[] inputs, StateSaver saver, Function0 init, Composer composer, int changed) {
        // The caller's bits 7-9 move up to 10-12 and 0x180 fills bits 7-9; bits 4-6 stay zero, so
        // the saver is compared by instance.
        return rememberSaveableValue(Arrays.copyOf(inputs, inputs.length), saver, init, composer, changed << 3 & 0x1c00 | 0x180);
    }

    /**
     * Only the horizontal translation is returned; group is not read.
     */
    @Override
    public float getTranslation(View view, ViewGroup group) {
        return view.getTranslationX();
    }
}
