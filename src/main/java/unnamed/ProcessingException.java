/*
 * Exception passing its message and cause unchanged to ErrorCodeException.
 */
package unnamed;

public final class ProcessingException extends ErrorCodeException {
    public ProcessingException(String str, Throwable th) {
        super(str, th);
    }
}
