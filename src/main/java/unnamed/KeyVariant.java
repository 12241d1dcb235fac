/*
 * Named key-variant constants whose toString returns the name. equals is not overridden, so
 * instances compare by identity: a new instance with an existing name is not equal to the
 * constant.
 */
package unnamed;

public final class KeyVariant {
    public static final KeyVariant TINK = new KeyVariant("TINK");
    public static final KeyVariant CRUNCHY = new KeyVariant("CRUNCHY");
    public static final KeyVariant LEGACY = new KeyVariant("LEGACY");
    public static final KeyVariant NO_PREFIX = new KeyVariant("NO_PREFIX");
    public final String name;

    public KeyVariant(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
