/*
 * Builds a modifier for a composed scope. It keeps one remembered SuspendAction per composition
 * slot, attaches an indication driven by the stored spec, and chains an InteractionElement
 * carrying the visibility flag, the enabled flag, the transition state and the content callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class AnimatedContentLambda implements Function3 {
    public final IndicationSpec animationSpec;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final ContentState transitionState;
    public final Function0 content;

    public AnimatedContentLambda(IndicationSpec animationSpec, boolean isVisible, boolean isEnabled, ContentState transitionState, Function0 content) {
        this.animationSpec = animationSpec;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.transitionState = transitionState;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        UiModifier modifier = (UiModifier) arg0;
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();
        ComposerState composerState = (ComposerState) composer;
        // The group key opened here is closed by endGroup(false) before returning, and invoke has
        // only one path between the two calls.
        composerState.startGroup(-1525724089);

        // Remembered once per composition
        Object remembered = composerState.rememberedValue();
        // EMPTY marks a slot with nothing stored yet, so the SuspendAction is created on the first
        // composition only and the same instance is reused on every recomposition.
        if (remembered == ComposeConstants.EMPTY) {
            remembered = new SuspendAction();
            composerState.updateRememberedValue(remembered);
        }
        SuspendAction suspendAction = (SuspendAction) remembered;
        UiModifier indicated = IndicationModifiers.indication(suspendAction, this.animationSpec);

        ContentState transitionState = this.transitionState;
        Function0 content = this.content;
        boolean isVisible = this.isVisible;
        boolean isEnabled = this.isEnabled;
        // The indication above and this element receive the same suspendAction instance.
        UiModifier result = indicated.then(new InteractionElement(isVisible, suspendAction, null, isEnabled, transitionState, content));

        composerState.endGroup(false);
        return result;
    }
}
