/*
 * Compose content lambdas for weather screen sections; one class serves three bodies, chosen by
 * the index given at construction. Index 0 lays out a padded row holding a column (chip, daytime
 * hours, day-length label), a weighted spacer and a sun path. Index 1 builds a padded column whose
 * row holds the time text and the sunrise and sunset rows. Any other index draws the day-length
 * section. Each branch first asks the composer whether it must run, and every startReusableNode is
 * closed by an endNode in nested order.
 */
package unnamed;

import com.beltalia.michael.weather.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;

public final class WeatherScreenContent implements Function2 {
    public final int index;
    public final WeatherTimeInfo screen;

    public WeatherScreenContent(WeatherTimeInfo weatherTimeInfo, int i) {
        this.index = i;
        this.screen = weatherTimeInfo;
    }

    /**
     * The first argument is the composer and the second is its changed-flags integer.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;

        // index selects the body. Any value other than 0 or 1 goes to the default branch.
        switch (this.index) {
            case 0:
                // The first argument is false only when the low two flag bits equal 2; for
                // example, flags 6 give 6 & 3 = 2. The composer then decides whether to run the
                // body, and if it does not, skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
                    // The chain applies padding 16 on every side first, then fillMaxWidth at
                    // fraction 1.0.
                    Modifier fillWidthFraction = SizeModifiers.fillMaxWidth(LayoutModifiers.paddingAll(Modifier.Companion, 16.0f), 1.0f);
                    MeasurePolicy m = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composer, 48);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier d = ComposedModifierKt.materializeModifier(composer, fillWidthFraction);
                    ComposeUiNode.Companion.getClass();

                    // This single node constructor is reused for both nested layout nodes in this
                    // branch.
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    // While inserting, as on first composition, a new node is created. Otherwise
                    // the existing node is reused.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, composition locals, key hash and modifier go to the node
                    // through the ComposeUiNode setters, in the same order for every node in this
                    // class.
                    ComposeUpdater.updateIfChanged(composer, m, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeUpdater.updateIfChanged(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    // The key hash setter is kept in a local so the inner column node can reuse
                    // it.
                    Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeUpdater.updateIfChanged(composer, Integer.valueOf(keyHash), keyHashSetter);
                    ComposeUpdater.updateIfChanged(composer, d, ComposeUiNode.Companion.getSetModifier());

                    Modifier modifier = SizeModifiers.FILL;
                    MeasurePolicy icon = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);

                    int title = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap hashCode = composer.getCurrentCompositionLocalMap();
                    Modifier baseModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composer, icon, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeUpdater.updateIfChanged(composer, hashCode, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    ComposeUpdater.updateIfChanged(composer, Integer.valueOf(title), keyHashSetter);
                    ComposeUpdater.updateIfChanged(composer, baseModifier, ComposeUiNode.Companion.getSetModifier());
                    // Title and icon are looked up from the resource ids carried by the screen
                    // info.
                    String label = StringResources.getStringResource(this.screen.titleRes, composer);
                    Painter painter = PainterResources.painterResource(this.screen.iconRes, 0, composer);
                    Home2Parts.ChipWithIcon(560, 0, composer, LayoutModifiers.paddingEachDefault(Modifier.Companion, 0.0f, 0.0f, 0.0f, 20.0f, 7), painter, label);
                    // Both texts share this 20 sp size and the theme's body text color. They
                    // differ only in content and style: value style for the hours, label style for
                    // the day_length string.
                    long textSize = TextSizeUnit.sp(20);
                    ProvidableCompositionLocal themeLocal = ThemeLocals.THEME;
                    TextBlock.text(this.screen.daytimeHoursText, Modifier.Companion, ((ThemeValues) composer.consume(themeLocal)).colors.bodyText, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, Home2Parts.VALUE_STYLE, composer, 24624, 12582912, 131048);
                    TextBlock.text(StringResources.getStringResource(R.string.day_length, composer), Modifier.Companion, ((ThemeValues) composer.consume(themeLocal)).colors.bodyText, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, Home2Parts.LABEL_STYLE, composer, 24624, 12582912, 131048);
                    // Closes the inner column. The row stays open for the spacer and the sun path.
                    composer.endNode();
                    // A weight of 1 with fill makes the spacer take the row's leftover width,
                    // which pushes the sun path to the row's end.
                    Home2Parts.spacer(composer, ComposeNamesKt.LayoutWeightElement(1.0f, true));
                    // The sun path inputs come from the screen info, except the two descriptions,
                    // which are read from string resources.
                    float progress = this.screen.dayProgress;
                    String leftLabel = this.screen.sunriseLabel;
                    String rightLabel = this.screen.sunsetLabel;
                    String leftDescription = StringResources.getStringResource(R.string.sunrise, composer);
                    String rightDescription = StringResources.getStringResource(R.string.sunset, composer);
                    // Resolves the screen's color resource to a packed long color for the path.
                    long duration = Home2Parts.colorResource(this.screen.colorRes, composer);
                    Painter playIcon;
                    // Sun icon by day, moon icon otherwise. Each choice runs in its own replace
                    // group with a distinct key, so switching between them replaces that group's
                    // content.
                    if (this.screen.isDaytime) {
                        composer.startReplaceGroup(-1610841271);
                        playIcon = PainterResources.painterResource(R.drawable.icon_weather_sun_cute, 0, composer);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1610747000);
                        playIcon = PainterResources.painterResource(R.drawable.icon_weather_moon_cute, 0, composer);
                        composer.endReplaceGroup();
                    }
                    // The path modifier sets height 120 and then width 140 on top of the padding.
                    Home2Parts.sunPath(progress, leftLabel, rightLabel, SizeModifiers.width(SizeModifiers.height(LayoutModifiers.paddingEachDefault(Modifier.Companion, 0.0f, 0.0f, 24.0f, 0.0f, 11), 120.0f), 140.0f), 12.0f, duration, 0L, 24.0f, 24.0f, playIcon, true, true, 0.0f, leftDescription, rightDescription, true, null, composer, 1187015680, 196662, 69696);
                    // Closes the outer row opened at the top of this branch.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Modifier.Companion dpFraction = Modifier.Companion;
                    // Full width at fraction 1.0, then two symmetric padding calls, each giving
                    // one non-zero value: 16 first, then 12.
                    Modifier fillWidthFraction2 = SizeModifiers.fillMaxWidth(dpFraction, 1.0f);
                    Modifier padding = LayoutModifiers.paddingSymmetricDefault(fillWidthFraction2, 16.0f, 0.0f, 2);
                    Modifier paddedModifier = LayoutModifiers.paddingSymmetricDefault(padding, 0.0f, 12.0f, 1);
                    MeasurePolicy iconLoader = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);

                    int menuResId = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap viewSourceFactory = composer.getCurrentCompositionLocalMap();
                    Modifier cameraApps = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 LocalComposeRuntime = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(LocalComposeRuntime);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composer, iconLoader, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeUpdater.updateIfChanged(composer, viewSourceFactory, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 inspectableValue = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    ComposeUpdater.updateIfChanged(composer, Integer.valueOf(menuResId), inspectableValue);
                    ComposeUpdater.updateIfChanged(composer, cameraApps, ComposeUiNode.Companion.getSetModifier());
                    // The inner row spaces its children 16 apart and centers them vertically.
                    MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(ArrayUtilsPartsKt.SpacedArrangement(16.0f, true, ArrayUtilsPartsKt.Assertions(4)), Alignment.Companion.getCenterVertically(), composer, 54);
                    int composeRuntime = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap pathListApp = composer.getCurrentCompositionLocalMap();
                    // The row gets only the bare Modifier.Companion, so it has no padding or size
                    // of its own.
                    Modifier navFragment = ComposedModifierKt.materializeModifier(composer, dpFraction);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(LocalComposeRuntime);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composer, rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeUpdater.updateIfChanged(composer, pathListApp, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    ComposeUpdater.updateIfChanged(composer, Integer.valueOf(composeRuntime), inspectableValue);
                    ComposeUpdater.updateIfChanged(composer, navFragment, ComposeUiNode.Companion.getSetModifier());

                    // With weight 1, the time text absorbs the row's spare width, while the two
                    // sun time rows keep their own size.
                    TextBlock.text(this.screen.timeText, ComposeNamesKt.LayoutWeightElement(1.0f, true), ((ThemeValues) composer.consume(ThemeLocals.THEME)).colors.bodyText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, Home2Parts.HEADER_STYLE, composer, 0, 12582912, 131064);

                    // Called with true for the sunrise text and false for the sunset text.
                    Home2Parts.SunTimeRow(this.screen.sunriseText, null, true, composer, 384);
                    Home2Parts.SunTimeRow(this.screen.sunsetText, null, false, composer, 384);
                    // Two endNode calls close the inner row and then the outer column, reversing
                    // the order they were opened.
                    composer.endNode();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // The default branch hands the whole screen info to DayLengthSection with a padded
                // modifier.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Home2Parts.DayLengthSection(this.screen, LayoutModifiers.paddingEachDefault(Modifier.Companion, 0.0f, 4.0f, 0.0f, 0.0f, 13), false, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
