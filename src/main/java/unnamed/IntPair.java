/*
 * An immutable pair of ints.
 */
package unnamed;

public final class IntPair {
    public final int start;
    public final int end;

    /**
     * The first argument becomes start and the second becomes end.
     */
    public IntPair(int numberEndIndexInclusive, int numberStartIndex) {
        this.start = numberEndIndexInclusive;
        this.end = numberStartIndex;
    }
}
