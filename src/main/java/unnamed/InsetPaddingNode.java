/*
 * Layout node that forwards measurement and reset to a pointer modifier it creates and attaches in
 * its constructor, and records whether the latest focus state is focused. Its padding is fixed at
 * 10 horizontal and 40 vertical units, converted with the density of the layout node found for
 * this node.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InsetPaddingNode extends BaseNode implements FocusStateNode, MeasureNode, ResetNode {
    public Function0 callback;
    public boolean focused;
    public final PointerModifier delegate;

    public InsetPaddingNode(Function0 callback) {
        this.callback = callback;
        FocusCallback listener = new FocusCallback(this, 4);
        MeasureScope anchor = FocusDefaults.DEFAULT_SCOPE;
        PointerModifier modifier = new PointerModifier(null, null, listener);
        // The modifier is attached before it is stored, so the delegated measure and reset go to a
        // node already linked to this one.
        attachNode(modifier);
        this.delegate = modifier;
    }

    @Override
    public final void measure(MeasureScope scope, Constraints constraints, long size) {
        this.delegate.measure(scope, constraints, size);
    }

    @Override
    public final void applyFocus(FocusState state) {
        this.focused = state.isFocused();
    }

    @Override
    public final void reset() {
        this.delegate.reset();
    }

    @Override
    public final long calculatePadding() {
        Dimensions header = ServiceLocator.dimensions;
        Density density = NodeUtils.findLayoutNode(this).density;
        header.getClass();
        int mask = Constants.flags;
        float horizontal = 10.0F;
        float vertical = 40.0F;
        // Horizontal values fill the first and third slots and vertical values the second and
        // fourth; only the density can vary between calls.
        return PaddingValues.of(density.toPx(horizontal), density.toPx(vertical), density.toPx(horizontal), density.toPx(vertical));
    }
}
