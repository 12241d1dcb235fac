/*
 * Draws one temperature row in Jetpack Compose: a full-width Row padded by 8 that holds a weighted
 * title group, made of a 34-unit icon and the title, and a values group with two labelled
 * temperatures. invoke is the composable body, called by the Compose runtime with the Composer and
 * a changed bitmask; it either emits the three nested layout nodes or skips the whole group. The
 * second value's label depends on mode, and its color comes from the current theme instead of a
 * field.
 */
package unnamed;

import com.beltalia.michael.weather.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.font.FontWeight;

public final class TemperatureRowContent implements Function2 {
   /**
    * Painter drawn as the 34-unit icon at the start of the row.
    */
   public final Painter card;
   public final String title;
   public final String maxValue;
   /**
    * Color for the max value only; the second value always uses the theme's subtleText.
    */
   public final long maxColor;
   /**
    * Shown beside the min label, or beside the feels-like label when mode is MaxFeels.
    */
   public final String minValue;
   public final TemperatureMode mode;

   public TemperatureRowContent(Painter card, String title, String maxValue, long maxColor, String minValue, TemperatureMode mode) {
      this.card = card;
      this.title = title;
      this.maxValue = maxValue;
      this.maxColor = maxColor;
      this.minValue = minValue;
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // The low two bits of changed equal 2 only when the parameters are known to be unchanged;
      // e.g. changed = 2 sets needsUpdate false, while 0 or 3 sets it true.
      boolean needsUpdate = (changed & 3) != 2;
      int forced = changed & 1;
      Composer composerImpl = (Composer)composer;
      // When this returns false, skipToGroupEnd skips the body and keeps the previously emitted
      // nodes.
      if (composerImpl.shouldExecute(needsUpdate, forced)) {
         Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
         Modifier.Companion modifier = Modifier.Companion;
         Modifier rowModifier = LayoutModifiers.paddingAll(SizeModifiers.fillMaxWidth(modifier, 1.0F), 8.0F);
         // Start arrangement with children centered vertically.
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl, 48);
         int rowKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
         CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
         ComposeUiNode.Companion.getClass();
         Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
         // Every layout node follows the same steps: start a reusable node, create it on first
         // composition (getInserting) or reuse the existing one, then push measure policy,
         // composition locals, key hash and modifier, each applied only if it differs from the
         // stored value. Each start is matched by one endNode; adding or dropping one changes
         // which node the later updates land on.
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.useNode();
         }

         Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
         ComposeUpdater.updateIfChanged(composerImpl, rowPolicy, setMeasurePolicy);
         Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         ComposeUpdater.updateIfChanged(composerImpl, rowLocals, setLocals);
         Integer rowKeyHashValue = rowKeyHash;
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         ComposeUpdater.updateIfChanged(composerImpl, rowKeyHashValue, setKeyHash);
         Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
         ComposeUpdater.updateIfChanged(composerImpl, rowMaterialized, setModifier);
         // The title group spaces its children 12 apart and takes the leftover width through
         // weight 1 with fill, so the values group sits after it at the end of the row.
         Arrangement.HorizontalOrVertical titleArrangement = ArrayUtilsPartsKt.SpacedArrangement(12.0F, true, ArrayUtilsPartsKt.Assertions(4));
         Modifier titleModifier = LayoutModifiers.paddingEachDefault(ComposeNamesKt.LayoutWeightElement(1.0F, true), 8.0F, 0.0F, 8.0F, 0.0F, 10);
         MeasurePolicy titlePolicy = RowKt.rowMeasurePolicy(titleArrangement, centerVertically, composerImpl, 54);
         int titleKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
         CompositionLocalMap titleLocals = composerImpl.getCurrentCompositionLocalMap();
         Modifier titleMaterialized = ComposedModifierKt.materializeModifier(composerImpl, titleModifier);
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.useNode();
         }
         ComposeUpdater.updateIfChanged(composerImpl, titlePolicy, setMeasurePolicy);
         ComposeUpdater.updateIfChanged(composerImpl, titleLocals, setLocals);
         ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(titleKeyHash), setKeyHash);
         ComposeUpdater.updateIfChanged(composerImpl, titleMaterialized, setModifier);
         Modifier iconModifier = SizeModifiers.size(modifier, 34.0F);
         Painter icon = this.card;
         String titleText = this.title;
         // title goes to both the image call and the label, so the one string serves the icon and
         // the text.
         Widgets.image(icon, titleText, iconModifier, null, null, 0.0F, composerImpl, 392);
         Home2Parts.titleLabel(titleText, FontWeight.Companion.getMedium(), modifier, 0, composerImpl, 432);
         // Closes the title group, so the values group becomes its sibling rather than its child.
         composerImpl.endNode();
         // Values are spaced 4 apart and aligned to the top, with a plain modifier.
         MeasurePolicy valuesPolicy = RowKt.rowMeasurePolicy(ArrayUtilsPartsKt.SpacedArrangement(4.0F, true, ArrayUtilsPartsKt.Assertions(4)), Alignment.Companion.getTop(), composerImpl, 6);
         int valuesKeyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
         CompositionLocalMap valuesLocals = composerImpl.getCurrentCompositionLocalMap();
         Modifier valuesMaterialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.useNode();
         }

         ComposeUpdater.updateIfChanged(composerImpl, valuesPolicy, setMeasurePolicy);
         ComposeUpdater.updateIfChanged(composerImpl, valuesLocals, setLocals);
         ComposeUpdater.updateIfChanged(composerImpl, Integer.valueOf(valuesKeyHash), setKeyHash);
         ComposeUpdater.updateIfChanged(composerImpl, valuesMaterialized, setModifier);
         String maxLabel = StringResources.getStringResource(R.string.max, composerImpl);
         Home2Parts.temperatureLabel(this.maxValue, maxLabel, this.maxColor, null, composerImpl, 0);
         int groupKey;
         int labelRes;
         // Two branches with separate group keys pick the second label: the feels-like text for
         // MaxFeels and the min text for any other mode; minValue is shown in both cases.
         if (this.mode == TemperatureMode.MaxFeels) {
            groupKey = 491631959;
            labelRes = R.string.feels_like_short;
         } else {
            groupKey = 491725796;
            labelRes = R.string.min;
         }

         String secondLabel = Home2Parts.groupString(composerImpl, groupKey, labelRes, composerImpl, false);
         // Read from the THEME composition local, so the color follows whichever theme is active.
         long secondColor = (
               (ThemeValues)composerImpl.consume(ThemeLocals.THEME)
            )
            .colors
            .subtleText;
         Home2Parts.temperatureLabel(this.minValue, secondLabel, secondColor, null, composerImpl, 0);
         composerImpl.endNode();
         // This second endNode closes the outer row that was opened first.
         composerImpl.endNode();
      } else {
         composerImpl.skipToGroupEnd();
      }
      // Always returns Unit; the row is emitted into the composer, not returned.
      return Unit.INSTANCE;
   }
}
