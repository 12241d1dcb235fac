/*
 * Static helpers for several separate jobs: Compose UI for lists of premium features and an
 * upgrade button, a walk up the view tree to find a ViewModel store owner, a search that finds
 * which character offset on a text line falls inside a rectangle, a move of the WorkManager
 * database into the no-backup directory, and a set of future combinators. The composables all
 * follow the same steps: open a restart group, run or skip based on the dirty bits, emit a column
 * node, push its properties, emit its children, close the node, then register a block that
 * re-invokes the composable. Each listener-based future helper builds its result future and
 * registers that same object as a listener on the input future, so the input's completion drives
 * the result. The text search reads bounds from a TextLayoutRef, bidi runs from a PickerBinding
 * and segment boundaries from an OffsetMapping together.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.view.View;
import android.view.ViewParent;

import com.beltalia.michael.weather.R;

import java.io.File;
import java.text.Bidi;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Declared abstract and holding only static members, so it serves purely as a namespace.
 */
public abstract class AppUtils {

    /**
     * Emits a full-width column of seven icon rows spaced 16 apart: no ads, widgets, radar,
     * weather providers, weather intelligence, notifications and customization. Each row pairs a
     * drawable with a string resource through NodeUtils.iconRow. When the composer says the body
     * may be skipped, skipToGroupEnd keeps the previously emitted content.
     */
    public static final void premiumFeatures(Modifier modifier, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-1217883049);
        // Folds this call's own comparison into the caller's change bits; shouldExecute then
        // decides between running the body and skipping to the group end.
        int dirty = (startRestartGroup.changed(true) ? 4 : 2) | changed | 0x30;
        if (startRestartGroup.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // The incoming modifier is never applied; the column is built on Modifier.Companion at
            // full width.
            Modifier fillWidthFraction = SizeModifiers.fillWidthFraction(companion, 1.0F);
            // The children stack vertically with a 16 gap and line up at the start edge.
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(
                    new SpacedArrangement(16.0F, true, new SharedLambda(4)), Alignment.Companion.getStart(),
                    startRestartGroup, 6);
            // The key hash, composition locals and materialized modifier are gathered before
            // startNode so they can be pushed into the node right after it is created or reused.
            int hashCode = Long.hashCode(startRestartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startRestartGroup, fillWidthFraction);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // startNode must come before createNode or useNode, and endNode further down closes
            // the node, so every row emitted in between becomes a child of this column.
            startRestartGroup.startNode();
            // On first composition a new layout node is built from the constructor; on
            // recomposition the existing node is reused.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            // Each setter runs only when its value differs from the one remembered for the node,
            // so an unchanged policy, locals, hash or modifier costs no node update.
            ComposeUpdater.updateIfChanged(startRestartGroup, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeUpdater.updateIfChanged(startRestartGroup, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeUpdater.updateIfChanged(startRestartGroup, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.updateIfChanged(startRestartGroup, materialize, ComposeUiNode.Companion.getSetModifier());
            NodeUtils.iconRow(WeatherUtils.painterResource(R.drawable.icon_ad_banner, 0, startRestartGroup),
                    WeatherWidgetUtils.getStringResource(R.string.premium_feature_cat_no_ads, startRestartGroup), null,
                    startRestartGroup, 8);
            NodeUtils.iconRow(WeatherUtils.painterResource(R.drawable.icon_widget, 0, startRestartGroup),
                    WeatherWidgetUtils.getStringResource(R.string.premium_feature_cat_widgets, startRestartGroup), null,
                    startRestartGroup, 8);
            NodeUtils.iconRow(WeatherUtils.painterResource(R.drawable.icon_map, 0, startRestartGroup),
                    WeatherWidgetUtils.getStringResource(R.string.premium_feature_cat_radar, startRestartGroup), null,
                    startRestartGroup, 8);
            NodeUtils.iconRow(WeatherUtils.painterResource(R.drawable.icon_generic_weather, 0, startRestartGroup),
                    WeatherWidgetUtils.getStringResource(R.string.premium_feature_cat_weather_providers,
                            startRestartGroup),
                    null, startRestartGroup, 8);
            // The weather-intelligence row sits in its own replace group; startReplaceGroup and
            // endReplaceGroup must stay paired or the composer's group structure breaks.
            startRestartGroup.startReplaceGroup(-441133670);
            NodeUtils.iconRow(WeatherUtils.painterResource(R.drawable.icon_creation, 0, startRestartGroup),
                    WeatherWidgetUtils.getStringResource(R.string.premium_feature_cat_weather_intelligence,
                            startRestartGroup),
                    null, startRestartGroup, 8);
            startRestartGroup.endReplaceGroup();
            NodeUtils.iconRow(WeatherUtils.painterResource(R.drawable.icon_notification, 0, startRestartGroup),
                    WeatherWidgetUtils.getStringResource(R.string.premium_feature_cat_notifications,
                            startRestartGroup),
                    null, startRestartGroup, 8);
            NodeUtils.iconRow(WeatherUtils.painterResource(R.drawable.icon_tune, 0, startRestartGroup),
                    WeatherWidgetUtils.getStringResource(R.string.premium_feature_cat_customization,
                            startRestartGroup),
                    null, startRestartGroup, 8);
            // Closes the column node opened by startNode; the rows above are its only children.
            startRestartGroup.endNode();
            // The restart block below is therefore built with Modifier.Companion rather than the
            // caller's modifier.
            modifier = companion;
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // A non-null scope means the composer can restart this function; the block re-invokes it
        // with the modifier and the original change bits.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PremiumFeaturesBlock(modifier, changed, 5));
        }
    }

    /**
     * Same column layout and node setup as premiumFeatures, but with only three rows: no ads,
     * weather providers and weather intelligence.
     */
    public static final void premiumFeaturesCompact(Modifier modifier, Composer composer, int changed) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-313578291);
        int dirty = (startRestartGroup.changed(true) ? 4 : 2) | changed | 0x30;
        if (startRestartGroup.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidthFraction = SizeModifiers.fillWidthFraction(companion, 1.0F);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(
                    new SpacedArrangement(16.0F, true, new SharedLambda(4)), Alignment.Companion.getStart(),
                    startRestartGroup, 6);
            int hashCode = Long.hashCode(startRestartGroup.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startRestartGroup, fillWidthFraction);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            ComposeUpdater.updateIfChanged(startRestartGroup, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeUpdater.updateIfChanged(startRestartGroup, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeUpdater.updateIfChanged(startRestartGroup, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.updateIfChanged(startRestartGroup, materialize, ComposeUiNode.Companion.getSetModifier());
            NodeUtils.iconRow(WeatherUtils.painterResource(R.drawable.icon_ad_banner, 0, startRestartGroup),
                    WeatherWidgetUtils.getStringResource(R.string.premium_feature_cat_no_ads, startRestartGroup), null,
                    startRestartGroup, 8);
            NodeUtils.iconRow(WeatherUtils.painterResource(R.drawable.icon_generic_weather, 0, startRestartGroup),
                    WeatherWidgetUtils.getStringResource(R.string.premium_feature_cat_weather_providers,
                            startRestartGroup),
                    null, startRestartGroup, 8);
            // As in the full list, the weather-intelligence row has its own replace group, with a
            // different key.
            startRestartGroup.startReplaceGroup(1136771856);
            NodeUtils.iconRow(WeatherUtils.painterResource(R.drawable.icon_creation, 0, startRestartGroup),
                    WeatherWidgetUtils.getStringResource(R.string.premium_feature_cat_weather_intelligence,
                            startRestartGroup),
                    null, startRestartGroup, 8);
            startRestartGroup.endReplaceGroup();
            // Closes the column node; the three rows above are its children.
            startRestartGroup.endNode();
            modifier = companion;
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers the restart block with the modifier, which the body has set to
            // Modifier.Companion if it ran.
            endRestartGroup.updateScope(new PremiumFeaturesBlock(modifier, changed, 4));
        }
    }

    /**
     * Builds a full-width filled button with corners rounded at 28 and the theme's button color,
     * which calls onCheckout when pressed. Its content receives a title and description chosen by
     * premiumType's ordinal, a price label, onClick and the selected flag. If the ordinal is not
     * 0, 1 or 2, the method calls throwNoBranch and emits no button.
     */
    public static final void upgradeButton(PremiumType premiumType, String price, boolean selected,
            Function0 onCheckout, Function0 onClick, Modifier instance, Composer composer, int changed,
            int defaults) {
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-2058542659);
        // Folds in comparisons of price, onCheckout and onClick, plus selected when the caller's
        // bits under 0x180 are zero.
        int priceFlags = (startRestartGroup.changed(price) ? 32 : 16) | changed;
        int flags = ((changed & 0x180) == 0
                ? priceFlags | (startRestartGroup.changed(selected) ? 256 : 128)
                : priceFlags)
                | (startRestartGroup.changedInstance(onCheckout) ? 16384 : 8192)
                | (startRestartGroup.changedInstance(onClick) ? 131072 : 65536);
        // Bit 0x40 of defaults marks the modifier as defaulted. Its change bits are then forced to
        // 0x180000, and the body substitutes Modifier.Companion.
        int defaultModifier = defaults & 0x40;
        int dirty;
        Modifier modifier;
        if (defaultModifier != 0) {
            dirty = flags | 0x180000;
            modifier = instance;
        } else {
            modifier = instance;
            dirty = flags | (startRestartGroup.changed(instance) ? 1048576 : 524288);
        }
        // If the body is skipped, the modifier stays as passed in and skipToGroupEnd keeps the
        // earlier content.
        if (startRestartGroup.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            // The defaulted-modifier path from above takes effect here, replacing whatever
            // instance was passed.
            if (defaultModifier != 0) {
                modifier = Modifier.Companion;
            }
            // Ordinal 0 maps to the premium title, 1 to premium light and 2 to premium lifetime;
            // each branch carries its own group key so each title branch takes its own group.
            int ordinal = premiumType.ordinal();
            int titleGroupKey;
            int titleRes;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Any other ordinal opens and closes an empty replace group before
                        // throwNoBranch, and the return skips both the button and endRestartGroup.
                        startRestartGroup.startReplaceGroup(1720437242);
                        startRestartGroup.endReplaceGroup();
                        SharedLambda.throwNoBranch();
                        return;
                    }
                    titleGroupKey = 1720443622;
                    titleRes = R.string.premium_lifetime;
                } else {
                    titleGroupKey = 1720440995;
                    titleRes = R.string.premium_light;
                }
            } else {
                titleGroupKey = 1720438653;
                titleRes = R.string.premium;
            }
            String title = StringBuilderUtil.resolveString(startRestartGroup, titleGroupKey, titleRes,
                    startRestartGroup, false);
            // The description uses the same ordinal mapping as the title, with its own group keys
            // and product description strings.
            int descriptionOrdinal = premiumType.ordinal();
            int descriptionGroupKey;
            int descriptionRes;
            if (descriptionOrdinal != 0) {
                if (descriptionOrdinal != 1) {
                    if (descriptionOrdinal != 2) {
                        startRestartGroup.startReplaceGroup(1720446166);
                        startRestartGroup.endReplaceGroup();
                        SharedLambda.throwNoBranch();
                        return;
                    }
                    descriptionGroupKey = 1720453786;
                    descriptionRes = R.string.product_description_premium_lifetime;
                } else {
                    descriptionGroupKey = 1720450519;
                    descriptionRes = R.string.product_description_premium_light;
                }
            } else {
                descriptionGroupKey = 1720447537;
                descriptionRes = R.string.product_description_premium;
            }
            String description = StringBuilderUtil.resolveString(startRestartGroup, descriptionGroupKey,
                    descriptionRes, startRestartGroup, false);
            String label;
            // Only PREMIUM_LIFETIME gets the one-time wording; every other type gets the yearly
            // wording. In both cases price is the only format argument, so a price of "9.99" is
            // inserted into the chosen template.
            if (premiumType == PremiumType.PREMIUM_LIFETIME) {
                startRestartGroup.startReplaceGroup(1794597208);
                label = WeatherWidgetUtils.getFormattedStringResource(R.string.ph_upgrade_for_price_one_time,
                        new Object[]{price}, startRestartGroup);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(1794679482);
                label = WeatherWidgetUtils.getFormattedStringResource(R.string.ph_upgrade_for_price_yearly,
                        new Object[]{price}, startRestartGroup);
                startRestartGroup.endReplaceGroup();
            }
            // The last flag argument shifts onCheckout's change bits, 8192 or 16384, down to 2 or
            // 4, which is where filledButton reads the bits for its first parameter. The content
            // lambda is remembered under a fixed key, so it is reused across recompositions.
            Buttons.filledButton(onCheckout, SizeModifiers.fillWidthFraction(modifier, 1.0F), false,
                    CornerShapes.rounded(28.0F),
                    ((ThemeValues) startRestartGroup.consume(ThemeLocals.localTheme)).colorScheme.buttonColor, 0L,
                    0.0F, 0.0F, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-1640884910, true, new UpgradeButtonContent(description, premiumType, label, onClick, title, selected), startRestartGroup, 54),
                    startRestartGroup, dirty >> 12 & 0xe, 996);
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block keeps the defaults bits, so a restart applies the same modifier
            // defaulting again.
            endRestartGroup.updateScope(new UpgradeButtonBlock(premiumType, price, selected, onCheckout, onClick,
                    modifier, changed, defaults));
        }
    }

    /**
     * Walks from the given view up through its ancestors and returns the first tag stored under
     * view_tree_view_model_store_owner that is a ModelStoreOwner. A tag of any other type counts
     * as absent. The walk ends with null once a parent is not a View, and a null view returns null
     * at once.
     */
    public static final ModelStoreOwner findViewModelStoreOwner(View view) {
        while (view != null) {
            Object tag = view.getTag(R.id.view_tree_view_model_store_owner);
            ModelStoreOwner owner;
            if (tag instanceof ModelStoreOwner) {
                owner = (ModelStoreOwner) tag;
            } else {
                owner = null;
            }
            if (owner != null) {
                return owner;
            }
            ViewParent parent = ViewParents.parentOf(view);
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
        return null;
    }

    /**
     * The bounds array holds two floats per character relative to lineStart, the left edge and
     * then the right edge; this reads the right edge. Example: offset 5 and lineStart 3 read index
     * 5.
     */
    public static final float getRunEdge(int offset, int lineStart, float[] array) {
        return array[(offset - lineStart) * 2 + 1];
    }

    /**
     * Returns an offset on the given line whose segment bounds satisfy isWithinBounds against
     * rectF, or -1. It fills a left/right edge pair for each character, splits the line into bidi
     * runs, then visits the runs in order when forward is true and in reverse otherwise. In each
     * run that overlaps the rectangle horizontally it finds the first (forward) or last (backward)
     * character inside, widens it to a segment with offsetMapping's boundaries, and tests segment
     * rectangles that span the line's full height. Forward returns the matching segment's start;
     * backward returns its exclusive end.
     */
    public static final int getOffsetForRect(TextLayoutRef textLayoutRef, Layout layout,
            PickerBinding pickerBinding, int line, RectF rectF, OffsetMapping offsetMapping,
            SwitchLambda2 isWithinBounds, boolean forward) {
        int lineTop = layout.getLineTop(line);
        int lineBottom = layout.getLineBottom(line);
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        // An empty line has no characters to test and falls through to -1.
        if (lineStart != lineEnd) {
            int arraySize = (lineEnd - lineStart) * 2;
            float[] array = new float[arraySize];
            Layout layout2 = textLayoutRef.layout;
            int startOffset = layout2.getLineStart(line);
            int endOffset = textLayoutRef.endOffset(line);
            // The array is sized from this layout's line range but filled up to textLayoutRef's
            // end offset; a larger fill range is reported as an error.
            if (arraySize < (endOffset - startOffset) * 2) {
                LogUtils.reportError(
                        "array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2");
            }
            BoundsCache boundsCache = new BoundsCache(textLayoutRef);
            // Direction 1 is Layout.DIR_LEFT_TO_RIGHT. The four cases pick which cached horizontal
            // is the left edge: for an RTL character in an LTR paragraph, the position at offset
            // is its right edge and the position at offset + 1 is its left.
            boolean ltrParagraph = layout2.getParagraphDirection(line) == 1;
            int arrayIndex = 0;
            for (int offset = startOffset; offset < endOffset; offset++) {
                boolean rtlCharAt = layout2.isRtlCharAt(offset);
                float left;
                float right;
                if (ltrParagraph && !rtlCharAt) {
                    left = boundsCache.getCachedOffset(offset, false, false, true);
                    right = boundsCache.getCachedOffset(offset + 1, true, true, true);
                } else if (ltrParagraph && rtlCharAt) {
                    right = boundsCache.getCachedOffset(offset, false, false, false);
                    left = boundsCache.getCachedOffset(offset + 1, true, true, false);
                } else if (rtlCharAt) {
                    right = boundsCache.getCachedOffset(offset, false, false, true);
                    left = boundsCache.getCachedOffset(offset + 1, true, true, true);
                } else {
                    left = boundsCache.getCachedOffset(offset, false, false, false);
                    right = boundsCache.getCachedOffset(offset + 1, true, true, false);
                }
                // Rule: array[2i] and array[2i + 1] are the left and right edges of the i-th
                // character from startOffset.
                array[arrayIndex] = left;
                array[arrayIndex + 1] = right;
                arrayIndex += 2;
            }
            Layout layout3 = (Layout) pickerBinding.layout;
            int runLineStart = layout3.getLineStart(line);
            int runLineEnd = layout3.getLineEnd(line);
            // Bidi runs come from the paragraph that holds the line start; createLineBidi takes
            // offsets relative to that paragraph, and run offsets are moved back to absolute
            // values by adding runLineStart.
            int paragraph = pickerBinding.findLine(runLineStart, false);
            int paragraphStart = pickerBinding.getLineOffset(paragraph);
            Bidi bidi = pickerBinding.getBidi(paragraph);
            Bidi lineBidi;
            RunSpan[] runs;
            if (bidi != null && (lineBidi = bidi.createLineBidi(runLineStart - paragraphStart,
                    runLineEnd - paragraphStart)) != null) {
                int runCount = lineBidi.getRunCount();
                runs = new RunSpan[runCount];
                for (int run = 0; run < runCount; run++) {
                    runs[run] = new RunSpan(lineBidi.getRunStart(run) + runLineStart,
                            lineBidi.getRunLimit(run) + runLineStart, lineBidi.getRunLevel(run) % 2 == 1);
                }
            } else {
                // With no paragraph Bidi, the whole line becomes one run whose direction is taken
                // from its first character.
                runs = new RunSpan[]{new RunSpan(runLineStart, runLineEnd, layout3.isRtlCharAt(runLineStart))};
            }
            IntProgression intProgression;
            // Forward visits runs 0 to n-1; otherwise it visits n-1 down to 0. One run gives the
            // single index 0 either way.
            if (forward) {
                intProgression = new IntRange(0, runs.length - 1, 1);
            } else {
                int lastRun = runs.length - 1;
                intProgression = new IntProgression(lastRun, 0, -1);
            }
            int index = intProgression.getFirst();
            int last = intProgression.getLast();
            int step = intProgression.getStep();
            // The progression is never empty here, since runs holds at least one element; the loop
            // leaves only through the returns below.
            if (step > 0 && index <= last || step < 0 && last <= index) {
                while (true) {
                    RunSpan runSpan = runs[index];
                    boolean rtl = runSpan.rtl;
                    int start = runSpan.start;
                    int end = runSpan.end;
                    float runLeft;
                    // A run's left edge is the left edge of its leftmost character: the last
                    // character for an RTL run, the first for an LTR run. The right edge mirrors
                    // this.
                    if (rtl) {
                        runLeft = array[(end - 1 - lineStart) * 2];
                    } else {
                        runLeft = array[(start - lineStart) * 2];
                    }
                    float runRight;
                    if (rtl) {
                        runRight = getRunEdge(start, lineStart, array);
                    } else {
                        runRight = getRunEdge(end - 1, lineStart, array);
                    }
                    float left = rectF.left;
                    search: {
                        if (forward) {
                            // The run overlaps the rectangle horizontally only when its right edge
                            // reaches rect.left and its left edge does not pass rect.right.
                            if (runRight >= left) {
                                float right = rectF.right;
                                if (runLeft <= right) {
                                    int firstInside;
                                    // If the rectangle covers the run's leading edge (left for
                                    // LTR, right for RTL), the run's first character is already
                                    // inside.
                                    if (!rtl && left <= runLeft || rtl && right >= runRight) {
                                        firstInside = start;
                                    } else {
                                        // binary search for the first character inside the area
                                        int high = end;
                                        int low = start;
                                        // LTR example: for start 10 and end 14, if the character
                                        // at 12 has its left edge past rect.left, high drops to
                                        // 12, low rises to 11 and the search settles on 11, the
                                        // character that contains rect.left. RTL uses the mirrored
                                        // test and takes high.
                                        while (high - low > 1) {
                                            int middle = (high + low) / 2;
                                            float position = array[(middle - lineStart) * 2];
                                            if (!rtl && position > rectF.left || rtl && position < rectF.right) {
                                                high = middle;
                                                continue;
                                            }
                                            low = middle;
                                        }
                                        firstInside = rtl ? high : low;
                                    }
                                    // The segment is found by stepping to the next boundary and
                                    // back; -1 from either boundary call, or a segment that starts
                                    // at or after the run end, gives this run no result.
                                    int segmentEnd = offsetMapping.nextBoundary(firstInside);
                                    if (segmentEnd != -1) {
                                        int segmentStart = offsetMapping.previousBoundary(segmentEnd);
                                        // The segment is clipped to the run: its start is raised
                                        // to at least the run start, and its end is capped at the
                                        // run end.
                                        if (segmentStart < end) {
                                            if (segmentStart >= start) {
                                                start = segmentStart;
                                            }
                                            if (segmentEnd > end) {
                                                segmentEnd = end;
                                            }
                                            // Segment rectangles span the line's top to bottom;
                                            // only their left and right change per candidate.
                                            RectF segmentRect = new RectF(0.0F, lineTop, 0.0F, lineBottom);
                                            while (true) {
                                                segmentRect.left = rtl ? array[(segmentEnd - 1 - lineStart) * 2]
                                                        : array[(start - lineStart) * 2];
                                                float segmentRight;
                                                if (rtl) {
                                                    segmentRight = getRunEdge(start, lineStart, array);
                                                } else {
                                                    // segmentEnd is exclusive, so it is decremented to
                                                    // read the right edge of the segment's last
                                                    // character; it is recomputed before the next pass.
                                                    segmentEnd--;
                                                    segmentRight = getRunEdge(segmentEnd, lineStart, array);
                                                }
                                                segmentRect.right = segmentRight;
                                                // A match leaves start at the segment start, which
                                                // the check after this block returns.
                                                if ((Boolean) isWithinBounds.invoke(segmentRect, rectF)) {
                                                    break search;
                                                }
                                                // Otherwise move to the next offset; running off the
                                                // run or getting -1 ends the search in this run.
                                                start = offsetMapping.nextOffset(start);
                                                if (start == -1 || start >= end) {
                                                    break;
                                                }
                                                segmentEnd = offsetMapping.nextBoundary(start);
                                                if (segmentEnd > end) {
                                                    segmentEnd = end;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // No segment in this run matched, so -1 lets the loop move on to the
                            // next run.
                            start = -1;
                        } else {
                            backward: {
                                if (runRight >= left) {
                                    float right = rectF.right;
                                    if (runLeft <= right) {
                                        int lastInside;
                                        // Backward mirrors the forward case: if the rectangle
                                        // covers the run's trailing edge, the last character of
                                        // the run is the candidate.
                                        if (!rtl && right >= runRight || rtl && left <= runLeft) {
                                            lastInside = end - 1;
                                        } else {
                                            // binary search for the last character inside the area
                                            int high = end;
                                            int low = start;
                                            while (high - low > 1) {
                                                int middle = (high + low) / 2;
                                                float position = array[(middle - lineStart) * 2];
                                                if (!rtl && position > rectF.right || rtl && position < rectF.left) {
                                                    high = middle;
                                                    continue;
                                                }
                                                low = middle;
                                            }
                                            lastInside = rtl ? high : low;
                                        }
                                        // The segment around lastInside starts at the boundary
                                        // before lastInside + 1, then is clipped to the run's
                                        // start and end.
                                        int segmentStart = offsetMapping.previousBoundary(lastInside + 1);
                                        if (segmentStart != -1) {
                                            int segmentEnd = offsetMapping.nextBoundary(segmentStart);
                                            if (segmentEnd > start) {
                                                if (segmentStart < start) {
                                                    segmentStart = start;
                                                }
                                                if (segmentEnd <= end) {
                                                    end = segmentEnd;
                                                }
                                                RectF segmentRect = new RectF(0.0F, lineTop, 0.0F, lineBottom);
                                                while (true) {
                                                    segmentRect.left = rtl ? array[(end - 1 - lineStart) * 2]
                                                            : array[(segmentStart - lineStart) * 2];
                                                    segmentRect.right = rtl
                                                            ? getRunEdge(segmentStart, lineStart, array)
                                                            : getRunEdge(end - 1, lineStart, array);
                                                    // A match leaves end as the segment's exclusive end,
                                                    // which is copied into start below and returned.
                                                    if ((Boolean) isWithinBounds.invoke(segmentRect, rectF)) {
                                                        break backward;
                                                    }
                                                    // Otherwise step end back one offset and rebuild the
                                                    // segment before it, stopping at the run start or on
                                                    // -1.
                                                    end = offsetMapping.previousOffset(end);
                                                    if (end == -1 || end <= start) {
                                                        break;
                                                    }
                                                    segmentStart = offsetMapping.previousBoundary(end);
                                                    if (segmentStart < start) {
                                                        segmentStart = start;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                end = -1;
                            }
                            // Backward searches return the segment end through the same start
                            // variable, so the check below works for both directions.
                            start = end;
                        }
                    }
                    if (start >= 0) {
                        return start;
                    }
                    // Once the last run in the visiting order has no match, the search fails with
                    // -1.
                    if (index == last) {
                        return -1;
                    }
                    index += step;
                }
            }
        }
        return -1;
    }

    /**
     * Runs only if the WorkManager database exists in the default database directory. It renames
     * that file and each suffixed companion into getNoBackupFilesDir under the same names, logging
     * each result. A missing source file is skipped; an existing target is overwritten after a
     * warning; a failed rename is logged and does not throw.
     */
    public static final void migrateWorkDatabase(Context context) {
        File databasePath = context.getDatabasePath("androidx.work.workdb");
        if (databasePath.exists()) {
            WorkLogger.get().info(MigrationConstants.TAG, "Migrating WorkDatabase to the no-backup directory");
            File databasePath2 = context.getDatabasePath("androidx.work.workdb");
            File noBackupFilesDir = context.getNoBackupFilesDir();
            File migratedPath = new File(noBackupFilesDir, "androidx.work.workdb");
            String[] suffixes = MigrationConstants.SUFFIXES;
            int mapCapacity = MapUtils.mapCapacity(suffixes.length);
            // The map capacity is never below 16.
            int capacity = mapCapacity < 16 ? 16 : mapCapacity;
            Map paths = new LinkedHashMap<>(capacity);
            // For suffix s, the file databasePath2 + s moves to migratedPath + s.
            for (String suffix : suffixes) {
                // Each suffixed file maps to the migrated database path plus the same suffix.
                paths.put(new File(databasePath2.getPath() + suffix), new File(migratedPath.getPath() + suffix));
            }
            Pair pair = new Pair<>(databasePath2, migratedPath);
            Map migrationPaths;
            // With no suffixes, only the main database is moved. Otherwise the main pair is added
            // last to an insertion-ordered map, so the suffixed files are renamed before the main
            // database.
            if (paths.isEmpty()) {
                migrationPaths = MapUtils.mapOf(pair);
            } else {
                LinkedHashMap withDatabase = new LinkedHashMap<>(paths);
                // The main database maps to a file of the same name inside noBackupFilesDir.
                withDatabase.put(databasePath2, migratedPath);
                migrationPaths = withDatabase;
            }
            for (Map.Entry entry : (Set<Map.Entry>) migrationPaths.entrySet()) {
                File file = (File) entry.getKey();
                File file2 = (File) entry.getValue();
                if (file.exists()) {
                    if (file2.exists()) {
                        WorkLogger.get().warning(MigrationConstants.TAG, "Over-writing contents of " + file2);
                    }
                    // renameTo reports failure by returning false rather than throwing, so each
                    // outcome becomes a log line.
                    String s = file.renameTo(file2) ? "Migrated " + file + "to " + file2
                            : "Renaming " + file + " to " + file2 + " failed";
                    WorkLogger.get().info(MigrationConstants.TAG, s);
                }
            }
        }
    }

    /**
     * Returns n + 1 for n from 0 to 13 and 0 for anything else, negatives included. Example: 13
     * gives 14, while 14 and -1 give 0.
     */
    public static int plusOneOrZero(final int n) {
        switch (n) {
            default: {
                return 0;
            }
            case 0: {
                return 1;
            }
            case 1: {
                return 2;
            }
            case 2: {
                return 3;
            }
            case 3: {
                return 4;
            }
            case 4: {
                return 5;
            }
            case 5: {
                return 6;
            }
            case 6: {
                return 7;
            }
            case 7: {
                return 8;
            }
            case 8: {
                return 9;
            }
            case 9: {
                return 10;
            }
            case 10: {
                return 11;
            }
            case 11: {
                return 12;
            }
            case 12: {
                return 13;
            }
            case 13: {
                return 14;
            }
        }
    }

    /**
     * Builds a PickerBinding and waits up to 5000 ms for a result on its queue. A timeout, which
     * makes poll return null, or an interrupt during the wait yields PickerBinding.fallback()
     * instead.
     */
    public static PickerResult pollWithTimeout(Context context, String keySystem, String signature) {
        PickerBinding pickerBinding = new PickerBinding(context, keySystem, signature);
        PickerResult pickerResult = null;
        try {
            pickerResult = (PickerResult) ((LinkedBlockingQueue) pickerBinding.queue).poll(5000L,
                    TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {}
        return pickerResult == null ? PickerBinding.fallback() : pickerResult;
    }

    /**
     * On API 31 and above, reports an emulator when the build fingerprint contains "generic" or
     * "emulator" or the hardware name contains "ranchu". Below API 31, only a device name starting
     * with "generic" counts.
     */
    public static boolean isEmulator() {
        boolean b = false;
        if (Build.VERSION.SDK_INT >= 31) {
            final String fingerprint = Build.FINGERPRINT;
            if (fingerprint.contains("generic") || fingerprint.contains("emulator") || Build.HARDWARE.contains("ranchu")) {
                b = true;
            }
            return b;
        }
        return Build.DEVICE.startsWith("generic");
    }

    /**
     * Maps 0, 1 and 2 to their granularity names; any other value calls ImmutableGuard.fail, and
     * null is returned only if that call returns.
     */
    public static String getGranularityName(final int n) {
        if (n == 0) {
            return "GRANULARITY_PERMISSION_LEVEL";
        }
        if (n == 1) {
            return "GRANULARITY_COARSE";
        }
        if (n == 2) {
            return "GRANULARITY_FINE";
        }
        ImmutableGuard.fail();
        return null;
    }

    /**
     * The returned future listens on the input and runs through an executor wrapped together with
     * that same future, so the fallback applies once the input completes.
     */
    public static CatchingFuture catchingFuture(ObservableFuture observableFuture, Class clazz,
            FallbackFunction function, Executor executor) {
        CatchingFuture catchingFuture = new CatchingFuture(observableFuture, clazz, function);
        observableFuture.addListener(catchingFuture, UpgradeHelper.wrapExecutor(executor, catchingFuture));
        return catchingFuture;
    }

    /**
     * Same wiring as catchingFuture, but the returned future applies the transform once the input
     * completes.
     */
    public static TransformFuture transformFuture(ObservableFuture observableFuture, Class clazz,
            TransformFunction function, Executor executor) {
        TransformFuture transformFuture = new TransformFuture(observableFuture, clazz, function);
        observableFuture.addListener(transformFuture, UpgradeHelper.wrapExecutor(executor, transformFuture));
        return transformFuture;
    }

    /**
     * Calling getClass on a null throwable throws NullPointerException before any future is
     * created; otherwise the future is returned already failed with t.
     */
    public static FailedFuture immediateFailedFuture(Throwable t) {
        t.getClass();
        FailedFuture failedFuture = new FailedFuture();
        failedFuture.setException(t);
        return failedFuture;
    }

    /**
     * A null value always returns the shared ImmediateFuture.NULL instance; any other value gets a
     * new future that already holds it.
     */
    public static ImmediateFuture immediateFuture(Object o) {
        if (o == null) {
            return ImmediateFuture.NULL;
        }
        return new ImmediateFuture(o);
    }

    /**
     * The future itself is the Runnable handed to the executor, and its task is set before execute
     * so that running the future finds the task.
     */
    public static ExecuteFuture executeAsync(AsyncTaskSource taskSource, Executor executor) {
        ExecuteFuture executeFuture = new ExecuteFuture();
        executeFuture.task = new TaskRunnable(executeFuture, taskSource);
        executor.execute(executeFuture);
        return executeFuture;
    }

    public static CatchingAsyncFuture catchingAsync(ObservableFuture observableFuture, FallbackFunction function,
            Executor executor) {
        CatchingAsyncFuture catchingAsyncFuture = new CatchingAsyncFuture(observableFuture, function);
        observableFuture.addListener(catchingAsyncFuture, UpgradeHelper.wrapExecutor(executor, catchingAsyncFuture));
        return catchingAsyncFuture;
    }

    public static TransformAsyncFuture transformAsync(ObservableFuture observableFuture, TransformFunction function,
            Executor executor) {
        int flags = TransformFutureBase.FLAGS;
        // getClass on the executor throws NullPointerException for null before the future is
        // created or registered.
        executor.getClass();
        TransformAsyncFuture transformAsyncFuture = new TransformAsyncFuture(observableFuture, function);
        observableFuture.addListener(transformAsyncFuture,
                UpgradeHelper.wrapExecutor(executor, transformAsyncFuture));
        return transformAsyncFuture;
    }

    /**
     * A delegate that is already done is returned unchanged. Otherwise the fields are set before
     * scheduling, so the same DispatchTask may run either when the timeout elapses or when the
     * delegate completes; it runs on the scheduler or through DirectExecutor respectively. The
     * returned TimeoutFuture holds both the delegate and the scheduled timeout task.
     */
    public static ObservableFuture withTimeout(ObservableFuture delegate, long timeout, TimeUnit timeUnit,
            ScheduledExecutorService scheduledExecutorService) {
        if (delegate.isDone()) {
            return delegate;
        }
        TimeoutFuture timeoutFuture = new TimeoutFuture();
        timeoutFuture.delegate = delegate;
        DispatchTask dispatchTask = new DispatchTask();
        dispatchTask.target = timeoutFuture;
        timeoutFuture.timeoutTask = scheduledExecutorService.schedule(dispatchTask, timeout, timeUnit);
        delegate.addListener(dispatchTask, DirectExecutor.INSTANCE);
        return timeoutFuture;
    }

    /**
     * Precondition: the future is done. If not, throwIllegalState is called with a message naming
     * the future, and null is returned only if that call returns.
     */
    public static Object getDoneFuture(Future future) throws ExecutionException {
        if (future.isDone()) {
            return FutureUtils.getDone(future);
        }
        SharedLambda.throwIllegalState(TextFormat.lenientFormat("Future was expected to be done: %s", future));
        return null;
    }

    /**
     * Reads the sink's result through getDone. An Error cause is rethrown wrapped in
     * UncheckedException; any other cause is wrapped in ServiceException.
     */
    public static Object getUnchecked(EventSink sink) {
        try {
            return FutureUtils.getDone(sink);
        } catch (ExecutionException ex) {
            if (ex.getCause() instanceof Error) {
                throw new UncheckedException((Error) ex.getCause());
            }
            throw new ServiceException(15, ex.getCause());
        }
    }
}
