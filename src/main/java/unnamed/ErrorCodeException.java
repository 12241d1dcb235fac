/*
 * A checked exception that carries an integer error code along with the usual message and cause.
 */
package unnamed;

public class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(int errorCode, String str) {
        super(str);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * This cause-wrapping form fixes the error code at 1.
     */
    public ErrorCodeException(String str, Throwable cause) {
        super(str, cause);
        this.errorCode = 1;
    }
}
