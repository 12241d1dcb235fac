/*
 * ViewHolderBase subclass that adds nothing and passes its parameters straight to the base
 * constructor.
 */
package unnamed;

public final class RetainedViewHolder extends ViewHolderBase {
    public RetainedViewHolder(ViewHolderParams params) {
        super(params);
    }
}
