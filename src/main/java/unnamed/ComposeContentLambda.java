/*
 * Runs one of four composable bodies chosen by kind, each invoked by the Compose runtime with a
 * receiver, the Composer and the changed-flag integer. Kind 0 emits a padded row around the stored
 * content, kind 1 emits a row holding an optional premium prompt and the radar forecast card, kind
 * 2 draws a slider, and any other kind returns a draggable Modifier built during composition. The
 * first and second fields carry different types per kind, and each branch casts them to what it
 * expects. Every branch must leave the composer's groups and slots in the same order on each
 * recomposition.
 */
package unnamed;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.CompositionLocalMap;

/**
 * Each branch casts its receiver and the stored fields, so a kind paired with fields of the wrong
 * type fails with a ClassCastException on the first invoke.
 */
public final class ComposeContentLambda implements Function3 {
    /**
     * Picks the branch in invoke: 0, 1 and 2 have their own cases and every other value falls to
     * the drag-modifier case.
     */
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;

    /**
     * General constructor, used for kind 0 (first an ItemScope, second the row content) and for
     * the drag case (first a DragController, second a SuspendAction).
     */
    public ComposeContentLambda(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Fixes kind to 1, so the radar branch always gets the callback as first and the RadarState as
     * second.
     */
    public ComposeContentLambda(boolean flag, Function1 function1, RadarState state) {
        this.kind = 1;
        this.flag = flag;
        this.first = function1;
        this.second = state;
    }

    /**
     * Fixes kind to 2 for the slider branch.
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
                // When the caller has not said whether the receiver changed, the composer is asked
                // and the answer is folded in: 4 if it changed, 2 if not.
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(component) ? 4 : 2;
                }
                // shouldRun is false only when these flag bits equal 18, which marks the inputs as
                // unchanged; shouldExecute also weighs the low bit, and a false result skips to
                // the group end and keeps the earlier output.
                boolean shouldRun = (intValue & 19) != 18;
                ComposerImpl composer2 = (ComposerImpl) composer;
                if (composer2.shouldExecute(shouldRun, intValue & 1)) {
                    Density density = component.density;
                    long constraints = component.constraints;
                    // Without a width bound the row may be any width. Otherwise the pixel bound
                    // becomes dp by dividing by density, so 1080 px at density 2.75 gives about
                    // 392.7 dp.
                    float width = PackedSizeValue.hasBoundedWidth(constraints) ? density.toDp(PackedSizeValue.maxWidth(constraints)) : Float.POSITIVE_INFINITY;
                    ModifierElement baseElement = SizeModifiers.base;
                    WeakHashMap viewMap = InsetsRegistry.viewMap;
                    InsetsValue insets = ViewUtils.current(composer2).safeInsets;
                    Modifier sizedModifier = SizeModifiers.withMaxWidth(InsetsModifiers.applyPadding(FlowSender.combine(baseElement, new InsetsLambda(insets, 15)), InsetsModifiers.fromComposer(composer2)), width);
                    CompositionKey spacingKey = Locals.spacing;
                    float horizontalPadding = ((SpacingValues) composer2.consume(spacingKey)).horizontal;
                    itemScope.getClass();
                    // Horizontal padding is the theme spacing plus 24 dp, so a spacing of 16 gives
                    // 40 dp on each side and no vertical padding.
                    Modifier paddedModifier = WidgetUiUtils.paddingSymmetric(sizedModifier, horizontalPadding + 24.0f, 0.0f, 2);
                    Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                    // The flag picks the arrangement: false packs the children at the end, true at
                    // the start.
                    ImageBuilder measurePolicy = ImageLoader.build(!this.flag ? ArrangementSpec.end : ArrangementSpec.start, alignment, composer2, 48);
                    int h = Long.hashCode(composer2.getCompoundKeyHash());
                    CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    Modifier subsequentModifiers = ComposedModifierKt.materializeModifier(composer2, paddedModifier);
                    UiNode.Companion.getClass();
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // startNode, then createNode on first insertion or useNode on recomposition,
                    // then the four property updates and endNode; the composer needs this order to
                    // match emitted nodes with the ones it already holds.
                    composer2.startNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(factory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeUpdater.updateIfChanged(composer2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeUpdater.updateIfChanged(composer2, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    ComposeUpdater.updateIfChanged(composer2, h, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    ComposeUpdater.updateIfChanged(composer2, subsequentModifiers, ComposeUiNode.Companion.getSetModifier());
                    // Children are laid out in order: leading inset spacer, 12 dp, 48 dp, the
                    // content, 48 dp, a trailing spacing gap, then the trailing insets.
                    LogUtils.spacer(composer2, CheckUtils.insetsWidth(ViewUtils.current(composer2).leadingInsets));
                    ((SpacingValues) composer2.consume(spacingKey)).getClass();
                    Modifier.Companion dpConstants = Modifier.Companion;
                    LogUtils.spacer(composer2, SizeModifiers.width(dpConstants, 12.0f));
                    LogUtils.spacer(composer2, SizeModifiers.width(dpConstants, 48.0f));
                    // Passing 0 as the changed flags tells the content nothing about its inputs,
                    // so it checks them itself.
                    content.invoke(composer2, Integer.valueOf(0));
                    LogUtils.spacer(composer2, SizeModifiers.width(dpConstants, 48.0f));
                    LogUtils.spacer(composer2, SizeModifiers.width(dpConstants, ((SpacingValues) composer2.consume(spacingKey)).trailing));
                    CanvasRestore.apply(ViewUtils.current(composer2).trailingInsets, composer2, true);
                    composer2.endNode();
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
                // This branch has no skip check and rebuilds its row on every invoke.
                scope.getClass();
                ImageBuilder measurePolicy = ImageLoader.build(ArrangementSpec.start, Alignment.Companion.getCenterVertically(), composer3, 48);
                ComposerImpl composer4 = (ComposerImpl) composer3;
                int hashCode5 = Long.hashCode(composer4.getCompoundKeyHash());

                CompositionLocalMap modifiers = composer4.getCurrentCompositionLocalMap();
                Modifier.Companion dpConstants = Modifier.Companion;
                Modifier modifier4 = ComposedModifierKt.materializeModifier(composer3, dpConstants);
                UiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();

                composer4.startNode();
                if (composer4.getInserting()) {
                    composer4.createNode(factory);
                } else {
                    composer4.useNode();
                }
                ComposeUpdater.updateIfChanged(composer3, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeUpdater.updateIfChanged(composer3, modifiers, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                ComposeUpdater.updateIfChanged(composer3, hashCode5, ComposeUiNode.Companion.getSetCompositeKeyHash());
                ComposeUpdater.updateIfChanged(composer3, modifier4, ComposeUiNode.Companion.getSetModifier());

                boolean isRadarEnabled = this.flag;
                // Both branches open a replace group with its own key, so the composer can tell
                // which branch ran last time and drop the prompt's slots when the flag flips.
                if (!isRadarEnabled) {
                    composer4.startReplaceGroup(902807693);
                    String unlockLabel = WeatherWidgetUtils.getStringResource(com.beltalia.michael.weather.R.string.unlock_premium_feature_label_radar, composer3);
                    Modifier unlockModifier = SizeModifiers.fillWidth(WidgetUiUtils.paddingWithDefaults(dpConstants, 0.0f, 0.0f, 0.0f, 16.0f, 7));

                    boolean unlockChanged = composer4.changed(function1);
                    Object unlockAction = composer4.rememberedValue();
                    // The prompt callback is rebuilt only when function1 changed or nothing is
                    // stored yet, so the prompt gets the same instance across recompositions.
                    if (unlockChanged || unlockAction == Composer.Companion.getEmpty()) {
                        unlockAction = new ConstantCallback(function1, 12);
                        composer4.updateRememberedValue(unlockAction);
                    }
                    PremiumPrompt.render((Function0) unlockAction, unlockModifier, unlockLabel, composer3, 48, 0);
                    composer4.endReplaceGroup();
                } else {
                    composer4.startReplaceGroup(903190853);
                    composer4.endReplaceGroup();
                }
                List frames = state2.frames;
                int frameIndex = state2.frameIndex;
                boolean playing = state2.isPlaying;
                boolean loading = state2.isLoading;

                // Each of the five callbacks below reads its own slot in turn, and changed() takes
                // a slot too, so reordering or removing any pair would pair callbacks with the
                // wrong stored values.
                boolean firstChanged = composer4.changed(function1);
                Object firstRemembered = composer4.rememberedValue();
                if (firstChanged || firstRemembered == Composer.Companion.getEmpty()) {
                    firstRemembered = new ConstantCallback(function1, 13);
                    composer4.updateRememberedValue(firstRemembered);
                }
                Function0 firstAction = (Function0) firstRemembered;

                boolean secondChanged = composer4.changed(function1);
                Object secondRemembered = composer4.rememberedValue();
                if (secondChanged || secondRemembered == Composer.Companion.getEmpty()) {
                    secondRemembered = new ConstantCallback(function1, 14);
                    composer4.updateRememberedValue(secondRemembered);
                }
                Function0 secondAction = (Function0) secondRemembered;

                boolean thirdChanged = composer4.changed(function1);
                Object thirdRemembered = composer4.rememberedValue();
                if (thirdChanged || thirdRemembered == Composer.Companion.getEmpty()) {
                    thirdRemembered = new ConstantCallback(function1, 15);
                    composer4.updateRememberedValue(thirdRemembered);
                }
                Function0 thirdAction = (Function0) thirdRemembered;

                boolean fourthChanged = composer4.changed(function1);
                Object fourthRemembered = composer4.rememberedValue();
                if (fourthChanged || fourthRemembered == Composer.Companion.getEmpty()) {
                    fourthRemembered = new ConstantCallback(function1, 16);
                    composer4.updateRememberedValue(fourthRemembered);
                }
                Function0 fourthAction = (Function0) fourthRemembered;

                boolean indexChanged = composer4.changed(function1);
                Object indexAction = composer4.rememberedValue();
                if (indexChanged || indexAction == Composer.Companion.getEmpty()) {
                    indexAction = new ValueCallback(function1, 7);
                    composer4.updateRememberedValue(indexAction);
                }

                // The card gets a snapshot of the frame list, the current index and the playing
                // and loading flags, plus the premium flag, so it can lock features itself.
                WeatherUiUtils2.ForecastCard(frames, frameIndex, playing, loading, isRadarEnabled, firstAction, secondAction, thirdAction, fourthAction, (Function1) indexAction, null, composer3, 0, 0, 1024);

                composer4.endNode();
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
                // The orientation is read from mutable state, so a change to it recomposes this
                // modifier.
                MutableStateValue draggableState = controller.orientation;
                SuspendAction e = (SuspendAction) this.second;
                Modifier pointerInput = (Modifier) receiver;
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ComposerImpl composer7 = (ComposerImpl) composer6;
                composer7.startReplaceGroup(-2137546592);
                boolean isRtl = composer7.consume(CompositionLocalError.layoutDirection) == LayoutDirection.Rtl;
                // Vertical drags are always reversed, and horizontal drags are reversed only in
                // left-to-right layouts; a horizontal drag in RTL gives false.
                boolean reverseDirection = (Orientation) draggableState.getValue() == Orientation.Vertical || !isRtl;
                boolean controllerChanged = composer7.changed(controller);
                Object stateCallback = composer7.rememberedValue();
                if (controllerChanged || stateCallback == Composer.Companion.getEmpty()) {
                    stateCallback = new StateCallback(controller, 26);
                    composer7.updateRememberedValue(stateCallback);
                }

                // The callback is wrapped in updated state so the handler below, which is created
                // once, always reaches the current callback without being rebuilt.
                MutableBooleanState provide = CollectionsUtil.rememberUpdated((Function1) stateCallback, composer7);
                Object rememberedHandler = composer7.rememberedValue();
                // The handler has no key and is created only on the first composition, so it stays
                // the same object for the life of this call site.
                if (rememberedHandler == Composer.Companion.getEmpty()) {
                    DeltaCallback deltaCallback = new DeltaCallback(provide, 8);
                    ScrollHandlerImpl handler = new ScrollHandlerImpl(deltaCallback);
                    composer7.updateRememberedValue(handler);
                    rememberedHandler = handler;
                }

                ScrollHandler scrollHandler = (ScrollHandler) rememberedHandler;
                // A non-short-circuit | makes both changed() calls run, so each takes its slot
                // even when the first already reports a change.
                boolean threshold = composer7.changed(scrollHandler) | composer7.changed(controller);
                Object connection = composer7.rememberedValue();
                if (threshold || connection == Composer.Companion.getEmpty()) {
                    connection = new DragConnection(scrollHandler, controller);
                    composer7.updateRememberedValue(connection);
                }
                // Dragging is enabled only when the flag is set and the controller's offset is
                // non-zero, so an offset of exactly 0 disables it even with the flag true.
                Modifier pointerInput2 = DraggableModifiers.draggable((DragConnection) connection, (Orientation) draggableState.getValue(), this.flag && controller.offset.floatValue() != 0.0f, reverseDirection, e);
                composer7.endReplaceGroup();
                return pointerInput2;
            }
        }
    }
}
