/*
 * Coded exception that carries an integer code and the exception that caused it.
 */
package unnamed;

public final class ExceptionWrapper extends CodedException {
    public ExceptionWrapper(final int code, final Exception cause) {
        super(code, cause);
    }
}
