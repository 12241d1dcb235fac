/*
 * Wraps a string as a Keyed value whose equality, hash and text all come from that string, so keys
 * with equal text match in hashed collections.
 */
package unnamed;

public final class StringKey implements Keyed {
    public final String value;

    public StringKey(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StringKey)) {
            return false;
        }
        return this.value.equals(((StringKey) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
