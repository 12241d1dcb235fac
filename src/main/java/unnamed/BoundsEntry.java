/*
 * Mutable holder that pairs an int index with a BoundsNode and has no behavior of its own.
 */
package unnamed;

public final class BoundsEntry {
    public int index;
    public BoundsNode node;
}
