/*
 * Layout modifier that insets its child by the padding and border of the nearest StyleOuterNode
 * ancestor. onAttach links this node and that ancestor in both directions. It must therefore run
 * before measure, which reads outerNode.
 */
package unnamed;

public final class StyleModifierNode extends ModifierNode implements IntrinsicMeasureModifier {
    public StyleNode outerNode;

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        TraversableNode ancestor = TraversableNodes.findNearestAncestor(this, "StyleOuterNode");
        StyleNode styleNode = (StyleNode) ancestor;
        styleNode.innerNode = this;
        this.outerNode = styleNode;
        // The outer node is told about the change only after both links are set, so it already
        // sees this node.
        styleNode.onInnerNodeChanged(true);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, IndexedSource measurable, long constraints) {
        StyleNode styleNode = this.outerNode;
        ResolvedStyle style = StyleNode.resolveStyle(styleNode, 1);
        float start = style.paddingStart;
        float border = style.borderWidth;
        // Each side's inset is its padding plus the border width.
        float left = start + border;
        float right = style.paddingEnd + border;
        float top = style.paddingTop + border;
        float bottom = style.paddingBottom + border;
        // Totals are rounded once per axis; for example, insets of 10.4 and 5.4 give 16 rather
        // than 10 + 5.
        int horizontal = Math.round(right + left);
        int vertical = Math.round(bottom + top);
        // The child is measured with constraints shrunk by the insets. The insets are then added
        // back and the result is fitted to the original constraints; for example, a 100 px child
        // with 16 px of insets gives 116 if allowed.
        Placeable placeable = measurable.getItemAt(ConstraintsUtil.offset(-horizontal, -vertical, constraints));
        int width = ConstraintsUtil.constrainWidth(placeable.width + horizontal, constraints);
        int height = ConstraintsUtil.constrainHeight(placeable.height + vertical, constraints);
        // The child is placed at the start and top insets.
        return measureScope.layout(width, height, EmptyLines.INSTANCE, new StyleLayoutResult(placeable, left, top));
    }
}
