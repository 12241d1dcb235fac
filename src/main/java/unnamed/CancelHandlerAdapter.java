/*
 * Adapts one of three kinds of cancellation target to a single onCancel callback, picked by the
 * kind code given at construction. Kind 0 cancels a scheduled future without interrupting it, and
 * kind 1 passes the cancellation cause to a function. Any other kind disposes a handle, and
 * toString names whichever of the three is wrapped.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function1;

public final class CancelHandlerAdapter implements CancelCallback {
    /**
     * Must agree with the runtime class of target, because both methods cast target by this code
     * and a mismatch throws ClassCastException on first use.
     */
    public final int kind;
    public final Object target;

    public CancelHandlerAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCancel(Throwable th) {
        switch (this.kind) {
            case 0:
                ((ScheduledFuture) this.target).cancel(false);
                return;
            case 1:
                ((Function1) this.target).invoke(th);
                return;
            default:
                ((DisposableHandle) this.target).dispose();
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) this.target) + "]";
            case 1:
                return "CancelHandler.UserSupplied[" + ((Function1) this.target).getClass().getSimpleName() + "@" + WeatherUtils.hexIdentity(this) + "]";
            default:
                return "DisposeOnCancel[" + ((DisposableHandle) this.target) + "]";
        }
    }
}
