/*
 * Job finished with an error by attempting a move to a FailedState; returns tryComplete's result.
 */
package unnamed;

public final class CompletableResult extends JobBase implements Completable {
    public CompletableResult(boolean z) {
        super(z);
    }

    public final boolean completeWithError(Throwable error) {
        return tryComplete(new FailedState(error, false));
    }
}
