/*
 * Holder subtype that only keeps the Source given at construction.
 */
package unnamed;

public final class ObjectHolder extends Holder {
    public final Source source;

    public ObjectHolder(Source source) {
        this.source = source;
    }
}
