/*
 * Checked exception that carries error details along with either a message or an underlying cause.
 */
package unnamed;

public final class StatusException extends Exception {
    public final ErrorDetails details;

    public StatusException(final String message, final ErrorDetails details) {
        super(message);
        this.details = details;
    }

    public StatusException(final ErrorCause cause, final ErrorDetails details) {
        super(cause);
        this.details = details;
    }
}
