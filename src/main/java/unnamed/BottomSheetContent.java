/*
 * Composable body of a bottom sheet. When the composer asks for it, it emits a column node whose
 * modifier adds window insets, the peek height and a sheet-state anchor, then an optional header
 * and the footer. The header's click callback and drag semantics callback sit in remembered slots
 * and are rebuilt only when their inputs change; otherwise the whole group is skipped.
 */
package unnamed;

import com.beltalia.michael.weather.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The composable content. */
public final class BottomSheetContent implements Function2 {
   /**
    * Invoked with the composer only to obtain the WindowInsetsSpec used for padding.
    */
   public final Function2 content;
   public final float peekHeight;
   public final SheetState sheetState;
   public final Function2 header;
   public final Function0 onDismiss;
   public final CoroutineScope scope;
   public final boolean isDraggable;
   public final ComposableLambda footer;

   public BottomSheetContent(Function2 content, float peekHeight, SheetState sheetState, Function2 header, Function0 onDismiss, CoroutineScope scope, boolean isDraggable, ComposableLambda footer) {
      this.content = content;
      this.peekHeight = peekHeight;
      this.sheetState = sheetState;
      this.header = header;
      this.onDismiss = onDismiss;
      this.scope = scope;
      this.isDraggable = isDraggable;
      this.footer = footer;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changedFlags = (Integer) changedArg;
      // The low two bits of the changed flags equal 2 only when nothing changed: flags 2 give
      // hasChanges false and forceFlag 0, while flags 3 give true and 1.
      boolean hasChanges = (changedFlags & 3) != 2;
      int forceFlag = changedFlags & 1;
      ComposerImpl impl = (ComposerImpl) composer;
      // The column is emitted when this returns true; otherwise the previously composed group is
      // kept via skipToGroupEnd.
      if (impl.shouldSkip(forceFlag, hasChanges)) {
         ModifierCompanion companion = ModifierCompanion.INSTANCE;
         Modifier filled = SizeKt.fillMaxWidth(companion, 1.0F);
         // Modifiers are chained in this order: full width, insets padding from content, the
         // peek-height offset, then the anchor bound to sheetState.
         Modifier sheetModifier = SerialUtil.combine(SerialUtil.combine(InsetsModifiers.insetsPadding(filled, (WindowInsetsSpec) this.content.invoke(impl, 0)), new SheetOffset(this.peekHeight)), new SheetAnchor(this.sheetState, 1));
         MeasurePolicy measurePolicy = ColumnMeasurePolicy.create(ArrangementSpec.TOP, AlignmentSpec.START, impl, 0);
         int compositeKey = Long.hashCode(impl.compositionKey);
         CompositionLocalMap localMap = impl.currentCompositionLocalScope();
         Modifier materialized = ComposedModifier.create(impl, sheetModifier);
         ComposeNodeCompanion.INSTANCE.getClass();
         ComposeNodeFactory factory = ComposeNodeSetters.CONSTRUCTOR;
         // A node is created only while inserting fresh content; on recomposition the existing
         // node is reused, and the setters below update it.
         impl.startDefaults();
         if (impl.inserting) {
            impl.createNode(factory);
         } else {
            impl.useNode();
         }

         ComposeUpdater.updateIfChanged(impl, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
         ComposeUpdater.updateIfChanged(impl, localMap, ComposeNodeSetters.SET_LOCAL_MAP);
         ComposeUpdater.updateIfChanged(impl, compositeKey, ComposeNodeSetters.SET_COMPOSITE_KEY);
         ComposeUpdater.setUnitEffect(impl, ComposeNodeSetters.SET_UNIT);
         ComposeUpdater.updateIfChanged(impl, materialized, ComposeNodeSetters.SET_MODIFIER);
         Function2 headerContent = this.header;
         if (headerContent != null) {
            // The header and no-header branches use different group keys, and the empty group in
            // the else branch keeps the slot structure consistent when the header appears or
            // disappears.
            impl.startReplaceableGroup(611696255);
            String collapseDescription = ComposeCheck.stringResource(R.string.m3c_bottom_sheet_collapse_description, impl);
            String dismissDescription = ComposeCheck.stringResource(R.string.m3c_bottom_sheet_dismiss_description, impl);
            String expandDescription = ComposeCheck.stringResource(R.string.m3c_bottom_sheet_expand_description, impl);
            // The dismiss callback is rebuilt only when sheetState, onDismiss or scope change, or
            // when the slot still holds the DEFAULT sentinel on first composition.
            boolean changed = impl.changed((Object) this.sheetState) | impl.changed(this.onDismiss) | impl.changedInstance(this.scope);
            // rememberedValue reads the next slot, so the two remember blocks must keep this
            // order.
            Object remembered = impl.rememberedValue();
            if (changed || remembered == ComposableHelpers.DEFAULT) {
               remembered = new OnDismissCallback(this.sheetState, this.onDismiss, this.scope);
               impl.updateRememberedValue(remembered);
            }

            Modifier clickableModifier = ModifierUtils.clickable(ModifierCompanion.INSTANCE, false, null, (Function0) remembered, 15);
            boolean draggable = this.isDraggable;
            // The three localized descriptions are inputs too, so a locale change rebuilds the
            // semantics callback with new text.
            changed = impl.changed(draggable) | impl.changed((Object) this.sheetState) | impl.changed(dismissDescription) | impl.changed(this.onDismiss) | impl.changed(expandDescription) | impl.changedInstance(this.scope) | impl.changed(collapseDescription);
            Object semantics = impl.rememberedValue();
            if (changed || semantics == ComposableHelpers.DEFAULT) {
               DraggableCallback callback = new DraggableCallback(draggable, this.sheetState, dismissDescription, expandDescription, collapseDescription, this.onDismiss, this.scope);
               impl.updateRememberedValue(callback);
               semantics = callback;
            }
            SheetHeader.render(SheetDragModifier.apply(clickableModifier, true, (Function1) semantics), headerContent, impl, 0);
            impl.endReplaceableGroup(false);
         } else {
            impl.startReplaceableGroup(614062237);
            impl.endReplaceableGroup(false);
         }

         // The footer is invoked whether or not there is a header, with the column scope and
         // changed flags 6.
         this.footer.invoke(SheetColumnScope.INSTANCE, impl, 6);
         impl.endReplaceableGroup(true);
      } else {
         impl.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
