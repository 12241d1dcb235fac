/*
 * Captures the arguments of one ContentRenderer.render call so it can be run again later with a
 * new Composer, as a Kotlin Function2 that returns Unit. The constructor stores each argument
 * unchanged. invoke reads them back, recomputes the first flag word and forwards everything to
 * render.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final ScopeHolder scope;
    public final int $$changed;
    public final Density2 density;
    public final int $changed;
    public final Modifier3 context;
    public final Modifier2 modifier;
    public final AnimationSpec animation;
    public final boolean enabled;
    public final LayoutState layoutState;
    public final Function1 content;
    public final Theme theme;

    public ComposableContentLambda(Modifier3 modifier3, Modifier2 modifier2, LayoutState layoutState, ScopeHolder scopeHolder, AnimationSpec animationSpec, Density2 density2, boolean z, Theme theme, Function1 function1, int i, int i2) {
        this.context = modifier3;
        this.modifier = modifier2;
        this.layoutState = layoutState;
        this.scope = scopeHolder;
        this.animation = animationSpec;
        this.density = density2;
        this.enabled = z;
        this.theme = theme;
        this.content = function1;
        this.$changed = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Composer; the second argument is not read.
        Composer composer = (Composer) obj;
        Modifier3 modifier3 = this.context;
        Modifier2 modifier2 = this.modifier;
        LayoutState layoutState = this.layoutState;
        ScopeHolder scopeHolder = this.scope;
        AnimationSpec animationSpec = this.animation;
        Density2 density2 = this.density;
        boolean z = this.enabled;
        Theme theme = this.theme;
        Function1 function1 = this.content;
        // Sets the lowest bit of $changed before passing it through updateChangedFlags, while
        // $$changed is passed on as stored; a stored $changed of 6 becomes updateChangedFlags(7).
        int X = ContextCompatHelper.updateChangedFlags(this.$changed | 1);
        int i = this.$$changed;
        ContentRenderer.render(modifier3, modifier2, layoutState, scopeHolder, animationSpec, density2, z, theme, function1, composer, X, i);
        // render produces no result, so Unit.INSTANCE is the value of the Function2 call.
        return Unit.INSTANCE;
    }
}
