/*
 * Wraps a ContentCallback as a modifier element whose create builds a ViewNodeModifier for it.
 * Equality is by identity only, and update leaves existing nodes unchanged.
 */
package unnamed

public class ViewNodeKey(
    @JvmField
    public val view: ContentCallback
) : NodeElement<ViewNodeModifier>() {
    
    @Override
    public override fun equals(other: Any?): Boolean {
        return this === other
    }

    @Override
    public override fun create(): ViewNodeModifier {
        return ViewNodeModifier(this.view)
    }

    @Override
    public override fun update(node: ViewNodeModifier) {}

    @Override
    public override fun hashCode(): Int {
        // Identical instances share a view, so hashing the view stays consistent with identity
        // equality.
        return view.hashCode()
    }
}
