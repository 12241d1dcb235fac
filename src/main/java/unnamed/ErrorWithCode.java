/*
 * A Throwable that carries a message and an integer error code. fillInStackTrace returns itself
 * without calling super, so no stack trace is recorded.
 */
package unnamed;

public final class ErrorWithCode extends Throwable {

    public final int errorCode;

    public ErrorWithCode(String s, int i) {
        super(s);
        errorCode = i;
    }

    @Override
    public final Throwable fillInStackTrace() {
        int i = errorCode;
        return this;
    }
}
