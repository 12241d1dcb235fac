/*
 * Callback that receives a single boolean value when it changes.
 */
package unnamed;

public interface ValueCallback {
    void onValueChanged(boolean value);
}
