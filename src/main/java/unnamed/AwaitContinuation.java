/*
 * Supplies the cancellation cause for a continuation that waits on a CancelHandle, preferring the
 * awaited handle's own failure over the parent's cancellation exception.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitContinuation extends CancellableContinuationBase {
   public final CancelHandle deferred;

   public AwaitContinuation(Continuation delegate, CancelHandle deferred) {
      super(1, delegate);
      this.deferred = deferred;
   }

   @Override
   public final Throwable cancellationCause(CancelHandle parent) {
      // A finishing state with a non-null root cause wins first, then the cause of a completed
      // error; otherwise the parent's cancellation exception is returned.
      Object state = this.deferred.getState();
      if (state instanceof FinishingState) {
         Throwable rootCause = ((FinishingState) state).rootCause();
         if (rootCause != null) {
            return rootCause;
         }
      }

      if (state instanceof CompletedWithError) {
         return ((CompletedWithError) state).cause;
      }
      else {
         return parent.getCancellationException();
      }
   }

   @Override
   public final String name() {
      return "AwaitContinuation";
   }
}
