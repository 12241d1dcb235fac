/*
 * Composable body that emits one row of a weather-alert card: an accent-tinted icon, a weighted
 * label, and a day-and-time text with emphasized font weight, built from two fields of the stored
 * AlertPresenter. invoke receives a Composer and a change bitmask as untyped arguments, then
 * either emits the row or skips its group. The variant picks the icon, the label resource and
 * which pair of presenter fields fills the time string. Padding, spacing, alignment, text size and
 * theme colours are the same in both branches.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;

/**
 * Both fields are fixed at construction and only read inside invoke, which casts its two arguments
 * to Composer and Integer.
 */
public final class AlertCardContent implements Function2 {
   /**
    * Selects the branch in invoke: 0 takes the first case, and any other value, including
    * negatives, takes the default case.
    */
   public final int variant;
   /**
    * Alert whose executor/context pair (variant 0) or storage/provider pair (other variants) is
    * cast to String and formatted into the time text.
    */
   public final AlertPresenter data;

   public AlertCardContent(AlertPresenter data, int variant) {
      this.variant = variant;
      this.data = data;
   }

   // Variant 0 shows the start of the alert, every other variant its end.
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      Modifier.Companion modifierCompanion = Modifier.Companion;
      AlertPresenter alert = this.data;
      switch(variant) {
      case 0: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         // mustRun is false only when the two low bits of changed equal 2: changed=2 gives false,
         // while changed=0 or 3 gives true. Together with the lowest bit it is handed to the
         // composer, which decides whether to run the body or skip it.
         boolean mustRun = (changed & 3) != 2;
         int forceFlag = changed & 1;
         Composer impl = (Composer)composer;
         if(impl.shouldExecute(mustRun, forceFlag)) {
            Alignment.Vertical alignment = Alignments.centerVertically;
            // Children are spaced 8 apart, centred vertically, and the whole row is padded 16 on
            // both axes; these values are rebuilt on every run of the body.
            Arrangement.HorizontalOrVertical arrangement = ArrayUtilsPartsKt.SpacedArrangement(8.0F, true, ArrayUtilsPartsKt.Assertions(4));
            Modifier padded = LayoutModifiers.paddingSymmetric(modifierCompanion, 16.0F, 16.0F);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, alignment, impl, 54);
            int keyHash = Long.hashCode(impl.getCompositeKeyHashCode());
            CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, padded);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Everything emitted between startReusableNode and endNode becomes a child of this
            // row, so the icon and both texts must stay inside that span.
            impl.startReusableNode();
            // A new node is created while inserting, otherwise the existing one is reused.
            if(impl.getInserting()) {
               impl.createNode(factory);
            } else {
               impl.useNode();
            }
            // The measure policy, locals, key hash and materialized modifier are pushed to the
            // node through ComposeUiNode's setters. They must come after createNode or useNode so
            // that a node exists to receive them, and before the children are emitted.
            ComposeUpdater.updateIfChanged(impl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeUpdater.updateIfChanged(impl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeUpdater.updateIfChanged(impl, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.updateIfChanged(impl, materialized, ComposeUiNode.Companion.getSetModifier());
            // THEME is read at each use: accent tints the icon and subtleText colours both texts.
            Painter icon = PainterResources_androidKt.painterResource(com.beltalia.michael.weather.R.drawable.icon_today, impl, 0);
            String alertLabel = StringResources.getStringResource(com.beltalia.michael.weather.R.string.weather_alert, impl);
            ProvidableCompositionLocal themeKey = ThemeLocals.THEME;
            IconComposables.iconFromPainter(icon, alertLabel, null, ((ThemeValues)impl.consume(themeKey)).colors.accent, impl, 8, 4);
            String validLabel = StringResources.getStringResource(com.beltalia.michael.weather.R.string.valid_from, impl);
            long textColor = ((ThemeValues)impl.consume(themeKey)).colors.subtleText;
            long textSize = TextSizeUnit.sp(14);
            // Weight 1 with fill gives the label all the width left after the icon and the time
            // text, which pushes the time text to the row's end.
            TextBlock.text(validLabel, ComposeNamesKt.LayoutWeightElement(1.0F, true), textColor, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, impl,
                  24576, 0, 262120);
            // ph_day_time is formatted with two arguments, executor first and then context; a
            // non-String value in either field throws ClassCastException at the cast.
            TextBlock.text(Home2Parts.getFormattedString(com.beltalia.michael.weather.R.string.ph_day_time,
                  new Object[]{(String)alert.executor, (String)alert.context}, impl), null, ((ThemeValues)impl.consume(themeKey)).colors.subtleText, TextSizeUnit.sp(14),
                  FontWeightValues.emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, impl, 1597440, 0, 262058);
            impl.endNode();
         } else {
            // When skipped, the group is jumped over and the row emitted earlier stays in place.
            impl.skipToGroupEnd();
         }
         return unit;
      }
      default: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         boolean mustRun = (changed & 3) != 2;
         int forceFlag = changed & 1;
         Composer impl = (Composer)composer;
         if(impl.shouldExecute(mustRun, forceFlag)) {
            Alignment.Vertical alignment = Alignments.centerVertically;
            Arrangement.HorizontalOrVertical arrangement = ArrayUtilsPartsKt.SpacedArrangement(8.0F, true, ArrayUtilsPartsKt.Assertions(4));
            Modifier padded = LayoutModifiers.paddingSymmetric(modifierCompanion, 16.0F, 16.0F);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, alignment, impl, 54);
            int keyHash = Long.hashCode(impl.getCompositeKeyHashCode());
            CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, padded);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if(impl.getInserting()) {
               impl.createNode(factory);
            } else {
               impl.useNode();
            }
            ComposeUpdater.updateIfChanged(impl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeUpdater.updateIfChanged(impl, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeUpdater.updateIfChanged(impl, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.updateIfChanged(impl, materialized, ComposeUiNode.Companion.getSetModifier());
            // Same row as variant 0, except for the calendar-end icon and the valid_until label.
            Painter icon = PainterResources_androidKt.painterResource(com.beltalia.michael.weather.R.drawable.icon_calendar_end, impl, 0);
            String alertLabel = StringResources.getStringResource(com.beltalia.michael.weather.R.string.weather_alert, impl);
            ProvidableCompositionLocal themeKey = ThemeLocals.THEME;
            IconComposables.iconFromPainter(icon, alertLabel, null, ((ThemeValues)impl.consume(themeKey)).colors.accent, impl, 8, 4);
            String validLabel = StringResources.getStringResource(com.beltalia.michael.weather.R.string.valid_until, impl);
            long textColor = ((ThemeValues)impl.consume(themeKey)).colors.subtleText;
            long textSize = TextSizeUnit.sp(14);
            TextBlock.text(validLabel, ComposeNamesKt.LayoutWeightElement(1.0F, true), textColor, textSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, impl,
                  24576, 0, 262120);
            // Here the time text is formatted from storage and then provider, instead of from
            // executor and context.
            TextBlock.text(Home2Parts.getFormattedString(com.beltalia.michael.weather.R.string.ph_day_time,
                  new Object[]{(String)alert.storage, (String)alert.provider}, impl), null, ((ThemeValues)impl.consume(themeKey)).colors.subtleText, TextSizeUnit.sp(14),
                  FontWeightValues.emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, impl, 1597440, 0, 262058);
            impl.endNode();
         } else {
            impl.skipToGroupEnd();
         }
         return unit;
      }
      }
   }
}
