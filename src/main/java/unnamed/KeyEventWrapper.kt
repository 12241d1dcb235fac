/*
 * Wraps an Android KeyEvent so that equality, hashing and text all defer to the wrapped event; two
 * wrappers are equal only when their events are equal.
 */
package unnamed

import android.view.KeyEvent

class KeyEventWrapper(
    val nativeKeyEvent: KeyEvent
) {
    override fun equals(other: Any?): Boolean {
        if (other is KeyEventWrapper) {
            return nativeKeyEvent == other.nativeKeyEvent

        }
        return false
    }

    override fun hashCode(): Int {
        return nativeKeyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=" + nativeKeyEvent + ")"
    }
}
