/*
 * Keeps one focus flag in a static Boolean shared by all callers; setCanFocus must run before
 * canFocus, which throws while the flag is null.
 */
package unnamed;

public final class FocusFlag implements FocusState {
    public static Boolean canFocus;
    public static final FocusFlag INSTANCE = new FocusFlag();

    @Override
    public final boolean canFocus() {
        Boolean bool = canFocus;
        if (bool != null) {
            return bool.booleanValue();
        }
        throw CanvasRestore.newStateException("canFocus is read before it is written");
    }

    @Override
    public final void setCanFocus(boolean z) {
        canFocus = Boolean.valueOf(z);
    }
}
