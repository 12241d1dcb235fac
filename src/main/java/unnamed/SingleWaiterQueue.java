/*
 * Tracks whether a single slot is taken and ignores the waiter argument in both methods.
 * tryAcquire fails when the slot holds anything; otherwise it stores STATE_NONE and succeeds.
 * releaseWaiters clears the slot and returns the shared empty array, so no continuation is
 * resumed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class SingleWaiterQueue extends SlotBase {
   public final AtomicReference slot = new AtomicReference<>(null);

   @Override
   public final boolean tryAcquire(SlotHost waiter) {
      AtomicReference slot = this.slot;
      if (slot.get() != null) {
         return false;
      }
      else {
         slot.set(WeatherUiUtils.STATE_NONE);
         return true;
      }
   }

   @Override
   public final Continuation[] releaseWaiters(SlotHost waiter) {
      this.slot.set(null);
      return ParcelAndUiHelpers.EMPTY_CONTINUATIONS;
   }
}
