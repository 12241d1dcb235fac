/*
 * get returns EmptyProvider.INSTANCE when kind is 0 and DefaultProvider.INSTANCE for any other
 * kind, the same object on every call.
 */
package unnamed;

public final class ConstantProvider implements ValueProvider {
    public final int kind;

    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return EmptyProvider.INSTANCE;
            default:
                return DefaultProvider.INSTANCE;
        }
    }
}
