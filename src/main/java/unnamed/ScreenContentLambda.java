/*
 * Composes a screen body as one vertical column. The column fills the available size and is padded
 * by the layout's top padding, by system-bar insets on the horizontal and top sides, and by a
 * themed horizontal spacing; it scrolls vertically with the stored scroll state. Inside,
 * fixed-height spacers separate a title action button, a settings menu, a divider, a rendered
 * content block and a footer. The column ends with the theme's bottom space plus navigation-bar
 * padding. When the composer reports no relevant change, the whole body is skipped.
 */
package unnamed;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ScreenContentLambda implements Function3 {
    public final ScrollPosition state;
    public final Function0 background;
    public final Function0 body;
    public final Function0 footer;
    public final Function1 onClick;
    public final Function1 onToggle;
    public final Function0 supportingText;
    public final Function0 supportingTextContent;
    public final Function0 supportingTextStart;
    public final Function0 title;
    public final Function0 titleContent;
    public final Function0 titleStart;
    public final Plan topEnd;
    public final Function0 extraContent;

    public ScreenContentLambda(ScrollPosition state, Function0 titleStart, Function0 title, Function0 supportingTextStart, Function0 supportingTextContent, Function0 supportingText, Function0 body, Function1 onClick,
                               Function0 background, Plan topEnd, Function0 footer, Function0 titleContent, Function1 onToggle, Function0 extraContent) {
        this.state = state;
        this.titleStart = titleStart;
        this.title = title;
        this.supportingTextStart = supportingTextStart;
        this.supportingTextContent = supportingTextContent;
        this.supportingText = supportingText;
        this.body = body;
        this.onClick = onClick;
        this.topEnd = topEnd;
        this.footer = footer;
        this.titleContent = titleContent;
        this.background = background;
        this.onToggle = onToggle;
        this.extraContent = extraContent;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        LayoutState layoutState = (LayoutState) arg0;
        Composer composer = (Composer) arg1;
        int changed = (Integer) arg2;
        // The bits with values 2 and 4 hold layoutState's change status. When neither is set, the
        // composer is asked and records 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            changed |= ((Composer) composer).changed(layoutState) ? 4 : 2;
        }
        // Rendering is skipped only when the masked bits equal 18 (0x10 and 0x2 set, 0x1 clear),
        // meaning layoutState was reported unchanged. Bit 0x1 is passed separately so the composer
        // can still force execution.
        boolean shouldRender = (changed & 0x13) != 18;
        int forced = changed & 1;
        Composer composerState = (Composer) composer;
        if (composerState.shouldExecute(shouldRender, forced)) {
            // Scrollable column padded by the layout's top inset and the system bars
            Modifier paddedModifier = WidgetUiUtils.paddingWithDefaults(SizeModifiers.fillSize, 0.0F, layoutState.topPadding(), 0.0F, 0.0F, 13);
            WeakHashMap insetsCache = InsetsRegistry.cache;
            SystemInsets systemInsets = ViewUtils.rememberViewInstance(composerState).systemBars;
            Modifier insetModifier = InsetsModifiers.insetsPadding(paddedModifier, new LimitedInsets(systemInsets, InsetSides.horizontalTop));
            LocalKey spacingKey = DimenLocals.spacing;
            // The spacing local's horizontal padding is applied inside the inset padding and
            // before verticalScroll, so the padding stays fixed while the content scrolls within
            // it.
            Modifier scrollModifier = ScrollModifiers.verticalScroll(WidgetUiUtils.horizontalPaddingWithDefaults(insetModifier, ((SpacingValues) composerState.consume(spacingKey)).horizontalPadding, 0.0F, 2), this.state);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerState, 0);
            // These values are read before startNode. Below, each is written to the node only when
            // it differs from what was stored on the previous composition.
            int keyHash = Long.hashCode(composerState.getCompositeKeyHashCode());
            CompositionLocalMap localValues = composerState.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerState, scrollModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // A new layout node is created while inserting on first composition; otherwise the
            // node already in this slot is reused and then updated.
            composerState.startNode();
            if (composerState.getInserting()) {
                composerState.createNode(factory);
            } else {
                composerState.useNode();
            }
            ComposeUpdater.updateIfChanged(composerState, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeUpdater.updateIfChanged(composerState, localValues, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeUpdater.updateIfChanged(composerState, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.updateIfChanged(composerState, materialized, ComposeUiNode.Companion.getSetModifier());
            composerState.consume(spacingKey);
            Modifier.Companion modifierRoot = Modifier.Companion;
            Spacers.spacer(composerState, SizeModifiers.height(modifierRoot, 12.0F));
            // titleStart and title feed the action button at the top of the column.
            WeatherComposeUtils.ActionTextButton(this.titleStart, this.title, null, composerState, 0);
            Spacers.spacer(composerState, SizeModifiers.height(modifierRoot, 24.0F));
            // SettingsMenu takes seven stored values positionally. Swapping two Function0
            // arguments still compiles but changes what each slot shows.
            UiHelpers.SettingsMenu(this.supportingTextStart, this.supportingTextContent, this.supportingText, this.body, this.onClick, this.background, this.topEnd, null, composerState, 0);
            // The replace group opens and closes with nothing inside, so it emits no UI.
            composerState.startReplaceGroup(1183231434);
            composerState.endReplaceGroup();
            Spacers.spacer(composerState, SizeModifiers.height(modifierRoot, 32.0F));
            // The divider takes its color from the current theme's outline and is framed by
            // 32-unit spacers on both sides.
            Dividers.horizontalDivider(null, 0.0F, ((WeatherTheme) composerState.consume(LocalWeatherTheme.current)).colors.outline, composerState, 0, 3);
            Spacers.spacer(composerState, SizeModifiers.height(modifierRoot, 32.0F));
            // The content block fills the full width (fraction 1.0) and receives onToggle.
            ContentRenderer.render(48, composerState, SizeModifiers.fillWidthFraction(modifierRoot, 1.0F), this.onToggle);
            Spacers.spacer(composerState, SizeModifiers.height(modifierRoot, 32.0F));
            FooterContent.render(this.extraContent, null, composerState, 0);
            // Bottom space comes from the same spacing local used for horizontal padding. The
            // navigation-bar spacer after it adds room so the last item can scroll clear of that
            // bar.
            Spacers.spacer(composerState, SizeModifiers.height(modifierRoot, ((SpacingValues) composerState.consume(spacingKey)).bottomSpace));
            InsetsSpacers.bottomSpacer(ViewUtils.rememberViewInstance(composerState).navigationBars, composerState, true);
            // endNode pairs with startNode above, and every child emitted between them belongs to
            // the column.
            composerState.endNode();
        } else {
            // Skipping leaves the previously emitted column and its children in place.
            composerState.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
