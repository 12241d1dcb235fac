/*
 * Carries a failure as a SelectionUpdater value; equality, hash code and text form come from the
 * wrapped exception alone.
 */
package unnamed;

public final class ErrorResult extends SelectionUpdater {
    public final Exception exception;

    public ErrorResult(Exception exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ErrorResult) {
                ErrorResult errorResult = (ErrorResult)o;
                // Throwable does not override equals, so unless the exception's own type does,
                // only the same instance matches; a null exception makes this and hashCode throw
                // NullPointerException.
                if (this.exception.equals(errorResult.exception)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(exception=" + this.exception + ")";
    }
}
