package unnamed;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * One Function3 for several composable bodies. Kind picks the body and decides how first, second
 * and flag are read, and kinds other than 0, 1 and 2 run the drag branch.
 */
public final class ComposeContentLambda implements Function3 {
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;

    /**
     * first and second must match the types the chosen kind casts to; a mismatch fails only at
     * invoke.
     */
    public ComposeContentLambda(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Kind 1: flag unlocks the radar, first receives the actions, and second is the radar state.
     */
    public ComposeContentLambda(boolean flag, Function1 function1, RadarState state) {
        this.kind = 1;
        this.flag = flag;
        this.first = function1;
        this.second = state;
    }

    /**
     * Kind 2: slider content, with flag passed through to the draw call.
     */
    public ComposeContentLambda(SuspendAction e, SliderState sliderState, boolean flag) {
        this.kind = 2;
        this.first = e;
        this.second = sliderState;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ItemScope itemScope = (ItemScope) this.first;
                ComposableContent content = (ComposableContent) this.second;
                BoxWithConstraintsScopeImpl component = (BoxWithConstraintsScopeImpl) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                component.getClass();
                // Bits 1 and 2 hold the receiver's change state. When the caller left them unset,
                // the composer decides: 4 means changed, 2 means unchanged.
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(component) ? 4 : 2;
                }
                // Mask 19 keeps bits 0, 1 and 4. Unchanged with bit 16 set gives 18 & 19 = 18, so
                // the body may be skipped; changed gives 20 & 19 = 16, so it runs.
                boolean shouldRun = (intValue & 19) != 18;
                ComposerImpl composer2 = (ComposerImpl) composer;
                if (composer2.shouldExecute(intValue & 1, shouldRun)) {
                    Density density = component.density;
                    long constraints = component.constraints;
                    // An unbounded max width gives infinity, so the width cap below limits
                    // nothing.
                    float width = PackedSizeValue.hasBoundedWidth(constraints) ? density.toDp(PackedSizeValue.maxWidth(constraints)) : Float.POSITIVE_INFINITY;
                    ModifierElement baseElement = SizeModifiers.base;
                    WeakHashMap viewMap = InsetsRegistry.viewMap;
                    InsetsValue insets = ViewUtils.current(composer2).safeInsets;
                    UiModifier sizedModifier = SizeModifiers.withMaxWidth(InsetsModifiers.applyPadding(FlowSender.combine(baseElement, new InsetsLambda(insets, 15)), InsetsModifiers.fromComposer(composer2)), width);
                    CompositionKey spacingKey = Locals.spacing;
                    float horizontalPadding = ((SpacingValues) composer2.consume(spacingKey)).horizontal;
                    itemScope.getClass();
                    // Horizontal padding is the theme spacing plus 24 dp; a spacing of 16 gives
                    // 40.
                    UiModifier paddedModifier = WidgetUiUtils.paddingSymmetric(sizedModifier, horizontalPadding + 24.0f, 0.0f, 2);
                    VerticalAlignment alignment = AlignmentConstants.centerVertically;
                    // flag false pushes the row to the end, true to the start.
                    ImageBuilder measurePolicy = ImageLoader.build(!this.flag ? ArrangementSpec.end : ArrangementSpec.start, alignment, composer2, 48);
                    int h = Long.hashCode(composer2.compoundKeyHash);
                    ModifierWrapper localMap = composer2.currentLocalMap();
                    UiModifier subsequentModifiers = ModifierFactory.materialize(composer2, paddedModifier);
                    UiNode.Companion.getClass();
                    NodeFactory factory = NodeKeys.factory;
                    // Emit order matters: the node must be created or reused before the updaters
                    // run, and initNode runs before the modifier is set.
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeUpdater.set(composer2, measurePolicy, NodeKeys.setMeasurePolicy);
                    ComposeUpdater.set(composer2, localMap, NodeKeys.setLocalMap);
                    ComposeUpdater.set(composer2, h, NodeKeys.setKeyHash);
                    ComposeUpdater.apply(composer2, NodeKeys.initNode);
                    ComposeUpdater.set(composer2, subsequentModifiers, NodeKeys.setModifier);
                    // Spacers mirror around the content: leading insets, then 12 and 48 dp before
                    // it, then 48 dp, trailing spacing and trailing insets after it.
                    LogUtils.spacer(composer2, CheckUtils.insetsWidth(ViewUtils.current(composer2).leadingInsets));
                    ((SpacingValues) composer2.consume(spacingKey)).getClass();
                    DpConstants dpConstants = DpConstants.INSTANCE;
                    LogUtils.spacer(composer2, SizeModifiers.width(dpConstants, 12.0f));
                    LogUtils.spacer(composer2, SizeModifiers.width(dpConstants, 48.0f));
                    content.invoke(composer2, Integer.valueOf(0));
                    LogUtils.spacer(composer2, SizeModifiers.width(dpConstants, 48.0f));
                    LogUtils.spacer(composer2, SizeModifiers.width(dpConstants, ((SpacingValues) composer2.consume(spacingKey)).trailing));
                    CanvasRestore.apply(ViewUtils.current(composer2).trailingInsets, composer2, true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 function1 = (Function1) this.first;
                RadarState state2 = (RadarState) this.second;
                ContentScope scope = (ContentScope) receiver;
                Composer composer3 = (Composer) composerArg;

                ((Integer) changedArg).getClass();
                // There is no skip check, so this body runs on every invocation whatever the
                // changed bits.
                scope.getClass();
                ImageBuilder measurePolicy = ImageLoader.build(ArrangementSpec.start, AlignmentConstants.centerVertically, composer3, 48);
                ComposerImpl composer4 = (ComposerImpl) composer3;
                int hashCode5 = Long.hashCode(composer4.compoundKeyHash);

                ModifierWrapper modifiers = composer4.currentLocalMap();
                DpConstants dpConstants = DpConstants.INSTANCE;
                UiModifier modifier4 = ModifierFactory.materialize(composer3, dpConstants);
                UiNode.Companion.getClass();
                NodeFactory factory = NodeKeys.factory;

                composer4.startNode();
                if (composer4.inserting) {
                    composer4.createNode(factory);
                } else {
                    composer4.useNode();
                }
                ComposeUpdater.set(composer3, measurePolicy, NodeKeys.setMeasurePolicy);
                ComposeUpdater.set(composer3, modifiers, NodeKeys.setLocalMap);
                ComposeUpdater.set(composer3, hashCode5, NodeKeys.setKeyHash);
                ComposeUpdater.apply(composer3, NodeKeys.initNode);
                ComposeUpdater.set(composer3, modifier4, NodeKeys.setModifier);

                boolean isRadarEnabled = this.flag;
                // Each branch opens its own replace group with a distinct key, so remembered slots
                // of one branch aren't reused by the other. The empty else group keeps the
                // branches balanced.
                if (!isRadarEnabled) {
                    composer4.startReplaceGroup(902807693);
                    String unlockLabel = WeatherWidgetUtils.getStringResource(com.beltalia.michael.weather.R.string.unlock_premium_feature_label_radar, composer3);
                    UiModifier unlockModifier = SizeModifiers.fillWidth(WidgetUiUtils.paddingWithDefaults(dpConstants, 0.0f, 0.0f, 0.0f, 16.0f, 7));

                    boolean unlockChanged = composer4.changed(function1);
                    Object unlockAction = composer4.rememberedValue();
                    // Callbacks are rebuilt on first composition (EMPTY) or when function1
                    // changes, and reused otherwise.
                    if (unlockChanged || unlockAction == ComposerDefaults.EMPTY) {
                        unlockAction = new ConstantCallback(function1, 12);
                        composer4.updateRememberedValue(unlockAction);
                    }
                    PremiumPrompt.render((Function0) unlockAction, unlockModifier, unlockLabel, composer3, 48, 0);
                    composer4.end(false);
                } else {
                    composer4.startReplaceGroup(903190853);
                    composer4.end(false);
                }
                List frames = state2.frames;
                int frameIndex = state2.frameIndex;
                boolean playing = state2.isPlaying;
                boolean loading = state2.isLoading;

                // Remembered slots are matched by position, so these five remember blocks must
                // stay in this order and run unconditionally.
                boolean firstChanged = composer4.changed(function1);
                Object firstRemembered = composer4.rememberedValue();
                if (firstChanged || firstRemembered == ComposerDefaults.EMPTY) {
                    firstRemembered = new ConstantCallback(function1, 13);
                    composer4.updateRememberedValue(firstRemembered);
                }
                Function0 firstAction = (Function0) firstRemembered;

                boolean secondChanged = composer4.changed(function1);
                Object secondRemembered = composer4.rememberedValue();
                if (secondChanged || secondRemembered == ComposerDefaults.EMPTY) {
                    secondRemembered = new ConstantCallback(function1, 14);
                    composer4.updateRememberedValue(secondRemembered);
                }
                Function0 secondAction = (Function0) secondRemembered;

                boolean thirdChanged = composer4.changed(function1);
                Object thirdRemembered = composer4.rememberedValue();
                if (thirdChanged || thirdRemembered == ComposerDefaults.EMPTY) {
                    thirdRemembered = new ConstantCallback(function1, 15);
                    composer4.updateRememberedValue(thirdRemembered);
                }
                Function0 thirdAction = (Function0) thirdRemembered;

                boolean fourthChanged = composer4.changed(function1);
                Object fourthRemembered = composer4.rememberedValue();
                if (fourthChanged || fourthRemembered == ComposerDefaults.EMPTY) {
                    fourthRemembered = new ConstantCallback(function1, 16);
                    composer4.updateRememberedValue(fourthRemembered);
                }
                Function0 fourthAction = (Function0) fourthRemembered;

                boolean indexChanged = composer4.changed(function1);
                Object indexAction = composer4.rememberedValue();
                if (indexChanged || indexAction == ComposerDefaults.EMPTY) {
                    indexAction = new ValueCallback(function1, 7);
                    composer4.updateRememberedValue(indexAction);
                }

                WeatherUiUtils2.ForecastCard(frames, frameIndex, playing, loading, isRadarEnabled, firstAction, secondAction, thirdAction, fourthAction, (Function1) indexAction, null, composer3, 0, 0, 1024);

                // Closes the node opened by startNode above.
                composer4.end(true);
                return Unit.INSTANCE;
            }
            case 2: {
                SuspendAction e = (SuspendAction) this.first;
                SliderState sliderState = (SliderState) this.second;
                SliderScope sliderScope = (SliderScope) receiver;
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                SliderDrawHelper.INSTANCE.draw(e, null, sliderState, this.flag, 0L, composer5, 196608);

                return Unit.INSTANCE;
            }
            default: {
                DragController controller = (DragController) this.first;
                MutableStateValue draggableState = controller.orientation;
                SuspendAction e = (SuspendAction) this.second;
                UiModifier pointerInput = (UiModifier) receiver;
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ComposerImpl composer7 = (ComposerImpl) composer6;
                composer7.startReplaceGroup(-2137546592);
                boolean isRtl = composer7.consume(CompositionLocalError.layoutDirection) == LayoutDirection.Rtl;
                // Reversed unless the drag is horizontal in a right-to-left layout.
                boolean reverseDirection = (Orientation) draggableState.getValue() == Orientation.Vertical || !isRtl;
                boolean controllerChanged = composer7.changed(controller);
                Object stateCallback = composer7.rememberedValue();
                if (controllerChanged || stateCallback == ComposerDefaults.EMPTY) {
                    stateCallback = new StateCallback(controller, 26);
                    composer7.updateRememberedValue(stateCallback);
                }

                // The handler below is made once and reads the callback through this updated
                // state, so a new controller still reaches it without rebuilding the handler.
                MutableBooleanState provide = CollectionsUtil.rememberUpdated((Function1) stateCallback, composer7);
                Object rememberedHandler = composer7.rememberedValue();
                // Created only on first composition; there is no key check.
                if (rememberedHandler == ComposerDefaults.EMPTY) {
                    DeltaCallback deltaCallback = new DeltaCallback(provide, 8);
                    ScrollHandlerImpl handler = new ScrollHandlerImpl(deltaCallback);
                    composer7.updateRememberedValue(handler);
                    rememberedHandler = handler;
                }

                ScrollHandler scrollHandler = (ScrollHandler) rememberedHandler;
                boolean threshold = composer7.changed(scrollHandler) | composer7.changed(controller);
                Object connection = composer7.rememberedValue();
                // Rebuilt when the handler or the controller changes.
                if (threshold || connection == ComposerDefaults.EMPTY) {
                    connection = new DragConnection(scrollHandler, controller);
                    composer7.updateRememberedValue(connection);
                }
                // Dragging is enabled only when flag is set and the controller offset is non-zero.
                UiModifier pointerInput2 = DraggableModifiers.draggable((DragConnection) connection, (Orientation) draggableState.getValue(), this.flag && controller.offset.floatValue() != 0.0f, reverseDirection, e);
                // Closes the replace group opened above; this branch returns the modifier rather
                // than Unit.
                composer7.end(false);
                return pointerInput2;
            }
        }
    }
}
