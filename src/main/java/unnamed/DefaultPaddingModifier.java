/*
 * Stateless singleton align scope. align appends an AlignedChildElement, carrying the given
 * alignment and a false flag, after the incoming modifier chain.
 */
package unnamed;

public final class DefaultPaddingModifier implements AlignScope {
    public static final DefaultPaddingModifier INSTANCE = new DefaultPaddingModifier();

    @Override
    public final Modifier3 align(Modifier3 modifier3, ChildAlignment alignmentVector) {
        return modifier3.then(new AlignedChildElement(alignmentVector, false));
    }
}
