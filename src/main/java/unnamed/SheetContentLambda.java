/*
 * Composes the body of a modal sheet: a full-size box node holding a scrim and the sheet surface.
 * The scrim's alpha animates between 0 and 1 from a derived visibility state, and its dismiss
 * callback and color come from the captured fields. The surface is aligned in the box and wired to
 * a nested-scroll gesture handler tied to the sheet scope. Remembered objects are rebuilt only
 * when their keys change, and when composition can be skipped the whole group is skipped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {
    public final SheetScope coroutineScope;
    public final SheetProperties sheetState;
    public final Function0 onDismissRequest;
    public final long containerColor;
    public final Modifier3 modifier;
    public final Function0 onCloseRequest;
    public final float sheetElevation;
    public final boolean isDismissible;
    public final Function2 sheetContent;
    public final Function2 scrimContent;
    public final Shape shape;
    public final long backgroundColor;
    public final long textColor;
    public final ModifierHolder textStyle;

    public SheetContentLambda(SheetScope sheetScope, SheetProperties sheetProperties, Function0 onDismissRequest, long containerColor, Modifier3 modifier, Function0 onCloseRequest, float sheetElevation, boolean isDismissible, Function2 sheetContent, Function2 scrimContent, Shape shape, long backgroundColor, long textColor, ModifierHolder textStyle) {
        this.coroutineScope = sheetScope;
        this.sheetState = sheetProperties;
        this.onDismissRequest = onDismissRequest;
        this.containerColor = containerColor;
        this.modifier = modifier;
        this.onCloseRequest = onCloseRequest;
        this.sheetElevation = sheetElevation;
        this.isDismissible = isDismissible;
        this.sheetContent = sheetContent;
        this.scrimContent = scrimContent;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ComposeContext composer = (ComposeContext) object;
        int changed = (Integer) object2;
        // shouldRun is false only when the low two bits of changed are exactly 2; e.g. changed = 2
        // gives false, while 0, 1 or 3 give true. shouldCompose then decides together with bit 0.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        UiComposer uiComposer = (UiComposer) composer;
        if (uiComposer.shouldCompose(forceFlag, shouldRun)) {
            Modifier3 fillModifier = CommonHelpers.combine(SizeModifiers.fillAll, CommonHelpers.baseModifier);
            // Each rememberedValue call reads the next remembered slot in order, so these reads
            // must stay in the same sequence on every composition. A slot holding EMPTY means
            // first use and receives a new value.
            Object semanticsBlock = uiComposer.rememberedValue();
            EmptyValue empty = ComposeConstants.EMPTY;
            if (semanticsBlock == empty) {
                semanticsBlock = new SemanticsLambda(13);
                uiComposer.updateRememberedValue(semanticsBlock);
            }
            Modifier3 boxModifier = SemanticsModifiers.semantics(fillModifier, false, (Function1) semanticsBlock);
            LayoutPolicy policy = BoxMeasure.measurePolicy(AlignmentConstants.boxAlignment, false);
            int keyHash = Long.hashCode(uiComposer.compoundKeyHash);
            LocalsMap locals = uiComposer.currentLocals();
            Modifier3 materialized = ModifierFactory.materialize(uiComposer, boxModifier);
            UiNodeHolder.instance.getClass();
            NodeConstructor constructor = NodeSetters.constructor;
            // startNode must pair with the endNode call below; a new node is created while
            // inserting, and otherwise the existing node is reused.
            uiComposer.startNode();
            if (uiComposer.inserting) {
                uiComposer.createNode(constructor);
            } else {
                uiComposer.useNode();
            }
            NodeUpdater.set(uiComposer, policy, NodeSetters.setMeasurePolicy);
            NodeUpdater.set(uiComposer, locals, NodeSetters.setLocals);
            NodeUpdater.set(uiComposer, keyHash, NodeSetters.setCompositeKeyHash);
            NodeUpdater.apply(uiComposer, NodeSetters.onAttach);
            NodeUpdater.set(uiComposer, materialized, NodeSetters.setModifier);
            SheetScope scope = this.coroutineScope;
            // The gesture handler is rebuilt whenever the sheet scope changes, so it always works
            // on the current scope.
            boolean scopeChanged = uiComposer.changed(scope);
            Object gestureHandler = uiComposer.rememberedValue();
            if (scopeChanged || gestureHandler == empty) {
                gestureHandler = new SheetGestureHandler(scope);
                uiComposer.updateRememberedValue(gestureHandler);
            }
            SheetGestureHandler handler = (SheetGestureHandler) gestureHandler;
            Object visibleState = uiComposer.rememberedValue();
            // The visibility state is created once, on first composition, and is not rebuilt when
            // the scope changes.
            if (visibleState == empty) {
                visibleState = DerivedStates.derivedStateOf(new SheetVisibilityLambda(scope, 0));
                uiComposer.updateRememberedValue(visibleState);
            }
            // The target alpha is 1 while the derived state reads true and 0 otherwise, and the
            // animation moves toward it using the default effects motion spec.
            StateValue scrimAlpha = Animations.animateFloat(((Boolean) ((StateValue) visibleState).getValue()).booleanValue() ? 1.0F : 0.0F, MotionTokens.value(MotionSchemeKey.DefaultEffects, uiComposer),
                    "ScrimAlphaAnimation", uiComposer, 3072, 20);
            String closeLabel = StringResources.stringResource(com.beltalia.michael.weather.R.string.close_sheet, uiComposer);
            this.sheetState.getClass();
            boolean alphaChanged = uiComposer.changed(scrimAlpha);
            Object alphaProvider = uiComposer.rememberedValue();
            // The alpha lambda is recreated when the animated state object changes, so the scrim
            // keeps reading the current animation.
            if (alphaChanged || alphaProvider == empty) {
                alphaProvider = new ScrimAlphaLambda(scrimAlpha, 0);
                uiComposer.updateRememberedValue(alphaProvider);
            }
            Function0 alpha = (Function0) alphaProvider;
            ScrimComposables.scrim(closeLabel, null, this.onDismissRequest, alpha, this.containerColor, uiComposer, 0);
            Alignment2 sheetAlignment = AlignmentConstants.sheetAlignment;
            // The sheet's modifier is aligned to sheetAlignment inside the box and given nested
            // scroll through the gesture handler. It is then passed, with the remaining captured
            // fields, to the surface layout.
            SheetSurface.layout(NestedScrolls.nestedScroll(BoxScopeHolder.INSTANCE.align(this.modifier, sheetAlignment), handler), scope, this.onCloseRequest, this.sheetElevation, this.isDismissible, this.sheetContent, this.scrimContent, this.shape, this.backgroundColor, this.textColor, 0.0F, this.textStyle, uiComposer, 0);
            uiComposer.endNode(true);
        } else {
            // When composition is skipped, nothing is emitted and the existing group content is
            // kept.
            uiComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
