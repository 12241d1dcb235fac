/*
 * Composable body for one weather-provider row, run by the Compose runtime with a composer and
 * change flags. Inside padding of 16, it builds a column holding a header row, a spacer, a title
 * row and the description text. The header row shows at most one badge, with default taking
 * precedence over premium, followed by a weighted spacer and, when the row is selected, a check
 * icon. Layout nodes open and close in strict nesting order, so the three endNode calls must stay
 * paired with the three startReusableNode calls.
 */
package unnamed;

import com.beltalia.michael.weather.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Holds the values captured for the row, which invoke reads each time it runs.
 */
public final class ProviderRowContent implements Function2 {
    public final String $description;

    public final boolean $isDefault;

    public final boolean $isPremium;

    public final boolean $isPremiumLight;

    public final boolean $isSelected;

    public final String $title;

    public ProviderRowContent(String description, boolean isDefault, boolean isPremium, boolean isPremiumLight, boolean isSelected, String title) {
        this.$description = description;
        this.$isDefault = isDefault;
        this.$isPremium = isPremium;
        this.$isPremiumLight = isPremiumLight;
        this.$isSelected = isSelected;
        this.$title = title;
    }

    @Override
    public Object invoke(Object obj, Object flagsObj) {
        Composer con = (Composer) obj;
        int flags = (Integer) flagsObj;
        // Uses the low two bits of the flags. For example, flags 2 gives changed false and forced
        // 0, which lets the composer skip, while flags 3 gives changed true and forced 1.
        boolean changed = (flags & 3) != 2;
        int forced = flags & 1;
        ComposerImpl composer = (ComposerImpl) con;
        // When the composer reports nothing to redo, skipToGroupEnd in the else branch keeps the
        // previously emitted row.
        if (composer.shouldExecute(changed, forced)) {
            Modifier.Companion modifier = Modifier.Companion;
            Modifier paddedModifier = WidgetUiUtils.padding(modifier, 16.0f);
            MeasurePolicy columnPolicy = LayoutPolicies.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // The composite key hash is a long; Long.hashCode folds it into the int that the
            // key-hash setter receives.
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeRuntime.COMPANION.getClass();
            Function0 compositionLocalDefault = ComposeUiNode.Companion.getConstructor();
            // Opens the column node. A new node is created only while the composer is inserting;
            // otherwise the existing one is reused. The four updateIfChanged calls then apply the
            // measure policy, locals, key hash and modifier only when each differs from the stored
            // value. The header and title rows repeat this sequence.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compositionLocalDefault);
            } else {
                composer.useNode();
            }
            // These four setter functions are fetched once and reused for the header and title
            // rows below.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeUpdater.updateIfChanged(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeUpdater.updateIfChanged(composer, columnLocals, setLocalMap);
            Integer columnKey = columnKeyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeUpdater.updateIfChanged(composer, columnKey, setKeyHash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeUpdater.updateIfChanged(composer, columnModifier, setModifier);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 48);
            int headerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compositionLocalDefault);
            } else {
                composer.useNode();
            }
            ComposeUpdater.updateIfChanged(composer, headerPolicy, setMeasurePolicy);
            ComposeUpdater.updateIfChanged(composer, headerLocals, setLocalMap);
            ComposeUpdater.updateIfChanged(composer, Integer.valueOf(headerKeyHash), setKeyHash);
            ComposeUpdater.updateIfChanged(composer, headerModifier, setModifier);
            // Each branch sits in its own replace group with a distinct key. Switching between
            // default, premium and no badge therefore replaces that slot instead of reusing it,
            // and the empty group keeps a group in place when no badge is shown.
            if (this.$isDefault) {
                composer.startReplaceGroup(-1632270820);
                ParcelAndUiHelpers.IconLabel(WeatherWidgetUtils.getStringResource(R.string.default_, composer), ((WeatherTheme) composer.consume(LocalWeatherTheme.LOCAL)).colors.mutedBackground, ((WeatherTheme) composer.consume(LocalWeatherTheme.LOCAL)).colors.mutedContent, null, null, composer, 0, 24);
                composer.endReplaceGroup();
            } else if (this.$isPremium) {
                composer.startReplaceGroup(-1631914816);
                int groupKey;
                int labelRes;
                // The group key passed to stringInGroup also differs between the two premium
                // labels.
                if (this.$isPremiumLight) {
                    groupKey = -606830148;
                    labelRes = R.string.premium_light;
                } else {
                    groupKey = -606828692;
                    labelRes = R.string.premium;
                }
                String premiumLabel = StringGroups.stringInGroup(composer, groupKey, labelRes, composer, false);
                Painter diamondIcon = WeatherUtils.painterResource(R.drawable.icon_diamond, 0, composer);
                ThemeLocal themeLocal = LocalWeatherTheme.LOCAL;
                ParcelAndUiHelpers.IconLabel(premiumLabel, ((WeatherTheme) composer.consume(themeLocal)).colors.accentBackground, ((WeatherTheme) composer.consume(themeLocal)).colors.accentContent, null, diamondIcon, composer, 32768, 8);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1631454900);
                composer.endReplaceGroup();
            }
            // The weight is the constant 1.0, so the positivity check and the clamp to
            // Float.MAX_VALUE both leave it at 1.0.
            float weight = 1.0f;
            if (!(1.0f > 0.0)) {
                ArgumentChecks.fail("invalid weight; must be greater than zero");
            }
            // Spacer carrying weight 1, placed between the badge and the check icon.
            WeatherNotificationHelper.spacer(composer, new FloatBoolNode(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true));
            // A selected row shows a check icon tinted with the theme's primary color and labelled
            // with the selected-provider string. The else branch again opens an empty group.
            if (this.$isSelected) {
                composer.startReplaceGroup(-1631328668);
                Painter checkIcon = WeatherUtils.painterResource(R.drawable.icon_check_outline, 0, composer);
                String selectedLabel = WeatherWidgetUtils.getStringResource(R.string.selected_weather_provider, composer);
                long tint = ((WeatherTheme) composer.consume(LocalWeatherTheme.LOCAL)).colors.primary;
                IconComposables.iconFromPainter(checkIcon, selectedLabel, SizeModifiers.paddingAll(modifier, 24.0f), tint, composer, 392, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1630995604);
                composer.endReplaceGroup();
            }
            // Closes the header row opened before the badge; the column stays open.
            composer.endNode();
            // Vertical spacing of 12 between the header and title rows, placed directly in the
            // column.
            WeatherNotificationHelper.spacer(composer, SizeModifiers.paddingVertical(modifier, 12.0f));
            MeasurePolicy titlePolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 48);
            int titleKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap titleLocals = composer.getCurrentCompositionLocalMap();
            Modifier titleModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(compositionLocalDefault);
            } else {
                composer.useNode();
            }
            ComposeUpdater.updateIfChanged(composer, titlePolicy, setMeasurePolicy);
            ComposeUpdater.updateIfChanged(composer, titleLocals, setLocalMap);
            ComposeUpdater.updateIfChanged(composer, Integer.valueOf(titleKeyHash), setKeyHash);
            ComposeUpdater.updateIfChanged(composer, titleModifier, setModifier);
            TextAppearance titleStyle = TypographyDefaults.TITLE;
            if (!(1.0f > 0.0)) {
                ArgumentChecks.fail("invalid weight; must be greater than zero");
            }
            // Same weight of 1 as the header spacer, applied here to the title text.
            FloatBoolNode titleWeight = new FloatBoolNode(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true);
            TextBlock.text(this.$title, titleWeight, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 12582912, 131068);
            // Closes the title row, so the description below is placed in the column rather than
            // in the row.
            composer.endNode();
            ThemeLocal themeLocal = LocalWeatherTheme.LOCAL;
            // The description takes the theme's caption style and muted content color.
            TextAppearance descriptionStyle = ((WeatherTheme) composer.consume(themeLocal)).typography.caption;
            long descriptionColor = ((WeatherTheme) composer.consume(themeLocal)).colors.mutedContent;
            Modifier descriptionModifier = WidgetUiUtils.paddingWithDefaults(modifier, 0.0f, 4.0f, 0.0f, 0.0f, 13);
            TextBlock.text(this.$description, descriptionModifier, descriptionColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 48, 0, 131064);
            // Closes the column, the first node opened. Removing or reordering any endNode breaks
            // the node nesting.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // Returns Unit whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
