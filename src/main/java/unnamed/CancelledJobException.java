/*
 * Signals a cancelled job; the message-only constructor supplies no cause, false and 1.
 */
package unnamed;

public final class CancelledJobException extends CodedException {
    public CancelledJobException(String str) {
        super(str, null, false, 1);
    }

    public CancelledJobException(String str, Throwable cause, boolean z, int i) {
        super(str, cause, z, i);
    }
}
