/*
 * Builds an anchor store from the given list's items, cast to a single Anchor.
 */
package unnamed;

public final class ConfigHolder2 {
    public final AnchorStore delegate;

    public ConfigHolder2(AnchorList anchors) {
        this.delegate = new AnchorStore((Anchor)anchors.items);
    }
}
