/*
 * Three-argument composable lambda that renders one of two screens, chosen by variant, which is
 * set by the constructor used. Variant 0 draws the main preferences list: a scrolling column
 * padded by the incoming padding, system bars and a horizontal dimension. It holds five category
 * rows with remembered click actions, an action card shown only for a special edition, and bottom
 * spacing. Any other variant renders the weekly briefing content and passes on whether the sheet
 * is expanded. The generic fields hold different types per variant, so each constructor fixes what
 * invoke casts them back to.
 */
package unnamed;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;

public final class SettingsScreenContent implements Function3 {
   /**
    * 0 selects the preferences list; any other value selects the briefing content.
    */
   public final int variant;
   public final Object state;
   /**
    * Holds the notifications callback in variant 0 and the navigation host in variant 1. holder,
    * items and viewModel are shared in the same way between the two variants' unrelated values.
    */
   public final Object navigator;
   public final Object holder;
   public final Object items;
   public final Function0 onGeneralClick;
   public final Function1 onToggle;
   public final Object viewModel;

   // 0: Main preferences
   public SettingsScreenContent(
      ScrollPosition state,
      Function1 onToggle,
      Function0 onGeneralClick,
      Function0 onNotificationsClick,
      Function0 onUnitsClick,
      Function0 onWeatherProviderClick,
      Function0 onCustomizationClick
   ) {
      // onGeneralClick and onToggle keep their meaning here. The remaining four callbacks go into
      // navigator, holder, items and viewModel in that order, which is the order the variant 0
      // branch reads them back.
      this.variant = 0;
      this.state = state;
      this.onToggle = onToggle;
      this.onGeneralClick = onGeneralClick;
      this.navigator = onNotificationsClick;
      this.holder = onUnitsClick;
      this.items = onWeatherProviderClick;
      this.viewModel = onCustomizationClick;
   }

   // 1: Content that depends on whether the sheet is expanded
   public SettingsScreenContent(
      WeeklyBriefingUiState state,
      NavigationHost navigator,
      BriefingHolder holder,
      List items,
      Function0 onToggle,
      Function1 onGeneralClick,
      SheetState viewModel
   ) {
      this.variant = 1;
      this.state = state;
      this.navigator = navigator;
      this.holder = holder;
      this.items = items;
      // The names cross over here: the Function0 parameter named onToggle is stored in
      // onGeneralClick, and the Function1 named onGeneralClick in onToggle, matching the field
      // types.
      this.onGeneralClick = onToggle;
      this.onToggle = onGeneralClick;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg0, Object arg1, Object arg2) {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      EmptySlot empty = SlotMarkers.EMPTY;
      Object viewModel = this.viewModel;
      Object items = this.items;
      Object holder = this.holder;
      Object navigator = this.navigator;
      Object state = this.state;
      switch (variant) {
         case 0: {
            // arg0 is the padding, arg1 the composer and arg2 the caller's changed bits.
            ScrollPosition scrollState = (ScrollPosition) state;
            Function0 onNotificationsClick = (Function0) navigator;
            Function0 onUnitsClick = (Function0) holder;
            Function0 onWeatherProviderClick = (Function0) items;
            Function0 onCustomizationClick = (Function0) viewModel;
            InsetPadding padding = (InsetPadding) arg0;
            Composer composer = (Composer) arg1;
            int changed = (Integer) arg2;
            // For padding, the low bits of changed are 0 when its state is unknown; the composer
            // then compares it and sets 4 if it changed or 2 if not.
            if ((changed & 6) == 0) {
               changed |= ((Composer) composer).changed(padding) ? 4 : 2;
            }
            // The body is skipped only when changed & 0x13 equals 18: padding known to be
            // unchanged (2), the 16 bit set and the 1 bit clear. Example: 18 skips, while 20
            // (padding changed) or 19 runs.
            boolean shouldRun = (changed & 0x13) != 18;
            int forceFlag = changed & 1;
            Composer impl = (Composer) composer;
            if (impl.shouldExecute(shouldRun, forceFlag)) {
               // Only the top side of the incoming padding is applied here; the other sides are 0.
               ElementModifier topPadded = PaddingModifiers.padding(SizeModifiers.FILL, 0.0F, padding.topPadding(), 0.0F, 0.0F, 13);
               WeakHashMap insetsCache = InsetsHolder.cache;
               WindowInsetsValue systemBars = InsetsRegistry.current(impl).systemBars;
               // System bar insets are added on top of that, then the horizontal padding from the
               // dimensions local, then vertical scrolling bound to scrollState.
               ElementModifier insetPadded = ModifierChains.then(topPadded, new InsetsPaddingElement(systemBars, 15));
               CompositionKey dimensionsKey = DimensionLocals.LOCAL_DIMENSIONS;
               ElementModifier scrollModifier = ScrollModifiers.verticalScroll(
                  PaddingModifiers.paddingSymmetric(insetPadded, ((Dimensions) impl.consume(dimensionsKey)).horizontalPadding, 0.0F, 2),
                  scrollState
               );
               Alignment.Horizontal start = Alignment.Companion.getStart();
               MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(VerticalArrangement.TOP, start, impl, 0);
               int outerKeyHash = Long.hashCode(impl.getCompoundKeyHash());
               CompositionLocalMap outerLocals = impl.getCurrentCompositionLocalMap();
               Modifier outerModifier = ComposedModifierKt.materializeModifier(impl, scrollModifier);
               Function0 constructor = ComposeUiNode.Companion.getConstructor();
               // Each layout node is created on first insertion and reused afterwards. Its measure
               // policy, locals, key hash and modifier are then each pushed only if changed. Every
               // startReusableNode needs a matching endNode: the first endNode closes the inner
               // column and the last closes the outer one.
               impl.startReusableNode();
               if (impl.getInserting()) {
                  impl.createNode(constructor);
               } else {
                  impl.useNode();
               }

               Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
               ComposeUpdater.updateIfChanged(impl, outerPolicy, setPolicy);
               Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
               ComposeUpdater.updateIfChanged(impl, outerLocals, setLocals);
               Integer outerKey = outerKeyHash;
               Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
               ComposeUpdater.updateIfChanged(impl, outerKey, setKeyHash);
               Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
               ComposeUpdater.updateIfChanged(impl, outerModifier, setModifier);
               impl.consume(dimensionsKey);
               Modifier.Companion base = Modifier.Companion;
               LogUtils.spacer(impl, SizeModifiers.height(base, 12.0F));
               // The inner column spaces its five rows 8 units apart.
               MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8.0F, true, new ErrorReporter(4)), start, impl, 6);
               int innerKeyHash = Long.hashCode(impl.getCompoundKeyHash());
               CompositionLocalMap innerLocals = impl.getCurrentCompositionLocalMap();
               Modifier innerModifier = ComposedModifierKt.materializeModifier(impl, base);
               impl.startReusableNode();
               if (impl.getInserting()) {
                  impl.createNode(constructor);
               } else {
                  impl.useNode();
               }

               ComposeUpdater.updateIfChanged(impl, innerPolicy, setPolicy);
               ComposeUpdater.updateIfChanged(impl, innerLocals, setLocals);
               ComposeUpdater.updateIfChanged(impl, Integer.valueOf(innerKeyHash), setKeyHash);
               ComposeUpdater.updateIfChanged(impl, innerModifier, setModifier);

               IconPainter tuneIcon = PreferenceWidgets.painter(com.beltalia.michael.weather.R.drawable.icon_tune, 0, impl);
               String generalTitle = UiResources.string(com.beltalia.michael.weather.R.string.pref_cat_general, impl);
               Function0 onGeneralClick = this.onGeneralClick;
               boolean generalChanged = impl.changed(onGeneralClick);
               // Each row's click action is kept in its own composition slot and rebuilt only when
               // its callback changes or the slot is still empty, so one action instance survives
               // recompositions. Remembered values are matched by position, so the rows must run
               // in the same order on every pass.
               Object generalAction = impl.rememberedValue();
               if (generalChanged || generalAction == empty) {
                  generalAction = new InvokeAction(27, onGeneralClick);
                  impl.updateRememberedValue(generalAction);
               }

               PreferenceWidgets.categoryRow(tuneIcon, generalTitle, (Function0) generalAction, null, false, impl, 8, 24);

               IconPainter notificationIcon = PreferenceWidgets.painter(com.beltalia.michael.weather.R.drawable.icon_notification, 0, impl);
               String notificationsTitle = UiResources.string(com.beltalia.michael.weather.R.string.pref_cat_notifications, impl);
               boolean notificationsChanged = impl.changed(onNotificationsClick);
               Object notificationsAction = impl.rememberedValue();
               if (notificationsChanged || notificationsAction == empty) {
                  notificationsAction = new InvokeAction(28, onNotificationsClick);
                  impl.updateRememberedValue(notificationsAction);
               }

               PreferenceWidgets.categoryRow(notificationIcon, notificationsTitle, (Function0) notificationsAction, null, false, impl, 8, 24);

               IconPainter measureIcon = PreferenceWidgets.painter(com.beltalia.michael.weather.R.drawable.icon_measure, 0, impl);
               String unitsTitle = UiResources.string(com.beltalia.michael.weather.R.string.pref_cat_units, impl);
               boolean unitsChanged = impl.changed(onUnitsClick);
               Object unitsAction = impl.rememberedValue();
               if (unitsChanged || unitsAction == empty) {
                  unitsAction = new InvokeAction(29, onUnitsClick);
                  impl.updateRememberedValue(unitsAction);
               }

               PreferenceWidgets.categoryRow(measureIcon, unitsTitle, (Function0) unitsAction, null, false, impl, 8, 24);

               IconPainter weatherIcon = PreferenceWidgets.painter(com.beltalia.michael.weather.R.drawable.icon_generic_weather, 0, impl);
               String providerTitle = UiResources.string(com.beltalia.michael.weather.R.string.pref_cat_weather_provider, impl);
               boolean providerChanged = impl.changed(onWeatherProviderClick);
               Object providerAction = impl.rememberedValue();
               if (providerChanged || providerAction == empty) {
                  // The last two rows wrap their callbacks in ForwardAction and pass true with
                  // different trailing arguments. The first three use InvokeAction and false.
                  providerAction = new ForwardAction(0, onWeatherProviderClick);
                  impl.updateRememberedValue(providerAction);
               }

               PreferenceWidgets.categoryRow(weatherIcon, providerTitle, (Function0) providerAction, null, true, impl, 24584, 8);

               IconPainter styleIcon = PreferenceWidgets.painter(com.beltalia.michael.weather.R.drawable.icon_style, 0, impl);
               String customizationTitle = UiResources.string(com.beltalia.michael.weather.R.string.pref_cat_customization, impl);
               boolean customizationChanged = impl.changed(onCustomizationClick);
               Object customizationAction = impl.rememberedValue();
               if (customizationChanged || customizationAction == empty) {
                  customizationAction = new ForwardAction(1, onCustomizationClick);
                  impl.updateRememberedValue(customizationAction);
               }

               PreferenceWidgets.categoryRow(styleIcon, customizationTitle, (Function0) customizationAction, null, true, impl, 24584, 8);
               impl.endNode();
               Edition edition = (Edition) impl.consume(PlatformLocals.LOCAL_EDITION);
               // Replace groups with distinct keys keep the optional card's slots apart from the
               // rest. A change of edition between recompositions then does not shift later
               // remembered values, which is why the else branch still opens an empty group.
               if (edition instanceof SpecialEdition) {
                  impl.startReplaceGroup(365777506);
                  LogUtils.spacer(impl, SizeModifiers.height(base, 32.0F));
                  Function1 onToggle = this.onToggle;
                  boolean toggleChanged = impl.changed(onToggle);
                  Object toggleAction = impl.rememberedValue();
                  if (toggleChanged || toggleAction == empty) {
                     // onToggle takes one argument, so it is wrapped in an adapter that serves as
                     // the card's no-argument click action.
                     toggleAction = new Function1Adapter(onToggle, 19);
                     impl.updateRememberedValue(toggleAction);
                  }

                  SharedComponents.actionCard((Function0) toggleAction, base, impl, 48, 0);
                  impl.endReplaceGroup();
               } else {
                  impl.startReplaceGroup(366011029);
                  impl.endReplaceGroup();
               }

               // Bottom spacing from the dimensions local, followed by a spacer driven by the
               // navigation bar insets, ends the outer column.
               LogUtils.spacer(impl, SizeModifiers.height(base, ((Dimensions) impl.consume(dimensionsKey)).bottomSpacing));
               ComposeHelpers.insetsSpacer(InsetsRegistry.current(impl).navigationBars, impl, true);
               impl.endNode();
            } else {
               // When skipping, the composer keeps this group's previous output.
               impl.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            WeeklyBriefingUiState uiState = (WeeklyBriefingUiState) state;
            NavigationHost host = (NavigationHost) navigator;
            BriefingHolder briefingHolder = (BriefingHolder) holder;
            List itemList = (List) items;
            SheetState sheetState = (SheetState) viewModel;
            Composer composer = (Composer) arg1;
            int changed = (Integer) arg2;
            // This branch never reads arg0, and its skip test uses 0x11: the body is skipped only
            // when the 16 bit is set and the 1 bit clear.
            boolean shouldRun = (changed & 0x11) != 16;
            int forceFlag = changed & 1;
            Composer impl = (Composer) composer;
            if (impl.shouldExecute(shouldRun, forceFlag)) {
               // The non-short-circuit | makes both changedInstance calls run on every pass, so
               // each check consumes its slot and the slot sequence stays stable.
               boolean itemsChanged = impl.changedInstance(briefingHolder) | impl.changedInstance(itemList);
               Object itemAction = impl.rememberedValue();
               if (itemsChanged || itemAction == empty) {
                  itemAction = new ItemLambda(7, briefingHolder, itemList);
                  impl.updateRememberedValue(itemAction);
               }

               Function1 onItem = (Function1) itemAction;
               boolean holderChanged = impl.changedInstance(briefingHolder);
               Object holderAction = impl.rememberedValue();
               if (holderChanged || holderAction == empty) {
                  holderAction = new HolderAction(briefingHolder, 26);
                  impl.updateRememberedValue(holderAction);
               }

               Function0 onHolder = (Function0) holderAction;
               // Only whether the sheet's current value is Expanded is passed to the briefing
               // content.
               boolean expanded = sheetState.currentValue() == SheetValue.Expanded;
               UiResources.briefingContent(uiState, host, onItem, null, this.onGeneralClick, onHolder, this.onToggle, expanded, impl, 100663296);
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
