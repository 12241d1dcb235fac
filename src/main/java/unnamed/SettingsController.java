/*
 * Reads and writes a string through the tfa held in D; setValue calls c() before writing.
 */
package unnamed;

public final class SettingsController extends al7 {
    public SettingsController(gl7 instance) {
        super(instance);
    }

    public final String getValue() {
        return ((tfa) this.D).v();
    }

    public final void setValue(String str) {
        c();
        ((tfa) this.D).F(str);
    }
}
