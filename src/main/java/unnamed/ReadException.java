/*
 * Checked exception that pairs a message with the underlying cause.
 */
package unnamed;

public final class ReadException extends Exception {
    public ReadException(String str, Throwable th) {
        super(str, th);
    }
}
