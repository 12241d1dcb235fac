/*
 * Runtime exception that keeps an owner next to the throwable it wraps, and getCause returns that
 * throwable.
 */
package unnamed;

public final class WrappedError extends RuntimeException {
    public final Throwable cause;
    public final ErrorOwner owner;

    public WrappedError(ErrorOwner errorOwner, Throwable th) {
        super(th);
        this.owner = errorOwner;
        this.cause = th;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
